/*
 * Builds ThirdPlatformLogoListLayout over six fake platforms served by a proxied platform manager,
 * then checks the colour of each logo. The row reads the platforms from PlatformManagerProvider
 * while it is being constructed, so the manager must be installed first. The row adds one
 * ImageView per platform, in array order. Each colour is read from the logo's GradientDrawable;
 * three are pinned, one of them for an unauthorised platform, and all six must differ.
 */
package com.dorvinia.cylavik.share.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.dorvinia.cylavik.share.base.PlatformManagerProvider;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * The share panel's logo row shows each channel's logo: an authorised channel in its own colour, an
 * unauthorised one in its dimmed colour, and no two channels alike.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareLogoRowTest {

    /**
     * Makes a platform that carries only an id, a name used both as name and as shown text, and a
     * valid flag; every action does nothing and every resource id is 0.
     */
    private static ThirdPlatform platform(final int id, final String name, final boolean valid) {
        return new ThirdPlatform() {
            @Override public int getId() { return id; }
            @Override public String getName() { return name; }
            @Override public String getShowText() { return name; }
            @Override public int iconfontResId() { return 0; }
            @Override public int icColorResId() { return 0; }
            @Override public int drawableResId() { return 0; }
            @Override public boolean isValid() { return valid; }
            @Override public boolean canAuthorize() { return true; }
            @Override public void authorize(Activity activity, IThirdPlatformManager.OnAuthorizeCallback callback) { }
            @Override public void share(Activity activity, HashMap<String, String> shareData) { }
            @Override public OnSharedListener getOnSharedListener() { return null; }
            @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
            @Override public String getUserId() { return null; }
            @Override public String exportData() { return null; }
            @Override public void importData(String data) { }
            @Override public void removeAccount(Activity activity, boolean notifyServer, boolean keepData) { }
        };
    }

    @After
    public void tearDown() {
        // Clears the static manager so the proxy does not leak into other tests.
        PlatformManagerProvider.setPlatformManager(null);
    }

    private static int colour(ImageView logo) {
        // Throws ClassCastException if a logo is drawn with anything but a GradientDrawable; the
        // colour taken is the default state of its colour list.
        return ((GradientDrawable) logo.getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void eachChannelShowsItsLogo() {
        final ThirdPlatform[] platforms = {
                platform(0, "QQ", true), platform(1, "Wechat", false), platform(2, "SinaWeibo", true),
                platform(3, "QZone", true), platform(4, "WechatMoments", true), platform(5, "Douban", true)};
        PlatformManagerProvider.setPlatformManager((IThirdPlatformManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IThirdPlatformManager.class},
                (proxy, method, args) -> "getPlatforms".equals(method.getName()) ? platforms : null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ThirdPlatformLogoListLayout row = new ThirdPlatformLogoListLayout(activity);

        // Child i stands for platforms[i], which the colour checks below depend on.
        assertEquals(platforms.length, row.getChildCount());
        assertEquals(0xFF1E90FF, colour((ImageView) row.getChildAt(0)));   // QQ, authorised
        assertEquals(0xFF86B37A, colour((ImageView) row.getChildAt(1)));   // WeChat, not authorised
        assertEquals(0xFFE6162D, colour((ImageView) row.getChildAt(2)));   // Weibo, authorised
        // Compares every pair once, with j starting after i: for six logos that makes 15 checks.
        for (int i = 0; i < platforms.length; i++) {
            for (int j = i + 1; j < platforms.length; j++) {
                assertNotEquals(colour((ImageView) row.getChildAt(i)), colour((ImageView) row.getChildAt(j)));
            }
        }
    }
}
