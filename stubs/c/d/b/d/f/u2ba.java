package c.d.b.d.f;

import android.os.IInterface;

/**
 * Stand-in for Play services' object wrapper (IObjectWrapper): an interface over a binder. A lambda
 * returning a binder is one; the loader stand-in's loaded module is a Binder that is one.
 */
public interface u2ba extends IInterface {
}
