// Stand-in for AndroidX LifecycleOwner: a class with a Lifecycle.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
