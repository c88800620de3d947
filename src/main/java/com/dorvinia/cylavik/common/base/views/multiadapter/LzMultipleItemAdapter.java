/*
 * Holds the adapter subclass plus static helpers that pass page visibility, resume/pause and
 * scroll-based visibility on to DevViewHolder instances. Each helper walks only the RecyclerView's
 * currently attached child views, so holders that are detached or recycled get no callback, and
 * holders of any other type are skipped. addLinearItemVisible registers a scroll listener and
 * needs the LinearLayoutManager used by that same RecyclerView, because it compares the holders'
 * adapter positions with that manager's visible range.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder;
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider;

/**
 * 通用的业务代码，用来处理生命控制，推荐使用这个adapter
 *
 * @param <T> item实体类
 */
public class LzMultipleItemAdapter<T extends ItemBean> extends MultipleItemAdapter<T, DevViewHolder> {

    public LzMultipleItemAdapter(@NonNull RecyclerView recyclerView, ItemProvider... itemProviders) {
        super(recyclerView, itemProviders);
    }


    /**
     * 加入滑动可见度监控，默认可见比率为0.8
     */
    public static void addLinearItemVisible(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        // Each MethodTracer.i call is paired with MethodTracer.o using the same number at the end
        // of the method.
        MethodTracer.i(56469);
        addLinearItemVisible(layoutManager, recyclerView, 0.8f);
        MethodTracer.o(56469);
    }


    /**
     * 页面进入/离开时，通知各item
     * 
     * @param visible   可见（true）/不可见（false）回调
     * @param recyclerView
     */
    public static void onPageEnterVisible(boolean visible, RecyclerView recyclerView) {
        MethodTracer.i(56471);
        // getChildCount covers attached views only, so an item scrolled off screen is not told
        // about a page enter or leave.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            if (viewHolder instanceof DevViewHolder) {
                ((DevViewHolder) viewHolder).onViewEnter(visible);
            }
        }
        MethodTracer.o(56471);
    }

    /**
     * 恢复
     * 
     * @param recyclerView
     */
    public static void onResume(RecyclerView recyclerView) {
        MethodTracer.i(56472);
        // Uses the same attached-children walk as onPageEnterVisible, so only on-screen holders
        // receive the resume.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            if (viewHolder instanceof DevViewHolder) {
                ((DevViewHolder) viewHolder).onLifecycleResume();
            }
        }
        MethodTracer.o(56472);
    }

    /**
     * 暂停
     * 
     * @param recyclerView
     */
    public static void onPause(RecyclerView recyclerView) {
        MethodTracer.i(56473);
        // Pause reaches the same attached holders that a matching onResume call would reach.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            if (viewHolder instanceof DevViewHolder) {
                ((DevViewHolder) viewHolder).onLifecyclePause();
            }
        }
        MethodTracer.o(56473);
    }

    /**
     * @param rate          可以是比率
     */
    public static void addLinearItemVisible(LinearLayoutManager layoutManager, RecyclerView recyclerView, float rate) {
        MethodTracer.i(56470);
        // A new listener is added on every call, so calling this twice makes each holder receive
        // visibility callbacks twice per scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                MethodTracer.i(56467);
                // Visibility is not updated on a scroll state change; it is updated only in
                // onScrolled.
                super.onScrollStateChanged(recyclerView, newState);
                MethodTracer.o(56467);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                MethodTracer.i(56468);
                super.onScrolled(recyclerView, dx, dy);
                // With no items, both positions are RecyclerView.NO_POSITION (-1), but the loop
                // then has no children to visit.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View childAt = recyclerView.getChildAt(i);
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
                    if (viewHolder instanceof DevViewHolder) {
                        DevViewHolder lzDevViewHolder = (DevViewHolder) viewHolder;
                        // A holder whose position is pending can report NO_POSITION (-1), which
                        // fails the range check below and is marked invisible.
                        int currentPosition = lzDevViewHolder.getAdapterPosition();
                        // Example: with first=3 and last=7, a holder at 5 goes on to the
                        // height-ratio check, while an attached holder at 8 is marked invisible.
                        if (currentPosition >= firstPosition && currentPosition <= lastPosition) {
                            if (ViewUtils.isViewVisibleHeightRatio(lzDevViewHolder.itemView, rate)) {
                                // No earlier state is kept here, so a visible holder receives
                                // onViewVisible again on every onScrolled event.
                                lzDevViewHolder.onViewVisible();
                            } else {
                                lzDevViewHolder.onViewInvisible();
                            }
                        } else {
                            lzDevViewHolder.onViewInvisible();
                        }
                    }
                }
                MethodTracer.o(56468);
            }
        });
        MethodTracer.o(56470);
    }
}
