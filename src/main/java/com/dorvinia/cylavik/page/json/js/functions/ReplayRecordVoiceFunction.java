/*
 * Relays the start and stop of a recording's replay to the hosting web page as a recordStateChange
 * JavaScript event. The replay listener maps a start to true and a stop to false, and
 * onRecordStateChange posts the event to the main thread.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.dorvinia.cylavik.common.base.listeners.record.RecordManagerReplayListener;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录制声音回放
 */
class ReplayRecordVoiceFunction extends JSFunction implements WebViewActivity.LifecycleCallback {

    private final int NONE = -1;
    private final int START = 0;
    private final int STOP = 1;

    private LJavaScriptWebView mWebView;
    /**
     * Progress updates are ignored, and a stop reports replayFinish whether or not playback
     * completed.
     */
    private RecordManagerReplayListener mReplayListener = new RecordManagerReplayListener() {

        @Override
        public void onEditPlayStart() {
            onRecordStateChange(true);

        }

        @Override
        public void onEditPlayUpdate(long time) {
        }

        @Override
        public void onEditPlayStop(boolean complete) {
            onRecordStateChange(false);
        }
    };

    @Override
    public void invoke(BaseActivity context, LWebView webView, JSONObject params) throws JSONException {
    }

    private void onRecordStateChange(final boolean isStart) {
        // The web view is touched only from the main thread; the null check skips the event when
        // no web view is attached.
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    // The payload is {"status":"replayStart"} for a start and
                    // {"status":"replayFinish"} for a stop.
                    mWebView.triggerJsEvent("recordStateChange", "{\"status\":\"" + (isStart ? "replayStart" : "replayFinish") + "\"}");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
    }
}
