/*
 * Success and error listener for the submenu screen. A non-empty item list fills submenuRecycler
 * through a BookAdapter and shows it, with a fresh callback for the same activity as the adapter's
 * listener. A null or empty list hides the recycler, and errors show their message in a short
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import adapters.BookAdapter;
import app.network.ErrorListener;
import app.network.ErrorResponse;
import app.network.ResponseListener;

import com.solraren.NextActivity;
import com.solraren.models.APIResponse;
import com.solraren.models.ItemObject;

import java.util.ArrayList;

public final class NextActivityCallback implements ErrorListener, ResponseListener {
    public final NextActivity activity;

    public NextActivityCallback(NextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        APIResponse response = (APIResponse) result;
        ArrayList<ItemObject> items = response.getItemObjectArrayList();
        if (items != null && items.size() > 0) {
            BookAdapter adapter = new BookAdapter(activity, items, 4);
            activity.submenuRecycler.setAdapter(adapter);
            activity.submenuRecycler.setVisibility(View.VISIBLE);
            NextActivityCallback callback = new NextActivityCallback(activity);
            adapter.listener = callback;
        } else {
            activity.submenuRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(ErrorResponse error) {
        // The error object is dereferenced for its message, so it must not be null when this is
        // called.
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
