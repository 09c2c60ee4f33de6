/*
 * A tap opens WebActivity from the tapped view's context, with the personality's post value as
 * title and its link under paramWebLink. kind is not read; target must be a FeedImageFragment.
 */
package app.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solraren.WebActivity;
import com.solraren.models.FeedObject;

import ebook.FeedImageFragment;

/**
 * Click listener; kind 10: a tapped personality image opens its page in WebActivity.
 */
public final class FeedImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FeedImageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's feedObject is read at tap time, not at construction.
        FeedImageFragment fragment = (FeedImageFragment) target;
        FeedObject feedObject = fragment.feedObject;
        // A fragment without a feedObject ignores the tap.
        if (feedObject != null) {
            Context context = view.getContext();
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("ParamMenuTitle", feedObject.getPost_value());
            intent.putExtra("paramWebLink", feedObject.getLink());
            context.startActivity(intent);
        }
    }
}
