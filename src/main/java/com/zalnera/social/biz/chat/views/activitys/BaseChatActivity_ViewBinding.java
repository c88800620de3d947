/*
 * Binds the chat screen's views to fields of a BaseChatActivity by looking up each id under a
 * source view, and routes clicks on the history new-message text and its container to the
 * activity's onClick. The constructor fills every field and installs both listeners. unbind nulls
 * the fields, detaches the listeners and drops the target reference, so it must follow
 * construction and may run only once per binding. A subclass binding chains through this
 * constructor and unbind.
 */
package com.zalnera.social.biz.chat.views.activitys;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.RongYunMessageListView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;

/**
 * 聊天页面视图绑定。
 */
public class BaseChatActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; unbind sets it to null, and a null value there marks the
     * binding as already cleared.
     */
    private BaseChatActivity target;

    /**
     * Kept apart from the activity field because unbind nulls that field before it removes the
     * listener, so this reference is the only way left to reach the view.
     */
    private View historyNewMsgViewRef;
    private View historyNewMsgLayoutRef;

    @UiThread
    public BaseChatActivity_ViewBinding(BaseChatActivity target) {
        // Uses the window's decor view as the search root, so each id below must exist somewhere
        // in the activity's whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseChatActivity_ViewBinding(BaseChatActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is absent or has
        // another type, so the layout must contain every id bound here.
        target.rongYunChatList = Utils.findRequiredViewAsType(source, R.id.rong_yun_chat_list, "field 'rongYunChatList'",
                RongYunMessageListView.class);

        // The field holds the stub itself; once inflated, a ViewStub is replaced in the hierarchy,
        // so this field never points to the inflated editor.
        target.chatMsgEditorViewStub = Utils.findRequiredViewAsType(source, R.id.chat_msg_editor_viewstub,
                "field 'chatMsgEditorViewStub'", ViewStub.class);

        // Fetched as a plain View first so the same instance can be cast into the field and also
        // receive the click listener.
        View tvNewMsgView = Utils.findRequiredView(source, R.id.history_new_msg_view, "field 'historyNewMsgView' and method 'onClick'");
        target.historyNewMsgView = Utils.castView(tvNewMsgView,
                R.id.history_new_msg_view, "field 'historyNewMsgView'", TextView.class);
        historyNewMsgViewRef = tvNewMsgView;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled, so rapid taps produce one onClick call.
        tvNewMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(113207);
                // The clicked view is passed on so the activity's single onClick can tell this
                // view from the container below by its id.
                target.onClick(v);
                MethodTracer.o(113207);
            }
        });

        // Same pattern as the text view above; both views feed the same onClick.
        View historyNewMsgLayout = Utils.findRequiredView(source, R.id.history_new_msg_layout, "field 'historyNewMsgLayout' and method 'onClick'");
        target.historyNewMsgLayout = Utils.castView(historyNewMsgLayout,
                R.id.history_new_msg_layout, "field 'historyNewMsgLayout'", LinearLayout.class);
        historyNewMsgLayoutRef = historyNewMsgLayout;
        historyNewMsgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(111606);
                target.onClick(v);
                MethodTracer.o(111606);
            }
        });

        target.mSvgaIntimacy = Utils.findRequiredViewAsType(source, R.id.svgaIntimacy, "field 'mSvgaIntimacy'",
                SVGAImageView.class);

        target.mSvgaIntimacyEnter = Utils.findRequiredViewAsType(source, R.id.svgaIntimacyEnter, "field 'mSvgaIntimacyEnter'",
                SVGAImageView.class);

        target.mTvIntimacyProgress = Utils.findRequiredViewAsType(source, R.id.tvIntimacyProgress, "field 'mTvIntimacyProgress'",
                IconFontTextView.class);

        target.mDynamicBgView = Utils.findRequiredViewAsType(source, R.id.dynamicBgView, "field 'mDynamicBgView'",
                WalrusAnimView.class);

        target.mBgChat = Utils.findRequiredViewAsType(source, R.id.chatBgImg, "field 'mBgChat'",
                SVGAImageView.class);

        target.tvUserOnline = Utils.findRequiredViewAsType(source, R.id.tvUserOnline, "field 'tvUserOnline'",
                TextView.class);
        target.clTitleBar = Utils.findRequiredViewAsType(source, R.id.clTitleBar, "field 'clTitleBar'",
                ConstraintLayout.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title_tv, "field 'headerTitle'",
                MarqueeControlTextView.class);
        target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.header_right_icon, "field 'headerRightBtn'",
                IconFontTextView.class);
        target.headerLeftBtn = Utils.findRequiredViewAsType(source, R.id.header_left_button_tv, "field 'headerLeftBtn'",
                IconFontTextView.class);
        target.chatFollow = Utils.findRequiredViewAsType(source, R.id.chat_follow, "field 'chatFollow'",
                TextView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'",
                ConstraintLayout.class);
        // Bound as an untyped View, so any view class with this id is accepted.
        target.viewTopMask = Utils.findRequiredView(source, R.id.viewTopMask, "field 'viewTopMask'");

        target.viewBottomMask = Utils.findRequiredView(source, R.id.viewBottomMask, "field 'viewBottomMask'");
        target.viewBottomEditMask = Utils.findRequiredView(source, R.id.viewBottomEditMask, "field 'viewBottomEditMask'");

    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing order: the target is dropped first, then the fields, then the listeners.
        MethodTracer.i(111341);

        BaseChatActivity targetTmp = target;
        // A null target means unbind already ran; the tracer exit is recorded before throwing so
        // the entry at the top is still matched.
        if (targetTmp == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(111341);
            throw exception;
        }
        // Nulled before any field is touched, so any later unbind call fails the check above.
        target = null;

        targetTmp.rongYunChatList = null;
        targetTmp.chatMsgEditorViewStub = null;

        targetTmp.historyNewMsgView = null;
        targetTmp.historyNewMsgLayout = null;
        targetTmp.mSvgaIntimacy = null;
        targetTmp.mSvgaIntimacyEnter = null;
        targetTmp.mTvIntimacyProgress = null;
        targetTmp.mDynamicBgView = null;

        targetTmp.mBgChat = null;

        targetTmp.tvUserOnline = null;
        targetTmp.clTitleBar = null;
        targetTmp.headerTitle = null;
        targetTmp.headerRightBtn = null;
        targetTmp.headerLeftBtn = null;

        targetTmp.chatFollow = null;
        targetTmp.clContent = null;
        targetTmp.viewTopMask = null;

        targetTmp.viewBottomMask = null;
        targetTmp.viewBottomEditMask = null;

        // The anonymous listener captured the activity, so removing it stops this view from
        // keeping the activity reachable.
        historyNewMsgViewRef.setOnClickListener(null);
        historyNewMsgViewRef = null;

        historyNewMsgLayoutRef.setOnClickListener(null);
        historyNewMsgLayoutRef = null;

        MethodTracer.o(111341);
    }
}
