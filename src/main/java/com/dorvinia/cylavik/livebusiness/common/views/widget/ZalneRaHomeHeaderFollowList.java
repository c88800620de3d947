/*
 * Shows a horizontal strip of followed users and reports each user's exposure at most once.
 * `setLiveFollowUsers` copies the data into the list the adapter already holds, then hides the
 * view if there is no data. On the first fully opaque fill it reports the first five positions;
 * later it reports whatever positions are visible. Scrolling to rest also reports the visible
 * range. Reports run through `MyTaskExecutor` in `reportExposure`, which locks on this view like
 * the list copy does. Nothing here clears `exposedUserIds`, so a user reported once is skipped
 * across later refreshes. Clicking the "all" layout opens the follow-user page.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.component.common.adapters.PPHomeHeaderFollowAdapter;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZalneRaHomeHeaderFollowList extends RelativeLayout {

    private LinearLayout followAllLayout;
    private RecyclerView followList;
    private PPHomeHeaderFollowAdapter adapter;
    private List<LiveFollowUser> liveFollowUsers = new ArrayList<>();
    private boolean firstShow = true;
    private LinearLayoutManager layoutManager;
    private Set<Long> exposedUserIds = new HashSet<>();   // 已经展示的uid

    public ZalneRaHomeHeaderFollowList(Context context) {
        this(context, null);
    }

    public ZalneRaHomeHeaderFollowList(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ZalneRaHomeHeaderFollowList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    private void initView(Context context){
        MethodTracer.i(112494);
        View.inflate(context, R.layout.view_pphome_header_follow_list, this);

        followAllLayout = findViewById(R.id.home_header_follow_all_layout);
        followList = findViewById(R.id.home_header_follow_list);

        // The adapter shares the `liveFollowUsers` instance, so `setLiveFollowUsers` updates it in
        // place with clear/addAll instead of replacing the reference.
        adapter = new PPHomeHeaderFollowAdapter(getContext(), liveFollowUsers);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        followList.setLayoutManager(layoutManager);
        followList.setAdapter(adapter);

        MethodTracer.o(112494);
    }

    private void initListeners(){

        MethodTracer.i(112495);
        if (followAllLayout != null) {
            followAllLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodTracer.i(112492);
                    CobraClickReport.startTrace(view);
                    Activity activity = null;
                    // Falls back to the top activity when the view's context is not an Activity.
                    // If neither is available, the click neither reports nor navigates.
                    if (getContext() instanceof Activity) {
                        activity = (Activity) getContext();
                    }
                    if (activity == null) {
                        activity = ActivityTaskManager.getInstance().getTopActivity();
                    }

                    if(activity != null){
                        LiveCobubEventUtils.reportLiveListAllClick();
                        ModuleServiceUtil.SearchService.searchModuleService.startLiveFollowUser(activity);
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(112492);
                }
            });
        }

        if (followList != null) {
            followList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    MethodTracer.i(112493);
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reporting only when scrolling stops avoids recomputing the range on every
                    // scroll frame.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        exposeVisibleItems();
                    }
                    MethodTracer.o(112493);
                }
            });
        }
        MethodTracer.o(112495);
    }

    /**
     * Synchronized on this view, matching the block in `setLiveFollowUsers`, so the background
     * loop never reads the list mid-replacement.
     */
    private synchronized void reportExposure(int start, int end) {
        MethodTracer.i(112496);
        try {
            Logz.d("onExposeFollowUser frist:%d,last:%d", start, end);
            // The whole range must fit inside the current list, or nothing is reported; the range
            // is not clamped. For example, with 3 users, 0..4 is rejected. This also rejects -1
            // from the layout manager when no item is laid out, and ranges made stale because the
            // list shrank before the task ran.
            if(
                    end - start >= 0
                            && start >= 0
                            && start < liveFollowUsers.size()
                            && end >= 0
                            && end < liveFollowUsers.size()
            ){
                LiveFollowUser liveFollowUser;
                long userId;
                String status;
                for (int i = start; i <= end; i++) {
                    liveFollowUser = liveFollowUsers.get(i);
                    userId = liveFollowUser.id;
                    status = liveFollowUser.status;
                    // Skips users already reported, so scrolling back over them or refreshing the
                    // data sends no duplicate event. The reported position is the user's index at
                    // the time of this call.
                    if (!exposedUserIds.contains(userId)) {
                        LiveCobubEventUtils.reportLiveListFollowedExposure(userId, i, status);
                        exposedUserIds.add(userId);
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(112496);
    }

    /**
     * 曝光可现实的view
     */
    public void exposeVisibleItems() {
        MethodTracer.i(112497);
        // An empty list has no positions worth reporting, so no task is queued.
        if (liveFollowUsers.isEmpty()) {
            MethodTracer.o(112497);
            return;
        }
        // Positions are read on the calling thread, before the hand-off, because the layout
        // manager belongs to the view.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        exposeItemsAsync(firstVisibleItem, lastVisibleItem);
        MethodTracer.o(112497);
    }

    /**
     * 异步处理曝光
     */
    public void exposeItemsAsync(int frist, int last) {
        MethodTracer.i(112498);
        if (liveFollowUsers.isEmpty()) {
            MethodTracer.o(112498);
            return;
        }
        // Only the `start`/`end` range is captured. The list itself is read later, under the lock,
        // when the task runs.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(112500);
            reportExposure(frist, last);
            MethodTracer.o(112500);
        });
        MethodTracer.o(112498);
    }

    public void setLiveFollowUsers(List<LiveFollowUser> liveFollowUsers) {

        MethodTracer.i(112499);
        // A null or empty list hides the whole strip and leaves the previous data and adapter
        // untouched.
        if (liveFollowUsers != null && !liveFollowUsers.isEmpty()) {
            setVisibility(VISIBLE);
            synchronized (this) {
                this.liveFollowUsers.clear();
                this.liveFollowUsers.addAll(liveFollowUsers);
            }
            adapter.notifyDataSetChanged();

            try {
                // 仅在完全不透明时上报曝光
                if (getAlpha() == 1) {
                    // 首次展示时上报前5项
                    if (firstShow) {
                        firstShow = false;
                        // `count` is the last index to report, not a size. For example, size 8
                        // gives 4 (indices 0..4, five users), and size 3 gives 2 (indices 0..2).
                        int count = this.liveFollowUsers.size() >= 5 ? 4 : this.liveFollowUsers.size() - 1;
                        // These positions are only logged; the fixed 0..count range is reported
                        // instead, since the layout may not yet reflect the new data.
                        int fristItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        Logz.d("fristItemPosition==%s", fristItemPosition);
                        Logz.d("lastItemPosition==%s", lastItemPosition);
                        exposeItemsAsync(0, count);
                    } else {
                        // After the first fill, only the currently visible positions are reported.
                        exposeVisibleItems();
                    }
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        } else {
            setVisibility(GONE);
        }

        MethodTracer.o(112499);
    }

}
