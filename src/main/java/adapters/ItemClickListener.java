/*
 * Implemented by ClickHandler, whose item handler opens a tapped video.
 */
package adapters;

/**
 * Receives the item of a tapped list row.
 */
public interface ItemClickListener {
    void onItemClick(Object item);
}
