/*
 * Tests business-card reading and QR contact import under Robolectric, where the camera, the
 * surfaces and the recogniser are all driven by hand. setUp gives the emulated device a
 * back-facing camera, a flash feature and camera permission. Card tests go from AddContactActivity
 * to OcrFormActivity to ReadBusinessCardActivity. They give built text blocks to the processor and
 * pass each result back up with receiveResult. QR tests open the scanner from the main drawer,
 * turn a real QR code into a camera preview frame and feed it to the preview callback.
 * ReflectionHelpers reaches the private fields holding the processor, camera source, texture view
 * and camera.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.fleeksoft.futurefactory.networkbutler.activity.AddContactActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.OcrFormActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.QRScannerActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ReadBusinessCardActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.ocr.OcrDetectorProcessor;
import com.fleeksoft.futurefactory.networkbutler.ocr.camera.CameraSourcePreview;
import com.google.android.gms.internal.vision.zzac;
import com.google.android.gms.internal.vision.zzaj;
import com.google.android.gms.internal.vision.zzw;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Business card reading (camera, text blocks, form, new contact) and QR code reading (scanner, vCard/MECARD).
 * Play services text recognition is absent here, so the recognised blocks enter where the detector hands them
 * to OcrDetectorProcessor.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrQrTest {

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        // Camera 0 is registered as back-facing so the reader and the scanner have a camera to
        // open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Declaring a flash feature makes the flash toggle work, as
        // businessCardFillsFormAndNewContact checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
    }

    @Test
    public void businessCardFillsFormAndNewContact() throws Exception {
        // The expected form holds a postal code and a gender that the card text does not contain,
        // so this waits until given-name and place data are stored.
        waitFor(() -> App.getDBManager().givenName.isRecordExists() && App.getDBManager().places.isRecordExists());
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        add.findViewById(R.id.button_readbusinesscard).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AddContactActivity.REQUEST_OCR, toForm.requestCode);
        // Set up, the form starts the card reader itself; openReader takes that intent.
        OcrFormActivity form = Robolectric.buildActivity(OcrFormActivity.class, toForm.intent).setup().get();
        ReadBusinessCardActivity reader = openReader(form);

        ImageView flash = reader.findViewById(R.id.image_flash);
        flash.performClick();
        // One click turns the flash on, shown by the on-state drawable.
        assertEquals(R.drawable.ic_flash_on_black_24dp, shadowOf(flash.getDrawable()).getCreatedFromResId());

        OcrDetectorProcessor processor = ReflectionHelpers.getField(reader, "ocrDetectorProcessor");
        // Three blocks: name with company, address, and contact lines.
        processor.receiveDetections(detections(
                block("Dr. Christiane Huber", "Muster GmbH"),
                block("Hauptstrasse 12", "Dresden-Neustadt"),
                block("Tel: +43 732 123456", "christiane.huber@muster.at", "www.muster.at")));
        clickDone(reader);
        waitFor(reader::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());

        // The form started the reader for result; handing RESULT_OK back makes the form fill its
        // rows from what the reader read.
        shadowOf(form).receiveResult(shadowOf(form).peekNextStartedActivity(), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // Main rows are checked in order. The labelled phone loses "Tel:" and its spaces. The
        // street is kept, the postal code is looked up, and "Dresden-Neustadt" yields the city
        // "Dresden". Empty strings mark rows the card does not fill.
        String[] expected = {"Huber", "Christiane", "Dr.", "+43732123456", "", "christiane.huber@muster.at", "", "",
                "Hauptstrasse 12", "01067", "Dresden"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], rowText(form, R.id.main_fields_layout, i));
        }
        // The card text carries no gender, yet the female button is checked after reading.
        assertTrue(((RadioButton) form.findViewById(R.id.radio_button_female)).isChecked());
        List<String> others = otherTexts(form);
        assertTrue(others.contains("Dresden-Neustadt"));
        assertFalse(others.contains("Dresden"));
        // Unassigned lines go to the "other" list, which holds the original "Dresden-Neustadt" but
        // neither the derived city nor the web address.
        assertFalse(others.contains("www.muster.at"));

        ViewGroup otherLayout = form.findViewById(R.id.other_layout);
        int count = otherLayout.getChildCount();
        View company = otherLayout.getChildAt(others.indexOf("Muster GmbH"));
        ((Spinner) company.findViewById(R.id.spinner)).setSelection(OcrFormActivity.FIELD_COMPANY);
        ShadowLooper.idleMainLooper();
        assertEquals("Muster GmbH", rowText(form, R.id.main_fields_layout, OcrFormActivity.FIELD_COMPANY));
        assertEquals(count - 1, otherLayout.getChildCount());

        form.findViewById(R.id.saveBtn).performClick();
        Intent result = shadowOf(form).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("2", result.getStringExtra(OcrFormActivity.EXTRA_GENDER_VALUE));
        // The result carries gender "2" and the path of an image file that exists.
        assertTrue(new File(result.getStringExtra(OcrFormActivity.EXTRA_IMAGE)).exists());

        // Passing the form's result to AddContactActivity fills its contact fields and the gender
        // button.
        shadowOf(add).receiveResult(toForm.intent, Activity.RESULT_OK, result);
        assertEquals("Huber", text(add, R.id.name));
        assertEquals("Christiane", text(add, R.id.gname));
        assertEquals("Dr.", text(add, R.id.title));
        assertEquals("+43732123456", text(add, R.id.phone));
        assertEquals("christiane.huber@muster.at", text(add, R.id.cont_eml));
        assertEquals("Muster GmbH", text(add, R.id.cont_company));
        assertEquals("Hauptstrasse 12", text(add, R.id.street));
        assertEquals("01067", text(add, R.id.pcode));
        assertEquals("Dresden", text(add, R.id.place));
        assertTrue(((RadioButton) add.findViewById(R.id.radio_button_female)).isChecked());
    }

    @Test
    public void cardWithoutTextCancelsForm() {
        // Built without AddContactActivity, so only the form and the reader take part.
        OcrFormActivity form = Robolectric.buildActivity(OcrFormActivity.class).setup().get();
        ReadBusinessCardActivity reader = openReader(form);
        // No detections were delivered, so done cancels the reader, and the form closes with the
        // no-text toast.
        clickDone(reader);
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());
        shadowOf(form).receiveResult(shadowOf(form).peekNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(form.isFinishing());
        assertEquals(form.getString(R.string.no_text_captures), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatedFormKeepsItsEditsWithoutReadingAgain() {
        ActivityController<OcrFormActivity> controller = Robolectric.buildActivity(OcrFormActivity.class).setup();
        // Removes the reader start made during the first setup, so that after recreate only a new
        // start would show up.
        shadowOf(controller.get()).getNextStartedActivityForResult();
        ViewGroup rows = controller.get().findViewById(R.id.main_fields_layout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_text)).setText("Huber");
        ((EditText) rows.getChildAt(1).findViewById(R.id.edit_text)).setText("Christiane");
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // After recreate the reader is not started again, and the typed rows keep their text while
        // untouched rows stay empty.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        assertEquals("Huber", rowText(controller.get(), R.id.main_fields_layout, 0));
        assertEquals("Christiane", rowText(controller.get(), R.id.main_fields_layout, 1));
        assertEquals("", rowText(controller.get(), R.id.main_fields_layout, 2));
    }

    @Test
    public void qrCodesBecomePrefilledContact() throws Exception {
        MainActivity main = startMain();
        // The vCard and the MECARD below hold the same data and must fill the same contact fields.
        scan(main, "BEGIN:VCARD\r\nVERSION:4.0\r\nN:Huber;Christiane;;;\r\n"
                + "FN:Christiane Huber\r\nEMAIL:christiane@muster.at\r\nTEL:+43732123456\r\nTEL:+436641234567\r\n"
                + "ADR:;;Hauptstrasse 12;;Linz;4020;\r\nURL:https://muster.at\r\nORG:Muster GmbH\r\n"
                + "BDAY;VALUE=text:17.05.1980\r\nNOTE:Met at the fair\r\nEND:VCARD\r\n");
        assertContact(added(main));

        scan(main, "MECARD:N:Huber,Christiane;TEL:+43732123456;TEL:+436641234567;"
                + "EMAIL:christiane@muster.at;ADR:,,Hauptstrasse 12,Linz,,4020,Austria;URL:https://muster.at;"
                + "ORG:Muster GmbH;BDAY:17.05.1980;NOTE:Met at the fair;;");
        assertContact(added(main));
    }

    @Test
    public void qrTextThatIsNoContactShowsMessage() throws Exception {
        MainActivity main = startMain();
        scan(main, "Hello world");
        assertEquals("Invalid qrcode format", ShadowToast.getTextOfLatestToast());
        // Text that is not a contact gives a toast and starts no AddContactActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private MainActivity startMain() {
        TestServer.pointApiHelper();
        // The licence and the test server are set before MainActivity is built.
        PreferencesHelper.setLicense("ABCD-EFGH-IJKL");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the scanner from the drawer and lets it read a QR code of the text from its camera. */
    private void scan(MainActivity main, String text) throws Exception {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.ic_read_qr_code));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QRScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, started.intent).setup().get();
        // The scanner's content view holds a DecoratedBarcodeView as its first child; its inner
        // BarcodeView owns the camera.
        BarcodeView view = ((DecoratedBarcodeView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getBarcodeView();
        waitFor(() -> view.getPreviewSize() != null);
        TextureView texture = ReflectionHelpers.getField(view, "textureView");
        SurfaceTexture surface = new SurfaceTexture(0);
        // Robolectric creates no real surface, so the texture is attached and its availability
        // callback is fired by hand.
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        Object manager = ReflectionHelpers.callInstanceMethod(view.getCameraInstance(), "getCameraManager");
        // The camera sits behind private getters, so it is reached by reflection to feed it
        // preview frames.
        Camera camera = ReflectionHelpers.callInstanceMethod(manager, "getCamera");
        waitFor(() -> shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the camera's own preview size.
        byte[] frame = qrFrame(text, size.width, size.height);
        waitFor(() -> {
            // The frame is delivered again on every check until the scanner finishes.
            shadowOf(camera).invokePreviewCallback(frame);
            return scanner.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent data = shadowOf(scanner).getResultIntent();
        // The scanned text comes back unchanged under "barcode_data".
        assertEquals(text, data.getStringExtra("barcode_data"));
        // Clears earlier starts so that added() sees the AddContactActivity started in answer to
        // this result.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    private static AddContactActivity added(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddContactActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddContactActivity.class, next).setup().get();
    }

    /**
     * Both formats must map onto the same fields; the second phone number goes to phone2.
     */
    private static void assertContact(AddContactActivity add) {
        assertEquals("Huber", text(add, R.id.name));
        assertEquals("Christiane", text(add, R.id.gname));
        assertEquals("+43732123456", text(add, R.id.phone));
        assertEquals("+436641234567", text(add, R.id.phone2));
        assertEquals("christiane@muster.at", text(add, R.id.cont_eml));
        assertEquals("Hauptstrasse 12", text(add, R.id.street));
        assertEquals("4020", text(add, R.id.pcode));
        assertEquals("Linz", text(add, R.id.place));
        assertEquals("Muster GmbH", text(add, R.id.cont_company));
        assertEquals("https://muster.at", text(add, R.id.cont_homepage));
        assertEquals("17.05.1980", text(add, R.id.date_of_birth_et));
        assertEquals("Met at the fair", text(add, R.id.notes));
    }

    /** An NV21 preview frame showing the QR code of the text in its middle. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code square takes half the shorter side; at 640 by 480 that is 240, giving left 200
        // and top 120.
        int side = Math.min(width, height) / 2;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width times height luma bytes followed by half as many chroma bytes; at 640
        // by 480 that is 307200 plus 153600, 460800 in all.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is the neutral chroma value; the loop below writes only the luma plane.
        java.util.Arrays.fill(frame, (byte) 128);
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && matrix.get(x - left, y - top);
                // Dark modules become luma 0 and every other pixel becomes 255, so the square sits
                // on a white margin.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    private static ReadBusinessCardActivity openReader(OcrFormActivity form) {
        ShadowActivity.IntentForResult started = shadowOf(form).peekNextStartedActivityForResult();
        assertEquals(OcrFormActivity.REQUEST_OCR_CARD_READER, started.requestCode);
        // First use: the reader asks for the camera, and the camera comes once it is granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<ReadBusinessCardActivity> controller = Robolectric.buildActivity(ReadBusinessCardActivity.class, started.intent).create();
        ReadBusinessCardActivity reader = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(reader).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Drops whatever the reader started while it asked for permission.
        shadowOf(reader).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered directly, as the system would after the user grants
        // it.
        reader.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.start().postCreate(null).resume().visible();
        CameraSourcePreview preview = reader.findViewById(R.id.preview);
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        // The shadow surface is fake, so surfaceCreated is called on each registered callback to
        // start the camera preview.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(reader, "mCameraSource"), "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());
        // The preview runs on this surface's holder.
        assertEquals(surface.getHolder(), shadowOf(camera).getPreviewDisplay());
        return reader;
    }

    private static void clickDone(ReadBusinessCardActivity reader) {
        ViewGroup root = reader.findViewById(R.id.ocr_layout);
        // The done control is the last child of the reader's layout.
        root.getChildAt(root.getChildCount() - 1).performClick();
    }

    @SuppressWarnings("unchecked")
    private static Detector.Detections<TextBlock> detections(TextBlock... blocks) {
        // Blocks are keyed by their index in the argument list.
        SparseArray<TextBlock> items = new SparseArray<>();
        for (int i = 0; i < blocks.length; i++) {
            items.put(i, blocks[i]);
        }
        return new Detector.Detections<>(items, new Frame.Metadata(), true);
    }

    /** A text block as the recogniser builds it from its recognised lines. */
    private static TextBlock block(String... lines) throws Exception {
        SparseArray<zzac> parcels = new SparseArray<>();
        for (int i = 0; i < lines.length; i++) {
            // Each line is wrapped in its own parcel so that the block's text is the given lines.
            parcels.put(i, new zzac(new zzaj[0], new zzw(10, 50 * i, 400, 40, 0f), null, null, lines[i], 1f, "de", 0, false, 0, 0));
        }
        Constructor<TextBlock> constructor = TextBlock.class.getDeclaredConstructor(SparseArray.class);
        // TextBlock has no public constructor taking parcels, so the declared one is made
        // accessible.
        constructor.setAccessible(true);
        return constructor.newInstance(parcels);
    }

    private static String rowText(Activity activity, int layout, int index) {
        // Every row in the main and other layouts holds its text in a child edit_text.
        return ((EditText) ((ViewGroup) activity.findViewById(layout)).getChildAt(index).findViewById(R.id.edit_text)).getText().toString();
    }

    private static List<String> otherTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Lists the other rows' texts in child order, so an index from this list is also the row's
        // child index.
        for (int i = 0; i < ((ViewGroup) activity.findViewById(R.id.other_layout)).getChildCount(); i++) {
            texts.add(rowText(activity, R.id.other_layout, i));
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
