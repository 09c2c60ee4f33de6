/*
 * Handles clicks for several views, chosen by kind. Kind 0 finishes an action mode. Kind 1 reports
 * a toolbar menu item to a window callback. Kinds 2 and 3 forward the clicked view's tag to an
 * adapter's item listener. Any other kind opens a web page for an ItemObject tag.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import actionmode.ActionModeBase;
import adapters.ItemClickListener;
import app.adapters.ItemViewHolder;
import app.adapters.LinkViewHolder;
import app.adapters.SubItemViewHolder;
import app.dispatch.GenericDispatcher;
import app.menu.SimpleMenuItem;
import app.ui.NextActivityCallback;
import com.solraren.WebActivity;
import com.solraren.models.ItemObject;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public ClickListener(final Object owner, final int kind, final Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /**
     * Builds the kind 1 listener: a SimpleMenuItem is made once from the toolbar's context and
     * title and reused on every click.
     */
    public ClickListener(ToolbarWrapper ref) {
        this.kind = 1;
        this.owner = ref;
        this.data = new SimpleMenuItem(ref.toolbar.getContext(), ref.title);
    }

    @Override
    public final void onClick(View view) {
        var data = this.data;
        var owner = this.owner;
        switch(kind) {
            case 0 -> ((ActionModeBase)data).finish();
            case 1 -> {
                var ref = (ToolbarWrapper)owner;
                var callback = ref.windowCallback;
                // Nothing is reported until the wrapper's menu has been prepared. The item goes
                // out under feature id 0.
                if (callback != null && ref.menuPrepared) callback.onMenuItemSelected(0, (SimpleMenuItem)data);
            }
            case 2 -> ((GenericDispatcher)((ItemViewHolder)owner).adapter.listener).onItemClick(view.getTag());
            case 3 -> ((ItemClickListener)((SubItemViewHolder)owner).adapter.listener).onItemClick(view.getTag());
            default -> {
                var ref = (NextActivityCallback)((LinkViewHolder)owner).adapter.listener;
                var tag = view.getTag();
                ref.getClass();
                Context activity = ref.activity;
                activity.getClass();

                // Tags that are not ItemObject are ignored. For an ItemObject, the menu label and
                // link travel as intent extras to WebActivity.
                if (tag instanceof ItemObject) {
                    var obj = (ItemObject)tag;
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("ParamMenuTitle", obj.getMenu_label());
                    intent.putExtra("paramWebLink", obj.getMenu_link());
                    activity.startActivity(intent);
                }
            }
        }
    }
}
