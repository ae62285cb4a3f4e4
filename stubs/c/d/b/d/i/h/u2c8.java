package c.d.b.d.i.h;

import c.d.b.d.h.c.u2ba;
import c.d.b.d.h.c.u2c0;

/** Stand-in for the commit-and-close request of the snapshots client. */
public final class u2c8 {
    final u2ba snapshot;
    final u2c0 change;

    public u2c8(u2ba snapshot, u2c0 change) {
        this.snapshot = snapshot;
        this.change = change;
    }
}
