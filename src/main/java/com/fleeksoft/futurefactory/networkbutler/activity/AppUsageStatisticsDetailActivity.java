/*
 * Reads a serialized AppUsageStatisticsModel from the intent, puts its usage percentage into the
 * toolbar title and hands the model to the layout binding, which displays the values. The toolbar
 * is made the action bar before the up arrow is enabled, and Home finishes the screen.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAppUsageStatisticsDetailBinding;
import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;

/**
 * Shows every usage metric of the given statistics against its target.
 */
public class AppUsageStatisticsDetailActivity extends AppCompatActivity {

    /**
     * Only start supplies this extra here, and onCreate assumes it is present.
     */
    private static final String EXTRA_MODEL = "model";
    ActivityAppUsageStatisticsDetailBinding binding;

    public static void start(Context context, AppUsageStatisticsModel model) {
        Intent intent = new Intent(context, AppUsageStatisticsDetailActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_usage_statistics_detail);

        AppUsageStatisticsModel model = (AppUsageStatisticsModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        // The label, the number and "%" are joined with no separator, so any space has to be part
        // of the string resource.
        binding.toolbar.setTitle(getString(R.string.butler_usage) + model.getUsagepercentage() + "%");
        // Must run before getSupportActionBar, so that the call returns this toolbar.
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        binding.setModel(model);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
