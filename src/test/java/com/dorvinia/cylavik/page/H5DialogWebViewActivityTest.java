/*
 * Posts a type 20 action JSON to ActionEngine from a plain activity and builds
 * H5DialogWebViewActivity from the intent it started. The test then checks the URL loaded into the
 * inner WebView. Next it calls getToken through the LZWebView's JS bridge listener, with the
 * loopback server already holding an op 20 reply. It parses the recorded op 20 request for its url
 * and idles the main looper until the evaluated JavaScript carries the token. Because the looper
 * runs in PAUSED mode, main-thread work runs only when idled.
 */
package com.dorvinia.cylavik.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.views.widget.LZWebView;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.zalnera.base.utils.LoginUserInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

/**
 * The H5 dialog page (an action of type 20 run by ActionEngine, as the mine tab's menu and the
 * market page run theirs): the page loads its URL, and its token call goes to the server (op 20)
 * and back to the page; an action whose URL is not one opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class H5DialogWebViewActivityTest {

    @Test
    public void aDialogActionOpensThePageAndItsTokenCallReachesTheServer() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // Gives the token call a user id; leave() sets it back to 0.
        LoginUserInfoUtil.setUserId(1234L);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The action JSON carries type 20, the page URL, and width 0.8 and aspect 1.2.
        ActionEngine.getInstance().action("{\"type\":20,\"url\":\"https://pages.example/popup\",\"width\":0.8,\"aspect\":1.2}", from, "");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(H5DialogWebViewActivity.class.getName(), started.getComponent().getClassName());

        H5DialogWebViewActivity page = Robolectric.buildActivity(H5DialogWebViewActivity.class, started).setup().get();
        LZWebView pageView = page.findViewById(R.id.webview_content);
        // The loaded URL and evaluated JavaScript are read from the WebView that is the
        // LZWebView's first child.
        WebView web = (WebView) pageView.getChildAt(0);
        assertEquals("https://pages.example/popup", shadowOf(web).getLastLoadedUrl());
        // The reply is registered before the call so it is waiting when the op 20 request arrives.
        server.answerOp(20, LZUserCommonPtlbuf.ResponseH5Params.newBuilder().setRcode(0).setToken("tk-p").build().toByteArray());
        pageView.getJsBridgeMessageListener().onJsMethodCall("getToken", "{}", "cb-2");
        assertEquals("https://pages.example/popup",
                LZUserCommonPtlbuf.RequestH5Params.parseFrom(server.opRequest(20, 5000).body).getUrl());
        // The lambda gives null until the last evaluated JavaScript contains tk-p, then true.
        MainLooperWait.INSTANCE.idleUntil(() ->
                String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("tk-p") ? true : null);
    }

    @Test
    public void anActionWithoutAUrlOpensNothing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The same action type with a url that is not a URL: no intent may be started.
        ActionEngine.getInstance().action("{\"type\":20,\"url\":\"not a page\"}", from, "");
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @After
    public void leave() throws Exception {
        // Resets the server singleton, the user id and StartShell's name so the next test starts
        // without this one's state.
        LoopbackHttpServer.app().reset();
        LoginUserInfoUtil.setUserId(0L);
        StartShell.name(null);
    }
}
