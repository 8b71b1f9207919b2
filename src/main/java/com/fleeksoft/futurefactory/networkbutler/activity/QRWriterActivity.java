/*
 * Displays a contact's QR code and lets the user share it. The contact arrives as a serializable
 * extra, and the QR bitmap is encoded on a worker thread. The result is posted back to the UI
 * thread, which either shows the image with the contact's name or hides the progress bar and shows
 * an error toast. Sharing reuses the stored bitmap together with the same name text.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityQrWriterBinding;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.util.QRUtils;
import com.fleeksoft.futurefactory.networkbutler.util.ShareUtils;

public class QRWriterActivity extends AppCompatActivity {
    private static final String EXTRA_TASK_ID = "task_id";
    ActivityQrWriterBinding binding;

    private ContactModel contactModel;
    /**
     * Written by the worker thread and read by share; it stays null until encoding finishes, and
     * also stays null if encoding fails.
     */
    private Bitmap bitmap;

    public static Intent newIntent(Context context, ContactModel contactModel, boolean isSelf) {
        Intent intent = new Intent(context, QRWriterActivity.class);
        intent.putExtra("model", contactModel);
        intent.putExtra("is_self", isSelf);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_writer);
        // Relies on the extras bundle being present, which newIntent guarantees by always adding
        // both extras.
        this.contactModel = (ContactModel) getIntent().getExtras().getSerializable("model");
        boolean isSelf = getIntent().getBooleanExtra("is_self", false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.contact_qr_code));

        new Thread(() -> {
            bitmap = QRUtils.encodeContact(this.contactModel, isSelf);
            runOnUiThread(() -> {
                if (bitmap != null) {
                    binding.imageQrcode.setImageBitmap(bitmap);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    // The label is the name followed by the given name, separated by a space.
                    binding.textContactName.setText(String.format("%s %s", contactModel.getName(), contactModel.getGivenName()));
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "Could not generate QR Code for this contact", Toast.LENGTH_SHORT).show();
                }

            });
        }).start();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so the superclass menu handling is never reached.
        return true;
    }

    /**
     * Shares the bitmap as it currently stands, with the text in the same name-then-given-name
     * order as the on-screen label.
     */
    public void onclickShare(View view) {
        ShareUtils.shareAll(this, contactModel.getName() + " " + contactModel.getGivenName(), bitmap);
    }
}
