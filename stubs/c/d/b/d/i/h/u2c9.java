package c.d.b.d.i.h;

/** Stand-in for the open request of the snapshots client. */
public final class u2c9 {
    final String name;
    final boolean create;
    final int policy;

    /** Policy -1 hands a pending conflict back to the caller. */
    public u2c9(String name, boolean create, int policy) {
        this.name = name;
        this.create = create;
        this.policy = policy;
    }
}
