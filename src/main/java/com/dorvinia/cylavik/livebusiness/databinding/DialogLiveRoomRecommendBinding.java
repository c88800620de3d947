/*
 * Binds the live room recommend dialog layout to typed references for a head area with three head
 * items, a tips bar, a recommend list, a swipe container and an empty tip. The static bind method
 * finds each child in a fixed order and builds an instance through the private constructor only
 * when all of them are present. It throws a NullPointerException naming the first id it cannot
 * find. The root view is stored in two fields, rootLayout and recommendContainer, so both refer to
 * the same RoundConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveRecommendHeadItemView;
import com.zentezo.zalnera.live.component.common.widget.SwipeRightLayout;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class DialogLiveRoomRecommendBinding implements ViewBinding {
    /**
     * Same object as recommendContainer; getRoot and getRootLayout return it.
     */
    private final RoundConstraintLayout rootLayout;
    public final ConstraintLayout headContainer;
    public final LiveRecommendHeadItemView exitRoomItem;
    public final LiveRecommendHeadItemView followItem;
    public final LiveRecommendHeadItemView minimizeItem;
    public final LinearLayoutCompat recommendTipsLayout;
    /**
     * Not looked up by id: bind fills it with the cast rootView, so it is the same object as
     * rootLayout.
     */
    public final RoundConstraintLayout recommendContainer;
    public final RecyclerView recommendList;
    public final SwipeRightLayout swipeLayout;
    public final PPEmptyView emptyTip;

    private DialogLiveRoomRecommendBinding(RoundConstraintLayout rootLayout, ConstraintLayout headContainer, LiveRecommendHeadItemView exitRoomItem, LiveRecommendHeadItemView followItem, LiveRecommendHeadItemView minimizeItem, LinearLayoutCompat recommendTipsLayout, RoundConstraintLayout recommendContainer, RecyclerView recommendList, SwipeRightLayout swipeLayout, PPEmptyView emptyTip) {
        this.rootLayout = rootLayout;
        this.headContainer = headContainer;
        this.exitRoomItem = exitRoomItem;
        this.followItem = followItem;
        this.minimizeItem = minimizeItem;
        this.recommendTipsLayout = recommendTipsLayout;
        this.recommendContainer = recommendContainer;
        this.recommendList = recommendList;
        this.swipeLayout = swipeLayout;
        this.emptyTip = emptyTip;
    }

    /**
     * The nested checks run in this order: clHeadContainer, hivExitRoom, hivFollow, hivMinimize,
     * llcRecommendTips, rvRecmmendList, srlContainer, tvEmptyTip. The cast of the root comes
     * between the fifth and sixth lookups. If rootView is not a RoundConstraintLayout, a
     * ClassCastException occurs only when the first five children exist; otherwise the missing-id
     * exception comes first.
     */
    public static DialogLiveRoomRecommendBinding bind(View rootView) {
        MethodTracer.i(21220);
        // id of the view being looked up; reported if it is missing
        int id = R.id.clHeadContainer;
        ConstraintLayout headContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (headContainer != null) {
            id = R.id.hivExitRoom;
            LiveRecommendHeadItemView exitRoomItem = (LiveRecommendHeadItemView) ViewBindings.findChildViewById(rootView, id);
            if (exitRoomItem != null) {
                id = R.id.hivFollow;
                LiveRecommendHeadItemView followItem = (LiveRecommendHeadItemView) ViewBindings.findChildViewById(rootView, id);
                if (followItem != null) {
                    id = R.id.hivMinimize;
                    LiveRecommendHeadItemView minimizeItem = (LiveRecommendHeadItemView) ViewBindings.findChildViewById(rootView, id);
                    if (minimizeItem != null) {
                        id = R.id.llcRecommendTips;
                        LinearLayoutCompat recommendTipsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                        if (recommendTipsLayout != null) {
                            // the root view itself serves as the recommend container
                            RoundConstraintLayout recommendContainer = (RoundConstraintLayout)rootView;
                            // The id name rvRecmmendList must match the layout's id exactly as
                            // spelled, or this lookup returns null and bind throws.
                            id = R.id.rvRecmmendList;
                            RecyclerView recommendList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recommendList != null) {
                                id = R.id.srlContainer;
                                SwipeRightLayout swipeLayout = (SwipeRightLayout) ViewBindings.findChildViewById(rootView, id);
                                if (swipeLayout != null) {
                                    id = R.id.tvEmptyTip;
                                    PPEmptyView emptyTip = (PPEmptyView) ViewBindings.findChildViewById(rootView, id);
                                    if (emptyTip != null) {
                                        // The same recommendContainer reference is passed as both
                                        // the first and seventh constructor arguments, which is
                                        // why the two fields are one view.
                                        DialogLiveRoomRecommendBinding binding = new DialogLiveRoomRecommendBinding(recommendContainer, headContainer, exitRoomItem, followItem, minimizeItem, recommendTipsLayout, recommendContainer, recommendList, swipeLayout, emptyTip);
                                        MethodTracer.o(21220);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the id that failed. For example, if srlContainer is missing, the six
        // earlier lookups and the cast succeeded, and the message ends with the resource name for
        // srlContainer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is also called on this path, so it runs before the throw and pairs with the i call at
        // the top of bind.
        MethodTracer.o(21220);
        throw exception;
    }

    public RoundConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21221);
        RoundConstraintLayout root = this.getRootLayout();
        MethodTracer.o(21221);
        return root;
    }
}
