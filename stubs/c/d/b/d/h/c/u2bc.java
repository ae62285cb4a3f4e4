package c.d.b.d.h.c;

import java.io.IOException;

/** Stand-in for Play Games' SnapshotContents: the bytes of an opened snapshot. */
public final class u2bc {
    private byte[] bytes;

    public u2bc(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** Reads all bytes. */
    public synchronized byte[] r0() throws IOException {
        return bytes.clone();
    }

    /** Replaces all bytes. */
    public synchronized void s0(byte[] newBytes) {
        bytes = newBytes.clone();
    }
}
