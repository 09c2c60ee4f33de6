/*
 * Implementers start their reload inside onRefresh.
 */
package refresh;

/**
 * Called when the user pulls a SwipeRefreshLayout down.
 */
public interface RefreshListener {
    void onRefresh();
}
