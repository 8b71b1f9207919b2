/*
 * Shows a full-screen camera scanner that decodes only QR codes and returns the first decoded text
 * to the caller as the "barcode_data" extra with RESULT_OK. onCreate builds the view and registers
 * a one-shot result callback, then asks for camera permission if it is missing. The camera starts
 * through barcodeView.resume in one of two places: in onResume when permission is already held, or
 * in onRequestPermissionsResult once the user grants it. A denial ends the screen with
 * RESULT_CANCELED, and onPause always pauses the view.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;

/**
 * Scans one QR code with the camera and returns its text as "barcode_data".
 */
public class QRScannerActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult, so replies to any other permission
     * request are ignored.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 35;
    DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new DecoratedBarcodeView(this);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        setContentView(barcodeView);
        // decodeSingle reports one result, so the activity finishes after the first QR code
        // instead of collecting repeats.
        barcodeView.decodeSingle(result -> {
            Intent data = new Intent();
            data.putExtra("barcode_data", result.getText());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_HANDLE_CAMERA_PERM) return;
        // An empty grantResults array is treated the same as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this check fails and the camera is not resumed here; the resume then
        // comes from onRequestPermissionsResult after the grant.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }
}
