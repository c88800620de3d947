/*
 * Lists the animation effects held in AnimEffectStorage and lets the user download all of them
 * again. onCreate registers on EventBus, binds the views, and loads the stored effects through
 * RxDB into a RecyclerView. A tap on the download button passes the loaded list to the live module
 * service and shows a progress dialog and bar. The first LiveWebAnimResDownFinishEvent after that,
 * delivered on the main thread, closes them 1.5 seconds later, shows a toast and reloads the list.
 * onDestroy unregisters from EventBus, pairing with the register call.
 */
package com.dorvinia.cylavik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zentezo.zalnera.component.AbstractComponent;
import com.zentezo.zalnera.ui.base.AbstractZalneRaActivity;
import com.zentezo.zalnera.ui.base.TitleBarOptions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.events.live.LiveWebAnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LiveEffectFixActivity extends AbstractZalneRaActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveEffectFixActivity.class));
    }

    public NBSTraceUnit _nbs_trace;
    private RecyclerView effectList;
    private ShapeTvTextView downloadButton;
    private TextView resultText;
    private ProgressBar progressBar;
    /**
     * Null until the first successful load; replaced on every load, even by an empty result.
     */
    private List<AnimEffect> effects;
    /**
     * Starts false, so a finish event posted before any download tap is handled as well.
     */
    private boolean downloadFinished;

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        // No presenter; this screen drives its views directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Undone in onDestroy; without this registration, the finish event would never reach this
        // screen.
        EventBus.getDefault().register(this);
        effectList = (RecyclerView) findViewById(R.id.rv_live_effect_list);
        downloadButton = (ShapeTvTextView) findViewById(R.id.tv_live_effect_download);
        resultText = (TextView) findViewById(R.id.rv_live_effect_result);
        progressBar = (ProgressBar) findViewById(R.id.pb_live_effect_result);

        downloadButton.setOnClickListener(this::onDownloadClick);
        loadEffects();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    final void onDownloadClick(View view) {
        // A tap before anything has loaded, or with an empty store, does nothing.
        if (effects == null || effects.isEmpty()) {
            return;
        }
        // Cleared before the request so that the finish event for this download is handled.
        downloadFinished = false;
        ModuleServiceUtil.LiveService.liveModuleService.downloadAnimEffectList(effects);
        showProgressDialog("请稍等3-5分钟", true, null);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebAnimResDownFinishEvent(LiveWebAnimResDownFinishEvent event) {
        // The flag is reset when a download starts, so only the first finish event per download
        // is handled.
        if (!downloadFinished) {
            downloadFinished = true;
            // Deferred by 1500 ms, so the dialog and progress bar stay up until then.
            AppHandlers.mainThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    Toast.makeText(LiveEffectFixActivity.this, getString(R.string.downloaded_txt), Toast.LENGTH_LONG).show();
                    loadEffects();
                    progressBar.setVisibility(View.GONE);
                }
            }, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_effect_fix;
    }

    @Override
    protected TitleBarOptions buildTitleBar(TitleBarOptions.Builder builder) {
        return builder.setTitle("特效").build(this);
    }

    private void loadEffects() {
        // getData runs the storage query and onSucceed receives its result. A failure is ignored,
        // which leaves the current list and count on screen.
        RxDB.load(new RxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                return queryEffects();
            }

            @Override
            public void onSucceed(Object result) {
                setEffects((List<AnimEffect>) result);
            }

            @Override
            public void onFail() {

            }

            public List<AnimEffect> queryEffects() {
                return AnimEffectStorage.getInstance().getAllAnimEffects();
            }

            // A null or empty result still replaces effects, so the download button then does
            // nothing, but the count text and list from an earlier load stay shown.
            public void setEffects(List<AnimEffect> effects) {
                LiveEffectFixActivity.this.effects = effects;
                if (effects != null && !effects.isEmpty()) {
                    int size = effects.size();
                    // For example, 12 effects give "检索结果:12条".
                    resultText.setText(String.format("检索结果:%s条", size));
                    showEffects(effects);
                }
            }
        });
    }

    private void showEffects(List<AnimEffect> effects) {
        // Each load builds a fresh adapter and layout manager rather than updating the existing
        // ones.
        AnimEffectAdapter effectAdapter = new AnimEffectAdapter(effects);
        effectList.setLayoutManager(new LinearLayoutManager(this));
        effectList.setAdapter(effectAdapter);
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

    /**
     * One row per effect, showing its effectId.
     */
    class AnimEffectAdapter extends BaseRecylerAdapter<AnimEffect> {

        public AnimEffectAdapter(List<AnimEffect> dataList) {
            super(dataList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_animeffect_fix_item, parent, false);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            AnimEffect animEffect = (AnimEffect) item;
            // A null item leaves the row's text as inflated, or as reused from another row.
            if (animEffect != null) {
                TextView fileName = holder.findTextView(R.id.tv_effect_id);
                fileName.setText(String.format("%s", animEffect.effectId));
            }

        }
    }
}
