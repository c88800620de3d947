/*
 * Shows the VIP user list of one live room as a transparent, dialog-styled screen that closes when
 * its root view is tapped. initData reads the live id from the intent, asks the room info platform
 * service for the list and hands the result to setVipUsers. setVipUsers posts the count on
 * EventBus, sets the title and empty layout, and binds a new adapter. Avatar widgets are fetched
 * only for the rows on screen: shortly after the list loads, on resume and when scrolling stops.
 * The view model's results are matched onto the adapter's items by user id, and onPause clears
 * them all.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomInfo.adapter.LiveVipUserListAdapter;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveVipUserListVipOpenPanelView;
import com.zentezo.zalnera.live.service.roomInfo.bean.StructLZPPVipUser;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zalnera.common.network.common.viewmodel.AvatarWidgetViewModel;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.base.models.events.EventLiveRoomVipUserNumUpdate;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class LiveVipUserListActivity extends BaseActivity {
    TextView titleView;
    RecyclerView recyclerView;
    FrameLayout nullDataLayout;
    LiveVipUserListVipOpenPanelView myVipView;

    private long liveId;
    /**
     * Stays null until a non-empty list arrives; the avatar methods return early while it is null.
     */
    private LiveVipUserListAdapter adapter;
    private AvatarWidgetViewModel avatarWidgetViewModel;
    private List vipUsers;
    /**
     * Shared by setVipUsers, which attaches it to the RecyclerView, and requestVisibleAvatars,
     * which reads the visible positions from it.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    /**
     * Rows with a matching widget get it and every other row is reset to null. For example, with
     * rows for ids 1, 2, 3 and widgets for 2 and 3, row 1 is cleared and rows 2 and 3 are set. An
     * empty list, as passed by onPause, clears every row.
     */
    private void updateAvatarWidgets(@NonNull List<ChatRoomUserWidget> widgets) {
        MethodTracer.i(18344);
        if (adapter == null) {
            MethodTracer.o(18344);
            return;
        }
        
        List data = adapter.items;
        int widgetsSize = widgets.size();
        int widgetsApply = 0;
        for (int i = 0; i < data.size(); i++) {
            StructLZPPVipUser user = (StructLZPPVipUser) data.get(i);
            boolean widgetFind = false;
            // Once every widget has been matched to a row, the remaining rows skip the search and
            // fall through to being cleared.
            if (widgetsApply < widgetsSize) {
                for (ChatRoomUserWidget widget : widgets) {
                    if (user.id == widget.userId) {
                        user.avatarWidget = widget;
                        widgetsApply += 1;
                        widgetFind = true;
                        break;
                    }
                }
            }
            if (!widgetFind) {
                user.avatarWidget = null;
            }
        }
        // A full refresh is used because any row may have gained or lost its widget.
        adapter.notifyDataSetChanged();
        MethodTracer.o(18344);
    }

    /**
     * The count event is posted even for a null or empty list, with 0 in that case. The log shows
     * -1 for null so that null can be told apart from empty.
     */
    private void setVipUsers(List vipUsers) {
        MethodTracer.i(18342);
        Logz.d("LiveVipUserList Vip User Count = %d", vipUsers == null ? -1 : vipUsers.size());
        EventBus.getDefault().post(new EventLiveRoomVipUserNumUpdate(vipUsers == null ? 0 : vipUsers.size()));
        this.vipUsers = vipUsers;
        // An adapter is built only for a non-empty list; otherwise just the empty state is shown.
        if (vipUsers != null && !vipUsers.isEmpty()) {
            updateVipUserCount(vipUsers.size());

            adapter = new LiveVipUserListAdapter(vipUsers);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            MethodTracer.o(18342);
            return;
        }
        updateVipUserCount(0);
        MethodTracer.o(18342);
    }

    /**
     * The id is stored under "LIVE_ID", the key initData reads back with a default of 0.
     */
    public static Intent intentFor(Context context, long livedId) {
        MethodTracer.i(18332);
        Intent intent = new IntentBuilder(context, LiveVipUserListActivity.class).withExtra("LIVE_ID", livedId).build();
        MethodTracer.o(18332);
        return intent;
    }

    /**
     * Collects the user ids of the rows between the first and last visible positions and asks the
     * view model for their widgets.
     */
    private void requestVisibleAvatars() {
        MethodTracer.i(18343);
        if (adapter == null) {
            MethodTracer.o(18343);
            return;
        }
        
        List data = adapter.items;
        if (data.isEmpty()) {
            MethodTracer.o(18343);
            return;
        }
        
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Both positions are -1 until the list has been laid out, so nothing is requested before
        // the first layout pass.
        if (firstVisible < 0 || lastVisible < 0) {
            MethodTracer.o(18343);
            return;
        }
        
        ArrayList<Long> userIds = new ArrayList<>();
        int index = firstVisible;
        // Bounding by data size prevents reading past the end of the list. For example, with first
        // 2, last 5 and 4 items, only rows 2 and 3 are sent.
        while (index <= lastVisible && data.size() > index) {
            StructLZPPVipUser user = (StructLZPPVipUser) data.get(index);
            userIds.add(user.id);
            index++;
        }
        
        if (!userIds.isEmpty()) {
            avatarWidgetViewModel.getAvatarWidget(userIds);
        }
        MethodTracer.o(18343);
    }

    private Unit onVipUserListLoaded(List vipUsers) {
        MethodTracer.i(18346);
        setVipUsers(vipUsers);
        // Posting gives the RecyclerView time to lay out the new adapter first. Called at once,
        // the visible positions could still be -1, and the request would be skipped.
        recyclerView.postDelayed(() -> requestVisibleAvatars(), 100);
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(18346);
        return unit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(18337);
        // The enter animation and the transparent window are set up before the base onCreate runs.
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.no_anim);
        applyTransparentWindow(getWindow());
        super.onCreate(savedInstanceState);
        MethodTracer.o(18337);
    }

    @Override
    protected void initView() {
        MethodTracer.i(18335);
        setContentView(R.layout.activity_live_vip_user_list);
        
        titleView = findViewById(R.id.vip_user_list_title);
        recyclerView = findViewById(R.id.vip_user_list_rl);
        nullDataLayout = findViewById(R.id.vip_user_list_null_data_fl);
        myVipView = findViewById(R.id.vip_user_list_my_vip);
        
        // Tapping anywhere on the root view closes the screen.
        findViewById(R.id.vip_user_list_root).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18330);
                LiveVipUserListActivity.this.finish();
                MethodTracer.o(18330);
            }
        });
        
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                MethodTracer.i(18331);
                super.onScrollStateChanged(recyclerView, newState);
                // Requesting only when scrolling stops sends one request per settle instead of one
                // per scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshVisibleAvatars(LiveVipUserListActivity.this);
                }
                MethodTracer.o(18331);
            }
        });
        MethodTracer.o(18335);
    }

    @Override
    protected void preInit(@Nullable Bundle bundle) {
        MethodTracer.i(18334);
        // initData and requestVisibleAvatars both use this view model, so it must be created
        // before either runs.
        avatarWidgetViewModel = new ViewModelProvider(this).get(AvatarWidgetViewModel.class);
        MethodTracer.o(18334);
    }

    @Override
    protected void initData() {
        MethodTracer.i(18336);
        // Falls back to 0 when the extra is missing.
        liveId = getIntent().getLongExtra("LIVE_ID", 0);
        Logz.d("LiveVipUserList LiveId = %s", String.valueOf(liveId));
        
        IRoomInfoPlatformService roomingService =
                (IRoomInfoPlatformService) RoomInfoPlatformService.INSTANCE.getActivityContract(this);
        roomingService.queryVipUserList(liveId, list -> {
            onVipUserListLoaded(list);
            return Unit.INSTANCE;
        });
        
        // Bound to this activity's lifecycle, so widget results are applied to the rows only while
        // the screen is active.
        avatarWidgetViewModel.getAvatarWidgetsLiveData().observe(this, widgets -> updateAvatarWidgets(widgets));
        
        myVipView.setOpenClickListener(liveId);
        
        ModuleServiceUtil.HostService.hostModuleService.getMyVipIdenty();
        MethodTracer.o(18336);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(18338);
        super.onDestroy();
        MethodTracer.o(18338);
    }

    @Override
    public void finish() {
        MethodTracer.i(18341);
        super.finish();
        // The exit animation must be set after super.finish to take effect for this close.
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
        MethodTracer.o(18341);
    }

    /**
     * A count of 0 shows the empty title and empty layout; any other count is formatted into the
     * title and hides the layout. Only the GONE and VISIBLE states are switched, so an INVISIBLE
     * layout is left as it is.
     */
    public void updateVipUserCount(int count) {
        MethodTracer.i(18345);
        if (count == 0) {
            titleView.setText(getResources().getString(R.string.live_vip_user_list_null_title));
            if (nullDataLayout.getVisibility() == View.GONE) {
                nullDataLayout.setVisibility(View.VISIBLE);
            }
            MethodTracer.o(18345);
            return;
        }
        
        titleView.setText(getResources().getString(R.string.live_vip_user_list_title, count));
        if (nullDataLayout.getVisibility() == View.VISIBLE) {
            nullDataLayout.setVisibility(View.GONE);
        }
        MethodTracer.o(18345);
    }

    private void applyTransparentWindow(Window window) {
        MethodTracer.i(18333);
        // Clears the translucent flags and lays content out behind both bars. It then draws the
        // bar backgrounds itself with color 0, which is fully transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        MethodTracer.o(18333);
    }

    @Override
    protected void onPause() {
        MethodTracer.i(18340);
        super.onPause();
        // Passing an empty list strips every row's widget while paused; onResume requests the
        // visible ones again.
        updateAvatarWidgets(new ArrayList<>());
        MethodTracer.o(18340);
    }

    /**
     * Lets the anonymous scroll listener reach the private request method.
     */
    static void refreshVisibleAvatars(LiveVipUserListActivity activity) {
        activity.requestVisibleAvatars();
    }

    @Override
    protected void onResume() {
        MethodTracer.i(18339);
        super.onResume();
        requestVisibleAvatars();
        MethodTracer.o(18339);
    }
}
