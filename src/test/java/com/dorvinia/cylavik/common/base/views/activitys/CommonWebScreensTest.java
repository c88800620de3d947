/*
 * Robolectric tests that load a page in each web screen and then drive the engine's WebViewClient
 * directly, feeding it the bridge's special URLs, an SSL error or a load error. Each test then
 * reads the shadow's last loaded URL or last evaluated script, or the state of a view. A bridge
 * call is a JSON message, put as a string into a JSON array, Base64 encoded and appended after
 * "SCENE_FETCHQUEUE&" in the private setresult URL. JsBridgeConfig.whiteList is static state: it
 * is saved when each test instance is created and restored after the test. The live layers are
 * built in plain FragmentActivity hosts and are destroyed or released at the end of their tests.
 */
package com.dorvinia.cylavik.common.base.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.views.fragment.WebViewFragment;
import com.dorvinia.cylavik.common.base.views.widget.LZJSWebView;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveRoomTypeEvent;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.JsBridgeConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Common's web screens: the JS web screen answering a page's bridge call through the host's JS
 * functions; the older JS web view running a page's queued calls the same way and refusing a page
 * whose certificate fails; the web fragment's page and its retry after a failed load; the live
 * room's activity web layers telling their page of the room's layout and of their visibility.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebScreensTest {

    /** A web screen with its layout, set before the base looks its views up (as its subclasses do). */
    public static class PageActivity extends JSWebViewActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setContentView(R.layout.fragment_web_view);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * JUnit builds a new instance for each test, so this holds the list as it was before the test
     * ran. That lets restoreWhiteList undo the change made in the first bridge test.
     */
    private final List<? extends CharSequence> whiteList = JsBridgeConfig.whiteList;

    @After
    public void restoreWhiteList() {
        JsBridgeConfig.whiteList = whiteList;
    }

    /** The user session's store, which the app opens at its start. */
    private static void openSessionStore() {
        // The store is opened only when no user helper exists, so later calls in the same process
        // reuse the store opened first.
        if (LzSession.getUserHelper() == null) {
            BuildTable table = LzSession.getBuildTable();
            String name = "session-web.db";
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            HashMap<String, BuildTable> tables = new HashMap<>();
            tables.put(table.getName(), table);
            // Opens the database file in the app's files dir at version 1, with the session table
            // as its only table, keyed by the table's own name.
            assertTrue(SqliteDB.getInstance().openDatabase(file.getPath(), name, 1, tables));
            LzSession.setDb(SqliteDB.getInstance());
        }
    }

    /**
     * LWebView wraps the platform WebView, so the shadow is taken from the view behind the
     * wrapper.
     */
    private static ShadowWebView engineOf(LWebView view) {
        return shadowOf((WebView) view.getWebView().getView());
    }

    @Test
    public void pageCallOnTheJsScreenIsAnsweredByTheHostFunction() throws Exception {
        // The single pattern matches the page URL loaded below; the test expects that page's call
        // to get a success answer.
        JsBridgeConfig.whiteList = Collections.<CharSequence>singletonList("^https://h5\\.example/.*$");
        Intent intent = JSWebViewActivity.intentFor(RuntimeEnvironment.getApplication(), 0, "https://h5.example/page", false, "");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        WebView engine = (WebView) activity.mWebView.getWebView().getView();
        assertEquals("https://h5.example/page", shadowOf(engine).getLastLoadedUrl());

        // Asks whether getSessionUser is supported. The callback id "cb-7" must come back in the
        // answer.
        JSONObject call = new JSONObject().put("__msg_type", "call").put("func", "requestIsMethodSupport")
                .put("params", new JSONObject().put("funcName", "getSessionUser")).put("__callback_id", "cb-7");
        String queue = new JSONArray().put(call.toString()).toString();
        // NO_WRAP keeps line breaks out of the encoded queue, which sits at the end of the URL.
        String url = "lizhi://private/setresult/SCENE_FETCHQUEUE&" + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP);
        // True means the client took the URL itself instead of letting the engine navigate to it.
        assertTrue(shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, url));
        // The answer is read only after the main looper is drained, so a reply posted there has
        // already run.
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadowOf(engine).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:LizhiJSBridge._handleMessageFromLizhi("));
        assertTrue(answer, answer.contains("cb-7") && answer.contains("success"));
    }

    @Test
    public void jsScreenTurnsOffFileAccessAlone() {
        Intent intent = JSWebViewActivity.intentFor(RuntimeEnvironment.getApplication(), 0, "https://h5.example/page", false, "");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        WebSettings engine = ((WebView) activity.mWebView.getWebView().getView()).getSettings();
        // Turns file access off through the wrapper's settings. The assertions then read the
        // engine's own settings, so they check that only file access changed there.
        activity.mWebView.getSettings().setAllowFileAccess(false);
        assertFalse(engine.getAllowFileAccess());
        assertTrue(engine.getAllowContentAccess());
    }

    @Test
    public void olderJsWebViewRunsThePageQueueThroughTheHostFunctions() throws Exception {
        NeedLoginOrRegisterActivity activity = Robolectric.buildActivity(NeedLoginOrRegisterActivity.class).setup().get();
        LZJSWebView view = new LZJSWebView(activity, null);
        view.loadUrl("https://h5.example/old");
        // The older view holds its engine as its first child.
        WebView engine = (WebView) view.getChildAt(0);
        ShadowWebView shadow = shadowOf(engine);

        // The dispatch URL makes the view ask the page for its queue, and the page is asked
        // through _fetchQueue.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(engine, "lizhi://dispatch_message/"));
        assertEquals("javascript:LizhiJSBridge._fetchQueue()", shadow.getLastEvaluatedJavascript());

        JSONObject call = new JSONObject().put("__msg_type", "call").put("func", "requestIsMethodSupport")
                .put("params", new JSONObject().put("funcName", "noSuchFunction")).put("__callback_id", "cb-3");
        String queue = new JSONArray().put(call.toString()).toString();
        String url = "lizhi://private/setresult/SCENE_FETCHQUEUE&" + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(engine, url));
        // Unlike the JS screen, this view's answer is read at once, without draining the main
        // looper.
        String answer = shadow.getLastEvaluatedJavascript();
        String prefix = "javascript:LizhiJSBridge._handleMessageFromLizhi(";
        assertTrue(answer, answer.startsWith(prefix));
        // Strips the call prefix and the trailing ")" to leave the callback's JSON object.
        JSONObject callback = new JSONObject(answer.substring(prefix.length(), answer.length() - 1));
        assertEquals("callback", callback.getString("__msg_type"));
        assertEquals("cb-3", callback.getString("__callback_id"));
        assertEquals("failed", callback.getJSONObject("__params").getString("status"));
    }

    @Test
    public void olderJsWebViewRefusesAPageWhoseCertificateFails() {
        NeedLoginOrRegisterActivity activity = Robolectric.buildActivity(NeedLoginOrRegisterActivity.class).setup().get();
        LZJSWebView view = new LZJSWebView(activity, null);
        WebView engine = (WebView) view.getChildAt(0);
        // An array lets the anonymous handler set the flag, since a captured local must be
        // effectively final.
        final boolean[] cancelled = {false};
        // Only cancel is overridden, so the test sees whether the client cancelled the load.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // The certificate is valid only from the epoch to one second after it, long past. It goes
        // with an SSL_EXPIRED error.
        SslCertificate certificate = new SslCertificate("h5.example", "ca.example", new Date(0L), new Date(1000L));
        shadowOf(engine).getWebViewClient().onReceivedSslError(engine, handler,
                new SslError(SslError.SSL_EXPIRED, certificate, "https://h5.example/old"));
        assertTrue(cancelled[0]);
    }

    @Test
    public void webFragmentLoadsItsPageAndRetriesAfterAFailedLoad() {
        // The session store is opened before the fragment is created, as the app does at its
        // start.
        openSessionStore();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment fragment = WebViewFragment.newInstance("https://h5.example/wallet");
        // commitNow adds the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        LWebView view = root.findViewById(R.id.webview_content);
        ShadowWebView engine = engineOf(view);
        assertEquals("https://h5.example/wallet", engine.getLastLoadedUrl());

        WebView web = (WebView) view.getWebView().getView();
        // Reports error code -2 for the page's own URL; after this the fail layout must be
        // visible.
        engine.getWebViewClient().onReceivedError(web, -2, "no network", "https://h5.example/wallet");
        assertEquals(View.VISIBLE, root.findViewById(R.id.load_fail_layout).getVisibility());

        // Tapping the fail text must reload the page exactly once and hide the text.
        root.findViewById(R.id.load_fail_tv).performClick();
        assertEquals(1, engine.getReloadInvocations());
        assertEquals(View.GONE, root.findViewById(R.id.load_fail_tv).getVisibility());
    }

    @Test
    public void liveLayerTellsItsPageWhenItsRoomChangesType() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dorvinia.cylavik.livebusiness.common.views.LiveActivitiesWebView layer =
                new com.dorvinia.cylavik.livebusiness.common.views.LiveActivitiesWebView(host);
        // The layer follows room 5; the first event names room 6 and must lead to no script at
        // all.
        layer.setLiveId(5);
        EventBus.getDefault().post(new LiveRoomTypeEvent(6, 1));
        assertEquals(null, engineOf(layer).getLastEvaluatedJavascript());

        // An event for the layer's own room must send the page a layout change.
        EventBus.getDefault().post(new LiveRoomTypeEvent(5, 1));
        String script = engineOf(layer).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("nativeLayoutChanged"));
        // EventBus.getDefault is one instance for the whole process, so the layer is destroyed
        // before the next test.
        layer.destroy();
    }

    @Test
    public void liveLayerLeavesTheAppsScheduledWorkWhenItCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dorvinia.cylavik.livebusiness.common.views.LiveActivitiesWebView layer =
                new com.dorvinia.cylavik.livebusiness.common.views.LiveActivitiesWebView(host);
        // The layer is attached to a window here and detached below when the content is replaced.
        host.setContentView(layer);
        AtomicBoolean ran = new AtomicBoolean();
        // A task on the app's shared main handler, due in 100 ms. It must still run after the
        // layer is removed.
        ApplicationUtils.mainHandler.postDelayed(() -> ran.set(true), 100);
        host.setContentView(new View(host));
        // Moves the clock exactly to the task's due time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ran.get());
        layer.destroy();
    }

    @Test
    public void liveLayerSendsItsVisibilityAfterThePageScript() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.zentezo.zalnera.live.component.common.widget.LiveActivitiesWebView layer =
                new com.zentezo.zalnera.live.component.common.widget.LiveActivitiesWebView(host);
        host.setContentView(layer);
        // Sets the layer's state, then queues the page script. The script read after 500 ms must
        // be the visibility message, which therefore came after the page script.
        layer.setActivityState(true);
        layer.loadJavascriptCallBack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String script = engineOf(layer).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("visible") && script.contains("false"));
        // This layer type ends with release rather than destroy.
        layer.release();
    }
}
