/*
 * Base for screens that get a DialogHelper in onCreate, so subclasses may use dialogHelper only
 * after super.onCreate. setBackButtonEnabled installs a toolbar with an up arrow, and pressing
 * that arrow finishes the activity.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;

public class BaseActivity extends AppCompatActivity {

    protected DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogHelper = new DialogHelper(this);
    }

    public void setBackButtonEnabled(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
