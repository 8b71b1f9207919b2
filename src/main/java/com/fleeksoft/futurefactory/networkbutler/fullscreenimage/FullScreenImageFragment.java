/*
 * Shows one image full screen from a path or link passed in the fragment's arguments. newInstance
 * stores that value under EXTRA_IMAGE. onCreateView reads it and starts a Glide load into the
 * ImageView, showing the progress bar until the request either succeeds or fails. On failure,
 * Glide displays the profile placeholder drawable.
 */
package com.fleeksoft.futurefactory.networkbutler.fullscreenimage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fleeksoft.futurefactory.networkbutler.R;

public class FullScreenImageFragment extends Fragment {

    public final static String EXTRA_IMAGE = "image";
    ImageView imageView;
    ProgressBar progressBar;
    String imageLink;

    public static FullScreenImageFragment newInstance(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_IMAGE, imagePath);

        FullScreenImageFragment fullScreenImageFragment = new FullScreenImageFragment();
        fullScreenImageFragment.setArguments(bundle);
        return fullScreenImageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_full_screen_image, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        Bundle bundle = getArguments();
        // Without the key no load starts, and the progress bar keeps whatever visibility the
        // layout gives it.
        if (bundle.containsKey(EXTRA_IMAGE)) {
            imageLink = bundle.getString(EXTRA_IMAGE);
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(imageLink)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on with its own handling, which here
                            // applies the error drawable set below.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide put the loaded drawable into imageView
                            // itself.
                            return false;
                        }
                    })
                    .error(R.drawable.profile_placeholder).into(imageView);
        }
        return view;
    }
}
