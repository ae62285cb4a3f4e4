package c.d.b.d.h.c;

import android.net.Uri;

import com.google.android.gms.common.data.BitmapTeleporter;

/** Stand-in for Play Games' SnapshotMetadata: what the saved-games server keeps beside the bytes. */
public final class u2be {
    private final String snapshotId;
    private final String description;
    private final Long playedTime;
    private final long lastModified;
    private final Uri coverImageUri;
    /** The cover image of the last change that carried one. */
    public final BitmapTeleporter coverImage;

    /** The metadata of a new, empty snapshot. */
    public u2be(String snapshotId) {
        this(snapshotId, null, null, null, null);
    }

    private u2be(String snapshotId, String description, Long playedTime, Uri coverImageUri,
            BitmapTeleporter coverImage) {
        this.snapshotId = snapshotId;
        this.description = description;
        this.playedTime = playedTime;
        this.lastModified = System.currentTimeMillis();
        this.coverImageUri = coverImageUri;
        this.coverImage = coverImage;
    }

    /**
     * This metadata with the change applied now: a null description, time or image keeps the old one;
     * the cover image URI is the change's.
     */
    public u2be applied(u2c0 change) {
        return new u2be(snapshotId,
                change.description != null ? change.description : description,
                change.playedTime != null ? change.playedTime : playedTime,
                change.coverImageUri,
                change.coverImage != null ? change.coverImage : coverImage);
    }

    public String i() {
        return description;
    }

    /** The played time, -1 when unknown. */
    public Long e() {
        return playedTime == null ? -1L : playedTime;
    }

    public Long d0() {
        return lastModified;
    }

    public Uri a() {
        return coverImageUri;
    }

    public String n0() {
        return snapshotId;
    }
}
