/*
 * Plays one gift effect, either a web (H5) animation or an SVGA animation, in an activity started
 * through playH5Effect or playSvgaEffect, which put the effect type, package id and config string
 * into the intent. On start the activity reads these back and passes the id and config to
 * LivePlayEffectPresenter, which gets this activity as its view and web effect listener; the web
 * or SVGA view is inflated on first use. When onWaltDownloadNow is called, a replay is scheduled
 * ten seconds later, and a matching download-finished event replays at once instead. Closing
 * reports the effect and finishes half a second later.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewStub;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.PlayEffectConfig;
import com.zentezo.zalnera.live.service.roomGift.manager.PlayEffectManager;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LivePlayEffectComponent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LivePlayEffectPresenter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.listeners.WebAnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayEffectActivity extends BaseActivity implements WebAnimEffect, LivePlayEffectComponent.IView
{
    /**
     * Values of the "type" extra written by the two static starters; playEffectFromIntent finishes
     * the activity for any other value, and onClosePlayEffect reports only for these two.
     */
    private static final int TYPE_SVGA = 1;
    private static final int TYPE_H5 = 2;
    /**
     * Delay in milliseconds (10 * 1000 = 10000, ten seconds) before the retry posted by
     * onWaltDownloadNow replays the effect.
     */
    private static final int TIME_OUT = 10 * 1000;
    /**
     * Used as a delay in milliseconds: onClosePlayEffect waits 500 ms between reporting the effect
     * and finishing.
     */
    private static final int MSG_500 = 500;

    private LivePlayEffectPresenter presenter;

    protected LiveAnimWebView webView;
    protected SVGAImageView svgaView;

    /**
     * Posted by onWaltDownloadNow and removed by the download-finished event or releaseHandler;
     * when it runs it replays the effect from the intent.
     */
    private WeakRunnable tryPlayRunnable;

    /**
     * Read from the intent by loadWebAnimation or loadSvgaAnimation and stays 0 until one of them
     * runs; it is matched against download events and sent with the play report.
     */
    private long packageId;

    /**
     * Set by the first matching download event so that later events for the same package do not
     * replay the effect again.
     */
    private boolean downloadFinished;


    private WeakRunnable finishRunnable;
    /**
     * Exists from preInit until releaseHandler nulls it in onDestroy; onClosePlayEffect,
     * onWaltDownloadNow and the download event all use it, so they need it non-null.
     */
    private MainHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        MethodTracer.i(18109);
        // No enter transition is used, so the effect appears at once; finish does the same for the
        // exit.
        overridePendingTransition(0, 0);
        setupStatusBar();
        super.onCreate(savedInstanceState);
        MethodTracer.o(18109);
    }

    private void setupStatusBar()
    {
        MethodTracer.i(18105);
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(this, false);
        MethodTracer.o(18105);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        MethodTracer.i(18104);
        // The layout is set before playback starts because addWebView and startSvgaAnimation find
        // their view stubs in it.
        setContentView(R.layout.activity_live_play_effect);
        // The presenter must exist first, since both load methods skip their call when presenter
        // is null.
        initPresenter();
        playEffectFromIntent();
        MethodTracer.o(18104);
    }

    private void playEffectFromIntent()
    {
        MethodTracer.i(18114);
        // Without a "type" extra nothing is loaded and the activity is not finished here.
        if (getIntent().hasExtra("type"))
        {
            int type = getIntent().getIntExtra("type", 0);
            // Any other type, including the default 0 returned when the extra holds no int, is
            // logged and finishes the activity at once.
            if (type != TYPE_H5 && type != TYPE_SVGA)
            {
                Logz.tag("LivePlayEffectLOG").e("this is type ,no support!!!");
                finish();
                MethodTracer.o(18114);
                return;
            }
            // This method is also re-entered by tryPlayRunnable and the download event, so each
            // retry reloads the same intent data through the presenter.
            switch (type)
            {
                case TYPE_H5:
                    loadWebAnimation();
                    break;
                case TYPE_SVGA:
                    loadSvgaAnimation();
                    break;
            }

        }

        MethodTracer.o(18114);
    }


    @Override
    protected void preInit(Bundle savedInstanceState)
    {
        MethodTracer.i(18103);
        super.preInit(savedInstanceState);
        // Registration lets onLiveWebAnimResDownFinishEvent receive download events; onDestroy
        // unregisters before the handler is dropped.
        EventBus.getDefault().register(this);
        // The no-argument Handler binds to the Looper of the thread running preInit, so every
        // delayed runnable in this class runs there.
        handler = new MainHandler();

        // This activity is passed as the referent; onReferentReady gets it back and replays the
        // effect from the intent.
        tryPlayRunnable = new WeakRunnable(this)
        {
            @Override
            public void onReferentReady(Object obj)
            {
                MethodTracer.i(18094);
                tryPlay((LivePlayEffectActivity) obj);
                MethodTracer.o(18094);
            }

            public void tryPlay(LivePlayEffectActivity activity)
            {
                MethodTracer.i(18093);
                Logz.tag("LivePlayEffectLOG").i("wait fnish,try play");
                activity.playEffectFromIntent();
                MethodTracer.o(18093);
            }
        };
        finishRunnable = new WeakRunnable()
        {
            @Override
            public void onReferentReady(Object obj)
            {
                MethodTracer.i(18096);
                finishActivity((LivePlayEffectActivity) obj);
                MethodTracer.o(18096);
            }

            public void finishActivity(LivePlayEffectActivity activity)
            {
                MethodTracer.i(18095);
                activity.finish();
                MethodTracer.o(18095);
            }
        };
        MethodTracer.o(18103);
    }


    /**
     * 播放h5动画
     *
     * @param packageId 动画packageid
     * @param extendsData 动画扩展信息
     */
    public static void playH5Effect(Context context, long packageId, String extendsData)
    {
        MethodTracer.i(18101);
        // A null extendsData is stored as an empty string, so loadWebAnimation reads null only if
        // the extra is missing.
        Intent intent = new Intent(context, LivePlayEffectActivity.class);
        intent.putExtra("type", TYPE_H5);
        intent.putExtra("packageId", packageId);
        intent.putExtra("query", extendsData == null ? "" : extendsData);
        context.startActivity(intent);
        MethodTracer.o(18101);
    }

    /**
     * 播放svga动画
     *
     * @param packageId 动画packageid
     * @param svgaConfig svga配置
     */
    public static void playSvgaEffect(Context context, long packageId, String svgaConfig)
    {
        MethodTracer.i(18102);
        // Same extras as playH5Effect, with the config under "svgaConfig"; a null config becomes
        // an empty string.
        Intent intent = new Intent(context, LivePlayEffectActivity.class);
        intent.putExtra("type", TYPE_SVGA);
        intent.putExtra("packageId", packageId);
        intent.putExtra("svgaConfig", svgaConfig == null ? "" : svgaConfig);
        context.startActivity(intent);
        MethodTracer.o(18102);
    }

    private void initPresenter()
    {
        MethodTracer.i(18110);
        // The presenter is created only once per activity, and setWebAnimEffect also registers
        // this activity as its web effect listener.
        if (presenter == null)
        {
            presenter = new LivePlayEffectPresenter(this);
            presenter.setWebAnimEffect(this);
        }
        MethodTracer.o(18110);
    }

    private void loadWebAnimation()
    {
        MethodTracer.i(18115);
        // A missing packageId extra gives 0, and that 0 is then matched against download events.
        packageId = getIntent().getLongExtra("packageId", 0);
        String query = getIntent().getStringExtra("query");
        if (presenter != null)
        {
            presenter.loadAnimation(packageId, query);
        }
        MethodTracer.o(18115);
    }

    private void loadSvgaAnimation()
    {
        MethodTracer.i(18116);
        packageId = getIntent().getLongExtra("packageId", 0);
        String svgaConfig = getIntent().getStringExtra("svgaConfig");
        if (presenter != null)
        {
            presenter.loadSvgaAnimation(packageId, svgaConfig);
        }
        MethodTracer.o(18116);
    }

    @Override
    protected void onDestroy()
    {
        MethodTracer.i(18106);
        // Unregistering first keeps a late download event from reaching handler after
        // releaseHandler has nulled it.
        EventBus.getDefault().unregister(this);
        releaseHandler();
        releaseViews();
        releasePresenter();
        super.onDestroy();
        MethodTracer.o(18106);
    }

    private void releaseViews()
    {
        MethodTracer.i(18113);
        if (svgaView != null)
        {
            // The callback is detached first because onClosePlayEffect posts on handler, which
            // releaseHandler has already set to null.
            svgaView.setCallback(null);
            svgaView.w();
            svgaView.clearAnimation();
        }
        if (webView != null)
        {
            webView.setShowState(false);
            webView.release();
            // With the field cleared, a later onClosePlayEffect skips the released view.
            webView = null;
        }
        MethodTracer.o(18113);
    }

    private void releasePresenter()
    {
        MethodTracer.i(18111);
        if (presenter != null)
        {
            // The web effect listener set in initPresenter is cleared before the presenter is
            // destroyed.
            presenter.setWebAnimEffect(null);
            presenter.onDestroy();
            presenter = null;
        }
        MethodTracer.o(18111);
    }

    private void releaseHandler()
    {
        MethodTracer.i(18112);
        if (handler != null)
        {
            // Pending runnables are removed so none fires on the destroyed activity, and each
            // field is then cleared.
            if (finishRunnable != null)
            {
                handler.removeCallbacks(finishRunnable);
                finishRunnable = null;
            }
            if (tryPlayRunnable != null)
            {
                handler.removeCallbacks(tryPlayRunnable);
                tryPlayRunnable = null;
            }
            handler = null;
        }
        MethodTracer.o(18112);
    }

    @Override
    public void finish()
    {
        MethodTracer.i(18107);
        super.finish();
        // Called after super.finish so the exit transition is replaced with none.
        overridePendingTransition(0, 0);
        MethodTracer.o(18107);
    }

    /**
     * 动画资源下载完毕后通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebAnimResDownFinishEvent(AnimResDownFinishEvent event)
    {
        MethodTracer.i(18108);
        // Only the first matching event is acted on, because downloadFinished stays true for the
        // rest of the activity's life.
        if (downloadFinished)
        {
            MethodTracer.o(18108);
            return;
        }
        // event.value is cast to Long, so any other type throws a ClassCastException. With
        // packageId 42, a value of 42L replays the effect and 7L does nothing.
        if (((Long) event.value).longValue() == packageId)
        {
            Logz.tag("LivePlayEffectLOG").i("LiveWebAnimResDownFinishEvent");
            downloadFinished = true;
            if (presenter != null)
            {
                // The pending ten-second retry is removed so that it does not load the effect a
                // second time.
                handler.removeCallbacks(tryPlayRunnable);
                playEffectFromIntent();
            }
        }
        MethodTracer.o(18108);
    }

    @Override
    public LiveAnimWebView addWebView(LiveWebAnimEffect animationEffect)
    {
        MethodTracer.i(18117);
        // The stub is inflated only on the first call and later calls reuse the view; a null
        // effect returns the view without loading anything.
        if (webView == null)
        {
            ((ViewStub) findViewById(R.id.live_viewstub_web_anim)).inflate();
            webView = (LiveAnimWebView) findViewById(R.id.live_web_anim);
        }
        if (animationEffect != null)
        {
            webView.loadAnimEffect(animationEffect);
        }
        MethodTracer.o(18117);
        return webView;
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String s)
    {
        // Always returns null, with no resource lookup.
        return null;
    }

    @Override
    public boolean closeWebView(boolean b)
    {
        MethodTracer.i(18118);
        // Closing the web view ends the whole effect, and false is returned whatever the argument.
        onClosePlayEffect();
        MethodTracer.o(18118);
        return false;
    }

    @Override
    public void onWaltDownloadNow()
    {
        MethodTracer.i(18121);
        // Schedules a replay ten seconds later; a matching download event removes it and replays
        // sooner.
        handler.postDelayed(tryPlayRunnable, TIME_OUT);
        MethodTracer.o(18121);
    }

    @Override
    public void startSvgaAnimation(long packageId, String svgaConfig, PlayEffectConfig playEffectConfig)
    {
        MethodTracer.i(18119);
        // The view is inflated lazily as in addWebView, and each call installs a new callback that
        // replaces any earlier one.
        if (svgaView == null)
        {
            ((ViewStub) findViewById(R.id.live_viewstub_svga_anim)).inflate();
            svgaView = (SVGAImageView) findViewById(R.id.live_svga_anim);
        }
        svgaView.setCallback(new SvgaCallbackAdapter()
        {
            // Both finishing and pausing close the effect, so a paused animation also reports and
            // ends the activity.
            @Override
            public void onFinished()
            {
                MethodTracer.i(18097);
                super.onFinished();
                onClosePlayEffect();
                MethodTracer.o(18097);
            }

            @Override
            public void onPause()
            {
                MethodTracer.i(18098);
                super.onPause();
                onClosePlayEffect();
                MethodTracer.o(18098);
            }
        });
        // Playback is handed to PlayEffectManager together with this view and the callback
        // installed above.
        PlayEffectManager.getInstance()
                .playEffect(packageId, svgaView, svgaConfig, playEffectConfig);
        MethodTracer.o(18119);
    }

    @Override
    public void onClosePlayEffect()
    {
        MethodTracer.i(18120);
        Logz.tag("LivePlayEffectLOG").i("onClosePlayEffect");
        // The web view is hidden first so its content is not shown during the 500 ms before
        // finish.
        if (webView != null)
        {
            webView.setShowState(false);
        }
        int type = getIntent().getIntExtra("type", 0);
        // Success is reported only for the two known types, with the effect type chosen from the
        // extra; packageId is the value read by a load method, or 0 if none ran.
        if (type == TYPE_H5 || type == TYPE_SVGA)
        {
            EffectRdsExecutor.Companion.getInstance().reportPlaySuccess(packageId,
                    true, type == TYPE_H5 ? EffectRdsExecutor.EffectType.Web : EffectRdsExecutor.EffectType.Svga, "", "");
        }
        // handler must still be set here, which holds from preInit until releaseHandler runs.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                MethodTracer.i(18099);
                finish();
                MethodTracer.o(18099);
            }
        }, MSG_500);
        MethodTracer.o(18120);
    }

    /**
     * Adds nothing to Handler's message handling; the activity uses it only to post and remove
     * runnables.
     */
    private static class MainHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            MethodTracer.i(18100);
            super.handleMessage(msg);
            MethodTracer.o(18100);
        }
    }

    /**
     * Empty SVGACallback methods, so the anonymous callback in startSvgaAnimation overrides only
     * onFinished and onPause.
     */
    private abstract static class SvgaCallbackAdapter implements SVGACallback
    {

        @Override
        public void onPause()
        {
        }

        @Override
        public void onFinished()
        {
        }

        @Override
        public void onRepeat()
        {
        }

        @Override
        public void onStep(int frame, double percentage)
        {
        }
    }
}
