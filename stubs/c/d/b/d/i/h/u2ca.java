/*
 * Carries the fields of a resolve request, which u2c7 reads.
 */
package c.d.b.d.i.h;

import c.d.b.d.h.c.u2bc;
import c.d.b.d.h.c.u2c0;

/** Stand-in for the resolve-conflict request of the snapshots client. */
public final class u2ca {
    final String conflictId;
    final String snapshotId;
    final u2c0 change;
    final u2bc contents;

    public u2ca(String conflictId, String snapshotId, u2c0 change, u2bc contents) {
        this.conflictId = conflictId;
        this.snapshotId = snapshotId;
        this.change = change;
        this.contents = contents;
    }
}
