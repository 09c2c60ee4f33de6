package ebook;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.q_2;

import com.solraren.R;
import com.solraren.models.FeedObject;

import app.delegate.b_2;

import com.squareup.picasso.Picasso;

import text.TextTemplates;

/**
 * Shows a single feed image loaded from the app's assets.
 */
public class FeedImageFragment extends q_2 {

    public FeedObject feedObject;
    public ImageView imageView;

    @Override
    public final void F(View rootView) {

        imageView = rootView.findViewById(R.id.imageView);
        // Without a paramFeedObject argument, nothing is loaded, but the click listener is still
        // set.
        if (feedObject != null) {
            String url = TextTemplates.concat("file:///android_asset/aacharya/", feedObject.getImagePath());
            Picasso.with(j()).load(url).into(imageView);
        }
        imageView.setOnClickListener(new b_2(10, this));

    }

    @Override
    public final void u(Context context) {
        super.u(context);
        Bundle dataObj = this.n;
        if (dataObj != null) {
            feedObject = (FeedObject) dataObj.getParcelable("paramFeedObject");
        }
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.single_full_image, container, false);
    }
}
