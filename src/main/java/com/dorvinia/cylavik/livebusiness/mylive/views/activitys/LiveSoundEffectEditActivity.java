/*
 * Shows a draggable list of sound effects that the user can reorder, saving the new order only
 * when the confirm button is pressed. The launch intent carries a bottom padding in dp, which is
 * read in onCreate and then applied to the root layout while the views are looked up. Each drop
 * moves one item by removing it from the adapter and inserting it again at the target index.
 * Tapping the top area or pulling the panel up closes the screen without saving, and both opening
 * and closing run with no transition animation.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dragsortlistview.DragSortListView;
import com.dorvinia.cylavik.common.base.views.widget.PullUpCloseFLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.views.adapters.LiveSoundEffectEditAdapter;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

@RouteNode(path = "/LiveSoundEffectEditActivity")
@NBSInstrumented
public class LiveSoundEffectEditActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * 背景布局
     */
    private View closeTopLayout;
    /**
     * 上滑关闭布局
     */
    private PullUpCloseFLayout pullUpCloseLayout;
    /**
     * 音效拖拽列表
     */
    private DragSortListView soundEffectList;
    /**
     * 列表适配器
     */
    private LiveSoundEffectEditAdapter adapter;
    /**
     * 确认按钮
     */
    private Button confirmButton;
    /**
     * 底部padding
     */
    private int bottomPadding;
    private LinearLayout rootLayout;

    /**
     * The padding value is in dp: findViews converts it with DensityUtils.dpToPx before setting it
     * as the root layout's bottom padding.
     */
    public static Intent intentFor(Context context, int bottomPadding) {
        IntentBuilder intentBuilder = new IntentBuilder(context, LiveSoundEffectEditActivity.class);
        intentBuilder.put("intent_view_bottom_padding", bottomPadding);
        return intentBuilder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Zero enter and exit animations make the screen appear at once; finish does the same when
        // it closes.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_sound_effect_edit);

        // Without the extra, bottomPadding keeps its default of 0, so the root layout gets no
        // extra bottom padding.
        if (getIntent().hasExtra("intent_view_bottom_padding")) {
            bottomPadding = getIntent().getIntExtra("intent_view_bottom_padding", 0);
        }
        // The padding must be read before findViews, because findViews applies it. setListeners
        // must run after findViews, because it uses the fields that findViews fills.
        findViews();
        setListeners();

        soundEffectList.setDropListener(dropListener);
        soundEffectList.setDragEnabled(true);

        // The adapter is created after the drop listener is attached, but no drop can happen
        // before the adapter is set, so the listener never sees a null adapter.
        adapter = new LiveSoundEffectEditAdapter(this);
        soundEffectList.setAdapter(adapter);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /** The views are taken in findViews, once the layout is set. */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so that the zero animations replace the default exit
        // transition.
        overridePendingTransition(0, 0);
    }

    /**
     * findView
     */
    private void findViews() {
        closeTopLayout = findViewById(R.id.close_top_layout);
        pullUpCloseLayout = (PullUpCloseFLayout) findViewById(R.id.close_layout);
        soundEffectList = (DragSortListView) findViewById(R.id.dslv_sound_effect);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        rootLayout = (LinearLayout) findViewById(R.id.main_root_layout);
        // The padding is set once, here, so a later change to bottomPadding would not reach the
        // layout.
        rootLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(bottomPadding));
    }

    /**
     * 绑定事件
     */
    private void setListeners() {
        // This only finishes; adapter.saveChanges is not called, so any reordering is discarded.
        closeTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        pullUpCloseLayout.setOnCloseListener(new PullUpCloseFLayout.OnCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Changes are saved before finish, so the new order is kept only on this path.
                adapter.saveChanges();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 数据交换逻辑
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop back onto the same position changes nothing and is skipped. The item is
            // fetched before removeItem, because removal takes it out of the adapter. The target
            // index is then applied to the shortened list; for example, moving from 0 to 2 in a
            // four-item list inserts into the three items left after the removal.
            if (from != to) {
                SongInfo item = (SongInfo) adapter.getItem(from);
                adapter.removeItem(from);
                adapter.insertItem(item, to);
            }
        }
    };

    /**
     * This lifecycle override and the ones below only wrap the superclass call with
     * instrumentation hooks.
     */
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
