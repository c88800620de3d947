/*
 * Shows a horizontal list of followed users' lives with an entry to the full follow list, and
 * reports each user's exposure at most once per view instance. setLiveFollowUsers refills the list
 * shared with the adapter and triggers exposure, and a scroll that comes to rest triggers it again
 * for the visible positions. Exposure runs on MyTaskExecutor. The refill and the exposure loop
 * lock on this view, so a worker never walks the list while it is being replaced. A click on the
 * all-layout opens the follow-user page through the search module service.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.adapters.PPHomeHeaderFollowAdapter;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
* @ModuleName :  ZalneRaHomeHeaderFollowList
* @Description :  直播首页的顶部关注直播列表
*
*/
public class ZalneRaHomeHeaderFollowList extends RelativeLayout {
    private RecyclerView followList;
    private LinearLayout followAllLayout;

    private PPHomeHeaderFollowAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * This same list object is handed to the adapter in initView. Afterwards it is only cleared
     * and refilled in place, never reassigned.
     */
    private List<LiveFollowUser> liveFollowUsers = new ArrayList();

    /**
     * Makes the first non-empty load at full opacity report a fixed leading range instead of the
     * visible positions.
     */
    private boolean firstLoad = true;

    /**
     * Ids already reported. The set is never cleared, so a user who reappears in a later load or
     * scroll is not reported again.
     */
    private Set<Long> exposedUserIds = new HashSet<Long>();


    public ZalneRaHomeHeaderFollowList(Context context) {
        this(context, null);
    }

    public ZalneRaHomeHeaderFollowList(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ZalneRaHomeHeaderFollowList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindListeners();
    }

    private void initView(Context context) {
        MethodTracer.i(17690);
        inflate(context, R.layout.view_pphome_header_follow_list, this);
        followAllLayout = findViewById(R.id.home_header_follow_all_layout);
        followList = findViewById(R.id.home_header_follow_list);
        adapter = new PPHomeHeaderFollowAdapter(getContext(), liveFollowUsers);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        followList.setLayoutManager(layoutManager);
        followList.setAdapter(adapter);
        MethodTracer.o(17690);
    }


    private void bindListeners() {
        MethodTracer.i(17691);
        if (null != followAllLayout) {
            followAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodTracer.i(17688);

                    CobraClickReport.startTrace(view);

                    // Uses the view's own context when it is an Activity, otherwise the top
                    // activity. If neither exists, neither the analytics event nor the navigation
                    // happens.
                    Activity activity = null;
                    if (getContext() instanceof Activity) {
                        activity = (Activity) getContext();
                    }
                    if (null == activity) {
                        activity = ActivityTaskManager.getInstance().getTopActivity();
                    }
                    if (null != activity) {
                        LiveCobubEventUtils.reportLiveListAllClick();
                        ModuleServiceUtil.SearchService.searchModuleService.startLiveFollowUser(activity);
                    }

                    CobraClickReport.reportSafely(0);

                    MethodTracer.o(17688);
                }
            });
        }

        if (null != followList) {
            followList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    MethodTracer.i(17689);
                    super.onScrollStateChanged(recyclerView, newState);
                    //根据滑动状态（停下）上报可见条目
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        exposeCurrentVisible();
                    }
                    MethodTracer.o(17689);
                }
            });
        }
        MethodTracer.o(17691);
    }

    /*
     *关注模块曝光：上报指定范围内的用户
     */
    private synchronized void exposeFollowUsers(int first, int last) {
        MethodTracer.i(17692);
        try {
            Logz.d("onExposeFollowUser frist:%d,last:%d", first, last);
            // Accepts only an ordered range that lies fully inside the list. A range is dropped
            // whole rather than clipped: size 3 with range 1..4 reports nothing. A -1 position
            // from the layout manager also fails this check.
            if (last - first >= 0 && first >= 0 && first < liveFollowUsers.size() && last >= 0 && last < liveFollowUsers.size()) {
                for (int i = first; i <= last; i++) {
                    LiveFollowUser followUser = liveFollowUsers.get(i);
                    long userId = followUser.id;
                    String live = followUser.status;
                    //防重复：本页面这个用户没曝光过的才曝光
                    if (!exposedUserIds.contains(userId)) {
                        // The reported position is the list index i.
                        LiveCobubEventUtils.reportLiveListFollowedExposure(userId, i, live);
                        exposedUserIds.add(userId);
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(17692);
    }


    /**
     * 暴露当前可见范围区域
     */
    private void exposeVisibleRange(int first, int last) {
        MethodTracer.i(17696);
        exposeFollowUsers(first, last);
        MethodTracer.o(17696);
    }


    /**
     * 根据当前可见位置上报可见区域曝光
     */
    public void exposeCurrentVisible() {
        MethodTracer.i(17693);
        if (liveFollowUsers.isEmpty()) {
            MethodTracer.o(17693);
            return;
        }
        // Positions are read on the calling thread when this method is called, before the work is
        // handed off.
        int fristItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        exposeRangeAsync(fristItemPosition, lastItemPosition);
        MethodTracer.o(17693);
    }


    /**
     * 交给任务执行器运行
     */
    public void exposeRangeAsync(int first, int last) {
        MethodTracer.i(17694);
        if (liveFollowUsers.isEmpty()) {
            MethodTracer.o(17694);
            return;
        }
        // The range is fixed when the task is queued. If the list is refilled before the task
        // runs, the indices apply to the new contents, and the bounds check rejects ranges beyond
        // a shorter list.
        MyTaskExecutor.INSTANCE.execute(() -> {
            exposeVisibleRange(first, last);
        });
        MethodTracer.o(17694);
    }


    public void setLiveFollowUsers(List<LiveFollowUser> liveFollowUsers) {
        MethodTracer.i(17695);
        // Null or empty input only hides the view. The previous contents and the exposure state
        // are left unchanged.
        if (null == liveFollowUsers || liveFollowUsers.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            synchronized (this) {
                this.liveFollowUsers.clear();
                this.liveFollowUsers.addAll(liveFollowUsers);
            }
            adapter.notifyDataSetChanged();

            try {
                //完全可见时才曝光
                if (getAlpha() == 1) {
                    if (firstLoad) {
                        firstLoad = false;
                        // Reports at most the first five positions: size 3 gives end 2, covering
                        // 0..2, and size 8 gives end 4, covering 0..4. The visible positions read
                        // on the next lines are only logged.
                        int end = this.liveFollowUsers.size() >= 5 ? 4 : this.liveFollowUsers.size() - 1;
                        int fristItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        Logz.d("fristItemPosition==%s", fristItemPosition);
                        Logz.d("lastItemPosition==%s", lastItemPosition);
                        exposeRangeAsync(0, end);
                    } else {
                        // Later loads report whatever range is currently laid out.
                        exposeCurrentVisible();
                    }
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(17695);
    }
}
