package snapshot.backup;

import app.metadata.u2c9;
import c.d.b.d.h.c.u2ba;
import c.d.b.d.l.Continuation;
import c.d.b.d.l.u2c6;

/**
 * Runs when a resolve request ends: a further conflict is resolved again through
 * SnapshotHelper.resolveConflict while retries remain, else the task fails.
 */
public final class ConflictResolver implements Continuation<u2c9.u2ba, u2ba> {
    static final int MAX_RETRIES = 3;

    private final int retryCount;
    private final u2c9 client;
    private final boolean allowOverwrite;

    public ConflictResolver(int retryCount, u2c9 client, boolean allowOverwrite) {
        this.retryCount = retryCount;
        this.client = client;
        this.allowOverwrite = allowOverwrite;
    }

    @Override
    public u2c6<u2ba> then(u2c6<u2c9.u2ba> task) {
        final u2c9.u2ba result = task.ˆ();
        if (result.ʺ() && retryCount >= MAX_RETRIES) {
            throw new IllegalStateException("Could not resolve the snapshot conflict");
        }
        return SnapshotHelper.resolveConflict(client, result, retryCount + 1, allowOverwrite);
    }
}
