package c.d.b.d.h.c;

/** Stand-in for Play Games' Snapshot: its contents and metadata, as opened at one stored version. */
public final class u2ba {
    private final u2bc contents;
    private final u2be metadata;
    /** The server's version of the snapshot when it was opened. */
    public final int version;

    public u2ba(u2bc contents, u2be metadata, int version) {
        this.contents = contents;
        this.metadata = metadata;
        this.version = version;
    }

    public u2bc j0() {
        return contents;
    }

    public u2be R() {
        return metadata;
    }
}
