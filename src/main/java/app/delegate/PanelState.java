/*
 * Mutable panel record: AppCompatWindowDelegate clears isOpen on close and reports featureId with
 * the menu.
 */
package app.delegate;

import menu.MenuModel;

/**
 * One menu panel of the window (featureId as Window numbers them) and the menu it shows.
 */
public final class PanelState {
    public final int featureId;
    public MenuModel menu;
    public boolean isOpen;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
