// Stand-in for AndroidX RecyclerView's DefaultItemAnimator.
package androidx.recyclerview.widget;

/**
 * Animates nothing, unlike AndroidX's, which animates row changes.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
