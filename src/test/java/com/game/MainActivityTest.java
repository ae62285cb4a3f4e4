/*
 * Runs MainActivity through its whole life against the in-memory snapshots client. A snapshot
 * committed beforehand must reach the database during setup, and a row changed afterwards must be
 * in the snapshot once the activity stops.
 */
package com.game;

import static org.junit.Assert.assertEquals;

import c.d.b.d.h.c.u2ba;
import c.d.b.d.h.c.u2c0;
import c.d.b.d.i.h.u2c7;
import c.d.b.d.i.h.u2c8;
import c.d.b.d.i.h.u2c9;
import com.game.data.local.db.DbHelper;
import com.game.data.local.db.Level;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import snapshot.backup.SnapshotHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final u2c7 client = new u2c7();

    /**
     * Opens Snapshot-0 and creates it if it is absent; with policy -1 a pending conflict would
     * come back and ʺ would be null.
     */
    private u2ba open() throws Exception {
        return c.d.b.d.c.u2ba.ʺ(client.ʾ(new u2c9("Snapshot-0", true, -1))).ʺ;
    }

    private static String row(List<Level> levels) {
        final Level level = levels.get(0);
        return levels.size() + ": " + level.slot + "/" + level.number + " " + level.score + " " + level.stars;
    }

    @Test
    public void startRestoresTheSnapshotAndStopBacksTheDatabaseUp() throws Exception {
        // Runs AsyncTask work on the calling thread, so the restore started in onCreate runs
        // during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        final u2ba waiting = open();
        waiting.j0().s0(SnapshotHelper.encodeLevels(Collections.singletonList(new Level(0, 1, 100, 2))));
        c.d.b.d.c.u2ba.ʺ(client.ʾ(new u2c8(waiting, new u2c0(null, null, null, null, null))));

        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A second helper on the same game.db sees the rows that the restore wrote.
        final DbHelper db = new DbHelper(controller.get());
        assertEquals("1: 0/1 100 2", row(db.getLevels()));

        // 3 stars beat the stored 2, so the stars become 3 and, without overwrite, the score
        // becomes min(100, 90) = 90.
        db.updateLevel(new Level(0, 1, 90, 3), db.getLevels().get(0), false);
        db.close();
        controller.pause().stop().destroy();

        final u2ba saved = open();
        assertEquals("1: 0/1 90 3", row(SnapshotHelper.decodeLevels(saved.j0().r0())));
        // The app label was stored as the snapshot's description.
        assertEquals("Game", saved.R().i());
    }
}
