// Stand-in for AndroidX ActivityResultLauncher (shrunk name c_2): launch(input) starts the request
// its contract describes; the activity that registered it delivers the result to its callback.
package androidx.activity.result;

public abstract class c_2<I> {
    public abstract void launch(I input);
}
