/*
 * Wires TrendInfoItemShareHeader for ButterKnife: the constructor finds each required view in
 * source by id, casts it, stores it in the target's field, and attaches debounced click listeners
 * that call the target's onClick overloads or follow. The three clickable views are kept so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendInfoItemShareHeader_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private TrendInfoItemShareHeader target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View userCoverView;
    private View followView;
    private View deleteView;

    @UiThread
    public TrendInfoItemShareHeader_ViewBinding(TrendInfoItemShareHeader target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is missing; the same view serves as both field
        // and click source.
        view = Utils.findRequiredView(source, R.id.trend_card_item_header_user_cover, "field 'mUserCover' and method 'onClick'");
        target.mUserCover = Utils.castView(view, R.id.trend_card_item_header_user_cover, "field 'mUserCover'", ImageView.class);
        userCoverView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps
        // produce one call; the instrumentation calls bracket the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                // The ImageView cast selects the avatar overload of onClick; the delete listener
                // casts to TextView to reach the other overload.
                target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, ImageView.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_user_name, "field 'mUserName'", EmojiTextView.class);
        view = Utils.findRequiredView(source, R.id.trend_card_item_header_delete, "field 'mDeleteText' and method 'onClick'");
        target.mDeleteText = Utils.castView(view, R.id.trend_card_item_header_delete, "field 'mDeleteText'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, TextView.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The follow container is bound as a plain View, and its click calls follow() with no
        // argument.
        view = Utils.findRequiredView(source, R.id.trend_card_item_header_follow, "field 'mFollowView' and method 'follow'");
        target.mFollowView = view;
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.follow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mFollowIcon = Utils.findRequiredView(source, R.id.trend_card_item_header_follow_icon, "field 'mFollowIcon'");
        target.mFollowText = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_follow_text, "field 'mFollowText'", TextView.class);
        target.mShareTypeText = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_tag, "field 'mShareTypeText'", TextView.class);
    }

    /**
     * Clears target before anything else so a repeat call fails fast, then nulls the view fields,
     * which onRefresh's null checks account for, and detaches the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        TrendInfoItemShareHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUserCover = null;
        target.mUserName = null;
        target.mDeleteText = null;
        target.mFollowView = null;
        target.mFollowIcon = null;
        target.mFollowText = null;
        target.mShareTypeText = null;

        userCoverView.setOnClickListener(null);
        userCoverView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
