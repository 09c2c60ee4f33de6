package callbacks;

/**
 * The item-click listener of an action menu view (its target is the toolbar that holds the menu).
 */
public interface MenuItemClickListener {
}
