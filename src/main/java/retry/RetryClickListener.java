/*
 * Click handler that casts target to VideoPlayActivity and calls loadPost on every click; any
 * other target type throws ClassCastException when clicked.
 */
package retry;

import android.view.View;

import com.solraren.videoModule.VideoPlayActivity;

/**
 * Retry button; kind 7: VideoPlayActivity fetches its post again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RetryClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((VideoPlayActivity) target).loadPost();
    }
}
