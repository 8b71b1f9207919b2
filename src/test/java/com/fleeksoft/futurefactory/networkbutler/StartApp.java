/*
 * Launches the app as a device would and saves a picture of what it shows; it checks nothing. It
 * picks the server, starts the launcher activity named by the package manager, and follows the
 * activities that finishing screens hand over to. It then draws the window of the last activity
 * into a PNG file and prints its path and class.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): App is created from the manifest, the launcher activity is launched as a device would, and
 * the screen shown is written to target/start-screen.png. -Dserver=URL points the app at a running server,
 * otherwise the stand-in server from stubs/ is started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // An absent or blank property leaves the server choice to TestServer.
        String server = System.getProperty("server");
        if (server == null || server.isEmpty()) {
            TestServer.pointApiHelper();
        } else {
            // A trailing slash is added when missing, so "X" becomes "X/" and baseUrl becomes
            // "X/contacts/".
            ApiHelper.baseDomain = server.endsWith("/") ? server : server + "/";
            ApiHelper.baseUrl = ApiHelper.baseDomain + "contacts/";
        }
        System.out.println("Server: " + ApiHelper.baseDomain);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity shown = launch(launch);
        // Follows at most five hand-overs: while the shown activity is finishing, the activity it
        // started is built next, and the loop stops early when none was started.
        for (int i = 0; i < 5 && shown.isFinishing(); i++) {
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null) {
                break;
            }
            shown = launch(next);
        }
        ShadowLooper.idleMainLooper();
        View root = shown.getWindow().getDecorView();
        // A window with no layout has width or height 0, which createBitmap rejects, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property screen.file can replace the default path; mkdirs creates the missing
        // folders.
        File png = new File(System.getProperty("screen.file", "target/start-screen.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + shown.getClass().getName() + " (screen: " + png.getAbsolutePath() + ")");
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads the component's class by name so any activity in the chain can be built with the
        // intent that named it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
