package com.fleeksoft.futurefactory.networkbutler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fleeksoft.futurefactory.networkbutler.activity.ReadBusinessCardActivity;
import com.fleeksoft.futurefactory.networkbutler.ocr.camera.CameraSourcePreview;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class J3ScratchTest {
    @Test
    public void ocrPreviewStarts() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ReadBusinessCardActivity> c = Robolectric.buildActivity(ReadBusinessCardActivity.class).setup();
        CameraSourcePreview preview = c.get().findViewById(R.id.preview);
        SurfaceView sv = (SurfaceView) preview.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(sv)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        c.get().onCLickFlash(null);
        java.lang.reflect.Field fs = ReadBusinessCardActivity.class.getDeclaredField("mCameraSource"); fs.setAccessible(true);
        Object src = fs.get(c.get());
        java.lang.reflect.Field fc = src.getClass().getDeclaredField("mCamera"); fc.setAccessible(true);
        Camera cam = (Camera) fc.get(src);
        assertTrue(shadowOf(cam).isPreviewing());
        shadowOf(cam).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        Thread.sleep(300);
        com.fleeksoft.futurefactory.networkbutler.ocr.camera.GraphicOverlay ov = c.get().findViewById(R.id.graphicOverlay);
        ov.add(new com.fleeksoft.futurefactory.networkbutler.ocr.OcrGraphic(ov, null));
        ov.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));
        com.fleeksoft.futurefactory.networkbutler.model.ContactModel m = com.fleeksoft.futurefactory.networkbutler.util.QRUtils.decodeContactModel("MECARD:N:Doe,John;TEL:123;TEL:456;EMAIL:j@d.de;ADR:,,Main St 1,Berlin,,10115,Germany;ORG:ACME;BDAY:19800101;NOTE:n;;", c.get());
        System.out.println("QR " + m.getName() + "|" + m.getGivenName() + "|" + m.getPhone2() + "|" + m.getStreet() + "|" + m.getPlace() + "|" + m.getPostalCode() + "|" + m.getCompany());
        assertEquals("Berlin", m.getPlace());
        android.util.Pair<?, ?> p = com.fleeksoft.futurefactory.networkbutler.helper.XMLParseHelper.parseCheckListNew("<xml><id>5</id><title>T</title><team>ab</team><entries><entry><id>1</id><title>a</title><days>3</days></entry><entry><id>2</id><title>b</title><days>4</days></entry></entries></xml>", "5", "u");
        System.out.println("CL " + ((java.util.List<?>) p.second).size());
        c.pause().stop().destroy();
    }

    @Test
    public void signInAndDrive() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Intent i = GoogleSignIn.getClient(a, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).getSignInIntent();
        SignInActivity s = Robolectric.buildActivity(SignInActivity.class, i).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        Task<GoogleSignInAccount> t = GoogleSignIn.getSignedInAccountFromIntent(shadowOf(s).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user@localhost", t.getResult().getEmail());
        assertEquals("user@localhost", GoogleSignIn.getLastSignedInAccount(a).getEmail());
        GoogleAccountCredential cred = GoogleAccountCredential.usingOAuth2(a, Collections.singleton(DriveScopes.DRIVE_APPDATA));
        cred.setSelectedAccount(t.getResult().getAccount());
        java.io.File dir = Files.createTempDirectory("drv").toFile();
        System.setProperty("drive.stub.dir", dir.getPath());
        Drive d = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), cred).setApplicationName("x").build();
        java.io.File db = new java.io.File(dir, "db");
        try (FileOutputStream o = new FileOutputStream(db)) { o.write("hello".getBytes()); }
        assertEquals(0, d.files().list().setSpaces("appDataFolder").setQ("name = 'B.sql'").setFields("*").execute().getFiles().size());
        File f = d.new Files().create(new File().setParents(Collections.singletonList("appDataFolder")).setName("B.sql"), new FileContent("x", db)).setFields("*").execute();
        assertEquals(5L, (long) f.getSize());
        try (FileOutputStream o = new FileOutputStream(db)) { o.write("hello world".getBytes()); }
        d.files().update(f.getId(), new File(), new FileContent("x", db)).execute();
        java.util.List<File> l = d.files().list().setSpaces("appDataFolder").setQ("name = 'B.sql'").setFields("*").execute().getFiles();
        assertEquals(1, l.size());
        assertEquals(11L, (long) l.get(0).getSize());
        assertTrue(l.get(0).getModifiedTime().getValue() > 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        d.files().get(f.getId()).executeMediaAndDownloadTo(out);
        assertEquals("hello world", out.toString());
        assertTrue(new java.io.File(dir, "user@localhost").isDirectory());
        GoogleSignIn.getClient(a, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        assertNull(GoogleSignIn.getLastSignedInAccount(a));
        FirebaseMessaging.getInstance().subscribeToTopic("t1");
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("t1"));
    }
}
