package app.metadata;

/** Stand-in for Play Games' SnapshotsClient: the type that the snapshot jobs hold; u2c7 implements it. */
public interface u2c9 {

    /** The outcome of an open or resolve: the snapshot, or a conflict. */
    final class u2ba {
        public final c.d.b.d.h.c.u2ba ʺ;
        public final u2bb ʻ;

        public u2ba(c.d.b.d.h.c.u2ba snapshot, u2bb conflict) {
            this.ʺ = snapshot;
            this.ʻ = conflict;
        }

        /** True when there is a conflict. */
        public boolean ʺ() {
            return ʻ != null;
        }
    }

    /** A conflict: its id, the server's snapshot and the local snapshot that could not be committed. */
    final class u2bb {
        public final String ʻ;
        public final c.d.b.d.h.c.u2ba ʺ;
        public final c.d.b.d.h.c.u2ba ʼ;

        public u2bb(String conflictId, c.d.b.d.h.c.u2ba server, c.d.b.d.h.c.u2ba local) {
            this.ʻ = conflictId;
            this.ʺ = server;
            this.ʼ = local;
        }
    }
}
