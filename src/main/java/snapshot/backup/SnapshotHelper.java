/*
 * Packs level records (slot, level number, score, stars) into bytes, merges two such byte sets,
 * and moves them between the local database and named snapshots. saveSnapshot encodes the
 * database's levels on the caller's thread. A background task then requests the snapshot, passes
 * the outcome through resolveConflict, merges the stored bytes into the local ones, and submits
 * them with a new change set that uses the app icon as cover. resolveConflict either returns a g
 * fed with the result's data or merges the two snapshots of the result's u2c9.u2bb and returns a
 * task chained to a ConflictResolver. decodeLevels, indexBySlot and encodeLevels underlie
 * mergeLevels, and writeLevels applies decoded bytes to the database in one transaction.
 */
package snapshot.backup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import c.d.b.d.h.c.u2ba;
import c.d.b.d.h.c.u2c0;
import app.metadata.u2c9;
import c.d.b.d.i.h.u2c7;
import c.d.b.d.i.h.u2ca;
import c.d.b.d.l.g;
import c.d.b.d.l.u2c6;
import c.d.b.d.l.u2c8;
import c.d.d.d.u2be;

import com.game.data.local.db.DbHelper;
import com.game.data.local.db.Level;
import com.google.android.gms.common.data.BitmapTeleporter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores rated levels to Google servers
 */
public class SnapshotHelper {

    public static final String logTag = "\u02bb";

    /**
     * The result is a new g given result.ʺ through ˎ when result.ʺ() is false, or otherwise the
     * task that ˀ returns. retryCount and allowOverwrite are passed on to ConflictResolver, and
     * null is returned only when reading either conflicting snapshot's bytes throws.
     */
    public static u2c6 resolveConflict(final u2c9 client, final u2c9.u2ba result, final int retryCount,
            final boolean allowOverwrite) {

        Log.i(logTag, "Save Result conflict: " + result.ʺ());
        final u2c6 toReturn;

        if (!(result.ʺ())) {
            // no conflict, return as usual
            final g taskSource = new g<>();
            toReturn = taskSource;
            if (result.ʺ()) {
                throw new IllegalStateException("getData called when there is a conflict.");
            }
            taskSource.ˎ(result.ʺ);
        } else {
            // there is a conflict, so resolve it by merging the levels of both snapshots
            if (!result.ʺ()) {
                throw new IllegalStateException("getConflict called when there is no conflict.");
            }
            final u2c9.u2bb conflict = result.ʻ;
            // Guards against a result that reports a conflict but carries no u2c9.u2bb; the field
            // reads below would otherwise fail with a bare NullPointerException.
            if (conflict == null) {
                throw new RuntimeException("isConflict() == true && getConflict() == null");
            }

            // retrieve both snapshots and their contents
            final u2ba serverSnapshot = conflict.ʺ;
            final u2ba localSnapshot = conflict.ʼ;

            final byte[] serverData;
            final byte[] localData;

            try {
                serverData = serverSnapshot.j0().r0();
                localData = localSnapshot.j0().r0();
            } catch (Throwable e) {
                // Any failure reading either side goes to u2be.ʺ().ʻ and becomes a null return,
                // which both BackupLoader and saveSnapshot check for.
                u2be.ʺ().ʻ(e);
                return null;
            }

            // The server bytes are the base list and the local entries are merged into it; if one
            // side is null, the other is used unchanged.
            byte[] resolvedContents = mergeLevels(serverData, localData, allowOverwrite);

            // The same j0() object is later put into the u2ca request, so the resolution carries
            // the merged bytes.
            serverSnapshot.j0().s0(resolvedContents);

            // keep the metadata of the server snapshot, without a cover image bitmap
            final String conflictId = conflict.ʻ;
            final c.d.b.d.h.c.u2be metadata = serverSnapshot.R();
            final String snapshotDescription = metadata.i();
            final Long snapshotDuration = metadata.e();
            final Long lastModified = metadata.d0();
            // A stored duration of -1 is passed as null; any other value, say 5000, is kept as is.
            final Long playedTime = snapshotDuration.longValue() == -1L ? null : snapshotDuration;
            final Uri coverImageUri = metadata.a();
            // saveSnapshot puts a BitmapTeleporter in the third slot, but here it stays null and
            // the existing cover image URI is reused.
            final u2c0 changeSet = new u2c0(snapshotDescription, playedTime, null, coverImageUri, lastModified);
            final String snapshotId = metadata.n0();

            final u2c6 toReturn1;
            toReturn1 = ((u2c7) client).ʾ(new u2ca(conflictId, snapshotId, changeSet, serverSnapshot.j0()));
            final ConflictResolver resolver = new ConflictResolver(retryCount, client, allowOverwrite);
            // ConflictResolver gets the same retry count and overwrite flag, and callers wait on
            // the task that ˀ returns rather than on toReturn1.
            toReturn = ((g) toReturn1).ˀ(u2c8.ʺ, resolver);
        }
        return toReturn;
    }

    /**
     * Index: SLOT -> LEVEL
     */
    public static SparseArray<SparseArray<Level>> indexBySlot(final List<Level> levels) {
        // Stores references to the list's own Level objects, so edits made through the index
        // change the list entries. A later level with the same slot and number replaces an earlier
        // one in the index.
        final SparseArray<SparseArray<Level>> index = new SparseArray<>();
        for (int i = 0; i < levels.size(); i++) {
            final Level level = levels.get(i);
            SparseArray<Level> slot = index.get(level.slot);
            if (slot == null) {
                slot = new SparseArray<>();
                index.put(level.slot, slot);
            }
            slot.put(level.number, level);
        }

        return index;
    }

    /**
     * At least 6 bytes starting with four 127s selects the 9-byte records, and anything else is
     * read as 7-byte records; integer division drops a trailing partial record. Example: 24 header
     * bytes give (24 - 6) / 9 = 2 records. Negative slots are skipped, and only the first record
     * for each slot and level number is kept.
     */
    public static List<Level> decodeLevels(byte[] levelBytes) {
        // new format: 4 magic bytes and 2 padding bytes, then 9 bytes per level;
        // old format: 7 bytes per level
        int slot;
        int level;
        int stars;
        int score;
        int length;
        byte[] magic = {127, 127, 127, 127};
        boolean fastFormat = true;
        if (levelBytes.length < 6) {
            fastFormat = false;
        } else {
            fastFormat = (levelBytes[0] == magic[0] && levelBytes[1] == magic[1] && levelBytes[2] == magic[2] && levelBytes[3] == magic[3]);
        }
        ByteBuffer decoder;
        if (fastFormat) {
            decoder = ByteBuffer.wrap(levelBytes).order(ByteOrder.BIG_ENDIAN);
            length = (levelBytes.length - 6) / 9; // 9 bytes per row
        } else {
            // old format
            decoder = ByteBuffer.wrap(levelBytes).order(ByteOrder.BIG_ENDIAN);
            length = levelBytes.length / 7;
        }
        final List<Level> rating = new ArrayList<>(length);
        if (fastFormat) {
            final SparseArray<SparseIntArray> recognized = new SparseArray<>();
            for (int i = 0; i < 6; i++) {
                decoder.get(); // skip 6 bytes (magic+padding)
            }
            for (int i = 0; i < length; i++) {
                // Each record holds a short slot, an int level number, a short score and one stars
                // byte, all big-endian, matching what encodeLevels writes.
                slot = decoder.getShort();
                level = decoder.getInt();
                score = decoder.getShort();
                stars = decoder.get();
                if (slot < 0) {
                    continue; // skip invalid slot
                }
                // check duplicates
                SparseIntArray scan = recognized.get(slot, null);
                if (scan == null) {
                    scan = new SparseIntArray();
                    recognized.append(slot, scan);
                }
                // A level number already seen in this slot reads back 0, not -1, so later
                // duplicates are dropped and the first one wins.
                if (scan.get(level, -1) == -1) {
                    scan.put(level, 0);
                    rating.add(new Level(slot, level, score, stars));
                }
            }
        } else {
            final SparseIntArray recognized = new SparseIntArray();
            for (int i = 0; i < length; i++) {
                slot = decoder.getShort();
                level = decoder.getShort();
                score = decoder.getShort();
                stars = decoder.get();
                if (slot < 0) {
                    continue; // skip invalid slot
                }
                // check duplicates
                int scan = recognized.get(slot * 65536 + level, -1);
                if (scan == -1) {
                    recognized.put(slot * 65536 + level, 0);
                    rating.add(new Level(slot, level, score, stars));
                }
            }
        }
        return rating;
    }

    /**
     * Writes the header of four 127s and two zeros, then one 9-byte record per level in list
     * order, so 3 levels take 3 * 9 + 6 = 33 bytes. Slot and score are cast to short and stars to
     * byte, so larger values wrap.
     */
    public static byte[] encodeLevels(final List<Level> rating) {
        byte[] packedLevels = new byte[rating.size() * 9 + 6];
        ByteBuffer encoded = ByteBuffer.wrap(packedLevels).order(ByteOrder.BIG_ENDIAN);
        encoded.put((byte) 127).put((byte) 127).put((byte) 127).put((byte) 127) // magic
                .put((byte) 0).put((byte) 0); // padding
        for (int i = 0; i < rating.size(); i++) {
            Level level = rating.get(i);
            final int slot = level.slot;
            final int number = level.number;
            final int score = level.score;
            final int stars = level.stars;
            encoded.putShort((short) slot);
            encoded.putInt(number);
            encoded.putShort((short) score);
            encoded.put((byte) stars);
        }
        return packedLevels;
    }

    /** Returns merged levels (to directly write to DB at least); both or either can be fresh or old */
    public static byte[] mergeLevels(byte[] dataA, byte[] dataB, boolean allowOverwrite) {
        // Only one side may be null; the other array is then returned as is, without being decoded
        // or re-encoded into the 9-byte form.
        if (dataA == null && dataB == null) {
            throw new NullPointerException("Both level bytes are NULL");
        }
        if (dataA == null) {
            return dataB;
        }
        if (dataB == null) {
            return dataA;
        }
        // dataA's levels keep their order, matching dataB entries update score and stars in place,
        // and dataB levels that have no match are appended.
        final List<Level> oldLevels = decodeLevels(dataA);
        final List<Level> newLevels = decodeLevels(dataB);

        final SparseArray<SparseArray<Level>> oldSlots = indexBySlot(oldLevels);
        // merged shares its Level objects with oldLevels and oldSlots, so the in-place updates
        // below reach the output.
        final List<Level> merged = new ArrayList<>(oldLevels); // will be NEW+OLD

        // 1. add NEW levels
        for (int i = 0; i < newLevels.size(); i++) {
            final Level newLevel = newLevels.get(i);
            // does this level exist?
            final SparseArray<Level> oldSlot = oldSlots.get(newLevel.slot);
            Level oldLevel = null;
            if (oldSlot != null) {
                oldLevel = oldSlot.get(newLevel.number);
            }
            // An existing entry changes only when dataB has strictly more stars; with equal stars
            // the inner clauses need allowOverwrite both true and false, so nothing happens.
            // Example: old 2 stars and 100 points, new 3 stars and 80 points gives 3 stars with
            // score 100 if allowOverwrite, else 80. Equal or fewer stars leave the old entry
            // untouched.
            if (oldLevel != null) {
                // merge levels (score and stars only)
                if (oldLevel.stars <= newLevel.stars
                        && (oldLevel.stars != newLevel.stars
                                || (!allowOverwrite || oldLevel.stars < newLevel.stars)
                                        && (allowOverwrite || oldLevel.stars > newLevel.stars))
                ) {
                    // overwrite the old entry with the new values
                    oldLevel.stars = Math.max(oldLevel.stars, newLevel.stars);
                    oldLevel.score = allowOverwrite ? Math.max(oldLevel.score, newLevel.score) : Math.min(oldLevel.score, newLevel.score);
                }
            } else {
                merged.add(newLevel);
            }
        }

        // 2. construct return value combining NEW+OLD values
        final byte[] packedLevels = encodeLevels(merged);
        return packedLevels;
    }

    /** Save rating from the database to a snapshot */
    public static void saveSnapshot(final Context context, u2c9 client, final int snapshotNumber,
            final boolean allowOverwrite, final DbHelper dbHelper, final String description) {
        // A null context throws, but a null client only logs and returns, so nothing is saved and
        // the caller gets no signal.
        if (context == null) {
            throw new NullPointerException("Context");
        }
        if (client == null) {
            Log.d(logTag, "NULL snapshots client, not connected");
            return;
        }
        // For example, 3 gives "Snapshot-3"; BackupLoader reads this snapshot only when given that
        // exact name.
        final String snapshotName = "Snapshot-" + String.valueOf(snapshotNumber);
        // The database is read on the calling thread before the task starts, so the background
        // work sees only this fixed byte array.
        final byte[] packedLevels = encodeLevels(dbHelper.getLevels());
        // get image bitmap from the application icon (app must have icon)
        final Bitmap bmp;
        {
            final Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
            Bitmap toSave = null;
            if (applicationIcon instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) applicationIcon;
                toSave = bd.getBitmap();
            } else {
                // no bitmap?
                toSave = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(toSave);
                applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                applicationIcon.draw(canvas);
            }
            bmp = toSave;
        }
        Log.d(logTag, "Starting 'SaveGame'");
        final AsyncTask<Void, Void, Boolean> task;
        task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                // asynchronous processing
                u2c6 open = ((u2c7) client).ʾ(
                        new c.d.b.d.i.h.u2c9(snapshotName, true, -1)
                );

                try {
                    // asynchronous processing
                    c.d.b.d.c.u2ba.ʺ(open);
                } catch (Throwable e) {
                    Log.e(logTag, "Exception during open task", e);
                    return false;
                }
                final u2c9.u2ba snapshotResult = (u2c9.u2ba) open.ˆ();

                // asynchronous processing
                final u2c6 openTask = resolveConflict(client, snapshotResult, 0, allowOverwrite);
                if (openTask == null) {
                    return false; // earlier happened the error
                }

                try {
                    // asynchronous processing
                    c.d.b.d.c.u2ba.ʺ(openTask);
                } catch (Throwable e) {
                    Log.e(logTag, "Exception during snapshot completion task", e);
                    return false;
                }

                final u2ba snapshot = (u2ba) openTask.ˆ();
                if (snapshot == null) {
                    Log.e(logTag, "Null snapshot");
                    return false;
                }

                final byte[] saved;

                try {
                    saved = snapshot.j0().r0();
                } catch (Throwable e) {
                    Log.e(logTag, "Error while readFully() snapshot", e);
                    return false;
                }

                // merge SAVED levels with new CURRENT rating levels
                final byte[] toSaveLevels;
                // The database bytes are the base here, the reverse of resolveConflict, so
                // database entries win equal-star ties and come first in the saved list.
                toSaveLevels = mergeLevels(packedLevels, saved, allowOverwrite);
                snapshot.j0().s0(toSaveLevels);

                final c.d.b.d.h.c.u2be metadata = snapshot.R();

                String snapshotDescription = description;
                Long snapshotDuration = metadata.e();
                Long lastModified = metadata.d0();
                Long playedTime = snapshotDuration.longValue() == -1L ? null : snapshotDuration;
                Bitmap snapshotImage = bmp;
                BitmapTeleporter snapshotImageTeleporter = new BitmapTeleporter(snapshotImage);

                // Unlike resolveConflict, this change set carries the caller's description and the
                // icon as a BitmapTeleporter, with no cover URI.
                final u2c0 changeSet = new u2c0(snapshotDescription, playedTime, snapshotImageTeleporter, null, lastModified);

                // asynchronous processing
                final u2c6 commitTask = ((u2c7) client).ʾ(
                        new c.d.b.d.i.h.u2c8(snapshot, changeSet));

                try {
                    c.d.b.d.c.u2ba.ʺ(commitTask);
                } catch (Throwable e) {
                    Log.e(logTag, "Error while commitAndClose() snapshot", e);
                    return false;
                }

                Log.w(logTag, "Saved OK!");

                return true;
            }
        };
        // AsyncTask.execute must be invoked on the main thread, so saveSnapshot has to be called
        // from there.
        task.execute();
    }

    /**
     * Every decoded level is passed to updateLevel together with the stored level that has the
     * same slot and number, or with null.
     */
    public static void writeLevels(final DbHelper dbHelper, final byte[] packedLevels, final boolean overwrite) {
        final List<Level> ratedLevels = decodeLevels(packedLevels);
        try {
            final SparseArray<SparseArray<Level>> slotta = indexBySlot(dbHelper.getLevels());
            dbHelper.database.beginTransaction();
            for (int i = 0; i < ratedLevels.size(); i++) {
                final Level level = ratedLevels.get(i);
                final SparseArray<Level> slot = slotta.get(level.slot);
                // A slot missing from the database gives null, the same as a known slot that lacks
                // this level number.
                if (slot == null) {
                    dbHelper.updateLevel(level, null, overwrite);
                } else {
                    dbHelper.updateLevel(level, slot.get(level.number), overwrite);
                }
            }
            // Without this call, endTransaction rolls back every update; that is what happens when
            // updateLevel throws.
            dbHelper.database.setTransactionSuccessful();
        } finally {
            dbHelper.database.endTransaction();
        }
    }

}
