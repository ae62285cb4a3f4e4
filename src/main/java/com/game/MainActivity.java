/*
 * Ties the level database to snapshot 0 over the activity's life: creating it opens the database
 * and starts a BackupLoader on "Snapshot-0", stopping it hands the database to
 * SnapshotHelper.saveSnapshot, and destroying it closes the database.
 */
package com.game;

import android.app.Activity;
import android.os.Bundle;

import app.metadata.u2c9;
import c.d.b.d.i.h.u2c7;
import com.game.data.local.db.DbHelper;
import snapshot.backup.BackupLoader;
import snapshot.backup.SnapshotHelper;

/** Restores the rated levels from snapshot 0 when created and backs them up there when stopped. */
public class MainActivity extends Activity {
    private static final int SNAPSHOT = 0;
    private static final boolean OVERWRITE = false;

    private DbHelper dbHelper;
    private u2c9 client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DbHelper(this);
        client = new u2c7();
        new BackupLoader(client, "Snapshot-" + SNAPSHOT, OVERWRITE, this).execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the client and helper set in onCreate; the app label becomes the snapshot's
        // description, which MainActivityTest reads back as "Game".
        SnapshotHelper.saveSnapshot(this, client, SNAPSHOT, OVERWRITE, dbHelper,
                getApplicationInfo().loadLabel(getPackageManager()).toString());
    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }
}
