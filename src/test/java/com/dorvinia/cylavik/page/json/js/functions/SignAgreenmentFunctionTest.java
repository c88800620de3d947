/*
 * Opens the real WebViewActivity on a page link, points the signing Api at a local HTTP server,
 * and calls the bridge's message listener directly, as a web page would. Answers are read from the
 * JavaScript the app evaluates in the web view: call waits on the main looper until that script
 * mentions the callback id. Each test calls openPage first. leave restores the Api base URL,
 * unregisters the LzSignAgreementHelper instance and resets the server, because all three outlive
 * a single test.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.LzSignAgreementHelper;
import com.dorvinia.cylavik.common.base.views.widget.LZWebView;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.lizhi.lzsign.network.Api;
import com.dorvinia.lizhi.lzsign.views.activities.LZSAuthorizeActivity;
import com.dorvinia.lizhi.lzsign.views.activities.LZSH5Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

/**
 * A web page in the page engine's screen signs a contract (`signAgreenment`) or authorizes
 * (`signAuthorize`) through its bridge: the signing SDK asks its server for the contract's link
 * (POST api/getTargetLink) or the user's authorization state (POST api/authenStatus) for the page's
 * user, and opens the signing page or the authorization form; closing the signing page
 * tells the web page (`signAgreementResult`). A call without what it needs is refused and sends
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignAgreenmentFunctionTest {

    /**
     * These fields are set by openPage, and every test calls it before using them.
     */
    private LoopbackHttpServer server;
    private WebViewActivity screen;
    private LZWebView page;
    private WebView web;

    private void openPage() throws Exception {
        server = LoopbackHttpServer.app();
        // the stand-in is shared by the JVM: a late request of an earlier test is not this page's
        server.reset();
        // Aims the signing SDK's requests at the local server instead of the base URL that leave
        // restores.
        Api.INSTANCE.setBaseUrl(server.url() + "/");
        screen = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra(WebViewActivity.URL, "https://pages.example/sign")).setup().get();
        page = screen.findViewById(R.id.webview_content);
        // The web view is the LZWebView's first child. Its shadow records the JavaScript the app
        // evaluates, which is where answers are read.
        web = (WebView) page.getChildAt(0);
    }

    private String call(String func, String params, String callbackId) {
        page.getJsBridgeMessageListener().onJsMethodCall(func, params, callbackId);
        // The answer can arrive after main-thread or network work, and the last script may still
        // belong to an earlier call. The lambda therefore returns null until the callback id
        // appears, and idleUntil keeps idling.
        return MainLooperWait.INSTANCE.idleUntil(() -> {
            String js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
            return js.contains(callbackId) ? js : null;
        });
    }

    @Test
    public void pageSignsTheContractInTheSigningPageAndHearsItClose() throws Exception {
        openPage();
        // The data field is itself a JSON string, hence the double escaping. It carries the
        // targetUrl that the signing page is expected to open.
        server.answer("/api/getTargetLink", "{\"code\":0,\"data\":\"{\\\"targetUrl\\\":\\\"https://sign.example/c9\\\"}\"}");
        assertTrue(call("signAgreenment", "{\"uid\":\"42\",\"token\":\"tk\",\"roleType\":1,\"contractId\":\"c9\"}", "cb-1")
                .contains("{\"status\":\"success\"}"));

        // Waits up to 5000 ms for the request. roleType 1 from the page is then expected in the
        // body as "ANCHOR", with targetPage "signing".
        LoopbackHttpServer.Request sent = server.request("/api/getTargetLink", 5000);
        JSONObject body = new JSONObject(sent.text());
        assertEquals("c9", body.getString("contractId"));
        assertEquals("signing", body.getString("targetPage"));
        assertEquals("ANCHOR", body.getString("roleType"));
        // The signing screen starts only after the server replies, so the test idles until an
        // intent appears instead of reading it once.
        Intent signing = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(LZSH5Activity.class.getName(), signing.getComponent().getClassName());
        assertEquals("https://sign.example/c9", signing.getStringExtra("H5_LINK"));

        ActivityController<LZSH5Activity> signPage = Robolectric.buildActivity(LZSH5Activity.class, signing).setup();
        // Taking the signing screen through pause, stop and destroy closes it; the test expects
        // the close to send signAgreementResult to the page.
        signPage.pause().stop().destroy();
        String closed = MainLooperWait.INSTANCE.idleUntil(() -> {
            String js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
            return js.contains("signAgreementResult") ? js : null;
        });
        // The pattern matches status":1 whether or not the quote is escaped with a backslash, in
        // case the result is nested as a string inside the script; (?s) lets .* cross line breaks.
        assertTrue(closed, closed.matches("(?s).*status\\\\?\":1.*"));
    }

    @Test
    public void anchorNotYetAuthorizedGetsTheAuthorizationForm() throws Exception {
        openPage();
        // A NOT_AUTH status in the reply is the case in which the authorization form is expected
        // to open.
        server.answer("/api/authenStatus", "{\"code\":0,\"data\":\"{\\\"status\\\":\\\"NOT_AUTH\\\"}\"}");
        assertTrue(call("signAuthorize", "{\"uid\":\"42\",\"token\":\"tk\",\"roleType\":1,\"returnUrl\":\"https://pages.example/back\"}",
                "cb-2").contains("{\"status\":\"success\"}"));
        // The page's returnUrl must reach the authenStatus request body unchanged.
        assertEquals("https://pages.example/back",
                new JSONObject(server.request("/api/authenStatus", 5000).text()).getString("returnUrl"));
        Intent form = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(LZSAuthorizeActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void callsWithoutContractOrWithUnknownRoleAreRefused() throws Exception {
        openPage();
        // With no contractId, signAgreenment fails; with roleType 4, signAuthorize fails even
        // though uid and token are present.
        assertTrue(call("signAgreenment", "{\"uid\":\"42\",\"token\":\"tk\",\"roleType\":1}", "cb-3")
                .contains("{\"status\":\"failed\"}"));
        assertTrue(call("signAuthorize", "{\"uid\":\"42\",\"token\":\"tk\",\"roleType\":4}", "cb-4")
                .contains("{\"status\":\"failed\"}"));
        // Neither refused call reached the server. Because openPage reset the server, this empty
        // list belongs to this test alone.
        assertTrue(server.requests().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @After
    public void leave() throws Exception {
        // Restores the default base URL and drops the helper's registration, so later tests
        // neither reach this server nor report to this screen.
        Api.INSTANCE.setBaseUrl("https://tradecontract.example/");
        LzSignAgreementHelper.getInstance().unregister();
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
