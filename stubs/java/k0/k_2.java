// Stand-in for the RecyclerView default item animator (shrunk name k0.k_2).
package k0;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 extends RecyclerView.ItemAnimator {
}
