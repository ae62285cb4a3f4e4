/*
 * Fetches the bytes of one named snapshot on a background thread, then on the UI thread merges the
 * decoded levels into the local database. doInBackground sends the request built from snapshotName
 * through the client. It passes the outcome to SnapshotHelper.resolveConflict with retry count 0
 * and the overwrite flag, and returns the bytes of the resolved snapshot; each failure logs and
 * yields null. AsyncTask hands that return value to onPostExecute, which writes it through a
 * DbHelper and closes the helper afterwards.
 */
package snapshot.backup;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import c.d.b.d.h.c.u2ba;
import app.metadata.u2c9;
import c.d.b.d.i.h.u2c7;
import c.d.b.d.l.u2c6;

import com.game.data.local.db.DbHelper;

/**
 * Loads saved levels from snapshot(s)
 */
public final class BackupLoader extends AsyncTask<Void, Void, byte[]> {
    
    public final u2c9 client;
    public final String snapshotName;
    /**
     * Used twice: by conflict resolution to pick how merged scores combine, and by writeLevels
     * when the result is stored.
     */
    public final boolean overwrite;
    public final Context context;

    public BackupLoader(final u2c9 client, final String snapshotName, final boolean overwrite, final Context context) {
        super();
        this.client = client;
        this.snapshotName = snapshotName;
        this.overwrite = overwrite;
        this.context = context;
    }

    @Override
    public byte[] doInBackground(Void... params) {
        final u2c9 client = this.client;
        final String snapshotName = this.snapshotName;

        // asynchronous processing
        u2c6 open = ((u2c7) client).ʾ(
                new c.d.b.d.i.h.u2c9(snapshotName, true, -1)
        );

        try {
            // asynchronous processing
            c.d.b.d.c.u2ba.ʺ(open);
        } catch (Throwable e) {
            Log.e(SnapshotHelper.logTag, "Exception during open task", e);
            return null;
        }
        final u2c9.u2ba result = (u2c9.u2ba) open.ˆ();
        final u2c6 openTask = SnapshotHelper.resolveConflict(client, result, 0, overwrite);
        // resolveConflict returns null only when reading a conflicting snapshot's bytes threw, so
        // there is nothing to load.
        if (openTask == null) {
            return null; // earlier happened the error
        }

        try {
            // asynchronous processing
            c.d.b.d.c.u2ba.ʺ(openTask);
        } catch (Throwable e) {
            Log.e(SnapshotHelper.logTag, "Exception during snapshot completion task", e);
            return null;
        }

        final u2ba snapshot = (u2ba) openTask.ˆ();
        if (snapshot == null) {
            Log.e(SnapshotHelper.logTag, "Null snapshot");
            return null;
        }

        try {
            final byte[] saved = snapshot.j0().r0();
            return saved;
        } catch (Throwable e) {
            Log.e(SnapshotHelper.logTag, "Error while readFully() snapshot", e);
            return null;
        }

    }

    @Override
    public void onPostExecute(byte[] result) {
        // Null covers every failure path of doInBackground, and an empty array counts as a failure
        // too, so the database is left untouched.
        if (result != null && result.length > 0) {
            Log.d(SnapshotHelper.logTag, "loadGame: sync loaded data to the database");
            final Context context = this.context;
            final boolean overwrite = this.overwrite;
            final DbHelper dbHelper = new DbHelper(context);
            // The finally block closes the helper even if writeLevels throws.
            try {
                SnapshotHelper.writeLevels(dbHelper, result, overwrite);
            } finally {
                dbHelper.close();
            }
        } else {
            Log.e(SnapshotHelper.logTag, "Failed loading from backup");
        }
    }

}
