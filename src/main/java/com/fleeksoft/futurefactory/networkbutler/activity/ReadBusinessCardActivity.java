/*
 * Shows a back-camera preview whose frames go to a text recognizer; the recognizer's processor
 * keeps the latest detected text blocks and draws them on an overlay. When the Done button is
 * pressed and text is present, two things run at once: a still picture is captured and saved, and
 * a background thread splits the recognized text into lines, fixes common OCR slips and sorts them
 * into fields of an OcrWrapModel (email, phone, street, title, place, given name, last name,
 * leftover strings). The filled model is handed to OcrFormActivity through a static setter. Both
 * the picture callback and the parsing thread set a flag and check the other's flag, so whichever
 * ends second finishes the activity. The camera source is built on create or after the permission
 * grant, started in onResume, stopped in onPause and released in onDestroy.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.common.FileUtil;
import com.fleeksoft.futurefactory.networkbutler.common.Validator;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityReadBusinessCardBinding;
import com.fleeksoft.futurefactory.networkbutler.model.OcrWrapModel;
import com.fleeksoft.futurefactory.networkbutler.ocr.OcrDetectorProcessor;
import com.fleeksoft.futurefactory.networkbutler.ocr.OcrGraphic;
import com.fleeksoft.futurefactory.networkbutler.ocr.camera.CameraSource;
import com.fleeksoft.futurefactory.networkbutler.ocr.camera.CameraSourcePreview;
import com.fleeksoft.futurefactory.networkbutler.ocr.camera.GraphicOverlay;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ReadBusinessCardActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE = "image";
    /**
     * Request code passed to the Play services error dialog in startCameraSource.
     */
    private static final int RC_HANDLE_GMS = 30;
    /**
     * Layout binding set in onCreate; it supplies the preview, the overlay and the flash button
     * used throughout.
     */
    ActivityReadBusinessCardBinding binding;
    /**
     * Stays null until createCameraSource runs, which needs the camera permission, and is set back
     * to null if the preview fails to start.
     */
    private CameraSource mCameraSource;
    private CameraSourcePreview mPreview;
    private GraphicOverlay<OcrGraphic> mGraphicOverlay;
    /**
     * Built together with the camera source, so onDoneClick reads null here as "the camera was
     * never set up".
     */
    private OcrDetectorProcessor ocrDetectorProcessor;
    /**
     * Cleared to null when writing the captured bytes fails.
     */
    private File pictureTakenFile;
    /**
     * isFlashOn starts false and mirrors the torch state set by onCLickFlash.
     */
    private boolean hasFlash, isFlashOn;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the camera
     * request.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 34;

    /**
     * Completion flags, one set by the picture callback and one by the parsing thread; each side
     * checks the other's flag after setting its own, so finish() runs once both are done.
     */
    boolean isPictureTaken = false, isFormInitialized = false;

    /**
     * Builds an explicit intent for this activity with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ReadBusinessCardActivity.class);
        return intent;
    }

    private String TAG = ReadBusinessCardActivity.class.getSimpleName();

    private ArrayList<String> otherStrings = new ArrayList<>();

    /**
     * Filled by the parsing thread (text fields) and the picture callback (image path), then
     * published through OcrFormActivity.setOcrWrapModel.
     */
    private OcrWrapModel ocrWrapModel = new OcrWrapModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the flash check below hides binding.imageFlash and before
        // setupTextRecognizer reads the preview and overlay from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read_business_card);

        hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
        if (!hasFlash) {
            Toast.makeText(this, "No Flash Light Found on your Mobile", Toast.LENGTH_SHORT).show();
            // Hiding the button means onCLickFlash cannot be triggered from it on devices without
            // a flash.
            binding.imageFlash.setVisibility(View.GONE);
        }

        setUpToolbar();

        setupTextRecognizer();
    }

    /**
     * Shows a back arrow; pressing it is handled in onOptionsItemSelected as a cancel.
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
    }


    /**
     * Handler for the Done button with three outcomes: no processor finishes without setting a
     * result, so Android's default RESULT_CANCELED applies; no text blocks finishes with
     * RESULT_CANCELED; otherwise the result is RESULT_OK and capture and parsing run in parallel.
     */
    public void onDoneClick(View view) {
        if (ocrDetectorProcessor == null) {
            finish();
        } else if (ocrDetectorProcessor.getTextBlocks().size() < 1) {
            setResult(AppCompatActivity.RESULT_CANCELED);
            finish();
        } else {
            // The result is set up front because finish() may later be called from either async
            // path.
            setResult(AppCompatActivity.RESULT_OK);

            // The shutter callback only logs; the second callback receives the captured image
            // bytes and writes them to a new media file.
            mCameraSource.takePicture(
                    () -> Log.d(TAG, "onShutter: "),
                    (byte[] bytes) -> {
                        pictureTakenFile = FileUtil.getOutputMediaFile(1);
                        if (pictureTakenFile != null) {
                            // The path goes into the model before the write, and a failed write
                            // clears only pictureTakenFile; when no file can be created, no image
                            // path is set.
                            ocrWrapModel.setImage(pictureTakenFile.getAbsolutePath());
                            try {
                                FileOutputStream fos = new FileOutputStream(pictureTakenFile);
                                fos.write(bytes);
                                fos.close();
                            } catch (Exception error) {
                                pictureTakenFile = null;
                            }
                        }

                        // Set whether or not a file was saved, so a failed save does not stop the
                        // activity from finishing.
                        isPictureTaken = true;
                        if (isFormInitialized) {
                            finish();
                        }
                    });

            // Parsing runs off the UI thread and reads the blocks the processor holds at this
            // moment.
            new Thread(() -> {
                SparseArray<TextBlock> allTextBlocks = ocrDetectorProcessor.getTextBlocks();
                ArrayList<String> allStringsArrayList = new ArrayList<>();

                // Each block is split first on newlines and then on commas; for example "Tel: 0664
                // 12 34, Office 3" gives "Tel: 0664 12 34" and " Office 3".
                for (int i = 0; i < allTextBlocks.size(); i++) {
                    TextBlock textBlock = allTextBlocks.valueAt(i);
                    String rawText = textBlock.getValue().trim();
                    for (String sp : rawText.split("\n")) {
                        for (String seperatedString : sp.split(",")) {
                            allStringsArrayList.add(seperatedString);
                        }
                    }
                }

                for (int i = 0; i < allStringsArrayList.size(); i++) {
                    String s = allStringsArrayList.get(i).trim();
                    // Fixes typical OCR slips: "!" dropped, "_" to "-", a letter O or o after a
                    // digit becomes 0, and l after a digit becomes 1. The replacements run in
                    // order, so "2OO" becomes "20O" through the "2O" rule and then "200" through
                    // the later "0O" rule; no "0o" rule exists, so "2oo" ends as "20o".
                    s = s.replace("!", "")
                            .replace("_", "-")
                            .replace("(O)", "(0)")
                            .replace("1O", "10")
                            .replace("2O", "20")
                            .replace("3O", "30")
                            .replace("4O", "40")
                            .replace("5O", "50")
                            .replace("6O", "60")
                            .replace("7O", "70")
                            .replace("8O", "80")
                            .replace("9O", "90")
                            .replace("0O", "00")
                            .replace("1o", "10")
                            .replace("2o", "20")
                            .replace("3o", "30")
                            .replace("4o", "40")
                            .replace("5o", "50")
                            .replace("6o", "60")
                            .replace("7o", "70")
                            .replace("8o", "80")
                            .replace("9o", "90")
                            .replace("1l", "11")
                            .replace("2l", "21")
                            .replace("3l", "31")
                            .replace("4l", "41")
                            .replace("5l", "51")
                            .replace("6l", "61")
                            .replace("7l", "71")
                            .replace("8l", "81")
                            .replace("9l", "91")
                            .replace("0l", "01");
                    // Pieces that were blank or become blank are skipped before any field test.
                    if (TextUtils.isEmpty(s)) {
                        continue;
                    }

                    // Homepage lines are dropped entirely and are not kept as other strings.
                    if (Validator.isHomepage(s)) {
                        continue;
                    }

                    if (TextUtils.isEmpty(ocrWrapModel.getEmail()) && Validator.isEmail(s)) {
                        String email = s.replace("@@", "@").replace("Email", "").replace("email", "").replace("EMAIL", "");
                        // keep the "mail" part of gmail addresses
                        if (!email.contains("gmail.")) {
                            email = email.replace("mail", "").replace("Mail", "");
                        }
                        s = email.replace(" com", ".com").replace(" ", "").replace(":", "");
                        ocrWrapModel.setEmail(s);
                        // s now holds the cleaned address; the line is consumed only when that
                        // address is non-empty, otherwise it falls through to the later checks.
                        if (!TextUtils.isEmpty(ocrWrapModel.getEmail())) {
                            continue;
                        }
                    }

                    // Runs only until a phone number is stored. Each label test is independent, so
                    // several labels in one line are all stripped; "+43", "+49" and "(0)" mark a
                    // line as a phone without removing anything, and "Fax" or "FAX" anywhere
                    // cancels the mark because those tests come last.
                    if (TextUtils.isEmpty(ocrWrapModel.getPhoneNumber())) {
                        boolean isPhoneNumber = false;
                        if (s.contains("Telefon")) {
                            s = s.replace("Telefon", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("telefon")) {
                            s = s.replace("telefon", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("Tel:")) {
                            s = s.replace("Tel:", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("TEL:")) {
                            s = s.replace("TEL:", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("tel:")) {
                            s = s.replace("tel:", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("Tel.")) {
                            s = s.replace("Tel.", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("tel.")) {
                            s = s.replace("tel.", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("Te1.")) {
                            s = s.replace("Te1.", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("te1.")) {
                            s = s.replace("te1.", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("T:")) {
                            s = s.replace("T:", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("T :")) {
                            s = s.replace("T :", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("[T]")) {
                            s = s.replace("[T]", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("T +")) {
                            // Only "T " is removed so that the leading "+" of the number stays.
                            s = s.replace("T ", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("Phone")) {
                            s = s.replace("Phone", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("phone")) {
                            s = s.replace("phone", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("ph0ne")) {
                            s = s.replace("ph0ne", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("Fon:")) {
                            s = s.replace("Fon:", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("fon:")) {
                            s = s.replace("fon:", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("Mobil")) {
                            s = s.replace("Mobil", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("mobil")) {
                            s = s.replace("mobil", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("Handy")) {
                            s = s.replace("Handy", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("handy")) {
                            s = s.replace("handy", "");
                            isPhoneNumber = true;
                        }
                        if (s.contains("+43")) {
                            isPhoneNumber = true;
                        }
                        if (s.contains("+49")) {
                            isPhoneNumber = true;
                        }
                        if (s.contains("(0)")) {
                            isPhoneNumber = true;
                        }
                        if (s.contains("Fax")) {
                            isPhoneNumber = false;
                        }
                        if (s.contains("FAX")) {
                            isPhoneNumber = false;
                        }

                        if (isPhoneNumber) {
                            s = s.replace(":", "").replace(".", "")
                                    .replace(" ", "").replace("/", "")
                                    .replace("-", "").replace("D", "")
                                    .replace("W", "").replace("R", "")
                                    .replace("o", "0").replace("O", "0")
                                    .replace("s", "5").replace("S", "5")
                                    .replace("I", "1");
                            ocrWrapModel.setPhoneNumber(s);
                            // The stripped text is stored before this test; if it is empty, the
                            // loop goes on with that stripped text.
                            if (!TextUtils.isEmpty(ocrWrapModel.getPhoneNumber())) {
                                continue;
                            }
                        }

                    }

                    // The first line that Validator.isStreet accepts becomes the street, and the
                    // line is consumed.
                    if (TextUtils.isEmpty(ocrWrapModel.getStreet()) && Validator.isStreet(s)) {
                        ocrWrapModel.setStreet(s);
                        if (!TextUtils.isEmpty(ocrWrapModel.getStreet())) {
                            continue;
                        }
                    }

                    // Checked only while no title is stored. Every match in the line overwrites
                    // the title and is cut out of s, so "Dr. Mag. Smith" ends with title "Mag."
                    // and text "Smith". "Mag.a" and the "(FH)" forms are tested before "Mag." so
                    // that the longer form is kept and removed whole.
                    if (TextUtils.isEmpty(ocrWrapModel.getTitle())) {
                        if (s.contains("Dr.")) {
                            ocrWrapModel.setTitle("Dr.");
                            s = s.replace("Dr.", "");
                        }
                        if (s.contains("Dipl.-Ing.")) {
                            ocrWrapModel.setTitle("Dipl.-Ing.");
                            s = s.replace("Dipl.-Ing.", "");
                        }
                        if (s.contains("Dipl.-Ing.")) {
                            ocrWrapModel.setTitle("Dipl.-Ing.");
                            s = s.replace("Dipl.-Ing.", "");
                        }
                        if (s.contains("Dipl.ing.")) {
                            ocrWrapModel.setTitle("Dipl.Ing.");
                            s = s.replace("Dipl.ing.", "");
                        }
                        if (s.contains("Dipl.ing.")) {
                            ocrWrapModel.setTitle("Dipl.Ing.");
                            s = s.replace("Dipl.ing.", "");
                        }
                        if (s.contains("DI ")) {
                            ocrWrapModel.setTitle("DI");
                            s = s.replace("DI ", "");
                        }
                        if (s.contains("Mag.a")) {
                            ocrWrapModel.setTitle("Mag.a");
                            s = s.replace("Mag.a", "");
                        }
                        if (s.contains("Mag. (FH)")) {
                            ocrWrapModel.setTitle("Mag. (FH)");
                            s = s.replace("Mag. (FH)", "");
                        }
                        if (s.contains("Mag.(FH)")) {
                            ocrWrapModel.setTitle("Mag.(FH)");
                            s = s.replace("Mag.(FH)", "");
                        }
                        if (s.contains("Mag(FH)")) {
                            ocrWrapModel.setTitle("Mag(FH)");
                            s = s.replace("Mag(FH)", "");
                        }
                        if (s.contains("Mag.")) {
                            ocrWrapModel.setTitle("Mag.");
                            s = s.replace("Mag.", "");
                        }
                        if (s.contains("MAG.")) {
                            // The upper-case form is stored as "Mag.".
                            ocrWrapModel.setTitle("Mag.");
                            s = s.replace("MAG.", "");
                        }
                        if (s.contains("MBA")) {
                            ocrWrapModel.setTitle("MBA");
                            s = s.replace("MBA", "");
                        }
                        if (s.contains("Bsc")) {
                            ocrWrapModel.setTitle("Bsc");
                            s = s.replace("Bsc", "");
                        }
                        if (s.contains("Msc")) {
                            ocrWrapModel.setTitle("Msc");
                            s = s.replace("Msc", "");
                        }
                    }

                    // Trims the gaps left by removed titles.
                    s = s.trim();

                    // A line can add itself here and its words below, so "Office 3" adds "Office
                    // 3" and "Office" but not "3".
                    if (s.length() > 3) {
                        ocrWrapModel.addOtherString(s);
                    }

                    // Reset for each line, so a last name is taken only from the same line as the
                    // given name.
                    boolean isGivenName = false;

                    // Words are split on single spaces, and only words longer than four characters
                    // are tried as place, given name or last name.
                    for (String string : s.split(" ")) {
                        if (string.length() > 4) {
                            //if place (Linz, Graz..etc..)
                            if (ocrWrapModel.getPlaceModel() == null) {
                                // A null result leaves the place unset, so later words keep being
                                // tried until one matches.
                                ocrWrapModel.setPlaceModel(Validator.getPlaceModel(string));
                            }

                            //if last name (the word after the given name)
                            if (TextUtils.isEmpty(ocrWrapModel.getName()) && isGivenName) {
                                ocrWrapModel.setName(string);
                                isGivenName = false;
                            }

                            //if given name
                            if (ocrWrapModel.getGivenNameModel() == null) {
                                // Same pattern as the place: a null result lets later words be
                                // tried.
                                ocrWrapModel.setGivenNameModel(Validator.getNameModel(string));
                                if (ocrWrapModel.getGivenNameModel() != null) {
                                    isGivenName = true;
                                }
                            }
                        }

                        if (string.length() > 2) {
                            ocrWrapModel.addOtherString(string);
                        }
                    }
                }
                // Published before the flag is set, so the model is in place whenever finish()
                // runs from either side.
                OcrFormActivity.setOcrWrapModel(ocrWrapModel);

                // Set after publishing; finish() runs here only if the picture callback has
                // already set its flag.
                isFormInitialized = true;
                if (isPictureTaken) {
                    finish();
                }
            }).start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled, as a cancel; true is returned for every item.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return true;
    }


    private void setupTextRecognizer() {
        // The overlay must be bound before createCameraSource, which hands it to the detector
        // processor.
        mPreview = binding.preview;
        mGraphicOverlay = binding.graphicOverlay;

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // When permission is missing, the camera source is created later in
        // onRequestPermissionsResult after the user grants it.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(true);
        } else {
            requestCameraPermission();
        }
    }

    private void createCameraSource(boolean autoFocus) {
        Context context = getApplicationContext();

        // Chain: recognizer, then the processor that stores blocks and draws on the overlay, then
        // a CameraSource that feeds frames to the recognizer.
        TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();
        ocrDetectorProcessor = new OcrDetectorProcessor(mGraphicOverlay);
        textRecognizer.setProcessor(ocrDetectorProcessor);

        if (!textRecognizer.isOperational()) {
            // Note: The first time that an app using a Vision API is installed on a
            // device, GMS will download a native libraries to the device in order to do detection.
            // Usually this completes before the app is run for the first time.  But if that
            // download has not yet completed, then the above call will not detect any text,
            // barcodes, or faces.
            //
            // isOperational() can be used to check if the required native libraries are currently
            // available.  The detectors will automatically become operational once the library
            // downloads complete on device.
            Log.w(TAG, "Detector dependencies are not yet available.");

            // Check for low storage.  If there is low storage, the native library will not be
            // downloaded, so detection will not become operational.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver returns the current sticky broadcast, so a non-null
            // result means the low-storage state is active.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.warning_low_storage, Toast.LENGTH_LONG).show();
            }
        }

        // Built even when the recognizer is not operational yet, so the preview still appears.
        mCameraSource =
                new CameraSource.Builder(getApplicationContext(), textRecognizer)
                        .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                        .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                        .build();
    }

    /**
     * Requests the camera permission unless a rationale should be shown first.
     */
    private void requestCameraPermission() {
        Log.w(TAG, "Camera permission is not granted. Requesting permission");

        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            // The request code ties the user's answer to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

    }

    /**
     * An empty grantResults array, which happens when the request is interrupted, counts as not
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the camera is allowed, the camera source is created as setupTextRecognizer does;
        // onResume then starts it.
        if (requestCode == RC_HANDLE_CAMERA_PERM && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(true);
        }
    }


    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() throws SecurityException {
        // Check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        // When Play services are unavailable an error dialog is shown, but the code still goes on
        // to start the preview.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            if (dlg != null) {
                dlg.show();
            }
        }

        // Null while permission is pending; after an IOException the source is released and
        // nulled, so later calls skip this block.
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    /**
     * Starts the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after the permission dialog closes, starting the source created in
        // onRequestPermissionsResult.
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPreview != null) {
            // Only the preview is stopped; the camera source is kept so onResume can start it
            // again.
            mPreview.stop();
        }
    }


    /**
     * Releases the resources associated with the camera source, the associated detectors, and the
     * rest of the processing pipeline.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPreview != null) {
            mPreview.stop();
            // The preview is stopped before it is released, and the camera source is then stopped
            // as well.
            mPreview.release();
        }
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }


    /**
     * Toggles between torch mode, which keeps the light on all the time, and off, and swaps the
     * button icon to match.
     */
    public void onCLickFlash(View view) {
        if (isFlashOn) {
            mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            isFlashOn = false;
            binding.imageFlash.setImageResource(R.drawable.ic_flash_off_black_24dp);
        } else {
            mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            isFlashOn = true;
            binding.imageFlash.setImageResource(R.drawable.ic_flash_on_black_24dp);
        }
    }
}
