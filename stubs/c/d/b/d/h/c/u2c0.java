package c.d.b.d.h.c;

import android.net.Uri;

import com.google.android.gms.common.data.BitmapTeleporter;

/** Stand-in for Play Games' SnapshotMetadataChange: null leaves a value as it was. */
public final class u2c0 {
    final String description;
    final Long playedTime;
    final BitmapTeleporter coverImage;
    final Uri coverImageUri;

    /** The last value, a progress value, is taken as the real change takes it; nothing here reads it. */
    public u2c0(String description, Long playedTime, BitmapTeleporter coverImage, Uri coverImageUri,
            Long progressValue) {
        this.description = description;
        this.playedTime = playedTime;
        this.coverImage = coverImage;
        this.coverImageUri = coverImageUri;
    }
}
