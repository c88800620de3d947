/*
 * Two Robolectric tests drive the QQ sign-in proxy. loadQQ gives AuthProxyProvider an "auth"
 * component holding one "qq" child with an appId, and takes the proxy at index 0. The shared
 * callback records each outcome as text in results, with failures written as platform and error
 * code. One test leaves QQ absent from the package manager. The other registers a launcher
 * activity for the QQ package, follows the bridge intent the proxy starts and builds that screen
 * from it.
 */
package com.zentezo.component.auth.authsdk.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.zentezo.component.auth.authsdk.qq.activity.QQAuthBridgeActivity;
import com.zentezo.component.auth.base.AuthProxyProvider;
import com.zentezo.component.auth.base.bean.AuthUserInfoBean;
import com.zentezo.component.auth.base.bean.AuthorizeError;
import com.zentezo.component.auth.base.constant.ClientInstallState;
import com.zentezo.component.auth.base.interfaces.IAuthorize;
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback;
import com.zentezo.component.basetool.env.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Third-party sign-in with QQ: the auth env component's "qq" entry injects the QQ proxy by class
 * name. Without QQ the sign-in is not started (code -3); with QQ installed the proxy opens its
 * bridge screen, whose QQ login (the stand-in: no account service) fails, and the failure reaches
 * the caller. Nothing is granted either way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QQAuthProxyTest {

    /**
     * JUnit makes a new instance for each test, so results starts empty in each one.
     */
    private final List<String> results = new ArrayList<>();

    private final OnAuthorizeCallback callback = new OnAuthorizeCallback() {
        @Override
        public void onAuthorizeSucceeded(int platformType, AuthUserInfoBean authUserInfoBean) {
            results.add("succeeded");
        }

        @Override
        public void onAuthorizeFailed(int platformType, AuthorizeError err) {
            // Failures are recorded as "platform:code", e.g. "0:-3" for platform 0 with error code
            // -3.
            results.add(platformType + ":" + err.getErrCode());
        }

        @Override
        public void onAuthorizeCanceled(int platformType) {
            results.add("canceled");
        }
    };

    private IAuthorize loadQQ() {
        HashMap<String, Object> qq = new HashMap<>();
        qq.put("appId", "1100-test");
        AuthProxyProvider.INSTANCE.loadProxy(new Component("1.0", "auth",
                Collections.singletonList(new Component("1.0", "qq", null, null, qq)), null, null));
        // Index 0 matches the platform type the callback reports, as the expected "0:..." entries
        // show.
        return AuthProxyProvider.INSTANCE.getProxy(0);
    }

    @Test
    public void signInWithoutQQIsNotStarted() {
        IAuthorize proxy = loadQQ();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).create().get();

        assertEquals(ClientInstallState.Uninstalled.INSTANCE, proxy.isAppInstalled(activity));
        // authorize returns false when the sign-in is not started.
        assertFalse(proxy.authorize(activity, activity, callback, null, null));
        // Idling lets any callback posted to the main thread run before results is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("0:-3"), results);
    }

    @Test
    public void signInThroughTheBridgeFailsAndGrantsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName qqLauncher = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Launcher");
        // A main/launcher activity for the QQ package is what makes isAppInstalled report
        // Installed below.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qqLauncher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qqLauncher, main);

        IAuthorize proxy = loadQQ();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).create().get();
        assertEquals(ClientInstallState.Installed.INSTANCE, proxy.isAppInstalled(activity));

        assertTrue(proxy.authorize(activity, activity, callback, null, null));
        // Robolectric records the intent the proxy starts from the caller instead of launching it.
        Intent bridge = shadowOf(activity).getNextStartedActivity();
        assertNotNull(bridge);
        assertEquals(QQAuthBridgeActivity.class.getName(), bridge.getComponent().getClassName());

        // Building the bridge from the recorded intent runs its onCreate with the extras the proxy
        // put there.
        QQAuthBridgeActivity screen = Robolectric.buildActivity(QQAuthBridgeActivity.class, bridge).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge finishes itself, and exactly one failure with code -1 is recorded, with no
        // success or cancel entry.
        assertTrue(screen.isFinishing());
        assertEquals(Collections.singletonList("0:-1"), results);
    }
}
