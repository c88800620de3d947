/*
 * Plays one effect animation, either web-based (H5) or SVGA, in a screen with no transitions, and
 * finishes shortly after playback ends. playH5Effect sets the type extra to 2 and playSvgaEffect
 * sets it to 1, and playFromIntent uses that type to pick which presenter load call to make.
 * onCreate first registers for EventBus, then creates the handler and the wait task, then creates
 * the presenter, and only then plays, because the later steps need the earlier ones. When
 * onWaltDownloadNow is called, a retry is scheduled for 10 s later, and a matching
 * LiveWebAnimResDownFinishEvent cancels it and plays at once. onDestroy undoes each setup step:
 * event registration, pending tasks, views, then the presenter.
 */
package com.dorvinia.cylavik.livebusiness.common.views.activity.playeffect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.ViewStub;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.common.base.events.live.LiveWebAnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.listeners.WebAnimEffect;
import com.dorvinia.cylavik.common.base.models.LiveAnimEventHelper;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.ActivityWeakTask;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LivePlayEffectComponent;
import com.dorvinia.cylavik.livebusiness.common.models.bean.PlayEffect;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LivePlayEffectPresenter;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.PlayEffectManager;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LivePlayEffectActivity extends BaseWrapperActivity implements WebAnimEffect, LivePlayEffectComponent.IView {


    public NBSTraceUnit _nbs_trace;
    /**
     * Created once in initPresenter and set to null in releasePresenter. The load calls are
     * skipped while it is null.
     */
    private LivePlayEffectPresenter presenter;
    /**
     * Created in onCreate, so it posts to the main thread's looper. It is only used for delayed
     * runnables.
     */
    private MessageHandler handler;
    /**
     * Retry task that calls playFromIntent again after the download wait.
     */
    private ActivityWeakTask waitTask;
    private ActivityWeakTask finishTask;
    /**
     * Set from the packageId extra by each play path, defaulting to 0 when the extra is missing.
     * Download events are matched against it.
     */
    private long packageId;
    /**
     * Once true, later download events are ignored, so the download path can trigger at most one
     * replay.
     */
    private boolean downloadFinished;
    protected LiveAnimWebView animWebView;
    protected SVGAImageView svgaView;


    /**
     * Type 2 marks H5. A null query is stored as an empty string, so the extra is always present.
     */
    public static void playH5Effect(Context context, long packageid, String query) {
        Intent intent = new Intent(context, LivePlayEffectActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("packageId", packageid);
        intent.putExtra("query", query == null ? "" : query);
        context.startActivity(intent);
    }

    /**
     * Type 1 marks SVGA. A null config is stored as an empty string.
     */
    public static void playSvgaEffect(Context context, long packageid, String svgaConfig) {
        Intent intent = new Intent(context, LivePlayEffectActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("packageId", packageid);
        intent.putExtra("svgaConfig", svgaConfig == null ? "" : svgaConfig);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.dorvinia.cylavik.livebusiness.R.layout.activity_live_play_effect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        overridePendingTransition(0, 0);
        initWindow();
        super.onCreate(savedInstanceState);
        // Must come before playFromIntent, because the load can lead to onWaltDownloadNow or
        // onClosePlayEffect, and both post to the handler.
        setupEventsAndHandlers();
        initPresenter();
        playFromIntent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化窗口操作
     */
    private void initWindow() {
        LiveAnimEventHelper.setupEvents(this);
        LiveAnimEventHelper.setupEvents(this, false);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no download event can reach playFromIntent after the handler
        // is cleared below.
        EventBus.getDefault().unregister(this);
        // Removes pending retry and finish tasks so they cannot run against a destroyed activity.
        releaseHandler();
        releaseViews();
        releasePresenter();

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 件监听，主要用于h5等待下载后开始播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebAnimResDownFinishEvent(LiveWebAnimResDownFinishEvent event) {
        // Example: if the play path set packageId to 42, an event for package 7 is ignored. The
        // first event for 42 marks the download finished, cancels the pending 10 s retry and plays
        // again.
        if (!downloadFinished && event.packageId.longValue() == packageId) {
            Logz.tag("LivePlayEffectLOG").i("LiveWebAnimResDownFinishEvent");
            downloadFinished = true;
            if (presenter != null) {
                // Cancelling the scheduled retry keeps the 10 s task from loading the same package
                // a second time.
                handler.removeCallbacks(waitTask);
                playFromIntent();
            }
        }
    }


    /**
     * 初始化一些变量
     */
    private void setupEventsAndHandlers() {
        EventBus.getDefault().register(this);
        handler = new MessageHandler();
        // Replays from the intent, which re-reads the extras and asks the presenter to load again.
        waitTask = new ActivityWeakTask<LivePlayEffectActivity>(this) {
            @Override
            public void onRun(@NonNull LivePlayEffectActivity activity) {
                Logz.tag("LivePlayEffectLOG").i("wait fnish,try play");
                activity.playFromIntent();
            }
        };
        finishTask = new ActivityWeakTask<LivePlayEffectActivity>() {
            @Override
            public void onRun(@NonNull LivePlayEffectActivity activity) {
                activity.finish();
            }
        };
    }

    private void initPresenter() {
        // Guarded so that repeated calls keep a single presenter.
        if (presenter == null) {
            presenter = new LivePlayEffectPresenter(this);
            presenter.setView(this);
        }
    }

    private void releasePresenter() {
        if (presenter != null) {
            // The view is detached before onDestroy so no presenter callback reaches this activity
            // during teardown.
            presenter.setView(null);
            presenter.onDestroy();
            presenter = null;
        }
    }


    private void releaseHandler() {
        if (handler != null) {
            if (finishTask != null) {
                handler.removeCallbacks(finishTask);
                finishTask = null;
            }
            if (waitTask != null) {
                handler.removeCallbacks(waitTask);
                waitTask = null;
            }
            handler = null;
        }
    }

    private void releaseViews() {
        if (svgaView != null) {
            // The callback is removed before the following calls because the handler is already
            // null at this point, and the callback's onClosePlayEffect posts to the handler.
            svgaView.setCallback(null);
            svgaView.d();
            svgaView.clearAnimation();
        }
        if (animWebView != null) {
            animWebView.release();
            // Set to null so that addWebView would inflate again rather than reuse the released
            // view.
            animWebView = null;
        }
    }

    private void playFromIntent() {
       // Without a type extra nothing is played and the activity stays open. Example: type 0 is
       // logged and the activity finishes at once.
       if (getIntent().hasExtra("type")) {
           int type = getIntent().getIntExtra("type", 0);
           if (type != 2 && type != 1) {
               Logz.tag("LivePlayEffectLOG").e("this is type ,no support!!!");
               finish();
               return;
           }
           switch (type) {
               case 2:
                   playH5FromIntent();
                   break;
               case 1:
                   playSvgaFromIntent();
                   break;
           }
       }
    }

    private void playH5FromIntent() {
        // The package id is stored in the field so that download events can be matched to it.
        packageId = getIntent().getLongExtra("packageId", 0);
        String query = getIntent().getStringExtra("query");
        if (presenter != null) presenter.loadAnimation(packageId, query);
    }

    private void playSvgaFromIntent() {
        packageId = getIntent().getLongExtra("packageId", 0);
        String svgaConfig = getIntent().getStringExtra("svgaConfig");
        if (presenter != null) presenter.loadSvgaAnimation(packageId, svgaConfig);
    }

    //H5播放相关
    @Override
    public LiveAnimWebView addWebView(LiveWebAnimEffect liveWebAnimEffect) {
        // A ViewStub can be inflated only once and is replaced in the hierarchy, so inflation is
        // guarded by the null check and later calls reuse animWebView.
        if (animWebView == null) {
            ((ViewStub) findViewById(R.id.live_viewstub_web_anim)).inflate();
            animWebView = (LiveAnimWebView) findViewById(R.id.live_web_anim);
        }
        // With a null effect the existing view is returned and nothing new is loaded.
        if (liveWebAnimEffect != null) {
            animWebView.loadAnimEffect(liveWebAnimEffect);
        }
        return animWebView;
    }

    @Override
    public boolean closeWebView(boolean animation) {
        // Closing from the web view takes the same delayed-finish path as the end of SVGA
        // playback.
        onClosePlayEffect();
        return false;
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String url) {
        // This screen supplies no preloaded resources, so every lookup gets null.
        return null;
    }




    //Svga播放相关

    @Override
    public void startSvgaAnimation(long packageId, String svgaConfig, PlayEffect playEffect) {
        // The SVGA stub is inflated lazily on first use, like the web stub.
        if (svgaView == null) {
            ((ViewStub) findViewById(R.id.live_viewstub_svga_anim)).inflate();
            svgaView = (SVGAImageView) findViewById(R.id.live_svga_anim);
        }
        // The callback is replaced on every start. Both the end of playback and a pause close the
        // effect.
        svgaView.setCallback(new EmptySvgaCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                onClosePlayEffect();
            }

            @Override
            public void onPause() {
                super.onPause();
                onClosePlayEffect();
            }
        });
        PlayEffectManager.getInstance().playEffect(packageId, svgaView, svgaConfig, playEffect);
    }

    /**
     * 在SVGA或者是H5播放完成后会被回调
     */
    @Override
    public void onClosePlayEffect() {
        Logz.tag("LivePlayEffectLOG").i("onClosePlayEffect");
        // Each call posts a fresh runnable that finishes the activity 500 ms later, instead of
        // finishing immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }

    @Override
    public void onWaltDownloadNow() {
        // If no matching download event arrives within 10000 ms, waitTask retries playback anyway.
        handler.postDelayed(waitTask, 10000);
    }

    /**
     * No-op implementation of every SVGACallback method, so that an anonymous subclass can
     * override only the ones it needs.
     */
    private static class EmptySvgaCallback implements SVGACallback {
        @Override
        public void onFinished() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int frame, double percentage) {

        }

    }

    /**
     * Adds nothing to Handler. The activity only uses it for delayed runnables, not messages.
     */
    private static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
