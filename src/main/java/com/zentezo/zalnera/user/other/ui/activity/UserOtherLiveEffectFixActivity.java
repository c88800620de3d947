/*
 * Lists the animation effects held in AnimEffectStorage and lets the user re-download them all or
 * wipe the effect directory. loadEffects reads storage through a PPRxDB listener and fills
 * effectList, the result count text and the RecyclerView. The download button hands effectList to
 * the live module service and waits for a LiveWebAnimResDownFinishEvent. The delete button runs
 * ClearEffectCacheTask with RefreshAfterDeleteTask as its callback, which reloads the list. The
 * activity is registered on the default EventBus from onCreate until onDestroy, and
 * downloadFinished lets a single finish event act until the next download click resets it.
 */
package com.zentezo.zalnera.user.other.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.dorvinia.cylavik.common.base.events.live.LiveWebAnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOtherLiveEffectFixActivity extends AbstractZalneRaActivity {
    private RecyclerView effectListView;
    private ShapeTvTextView downloadButton;
    private TextView resultCountText;
    private ProgressBar progressBar;
    private ShapeTvTextView deleteButton;

    /**
     * Starts false, is set by the first finish event handled and is cleared in onDownloadClick, so
     * repeated finish events for one download schedule only one delayed refresh.
     */
    private boolean downloadFinished;
    /**
     * Replaced by every load result, even a null or empty one; onDownloadClick does nothing while
     * it is null or empty.
     */
    private List<AnimEffect> effectList;

    // Lets the background tasks in this package refresh the list.
    static void reloadEffects(UserOtherLiveEffectFixActivity activity) {
        activity.loadEffects();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_other_activity_live_effect_fix;
    }

    public static void start(Context context) {
        MethodTracer.i(34654);
        context.startActivity(new Intent(context, UserOtherLiveEffectFixActivity.class));
        MethodTracer.o(34654);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(34655);
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; the @Subscribe handler below receives events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        effectListView = findViewById(R.id.rv_live_effect_list);
        downloadButton = findViewById(R.id.tv_live_effect_download);
        resultCountText = findViewById(R.id.rv_live_effect_result);
        progressBar = findViewById(R.id.pb_live_effect_result);
        deleteButton = findViewById(R.id.tv_live_effect_delete);

        downloadButton.setOnClickListener(this::onDownloadClick);
        deleteButton.setOnClickListener(this::onDeleteClick);

        // Initial load; the count text and list stay unset until the listener's onEffectsLoaded
        // receives a non-empty result.
        loadEffects();
        MethodTracer.o(34655);
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        MethodTracer.i(34658);
        ToolBarBuilder toolBarBuilder = builder.setTitle("特效").build(this);
        MethodTracer.o(34658);
        return toolBarBuilder;
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(34657);
        super.onDestroy();
        // Unregistering here stops finish events from reaching a destroyed activity, though a
        // refresh already posted by the handler is not cancelled.
        EventBus.getDefault().unregister(this);
        MethodTracer.o(34657);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebAnimResDownFinishEvent(LiveWebAnimResDownFinishEvent event) {
        MethodTracer.i(34656);
        // Later finish events are ignored until onDownloadClick resets the flag.
        if (downloadFinished) {
            MethodTracer.o(34656);
            return;
        }
        downloadFinished = true;
        // The refresh is deferred by 1500 ms on the main handler; the runnable then closes the
        // dialog and the bar that onDownloadClick opened and reloads the list.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(34646);
                dismissProgressDialog();
                SafeToast.show(UserOtherLiveEffectFixActivity.this, UserOtherLiveEffectFixActivity.this.getString(R.string.downloaded_txt), Toast.LENGTH_LONG);
                UserOtherLiveEffectFixActivity.this.loadEffects();
                UserOtherLiveEffectFixActivity.this.progressBar.setVisibility(View.GONE);
                MethodTracer.o(34646);
            }
        }, 1500);
        MethodTracer.o(34656);
    }

    private void loadEffects() {
        MethodTracer.i(34659);
        // getData runs the storage query and returns it as Object, and onSucceed casts it back and
        // applies it through onEffectsLoaded.
        PPRxDB.RxGetDBDataListener listener = new PPRxDB.RxGetDBDataListener() {
            public List<AnimEffect> queryEffects() {
                MethodTracer.i(34647);
                List<AnimEffect> animEffects = AnimEffectStorage.getInstance().getAllAnimEffects();
                MethodTracer.o(34647);
                return animEffects;
            }

            public void onEffectsLoaded(List<AnimEffect> effects) {
                MethodTracer.i(34648);
                effectList = effects;
                // Only a non-empty result updates the count and the adapter; an empty or null
                // result leaves the previous rows and count on screen, while effectList still
                // takes the new value.
                if (effects != null && !effects.isEmpty()) {
                    int size = effects.size();
                    // For 12 effects, the %s conversion of the int size places "12" inside the
                    // fixed text.
                    resultCountText.setText(String.format("检索结果:%s条", size));
                    
                    UserOtherLiveEffectFixActivity.this.setupRecyclerView(effects);
                }

                // This also closes the dialog opened by onDeleteClick, because the delete path
                // ends with a reload through RefreshAfterDeleteTask.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    dismissProgressDialog();
                }

                MethodTracer.o(34648);
            }

            // A failed query changes nothing on screen and leaves effectList as it was.
            @Override
            public void onFail() {
            }

            @Override
            public Object getData() {
                MethodTracer.i(34650);
                List<AnimEffect> effects = queryEffects();
                MethodTracer.o(34650);
                return effects;
            }

            @Override
            public void onSucceed(Object data) {
                MethodTracer.i(34649);
                // The cast relies on getData having returned the List from AnimEffectStorage.
                onEffectsLoaded((List<AnimEffect>) data);
                MethodTracer.o(34649);
            }
        };
        PPRxDB.fetchDbData(listener);
        MethodTracer.o(34659);
    }

    private void onDownloadClick(View view) {
        MethodTracer.i(34662);
        CobraClickReport.startTrace(view);
        // Clicks before a non-empty load do nothing. Resetting downloadFinished lets the next
        // finish event trigger the delayed refresh.
        if (effectList != null && !effectList.isEmpty()) {
            downloadFinished = false;
            ModuleServiceUtil.LiveService.liveModuleService.downloadAnimEffectList(effectList);
            // Both the dialog and the progress bar are removed only by the delayed runnable in
            // onLiveWebAnimResDownFinishEvent.
            showProgressDialog("请稍等3-5分钟", true, null);
            progressBar.setVisibility(View.VISIBLE);
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34662);
    }

    private void onDeleteClick(View view) {
        MethodTracer.i(34661);
        CobraClickReport.startTrace(view);
        // The dialog stays up until onEffectsLoaded dismisses it after the post-delete reload.
        showProgressDialog("请稍等..", true, null);
        // The activity's own reference is passed to both tasks, and RefreshAfterDeleteTask uses it
        // to call reloadEffects.
        MyTaskExecutor.INSTANCE.executeWithCallback(new ClearEffectCacheTask(this), new RefreshAfterDeleteTask(this));
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34661);
    }

    /**
     * Each load builds a fresh adapter and layout manager, which replace the ones from the
     * previous load rather than updating them.
     */
    private void setupRecyclerView(List<AnimEffect> effectList) {
        MethodTracer.i(34660);
        EffectAdapter adapter = new EffectAdapter(effectList);
        effectListView.setLayoutManager(new LinearLayoutManager(this));
        effectListView.setAdapter(adapter);
        MethodTracer.o(34660);
    }

    /**
     * Binds one row per AnimEffect, showing only its effectId.
     */
    class EffectAdapter extends BaseRecylerAdapter {

        public EffectAdapter(List<AnimEffect> data) {
            super(data);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            MethodTracer.i(34651);
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_other_view_animeffect_fix_item, parent, false);
            MethodTracer.o(34651);
            return inflate;
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            MethodTracer.i(34653);
            // Items are AnimEffect because setupRecyclerView builds the adapter from the loaded
            // effect list.
            bindEffectItem(holder, position, (AnimEffect) item);
            MethodTracer.o(34653);
        }

        public void bindEffectItem(ViewHolder viewHolder, int position, AnimEffect item) {
            MethodTracer.i(34652);
            // A null item leaves the row's text as it was.
            if (item != null) {
                // The %s format turns effectId into its string form, whatever its type.
                viewHolder.findTextView(R.id.tv_effect_id).setText(String.format("%s", item.effectId));
            }
            MethodTracer.o(34652);
        }
    }
}
