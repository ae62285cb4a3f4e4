package androidx.annotation;

import java.lang.annotation.Documented;

/** Stand-in for the nullness annotation that Play services' interfaces carry: the annotation alone. */
@Documented
public @interface RecentlyNonNull {
}
