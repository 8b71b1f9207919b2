package com.fleeksoft.futurefactory.networkbutler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.OcrFormActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.TemplateAdapter;
import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelperBase;
import com.fleeksoft.futurefactory.networkbutler.helper.SyncHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.service.SyncJobService;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;

/** Shared test steps; freshProcess() first in every @Before. Not named TestApp: Robolectric would take that for the App. */
public final class TestSupport {
    private static final String BASE_URL = ApiHelper.baseUrl;
    private static final String BASE_DOMAIN = ApiHelper.baseDomain;

    private TestSupport() {
    }

    /**
     * Emulates a fresh app process: Robolectric keeps statics across tests, a device starts them anew. Waits for a
     * sync thread left by the previous test, then resets the app's static state (App itself is new per test).
     */
    public static void freshProcess() {
        for (int i = 0; i < 200 && SyncHelper.isSyncing(); i++) {
            sleep();
        }
        ReflectionHelpers.setStaticField(SyncHelper.class, "syncing", false);
        ReflectionHelpers.setStaticField(PreferencesHelperBase.class, "preferences", null);
        ReflectionHelpers.setStaticField(TemplateAdapter.class, "lastUsedTemplateIds", new ArrayList<Long>());
        ReflectionHelpers.setStaticField(ContactDetailActivity.class, "mContactModel", new ContactModel());
        ReflectionHelpers.setStaticField(ContactDetailActivity.class, "mSecondSelectedContact", null);
        ReflectionHelpers.setStaticField(OcrFormActivity.class, "ocrWrapModel", null);
        ReflectionHelpers.setStaticField(UiUtil.class, "mInterestListDialog", null);
        SyncJobService.lastSyncDate = null;
        ApiHelper.baseUrl = BASE_URL;
        ApiHelper.baseDomain = BASE_DOMAIN;
        // App.onCreate's SyncHelper holds EventBus.getDefault(), so the bus stays and loses its old subscribers
        EventBus bus = EventBus.getDefault();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
    }

    /** The settings a first start stores (OptionActivity), so MainActivity passes its licence gate. */
    public static void settings(String licence, String userid) {
        PreferencesHelper.setLicense(licence);
        PreferencesHelper.setGivenName("Anna");
        PreferencesHelper.setUserid(userid);
        PreferencesHelper.setEmail("anna@example.com");
        PreferencesHelper.setPhoneNumber("0301234");
    }

    /** Launches MainActivity and waits until the licence check and sync its onResume starts are over. */
    public static ActivityController<MainActivity> launchMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> main.get().findViewById(R.id.image_refresh_toolbar).getAnimation() == null && !SyncHelper.isSyncing());
        return main;
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Text of the latest toast, also of UiUtil's custom toast view. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        TextView detail = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_layout_detail);
        return detail == null ? ShadowToast.getTextOfLatestToast() : detail.getText().toString();
    }

    /** First view under root (depth first) that matches. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view or its nearest clickable parent. */
    public static View clickable(View v) {
        return v.isClickable() ? v : clickable((View) v.getParent());
    }

    /** First text view under root whose text contains the given text. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
