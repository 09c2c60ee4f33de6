// Stand-in for AndroidX Lifecycle together with its LifecycleRegistry: its owner reports each
// event with handleLifecycleEvent, and each DefaultLifecycleObserver hears it. An observer added
// late first hears the events it missed, up to the current one.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {

    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    /** How far up the owner is: 0 initialised, 1 created, 2 started, 3 resumed; -1 destroyed. */
    private int state;

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void addObserver(LifecycleObserver observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        Event[] up = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};
        for (int i = 0; i < state; i++) {
            dispatch(observer, up[i]);
        }
    }

    public void handleLifecycleEvent(Event event) {
        // Only this event is sent; AndroidX first sends any skipped ones, for example ON_CREATE
        // and ON_START before ON_RESUME from state 0.
        switch (event) {
            case ON_CREATE: state = 1; break;
            case ON_START: state = 2; break;
            case ON_RESUME: state = 3; break;
            case ON_PAUSE: state = 2; break;
            case ON_STOP: state = 1; break;
            default: state = -1; break;
        }
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            dispatch(observer, event);
        }
        if (state < 0) {
            observers.clear();
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        // Other kinds, such as LifecycleEventObserver, hear nothing here, unlike AndroidX.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            return;
        }
        DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
        switch (event) {
            case ON_CREATE: o.onCreate(owner); break;
            case ON_START: o.onStart(owner); break;
            case ON_RESUME: o.onResume(owner); break;
            case ON_PAUSE: o.onPause(owner); break;
            case ON_STOP: o.onStop(owner); break;
            default: o.onDestroy(owner); break;
        }
    }
}
