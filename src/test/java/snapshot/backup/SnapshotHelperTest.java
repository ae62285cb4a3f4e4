/*
 * Exercises SnapshotHelper and BackupLoader against the in-memory snapshots client and a real
 * DbHelper. Backups merge database rows into a snapshot, and restores merge snapshot rows into the
 * database. Conflicts are resolved with limited retries, level bytes decode in two formats, and a
 * failing row write leaves the database as it was. Snapshots live in static maps of u2c7 that
 * every client shares, so each test uses its own snapshot name.
 */
package snapshot.backup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.metadata.u2c9;
import c.d.b.d.h.c.u2ba;
import c.d.b.d.h.c.u2c0;
import c.d.b.d.i.h.u2c7;
import c.d.b.d.i.h.u2c8;
import c.d.b.d.l.u2c6;
import com.game.data.local.db.DbHelper;
import com.game.data.local.db.Level;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SnapshotHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final u2c7 client = new u2c7();
    private DbHelper db;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new DbHelper(context);
    }

    @After
    public void tearDown() {
        db.close();
    }

    static byte[] bytes(Level... levels) {
        return SnapshotHelper.encodeLevels(Arrays.asList(levels));
    }

    static List<String> rows(List<Level> levels) {
        final List<String> rows = new ArrayList<>();
        for (Level level : levels) {
            rows.add(level.slot + "/" + level.number + " " + level.score + " " + level.stars);
        }
        return rows;
    }

    /**
     * Policy -1 returns a pending conflict in place of the snapshot; any other policy returns a
     * copy of the stored snapshot.
     */
    private u2c9.u2ba open(String name, int policy) throws Exception {
        return c.d.b.d.c.u2ba.ʺ(client.ʾ(new c.d.b.d.i.h.u2c9(name, true, policy)));
    }

    /**
     * Commits with an empty metadata change; if the snapshot's version is stale, u2c7 keeps it as
     * the name's conflict instead of storing it.
     */
    private void commit(u2ba snapshot, Level... levels) throws Exception {
        snapshot.j0().s0(bytes(levels));
        c.d.b.d.c.u2ba.ʺ(client.ʾ(new u2c8(snapshot, new u2c0(null, null, null, null, null))));
    }

    private List<String> stored(String name) throws Exception {
        return rows(SnapshotHelper.decodeLevels(open(name, -1).ʺ.j0().r0()));
    }

    @Test
    public void backupMergesTheDatabaseIntoTheSnapshot() throws Exception {
        commit(open("Snapshot-1", -1).ʺ, new Level(0, 1, 100, 3));
        db.updateLevel(new Level(0, 1, 300, 2), null, false);
        db.updateLevel(new Level(0, 2, 50, 1), null, false);

        // The database's 0/1 has 2 stars, which is not more than the snapshot's 3, so the snapshot
        // keeps 0/1 100 3 and gains 0/2.
        SnapshotHelper.saveSnapshot(context, client, 1, false, db, "Backup");

        assertEquals(Arrays.asList("0/1 100 3", "0/2 50 1"), stored("Snapshot-1"));
        final u2ba saved = open("Snapshot-1", -1).ʺ;
        assertEquals("Backup", saved.R().i());
        // The backup's change carries a cover image, which the stored metadata keeps.
        assertNotNull(saved.R().coverImage);
    }

    @Test
    public void restoreWritesTheSnapshotIntoTheDatabaseAndAnEmptyOneNothing() throws Exception {
        commit(open("Snapshot-2", -1).ʺ, new Level(0, 1, 100, 3), new Level(1, 4, 70, 2));
        db.updateLevel(new Level(0, 1, 500, 1), null, false);

        new BackupLoader(client, "Snapshot-2", true, context).execute();
        // BackupLoader's result is delivered on the main looper, so idling it finishes the
        // restore.
        shadowOf(getMainLooper()).idle();
        final List<String> restored = Arrays.asList("0/1 500 3", "1/4 70 2");
        // The database's 0/1 had 1 star and the snapshot's has 3, so the stars rise to 3 and
        // overwrite keeps max(500, 100) = 500; 1/4 is inserted.
        assertEquals(restored, rows(db.getLevels()));

        // Snapshot-3 was never committed, so it holds no levels and the rows stay as they were.
        new BackupLoader(client, "Snapshot-3", true, context).execute();
        shadowOf(getMainLooper()).idle();
        assertEquals(restored, rows(db.getLevels()));
    }

    /** A conflict whose resolution meets a newer conflict, as the server moved on in between. */
    private u2c9.u2ba conflictAfterTheServerMoved(String name) throws Exception {
        final u2ba first = open(name, -1).ʺ;
        final u2ba second = open(name, -1).ʺ;
        // Both copies were opened at version 0; first's commit makes the server version 1, so
        // second's commit is stale and becomes the conflict.
        commit(first, new Level(0, 1, 10, 1));
        commit(second, new Level(0, 2, 20, 2));
        final u2c9.u2ba conflict = open(name, -1);
        // Policy 1 opens the stored version 1 and commits it as version 2, so the conflict's
        // server side is now outdated.
        commit(open(name, 1).ʺ, new Level(0, 3, 30, 3));
        return conflict;
    }

    @Test
    public void conflictsAreMergedAndResolvedAgainUntilTheRetriesRunOut() throws Exception {
        // The resolution is kept at the conflict's version 1 while the server is at 2, so u2c7
        // raises a newer conflict; retries remain, it is resolved again, and all three levels end
        // up stored.
        final u2c6 resolved = SnapshotHelper.resolveConflict(client, conflictAfterTheServerMoved("Snapshot-4"), 0, false);
        c.d.b.d.c.u2ba.ʺ(resolved);
        assertEquals(Arrays.asList("0/3 30 3", "0/1 10 1", "0/2 20 2"), stored("Snapshot-4"));

        // Starting at MAX_RETRIES, the newer conflict makes ConflictResolver throw, so awaiting
        // the task fails with ExecutionException.
        final u2c6 exhausted = SnapshotHelper.resolveConflict(client, conflictAfterTheServerMoved("Snapshot-5"),
                ConflictResolver.MAX_RETRIES, false);
        assertThrows(ExecutionException.class, () -> c.d.b.d.c.u2ba.ʺ(exhausted));
    }

    @Test
    public void levelBytesRoundTripAndDropNegativeSlotsAndDuplicates() {
        // 70000 does not fit a short, yet it round-trips.
        final List<Level> levels = Arrays.asList(new Level(0, 1, 100, 3), new Level(2, 70000, 5, 1));
        assertEquals(rows(levels), rows(SnapshotHelper.decodeLevels(SnapshotHelper.encodeLevels(levels))));

        final byte[] newFormat = bytes(new Level(0, 1, 10, 1), new Level(-1, 2, 20, 2), new Level(0, 1, 30, 3));
        // The negative slot and the second 0/1 are dropped; the first 0/1 is kept.
        assertEquals(Arrays.asList("0/1 10 1"), rows(SnapshotHelper.decodeLevels(newFormat)));

        // old format: 7-byte rows of short slot, short level, short score, byte stars; a trailing byte
        final ByteBuffer old = ByteBuffer.allocate(4 * 7 + 1);
        old.putShort((short) 1).putShort((short) 2).putShort((short) 40).put((byte) 2);
        old.putShort((short) -3).putShort((short) 2).putShort((short) 50).put((byte) 1);
        old.putShort((short) 1).putShort((short) 2).putShort((short) 60).put((byte) 3);
        old.putShort((short) 0).putShort((short) 2).putShort((short) 70).put((byte) 1);
        // The slot -3 row is dropped, and so is the later 1/2 row, even though it has more stars.
        assertEquals(Arrays.asList("1/2 40 2", "0/2 70 1"), rows(SnapshotHelper.decodeLevels(old.array())));

        final Level later = new Level(1, 2, 60, 3);
        // Unlike decodeLevels, indexBySlot keeps the later of two rows with the same slot and
        // number.
        assertSame(later, SnapshotHelper.indexBySlot(Arrays.asList(new Level(1, 2, 40, 2), later)).get(1).get(2));
    }

    @Test
    public void mergeRaisesOnlyOnMoreStarsAndPicksTheScoreByOverwrite() {
        final byte[] old = bytes(new Level(0, 1, 500, 2), new Level(0, 2, 500, 2), new Level(0, 3, 100, 3));
        final byte[] fresh = bytes(new Level(0, 1, 400, 3), new Level(0, 2, 900, 2), new Level(0, 3, 900, 1),
                new Level(1, 1, 5, 1));
        // For 0/1, 3 stars beat 2 and the score is min(500, 400) = 400. 0/2 has equal stars and
        // 0/3 fewer, so both keep the old rows. 1/1 exists only in fresh and is added.
        assertEquals(Arrays.asList("0/1 400 3", "0/2 500 2", "0/3 100 3", "1/1 5 1"),
                rows(SnapshotHelper.decodeLevels(SnapshotHelper.mergeLevels(old, fresh, false))));
        // With overwrite, 0/1 takes max(500, 400) = 500.
        assertEquals("0/1 500 3", rows(SnapshotHelper.decodeLevels(SnapshotHelper.mergeLevels(old, fresh, true))).get(0));
        // A null old side yields exactly the fresh bytes.
        assertArrayEquals(fresh, SnapshotHelper.mergeLevels(null, fresh, false));
    }

    @Test
    public void writingLevelsRollsBackWhenARowFails() {
        db.updateLevel(new Level(0, 1, 100, 1), null, false);
        // A second helper on the same game.db whose updateLevel throws after writing level 2.
        final DbHelper failing = new DbHelper(context) {
            @Override
            public void updateLevel(Level level, Level existing, boolean overwrite) {
                super.updateLevel(level, existing, overwrite);
                if (level.number == 2) {
                    throw new IllegalStateException("disk full");
                }
            }
        };
        try {
            assertThrows(IllegalStateException.class,
                    () -> SnapshotHelper.writeLevels(failing, bytes(new Level(0, 1, 50, 3), new Level(0, 2, 10, 1)), false));
        } finally {
            failing.close();
        }
        // Both the raise of 0/1 to 3 stars and the insert of 0/2 were undone, leaving only the
        // original row.
        assertEquals(Arrays.asList("0/1 100 1"), rows(db.getLevels()));
    }
}
