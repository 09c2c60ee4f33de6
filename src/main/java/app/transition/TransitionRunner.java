/*
 * Counts a transition's running animators, starting from the constructor's value; each
 * onTransitionEnd takes one away, and extra calls leave the count at zero.
 */
package app.transition;

/**
 * A transition played by several animators; each one reports its end here, and the transition has
 * ended when none is running.
 */
public class TransitionRunner {
    public int running;

    public TransitionRunner(int running) {
        this.running = running;
    }

    public void onTransitionEnd() {
        if (this.running > 0) {
            this.running--;
        }
    }
}
