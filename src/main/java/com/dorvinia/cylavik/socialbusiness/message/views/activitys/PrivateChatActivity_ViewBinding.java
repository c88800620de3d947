/*
 * Binds the views of a PrivateChatActivity layout into the activity's fields, after the parent
 * binding has bound its own, and routes clicks on the follow view to the activity's onViewClicked.
 * The constructor looks each view up by id in the source view, and ButterKnife's required lookups
 * throw if an id is absent or the view has the wrong type. unbind works in the reverse direction:
 * it clears the fields, detaches the follow listener and then hands off to the parent's unbind.
 * Each binding accepts a single unbind call.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets.ChatUserCardView;
import com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets.ChatUserPlayerSkillView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.socialbusiness.R;

public class PrivateChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
    private PrivateChatActivity target;
    /**
     * The follow view is also kept here so that unbind can still detach its listener after
     * target.chatFollow has been cleared.
     */
    private View chatFollowView;

    @UiThread
    public PrivateChatActivity_ViewBinding(PrivateChatActivity target, View source) {
        // The parent binds first, so the views and state it owns already exist before the fields
        // below are set.
        super(target, source);
        this.target = target;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ll_chat_root_layout, "field 'rootLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.chat_follow, "field 'chatFollow' and method 'onViewClicked'");
        target.chatFollow = Utils.castView(view, R.id.chat_follow, "field 'chatFollow'", TextView.class);
        chatFollowView = view;
        // The debouncing listener ignores further clicks until the main thread resets it, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // These enter and exit hooks bracket the click so that the instrumentation records
                // onViewClicked as one action.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.headerLeftBtn = Utils.findRequiredViewAsType(source, R.id.header_left_button_tv, "field 'headerLeftBtn'", IconFontTextView.class);
        target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.header_right_icon, "field 'headerRightBtn'", IconFontTextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title_tv, "field 'headerTitle'", MarqueeControlTextView.class);
        target.appkeyShowTv = Utils.findRequiredViewAsType(source, R.id.tv_test_appkey_show, "field 'appkeyShowTv'", TextView.class);
        target.mChatUserCardView = Utils.findRequiredViewAsType(source, R.id.chat_user_card, "field 'mChatUserCardView'", ChatUserCardView.class);
        target.mChatUserPlayerSkillView = Utils.findRequiredViewAsType(source, R.id.chat_skill_list, "field 'mChatUserPlayerSkillView'", ChatUserPlayerSkillView.class);
        // This field is bound as a plain View with no cast, so any view type under this id is
        // accepted.
        target.vUserOnline = Utils.findRequiredView(source, R.id.vUserOnline, "field 'vUserOnline'");
        target.tvUserOnline = Utils.findRequiredViewAsType(source, R.id.tvUserOnline, "field 'tvUserOnline'", TextView.class);
        target.mHomeAppbarLayout = Utils.findRequiredViewAsType(source, R.id.home_appbar_layout, "field 'mHomeAppbarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        PrivateChatActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rootLayout = null;
        target.chatFollow = null;
        target.headerLeftBtn = null;
        target.headerRightBtn = null;
        target.headerTitle = null;
        target.appkeyShowTv = null;
        target.mChatUserCardView = null;
        target.mChatUserPlayerSkillView = null;
        target.vUserOnline = null;
        target.tvUserOnline = null;
        target.mHomeAppbarLayout = null;
        // The listener is removed before the reference is dropped, so the view no longer holds the
        // anonymous listener, which refers to the activity.
        chatFollowView.setOnClickListener(null);
        chatFollowView = null;
        // The parent is unbound last, which mirrors the constructor's order of parent first.
        super.unbind();
    }
}
