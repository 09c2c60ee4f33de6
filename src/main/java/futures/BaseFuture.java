/*
 * Holds one result slot that is set by compare-and-set through atomicHelper. Completion takes two
 * steps: compareAndSetValue installs the value, then complete wakes the threads waiting on the
 * future's monitor.
 */
package futures;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A result that is set once: a value or a FailureResult; waiters are woken when it is set. */
public abstract class BaseFuture {
    public static final AtomicHelper atomicHelper = new AtomicHelper();
    /**
     * AtomicReferenceFieldUpdater requires this field to be volatile, which also makes a set value
     * visible to readers without locking.
     */
    public volatile Object value;

    /** Wakes every thread waiting on the future once its value is set. */
    public static void complete(BaseFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    /** Compare-and-set of a future's value. */
    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean compareAndSetValue(BaseFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
