/*
 * Calls the router's host service, invokeJSFunction, with a PageWebView that collects each
 * callback instead of sending it, so each test reads the host's answer as data. The call helper
 * passes callback id cb-1, takes the newest collected answer, checks its id and returns its
 * __params as text. The tests cover the support query, a logged-out session user and the device id
 * kept on the web view. They also cover a logout that only a saved, matching token allows, watched
 * through a NotificationCenter observer.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;
import com.zalnera.base.utils.LoginUserInfoUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page's call into the host, as a web screen hands it on: the router's host service runs
 * the JS function named by the page (invokeJSFunction) and answers the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostJsFunctionTest {

    /** The page side: what the host sends back to the web view. */
    static class PageWebView extends LJavaScriptWebView {
        /**
         * Answers are kept in the order the host sent them; call removes the newest, so each call
         * reads only its own answer.
         */
        final List<JsCallbackDetail> answers = new ArrayList<>();

        PageWebView(Context context) {
            super(context);
        }

        /**
         * Keeps the callback without calling the base method, so nothing is passed on to a page.
         */
        @Override
        public void sendJsCallback(JsCallbackDetail ret) {
            answers.add(ret);
        }
    }

    private static String call(PageWebView page, String function, String params) throws Exception {
        // The null cast selects the BaseActivity overload. The helper reads the answer as soon as
        // the call returns, so it needs the host to answer synchronously; with no answer,
        // remove(-1) throws.
        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction((BaseActivity) null, page, function, params, "cb-1");
        JsCallbackDetail answer = page.answers.remove(page.answers.size() - 1);
        assertEquals("cb-1", answer.getDetail().get("__callback_id"));
        // String.valueOf turns a missing __params into the text null instead of throwing.
        return String.valueOf(answer.getDetail().get("__params"));
    }

    @Test
    public void pageAsksWhichFunctionsTheHostRuns() throws Exception {
        PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());
        assertEquals("{\"status\":\"success\"}", call(page, "requestIsMethodSupport", "{\"funcName\":\"getSessionUser\"}"));
        assertEquals("{\"status\":\"failed\"}", call(page, "requestIsMethodSupport", "{\"funcName\":\"noSuchFunction\"}"));
        // Params without funcName are answered as unsupported too.
        assertEquals("{\"status\":\"failed\"}", call(page, "requestIsMethodSupport", "{}"));
    }

    @Test
    public void sessionUserOfALoggedOutAppIsEmpty() throws Exception {
        assertFalse(LoginUserInfoUtil.isLoggedIn());
        PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());
        assertEquals("{}", call(page, "getSessionUser", null));
        // the real-name verification starts only for a logged-in user
        assertEquals("{\"status\":\"failed\"}", call(page, "startBusinessVerifyProcess", "{\"businessId\":1}"));
    }

    @Test
    public void pageGetsADeviceIdKeptOnItsWebView() throws Exception {
        PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());
        JSONObject answer = new JSONObject(call(page, "getUdid", null));
        assertEquals("success", answer.getString("status"));
        // Only the length, 36, is pinned, along with the check that the value given to the page is
        // the one getUdid keeps on the web view.
        assertEquals(36, answer.getString("udid").length());
        assertEquals(answer.getString("udid"), page.getUdid());
    }

    @Test
    public void pageHoldingItsTokenLogsTheUserOut() throws Exception {
        List<Object> tips = new ArrayList<>();
        NotificationObserver home = new NotificationObserver() {
            @Override
            public void onNotify(String key, Object obj) {
                tips.add(obj);
            }

            @Override
            public Context getObserverContext() {
                return RuntimeEnvironment.getApplication();
            }
        };
        NotificationCenter.getInstance().addObserver("pp_logout_action", home);
        try {
            PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());
            page.loadUrl("https://pages.example/account");
            // The page has loaded a URL but no token is saved for it, so the logout is refused.
            assertEquals("{\"status\":\"failed\"}", call(page, "requestLogout", "{\"token\":\"t-1\"}"));

            page.saveLizhiToken("https://pages.example/account", "t-1");
            // With t-1 saved for the loaded URL, the matching token is accepted. Once the main
            // looper has run its queued work, the observer gets the alertTip, bye, as the
            // notification's object.
            assertEquals("{\"status\":\"success\"}", call(page, "requestLogout", "{\"token\":\"t-1\",\"alertTip\":\"bye\"}"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, tips.size());
            assertEquals("bye", tips.get(0));

            // Sends a mismatched token under its own id, cb-2. Counting the answers before and
            // after shows exactly one new, failed answer and no second notification.
            int answers = page.answers.size();
            ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction((BaseActivity) null, page, "requestLogout",
                    "{\"token\":\"other\"}", "cb-2");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(answers + 1, page.answers.size());
            assertEquals("{\"status\":\"failed\"}", String.valueOf(page.answers.get(answers).getDetail().get("__params")));
            assertEquals(1, tips.size());
        } finally {
            // Removed in finally, so the observer and its local list hear no later notifications
            // even when an assertion fails.
            NotificationCenter.getInstance().removeObserver("pp_logout_action", home);
        }
    }
}
