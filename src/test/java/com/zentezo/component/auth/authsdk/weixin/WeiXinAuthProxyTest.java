/*
 * One Robolectric test loads an "auth" component into AuthProxyProvider. The component has a
 * single "wechat" child carrying an appId. The test takes the proxy at index 1 and checks that the
 * bare test environment reports WeChat as uninstalled. It then calls authorize with a callback
 * that writes each outcome into a list.
 */
package com.zentezo.component.auth.authsdk.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.activity.ComponentActivity;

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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Third-party sign-in with WeChat: the auth env component's "wechat" entry injects the WeChat
 * proxy by class name; without the WeChat app the sign-in is not started and fails with code -3
 * (nothing is granted).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeiXinAuthProxyTest {

    @Test
    public void signInWithoutTheWechatAppFails() {
        HashMap<String, Object> wechat = new HashMap<>();
        wechat.put("appId", "wx-test-app");
        AuthProxyProvider.INSTANCE.loadProxy(new Component("1.0", "auth",
                Collections.singletonList(new Component("1.0", "wechat", null, null, wechat)), null, null));
        // Index 1 matches the platform type 1 in the expected "1:-3" entry.
        IAuthorize proxy = AuthProxyProvider.INSTANCE.getProxy(1);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).create().get();

        // No WeChat package is registered with Robolectric's package manager, so the client counts
        // as uninstalled.
        assertEquals(ClientInstallState.Uninstalled.INSTANCE, proxy.isAppInstalled(activity));

        final List<String> results = new ArrayList<>();
        boolean started = proxy.authorize(activity, activity, new OnAuthorizeCallback() {
            @Override
            public void onAuthorizeSucceeded(int platformType, AuthUserInfoBean authUserInfoBean) {
                results.add("succeeded");
            }

            @Override
            public void onAuthorizeFailed(int platformType, AuthorizeError err) {
                results.add(platformType + ":" + err.getErrCode());
            }

            @Override
            public void onAuthorizeCanceled(int platformType) {
                results.add("canceled");
            }
        }, null, null);

        // No looper is idled between authorize and this check, yet results already holds the
        // single "1:-3" entry, so the failure is reported synchronously.
        assertFalse(started);
        assertEquals(Collections.singletonList("1:-3"), results);
    }
}
