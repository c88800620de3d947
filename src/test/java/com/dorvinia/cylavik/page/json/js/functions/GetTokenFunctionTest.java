/*
 * Calls getToken through the host module service, using a BaseActivity that does nothing and a web
 * view subclass that captures JS callbacks instead of sending them. The first test sets the
 * loopback server's op 20 reply and a user id. It checks the page's answer, the url in the op 20
 * request and the token then kept by the web view. A second call with needRefresh false must
 * return the same token without a new server request. The logged-out test gets a failed status and
 * no kept token. The other function tests in this package reuse PageScreen and PageWebView.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.LoopbackHttpServer;

/**
 * A web page asks the host for its token (getToken, through the host service's invokeJSFunction):
 * the server's token for the page's url (op 20) goes back to the page and stays on its web view,
 * which answers a later call that asks for no refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GetTokenFunctionTest {

    /**
     * An activity with empty view and data setup, giving the functions a BaseActivity to run
     * against.
     */
    public static class PageScreen extends BaseActivity {
        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * Keeps every callback in answers instead of passing it to the page, so tests can read the
     * __params a function returned.
     */
    static class PageWebView extends LJavaScriptWebView {
        final List<JsCallbackDetail> answers = new ArrayList<>();

        PageWebView(Context context) {
            super(context);
        }

        @Override
        public void sendJsCallback(JsCallbackDetail ret) {
            answers.add(ret);
        }
    }

    private static String answer(PageWebView page) throws InterruptedException {
        // Up to 100 passes of 50 ms, about five seconds, each running the paused main looper. If
        // nothing arrived, remove(0) throws IndexOutOfBoundsException.
        for (int i = 0; i < 100 && page.answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return String.valueOf(page.answers.remove(0).getDetail().get("__params"));
    }

    @Test
    public void pageGetsTheServersTokenThenItsCachedOne() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        server.answerOp(20, LZUserCommonPtlbuf.ResponseH5Params.newBuilder().setRcode(0).setToken("tk-9").build().toByteArray());
        LoginUserInfoUtil.setUserId(1234L);
        PageScreen screen = Robolectric.buildActivity(PageScreen.class).setup().get();
        PageWebView page = new PageWebView(screen);
        // The page's URL is the url the token request must carry and the key the token is later
        // read under.
        page.loadUrl("https://pages.example/pay");

        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "getToken", "{}", "cb-1");
        assertEquals("{\"status\":\"success\",\"token\":\"tk-9\"}", answer(page));
        assertEquals("https://pages.example/pay",
                LZUserCommonPtlbuf.RequestH5Params.parseFrom(server.opRequest(20, 1000).body).getUrl());
        assertEquals("tk-9", page.getLizhiToken("https://pages.example/pay"));

        // The request count before the second call; an unchanged count shows the token came from
        // the web view.
        int asked = server.requests().size();
        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "getToken", "{\"needRefresh\":false}", "cb-2");
        assertEquals("{\"status\":\"success\",\"token\":\"tk-9\"}", answer(page));
        assertEquals(asked, server.requests().size());
    }

    @Test
    public void loggedOutPageGetsNoToken() throws Exception {
        // No user id is set here; leave() has reset it to 0 after the other test.
        PageScreen screen = Robolectric.buildActivity(PageScreen.class).setup().get();
        PageWebView page = new PageWebView(screen);
        page.loadUrl("https://pages.example/pay");
        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "getToken", "{}", "cb-1");
        assertEquals("{\"status\":\"failed\"}", answer(page));
        assertNull(page.getLizhiToken("https://pages.example/pay"));
    }

    @After
    public void leave() throws Exception {
        // Resets the user id, the server singleton and StartShell's name after each test.
        LoginUserInfoUtil.setUserId(0L);
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
