package c.d.b.d.i.h;

import c.d.b.d.h.c.u2bc;
import c.d.b.d.h.c.u2be;
import c.d.b.d.l.g;
import c.d.b.d.l.u2c6;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Games' snapshots client and, as no saved-games server can be had here, for that
 * server too. Snapshots, keyed by name (which is also their id), live in memory for the life of the
 * process and are shared by every client. Each request runs at once and returns its finished task.
 */
public class u2c7 implements app.metadata.u2c9 {
    private static final Map<String, c.d.b.d.h.c.u2ba> STORED = new HashMap<>();
    private static final Map<String, u2bb> CONFLICTS = new HashMap<>();
    private static int conflictCount;

    /** Opens the snapshot, creating it when asked; with policy -1 a pending conflict comes back instead. */
    public u2c6<u2ba> ʾ(u2c9 open) {
        return run(() -> {
            if (!STORED.containsKey(open.name)) {
                if (!open.create) {
                    throw new IOException("No snapshot named " + open.name);
                }
                STORED.put(open.name, snapshot(new byte[0], new u2be(open.name), 0));
            }
            final u2bb conflict = CONFLICTS.get(open.name);
            if (conflict != null && open.policy == -1) {
                return new u2ba(null, conflict);
            }
            return new u2ba(copy(STORED.get(open.name)), null);
        });
    }

    /** Commits the snapshot's contents with the change applied to its metadata. */
    public u2c6<u2be> ʾ(u2c8 commit) {
        return run(() -> {
            final c.d.b.d.h.c.u2ba committed = new c.d.b.d.h.c.u2ba(commit.snapshot.j0(),
                    commit.snapshot.R().applied(commit.change), commit.snapshot.version);
            keep(committed);
            return committed.R();
        });
    }

    /**
     * Stores the contents and change as the server's and clears that conflict. Returns the stored
     * snapshot, or a newer conflict: one that replaced this conflict, or one that arises because the
     * server's snapshot changed since this conflict.
     */
    public u2c6<u2ba> ʾ(u2ca resolve) {
        return run(() -> {
            final u2bb conflict = CONFLICTS.get(resolve.snapshotId);
            if (conflict == null) {
                throw new IllegalStateException("No conflict on " + resolve.snapshotId);
            }
            if (!conflict.ʻ.equals(resolve.conflictId)) {
                return new u2ba(null, conflict);
            }
            CONFLICTS.remove(resolve.snapshotId);
            return keep(new c.d.b.d.h.c.u2ba(resolve.contents, conflict.ʺ.R().applied(resolve.change),
                    conflict.ʺ.version));
        });
    }

    /**
     * Stores a snapshot as the next version of its name, unless the server's version moved on since it
     * was opened: then it is kept as that name's conflict.
     */
    private static u2ba keep(c.d.b.d.h.c.u2ba snapshot) throws IOException {
        final String name = snapshot.R().n0();
        final c.d.b.d.h.c.u2ba server = STORED.get(name);
        if (snapshot.version != server.version) {
            final u2bb conflict = new u2bb(
                    name + "/conflict-" + ++conflictCount, copy(server), snapshot);
            CONFLICTS.put(name, conflict);
            return new u2ba(null, conflict);
        }
        final c.d.b.d.h.c.u2ba stored = snapshot(snapshot.j0().r0(), snapshot.R(), server.version + 1);
        STORED.put(name, stored);
        return new u2ba(copy(stored), null);
    }

    private static c.d.b.d.h.c.u2ba copy(c.d.b.d.h.c.u2ba snapshot) throws IOException {
        return snapshot(snapshot.j0().r0(), snapshot.R(), snapshot.version);
    }

    private static c.d.b.d.h.c.u2ba snapshot(byte[] bytes, u2be metadata, int version) {
        return new c.d.b.d.h.c.u2ba(new u2bc(bytes), metadata, version);
    }

    private static synchronized <T> u2c6<T> run(Callable<T> request) {
        final g<T> task = new g<>();
        try {
            task.ˎ(request.call());
        } catch (Exception e) {
            task.fail(e);
        }
        return task;
    }
}
