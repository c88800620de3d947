/*
 * Runs EditPageActivity against a recording platform and a proxied platform manager to see where a
 * share request ends up. installManager must run before open, because the page gets its platform,
 * logo row and edit view through the static PlatformManagerProvider and ShareProviderHolder;
 * tearDown clears both again. The platform's valid flag picks the path. When it is true, a quiet
 * open shares at once and finishes. When it is false, the page passes itself to authorize as the
 * callback, and a cancel finishes the page and reports one cancel to the platform's listener.
 */
package com.dorvinia.cylavik.share.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.share.R;
import com.dorvinia.cylavik.share.base.PlatformManagerProvider;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;
import com.dorvinia.cylavik.share.base.providers.ShareProviderHolder;
import com.dorvinia.cylavik.share.base.providers.ShareViewAndDataProvider;
import com.dorvinia.cylavik.share.base.views.ThirdPlatformLogoListLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Share edit page: a share request for an authorised platform in quiet mode reaches that platform with
 * the provider's data for it; an unauthorised one is authorised first, and a cancelled quiet
 * authorisation closes the page and tells the platform's listener; sending with no platform picked
 * keeps the page open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditPageActivityTest {

    /**
     * This is the only id the proxied manager resolves; getPlatform gives null for every other id.
     */
    private static final int PLATFORM_ID = 7;

    /** A platform that records what reaches it. */
    static class RecordingPlatform implements ThirdPlatform {
        /**
         * Each test sets this before open; isValid hands it to the page, which then shares or
         * authorises.
         */
        boolean valid;
        final List<HashMap<String, String>> shared = new ArrayList<>();
        final List<String> outcomes = new ArrayList<>();
        /**
         * Holds whatever the page passed to authorize, so a test can end the authorisation by
         * hand.
         */
        IThirdPlatformManager.OnAuthorizeCallback authorizeCallback;
        /**
         * Turns each outcome into a string carrying the platform id, so the tests can compare
         * outcomes in order.
         */
        final OnSharedListener listener = new OnSharedListener() {
            @Override public void onSharedSuccess(int platformId, String message) { outcomes.add("success " + platformId); }
            @Override public void onSharedFailed(int platformId, String message) { outcomes.add("failed " + platformId); }
            @Override public void onSharedCancel(int platformId, String message) { outcomes.add("cancel " + platformId); }
        };

        @Override public int getId() { return PLATFORM_ID; }
        @Override public String getName() { return "recording"; }
        @Override public String getShowText() { return "Recording"; }
        @Override public int iconfontResId() { return 0; }
        @Override public int icColorResId() { return 0; }
        @Override public int drawableResId() { return 0; }
        @Override public boolean isValid() { return valid; }
        @Override public boolean canAuthorize() { return true; }
        @Override public void authorize(Activity activity, IThirdPlatformManager.OnAuthorizeCallback callback) { authorizeCallback = callback; }
        @Override public void share(Activity activity, HashMap<String, String> shareData) { shared.add(shareData); }
        @Override public OnSharedListener getOnSharedListener() { return listener; }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
        @Override public String getUserId() { return null; }
        @Override public String exportData() { return null; }
        @Override public void importData(String data) { }
        @Override public void removeAccount(Activity activity, boolean notifyServer, boolean keepData) { }
    }

    private final RecordingPlatform platform = new RecordingPlatform();

    /** The app's platform manager as the page uses it: one platform, no logo row entries. */
    private void installManager() {
        // The dynamic proxy answers three methods by name and returns null for any other; a null
        // there throws NullPointerException if that method returns a primitive.
        IThirdPlatformManager manager = (IThirdPlatformManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IThirdPlatformManager.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPlatform":
                            // args[0] is unboxed for the comparison, so only id 7 gets the
                            // recording platform.
                            return PLATFORM_ID == (Integer) args[0] ? platform : null;
                        case "getPlatforms":
                            return new ThirdPlatform[0];
                        case "getNotUseClientPlatformsItemVew":
                            // The logo row is built for the page itself; it asks this same proxy
                            // for getPlatforms, gets the empty array and so offers no platform to
                            // pick.
                            return new ThirdPlatformLogoListLayout((Activity) args[0]);
                        default:
                            return null;
                    }
                });
        PlatformManagerProvider.setPlatformManager(manager);
        final View editView = new TextView(RuntimeEnvironment.getApplication());
        ShareProviderHolder.getInstance().setCurrentProvider(new ShareViewAndDataProvider() {
            @Override public View getEditShareView() { return editView; }
            // Tags the data with the requested platform id, so a share for id 7 carries the title
            // "title for 7".
            @Override public HashMap<String, String> getShareData(int platformId) {
                HashMap<String, String> data = new HashMap<>();
                data.put("title", "title for " + platformId);
                return data;
            }
        });
    }

    @After
    public void tearDown() {
        PlatformManagerProvider.setPlatformManager(null);
        ShareProviderHolder.getInstance().setCurrentProvider(null);
    }

    private ActivityController<EditPageActivity> open(boolean quietly) {
        // setup takes the page through create, start and resume, so anything a quiet open does has
        // happened before this returns.
        return Robolectric.buildActivity(EditPageActivity.class,
                EditPageActivity.intentFor(RuntimeEnvironment.getApplication(), PLATFORM_ID, quietly)).setup();
    }

    @Test
    public void quietShareReachesTheChosenPlatform() {
        installManager();
        platform.valid = true;

        EditPageActivity page = open(true).get();

        assertEquals(1, platform.shared.size());
        assertEquals("title for " + PLATFORM_ID, platform.shared.get(0).get("title"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void unauthorisedPlatformAuthorisesFirstAndACancelClosesThePage() {
        installManager();
        platform.valid = false;
        ActivityController<EditPageActivity> controller = open(true);

        // The page itself is the authorisation callback, and nothing is shared while authorisation
        // is pending.
        assertSame(controller.get(), platform.authorizeCallback);
        assertTrue(platform.shared.isEmpty());

        platform.authorizeCallback.onAuthorizeCanceled(PLATFORM_ID);
        assertTrue(controller.get().isFinishing());
        // Outcomes are counted only after pause and stop, so a second cancel report during either
        // step would break the expected count of one.
        controller.pause().stop();

        assertEquals(1, platform.outcomes.size());
        assertEquals("cancel " + PLATFORM_ID, platform.outcomes.get(0));
    }

    @Test
    public void sendingWithNoPlatformPickedKeepsThePageOpen() {
        installManager();
        platform.valid = true;
        EditPageActivity page = open(false).get();
        assertTrue(platform.shared.isEmpty());

        // Taps the header's right button while no platform is picked.
        page.findViewById(R.id.header).findViewById(com.dorvinia.cylavik.share.base.R.id.header_right_button_img)
                .performClick();

        assertFalse(page.isFinishing());
        assertTrue(platform.shared.isEmpty());
        // The page explains the refusal with a toast instead of finishing.
        assertEquals(page.getString(R.string.select_one_plat_at_least), ShadowToast.getTextOfLatestToast());
    }
}
