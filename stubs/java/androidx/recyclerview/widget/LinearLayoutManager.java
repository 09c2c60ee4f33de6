// Stand-in for AndroidX LinearLayoutManager, in the shrunk form this app calls: built with the
// orientation alone. The RecyclerView stand-in lays its rows out in this orientation.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    /**
     * AndroidX's constructors also take a Context; this one takes the orientation alone.
     */
    public LinearLayoutManager(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
