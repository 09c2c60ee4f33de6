/*
 * Shows one feed image full-size. The FeedObject comes from the fragment arguments in onAttach.
 * onViewCreated has Picasso load that object's image path from the app's bundled assets. The image
 * view always gets a click listener bound to this fragment.
 */
package ebook;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solraren.R;
import com.solraren.models.FeedObject;

import app.delegate.FeedImageClickListener;

import com.squareup.picasso.Picasso;

import text.TextTemplates;

public class FeedImageFragment extends Fragment {

    public FeedObject feedObject;
    public ImageView imageView;

    @Override
    public final void onViewCreated(View rootView) {

        imageView = rootView.findViewById(R.id.imageView);
        // With no feed object, the view stays empty but is still clickable.
        if (feedObject != null) {
            // The image path is appended to the asset folder prefix to form a file URL that
            // Picasso can load.
            String url = TextTemplates.concat("file:///android_asset/aacharya/", feedObject.getImagePath());
            Picasso.with(getContext()).load(url).into(imageView);
        }
        imageView.setOnClickListener(new FeedImageClickListener(10, this));

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Bundle dataObj = this.mArguments;
        if (dataObj != null) {
            // getParcelable returns null for a missing key, which leaves feedObject null and skips
            // the image load.
            feedObject = (FeedObject) dataObj.getParcelable("paramFeedObject");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.single_full_image, container, false);
    }
}
