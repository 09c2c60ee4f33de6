// Stand-in for AndroidX LifecycleObserver: the marker of a lifecycle observer.
package androidx.lifecycle;

public interface LifecycleObserver {
}
