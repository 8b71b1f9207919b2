/*
 * Full screen image viewer. newIntent packs a list of image paths and a start index into extras.
 * onCreate reads them back and wraps each path in its own FullScreenImageFragment page with an
 * empty title. It then shows the pages in the layout's view pager, opened at the requested index.
 */
package com.fleeksoft.futurefactory.networkbutler.fullscreenimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fleeksoft.futurefactory.networkbutler.adapter.FragmentPagerAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityFullscreenImageBinding;
import com.fleeksoft.futurefactory.networkbutler.model.ViewPagerFragmentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the given image paths full screen, starting at the given position.
 */
public class FullscreenImageActivity extends AppCompatActivity {

    /**
     * Extra keys shared by newIntent and onCreate; both sides must use the same names.
     */
    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_POSITION = "position";

    public static Intent newIntent(Context context, ArrayList<String> paths, int position) {
        Intent intent = new Intent(context, FullscreenImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullscreenImageBinding binding = ActivityFullscreenImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The activity expects to be started through newIntent, so the paths extra is present.
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        List<ViewPagerFragmentModel> list = new ArrayList<>();
        for (String path : paths) {
            // Page order follows the paths list, so the position index counts from the first path.
            list.add(new ViewPagerFragmentModel(FullScreenImageFragment.newInstance(path), ""));
        }
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), list));
        // Defaults to page 0 when no position was passed. This runs after setAdapter so the pager
        // has pages to select.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }
}
