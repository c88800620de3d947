/*
 * Opens a screen that lists one user's trends, with the list supplied as a fragment by the trend
 * module service for the given user id. intentFor packs the user id and title as extras. initData
 * reads them back from saved state when there is any, otherwise from the launching intent, and
 * onSaveInstanceState writes them so they survive recreation. When the id matches the logged-in
 * user, the title bar gets the own-list title and an edit button. The activity has no layout or
 * presenter of its own and adds tracing hooks around its lifecycle calls.
 */
package com.zentezo.zalnera.ui.profile.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.component.AbstractComponent;
import com.zentezo.zalnera.ui.base.AbstractZalneRaActivity;
import com.zentezo.zalnera.ui.base.TitleBarOptions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

@NBSInstrumented
public class NewUserTrendListActivity extends AbstractZalneRaActivity {
    /**
     * These keys are shared by intentFor, initData and onSaveInstanceState, so the extras and the
     * saved state must use the same names.
     */
    public static final String TITLE = "title";
    public static final String USER_ID = "userId";
    public NBSTraceUnit _nbs_trace;
    /**
     * Starts empty, but initData can replace it with null when the intent carries no title extra.
     */
    private String title = "";
    /**
     * Becomes 0 when the intent carries no userId extra.
     */
    private long userId;

    /**
     * Without this intent, initData would see userId 0 and a null title.
     */
    public static Intent intentFor(Context context, long userId, String title) {
        IntentBuilder intentBuilder = new IntentBuilder(context, NewUserTrendListActivity.class);
        intentBuilder.withExtra(USER_ID, userId);
        intentBuilder.withExtra(TITLE, title);
        return intentBuilder.build();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so after recreation the screen restores
        // whatever title buildTitleBar last stored in this.title.
        if (savedInstanceState != null) {
            this.userId = savedInstanceState.getLong(USER_ID);
            this.title = savedInstanceState.getString(TITLE);
            return;
        }
        this.userId = getIntent().getLongExtra(USER_ID, 0L);
        this.title = getIntent().getStringExtra(TITLE);
    }

    @Override
    protected TitleBarOptions buildTitleBar(TitleBarOptions.Builder builder) {
        TitleBarOptions.Builder colorBuilder = builder.setTitleColor(-16777216);
        // on the current user's own list, show an edit button that opens trend publishing
        if (this.userId == LoginUserInfoUtil.getUserId()) {
            // The title passed in is replaced by the fixed own-list string, and this.title keeps
            // that string for onSaveInstanceState.
            this.title = getResources().getString(R.string.pp_user_plus_trend_my);
            colorBuilder.setRightIconText(getResources().getString(R.string.icon_user_edit_)).setRightIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Opens trend publishing in the trend module, passing this activity as context
                    // and the source tag user_trend_list.
                    ModuleServiceUtil.TrendService.trendModuleService.startPublishTrendActivityV2(NewUserTrendListActivity.this, "user_trend_list", 0L);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        return colorBuilder.setTitle(this.title).build(this);
    }

    @Override
    protected int getLayoutId() {
        // Zero means there is no layout; the screen content comes from createFragment.
        return 0;
    }

    @Override
    protected Fragment createFragment() {
        // The fragment is built for the userId passed to this screen.
        return ModuleServiceUtil.TrendService.trendModuleService.getUserTrendListFragment(this.userId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written after super so that initData finds them under the same keys when
        // the screen is recreated.
        outState.putLong(USER_ID, this.userId);
        outState.putString(TITLE, this.title);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the task manager's list before the superclass teardown runs.
        ActivityTaskManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass setup falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
