/*
 * Declares a getters-only view of a listed item: its names and text, image Uris, priority, status
 * and a set of boolean flags. It extends both Freezable typed to itself and Parcelable, so
 * implementations must meet both contracts. Every getter that returns an object is marked
 * @RecentlyNonNull.
 */
package app.metadata;

import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.data.Freezable;

public interface MetadataItem extends Freezable<MetadataItem>, Parcelable {
    boolean isFree();

    @RecentlyNonNull
    Uri getFeaturedImageUri();

    @RecentlyNonNull
    Uri getHiResImageUri();

    @RecentlyNonNull
    String getAuthor();

    @RecentlyNonNull
    String getCategory();

    int getPriority();

    @RecentlyNonNull
    String getDescription();

    @RecentlyNonNull
    String getDisplayName();

    @RecentlyNonNull
    String getPackage();

    @RecentlyNonNull
    String getName();

    int getStatus();

    boolean isLegacy();

    @RecentlyNonNull
    String getSubtitle();

    @Deprecated
    @RecentlyNonNull
    @KeepName
    String getFeaturedImageUrl();

    @Deprecated
    @RecentlyNonNull
    @KeepName
    String getHiResImageUrl();

    @Deprecated
    @RecentlyNonNull
    @KeepName
    String getIconImageUrl();

    @RecentlyNonNull
    String getSummary();

    @Deprecated
    boolean isHidden();

    @RecentlyNonNull
    Uri getIconUri();

    boolean isInstalled();

    boolean isLocked();

    boolean isVisible();

    boolean isPinned();

    @Deprecated
    boolean isRestricted();
}
