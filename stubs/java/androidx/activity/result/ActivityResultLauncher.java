// Stand-in for AndroidX ActivityResultLauncher: launch(input) starts the request its contract
// describes; the activity that registered it delivers the result to its callback.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
