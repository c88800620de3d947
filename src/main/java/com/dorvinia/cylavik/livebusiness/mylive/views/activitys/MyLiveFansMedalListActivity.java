/*
 * Shows the fan-medal ranking for the jockey id passed in the launch intent, as a bottom panel
 * drawn edge to edge on API 21 and above. onCreate sets the window flags, sets the layout, binds
 * views, builds the list and starts the presenter, which reports back through onUpdateData and
 * onUpdateTittle. Tapping a row opens that user's card. The edit button opens the rename screen
 * for a result, and an OK result reloads both the ranking and the title. The dim background
 * appears 400 ms after the panel opens and is cleared again in finish.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedalUser;
import com.zentezo.zalnera.live.component.roomMember.ui.activity.UserCardActivity;
import com.dorvinia.cylavik.livebusiness.mylive.component.MyLiveFansMedalComponent;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.presenters.MyLiveFansMedalPresenter;
import com.dorvinia.cylavik.livebusiness.mylive.views.items.MyLiveFansMedalItemView;
import com.dorvinia.cylavik.livebusiness.mylive.views.providers.MyLiveFansMedalItemProvider;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@NBSInstrumented
public class MyLiveFansMedalListActivity extends BaseActivity implements MyLiveFansMedalComponent.IView {
    public static final String KEY_JOCKEY_ID = "key_jockey_id";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.live_fans_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_fans_empty_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.live_fans_medal_tittle)
    TextView mTittleView;

    @BindView(R.id.live_fans_bg)
    ConstraintLayout mConstraintLayout;

    private MultiTypeAdapter adapter;

    /**
     * The list adapter is built over this list. onUpdateData changes it in place and then notifies
     * the adapter, so the field should not be reassigned.
     */
    private List<FansMedalUser> fanMedalList = new ArrayList<FansMedalUser>();

    private MyLiveFansMedalPresenter presenter;

    private SafeDialog dialog;

    /**
     * This stays 0 when the intent has no jockey id extra.
     */
    private long jockeyId = 0;

    /**
     * Holds the latest title, which editClick passes to the rename screen. It stays empty until
     * onUpdateTittle runs.
     */
    private String medalName = "";

    public static Intent intentFor(Context context, long jockeyId) {
        IntentBuilder intent = new IntentBuilder(context, MyLiveFansMedalListActivity.class);
        intent.put(KEY_JOCKEY_ID, jockeyId);
        return intent.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.exit_toptobottom);
        super.onCreate(savedInstanceState);
        // Status and navigation bar colours can be set only from API 21. Clearing the translucent
        // flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take effect.
        // The layout flags let the content draw under both bars.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_live_my_fans_medal);
        // The id must be read before loadData, which passes it to the presenter.
        jockeyId = getIntent().getLongExtra(KEY_JOCKEY_ID , 0);
        // Binding must follow setContentView, and initViews must follow binding, because initViews
        // uses the bound fields.
        ButterKnife.bind(this);
        initViews();
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /** The views are set up in initViews, once the layout is set. */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    private void initViews() {
        adapter = new LZMultiTypeAdapter(fanMedalList);
        // The row-click override opens the user card for the clicked user. It takes the live id
        // and jockey id from MyLiveManager, not from this activity's jockeyId.
        MyLiveFansMedalItemProvider medalBinder = new MyLiveFansMedalItemProvider(){
            @Override
            protected void onItemClick(MyLiveFansMedalItemView wigdet, int position, FansMedalUser medalUser) {
                    super.onItemClick(wigdet, position, medalUser);
                    startActivity(UserCardActivity.intentFor(MyLiveFansMedalListActivity.this,
                            medalUser.userId, MyLiveManager.getInstance().getLiveId(),
                            MyLiveManager.getInstance().getJockeyId()));
                    UmsAgent.onEvent(MyLiveFansMedalListActivity.this,"EVENT_ANCHOR_FANSMEDAL_POPUP_USERCARD");
            }
        };
        adapter.register(FansMedalUser.class, medalBinder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // The background starts transparent and switches to a translucent dark colour after 400
        // ms. The null check covers the field being cleared before the delay ends.
        mConstraintLayout.setBackgroundResource(R.color.transparent);
        AppHandlers.mainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mConstraintLayout != null) {
                    mConstraintLayout.setBackgroundResource(R.color.color_30_000000);
                }
            }
        }, 400);
        UmsAgent.onEvent(this, "EVENT_ANCHOR_FANSMEDAL_POPUP_ENTRANCE");
    }

    private void loadData() {
        // The presenter gets the jockey id, is initialised and given this view, and only then
        // requests the ranking, whose result arrives in onUpdateData.
        presenter = new MyLiveFansMedalPresenter(jockeyId);
        presenter.init(this);
        presenter.setView(this);
        presenter.requestFanMedalRank();
    }

    @OnClick(R.id.live_fans_medal_edit)
    public void editClick() {
        // The result is handled in onActivityResult, which checks only the result code and not
        // this request code of 0.
        startActivityForResult(EditMyFanMedalNameActivity.intentFor(this,medalName), 0);
        UmsAgent.onEvent(MyLiveFansMedalListActivity.this,"EVENT_ANCHOR_FANSMEDAL_POPUP_CHANGENAME");
    }

    /**
     * A tap on the background closes the panel, just as the close button does.
     */
    @OnClick({R.id.live_fans_bg,R.id.live_fans_close})
    public void onfinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null if onCreate did not reach loadData.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (dialog != null) {
            dialog.dismissSafely();
            dialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result refreshes the screen. The ranking is requested again, and the title is
        // updated from the EDIT_MY_FAN_MEDAL_NAME extra when data is present.
        if (resultCode == RESULT_OK) {
            if (presenter != null) {
                presenter.requestFanMedalRank();
            }
            if (data != null) {
                onUpdateTittle(data.getStringExtra("EDIT_MY_FAN_MEDAL_NAME"));
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The dim background is cleared so that the exit animation plays without it.
        mConstraintLayout.setBackgroundResource(R.color.transparent);
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.exit_toptobottom);
    }

    @Override
    public void onUpdateData(List<FansMedalUser> medalList) {
        // A null or empty result shows the empty layout and hides the list. Items already in
        // fanMedalList stay, but they are not visible.
        if (medalList != null && medalList.size() > 0) {
            fanMedalList.clear();
            fanMedalList.addAll(medalList);
            adapter.notifyDataSetChanged();
            mRelativeLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRelativeLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateTittle(String tittle) {
        // The name is stored even when the view is gone, so the next edit still receives the
        // latest title.
        medalName = tittle;
        if (mTittleView != null) {
            mTittleView.setText(tittle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This lifecycle override and the ones below only wrap the superclass call with
        // instrumentation hooks.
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
