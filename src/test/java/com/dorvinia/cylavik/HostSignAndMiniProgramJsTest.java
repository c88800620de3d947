/*
 * Calls the host service's invokeJSFunction directly, with no activity and a page web view that
 * records each callback, and checks the status each call hands back to the page. call() sends a
 * function name and its JSON parameters under callback id cb-2, then reads __params from the
 * page's newest recorded answer. Each call must therefore record its answer before
 * invokeJSFunction returns. The signing checks expect failure when uid, token or a known role is
 * missing. The mini program checks expect success once appId is non-empty, and a toast when WeChat
 * must be brought up first.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvinia.cylavik.HostJsFunctionTest.PageWebView;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Web pages' calls into the host for signing and WeChat mini programs, through the router's host
 * service (invokeJSFunction), as a web screen hands them on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostSignAndMiniProgramJsTest {

    private static String call(PageWebView page, String function, String params) throws Exception {
        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction((BaseActivity) null, page, function, params, "cb-2");
        // Taking the last answer and removing it keeps each call's result separate. If the call
        // recorded nothing, the index is -1 and the removal fails instead of returning a stale
        // answer.
        JsCallbackDetail answer = page.answers.remove(page.answers.size() - 1);
        return String.valueOf(answer.getDetail().get("__params"));
    }

    @Test
    public void signingNeedsUserTokenAndAKnownRole() throws Exception {
        PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());
        // The support query names a function in funcName and answers success when the host handles
        // it.
        assertEquals("{\"status\":\"success\"}", call(page, "requestIsMethodSupport", "{\"funcName\":\"signAuthorize\"}"));
        String failed = "{\"status\":\"failed\"}";
        // With a token but no uid the call fails, and the next line shows the reverse (a uid but
        // no token) fails too.
        assertEquals(failed, call(page, "signAuthorize", "{\"token\":\"t\",\"roleType\":1}"));
        assertEquals(failed, call(page, "signAuthorize", "{\"uid\":\"7\",\"roleType\":1}"));
        // roles are 1 anchor, 2 company family, 3 personal family
        assertEquals(failed, call(page, "signAuthorize", "{\"uid\":\"7\",\"token\":\"t\",\"roleType\":4}"));
        assertEquals(failed, call(page, "signAgreenment", "{\"uid\":\"7\",\"token\":\"t\",\"roleType\":3}"));
    }

    @Test
    public void miniProgramNeedsAnAppIdAndWeChatToLaunch() throws Exception {
        PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());
        assertEquals("{\"status\":\"failed\"}", call(page, "wxMiniProgramFly", "{\"path\":\"p\"}"));
        // An empty appId fails just as a missing one does.
        assertEquals("{\"status\":\"failed\"}", call(page, "wxMiniProgramFly", "{\"appId\":\"\",\"path\":\"p\",\"userName\":\"u\"}"));
        assertEquals("{\"status\":\"success\"}", call(page, "wxMiniProgramFly", "{\"appId\":\"wx1\",\"path\":\"p\",\"userName\":\"u\"}"));
        // asked to bring WeChat up first, without WeChat installed: the user is told
        assertEquals("{\"status\":\"success\"}", call(page, "wxMiniProgramFly",
                "{\"appId\":\"wx1\",\"path\":\"p\",\"userName\":\"u\",\"launchWxApp\":true}"));
        // The not-installed toast is posted to the main looper, so it shows only after the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertTrue(shows(toast.getView(), RuntimeEnvironment.getApplication().getString(R.string.wxminiprogram_wx_not_install)));
    }

    /**
     * Searches the toast's view tree depth first and returns true at the first text view whose
     * text equals the string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
