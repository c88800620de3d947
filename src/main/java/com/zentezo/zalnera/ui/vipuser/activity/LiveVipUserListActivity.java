/*
 * Shows the VIP users of one live room as a screen that slides in like a dialog and closes when
 * its backdrop is tapped. The room id travels in the "LIVE_ID" extra that intentFor writes and
 * init reads. init creates the presenter, requests the list and wires the bottom panel. The list
 * comes back through the IView callback updateVipUserList, which posts the user count on EventBus,
 * fills the RecyclerView and lets updateVipUserCount switch between the titled list and the empty
 * view. The lifecycle overrides only wrap the framework calls with NBS instrumentation hooks.
 */
package com.zentezo.zalnera.ui.vipuser.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.models.beans.VipUser;
import com.zentezo.zalnera.mvp.presenters.LiveVipUserListPresenter;
import com.zentezo.zalnera.component.vipuser.LiveVipUserListComponent;
import com.zentezo.zalnera.managers.vip.VipManager;
import com.zentezo.zalnera.ui.vipuser.adapters.VipUserListAdapter;
import com.zentezo.zalnera.ui.vipuser.widgets.LiveVipUserListVipOpenPanelView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.commonbusiness.base.models.events.BaseVipStateModel;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 直播间 VIP 用户列表界面
 */
@NBSInstrumented
public class LiveVipUserListActivity extends BaseWrapperActivity implements LiveVipUserListComponent.IView {

    /**
     * Public trace field used by the NBS instrumentation; nothing in this class reads or writes
     * it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Package-private so that LiveVipUserListActivity_ViewBinding, in the same package, can assign
     * these fields directly.
     */
    @BindView(R.id.vip_user_list_content_ll)
    LinearLayout mContentLayout;
    @BindView(R.id.vip_user_list_root)
    FrameLayout viewContainer;
    @BindView(R.id.vip_user_list_title)
    TextView vipUsersTitle;
    @BindView(R.id.vip_user_list_rl)
    RecyclerView vipUserRv;
    @BindView(R.id.vip_user_list_null_data_fl)
    FrameLayout nullDateView;
    @BindView(R.id.vip_user_list_my_vip)
    LiveVipUserListVipOpenPanelView openPanelView;

    // 房间 ID
    private long liveId;

    // 列表渲染相关
    private LiveVipUserListPresenter presenter;
    /**
     * Holds the last list given to updateVipUserList, which may be null.
     */
    private List<VipUser> vipUsers;
    private VipUserListAdapter vipUserAdapter;

    /**
     * Puts the room id under "LIVE_ID", the key init reads back.
     */
    public static Intent intentFor(Context context, long liveId) {
        return new IntentBuilder(context, LiveVipUserListActivity.class)
                .withExtra("LIVE_ID", liveId)
                .build();
    }

    /**
     * On API 21 and above, removes the translucent flags, lays the content out under the status
     * and navigation bars and makes both bars transparent; below API 21 the window is left
     * unchanged.
     */
    private void makeStatusBarTransparent(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The enter animation and window flags are applied before super.onCreate; the trace start and
     * the create-end hook bracket the whole creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.no_anim);
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in init, so this call depends on init having run.
        presenter.onDestroy();
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // A missing extra yields 0, which is then used as the room id.
        liveId = getIntent().getLongExtra("LIVE_ID", 0);

        presenter = new LiveVipUserListPresenter(this);
        Logz.d("LiveVipUserList LiveId = %s", String.valueOf(liveId));
        // The result is delivered later through updateVipUserList.
        presenter.getLiveVipUserList(liveId);

        // Hands the room id to the panel, whose action button uses it on click.
        openPanelView.setOnOpenClickListener(liveId);

        VipManager.getInstance().refreshVipInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_vip_user_list;
    }

    /**
     * The root FrameLayout covers the screen, so a tap outside the content closes it; the binding
     * class wires this through a debouncing listener.
     */
    @OnClick(R.id.vip_user_list_root)
    public void onClose() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish to play the exit animation that mirrors the enter animation
        // chosen in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
    }

    @Override
    public void updateVipUserList(List<VipUser> vipUsers) {
        // Logs -1 for a null list so that it can be told apart from an empty one.
        Logz.d("LiveVipUserList Vip User Count = %d", vipUsers == null ? -1 : vipUsers.size());
        // The posted count is 0 for a null list, so null and empty look the same to subscribers.
        EventBus.getDefault().post(new BaseVipStateModel(vipUsers == null ? 0 : vipUsers.size()));
        this.vipUsers = vipUsers;
        // A non-empty list gets a new adapter and layout manager on every call. For a null or
        // empty list, the previous adapter stays attached, and only the title and empty view
        // change.
        if (this.vipUsers != null && !this.vipUsers.isEmpty()) {
            updateVipUserCount(this.vipUsers.size());
            vipUserAdapter = new VipUserListAdapter(vipUsers);
            vipUserRv.setLayoutManager(new LinearLayoutManager(this));
            vipUserRv.setAdapter((vipUserAdapter));
        } else {
            updateVipUserCount(0);
        }
    }

    /**
     * A count of 0 shows the empty title and the empty view. Any other count formats the title
     * with it, so 3 gives the list title filled with 3, and hides the empty view. Visibility is
     * only switched from GONE or VISIBLE, so an INVISIBLE empty view is left as it is.
     */
    public void updateVipUserCount(int count) {
        if (count == 0) {
            vipUsersTitle.setText(getResources().getString(R.string.live_vip_user_list_null_title));
            if (nullDateView.getVisibility() == View.GONE) {
                nullDateView.setVisibility(View.VISIBLE);
            }
        } else {
            vipUsersTitle.setText(getResources().getString(R.string.live_vip_user_list_title, count));
            if (nullDateView.getVisibility() == View.VISIBLE) {
                nullDateView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to NBS before the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start are each bracketed by NBS begin and end hooks around the
        // framework call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the NBS state monitor before the framework stop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
