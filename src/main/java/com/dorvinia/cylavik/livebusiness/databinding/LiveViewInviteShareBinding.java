/*
 * Binds the invite-share panel: a ConstraintLayout root holding share entries for trend, copy,
 * WeChat and Moments, each a LinearLayout container or an icon view. inflate creates the layout
 * unattached, adds it to parent only when asked, then hands the new root to bind. bind resolves
 * eight children by id in a fixed order, and the first one not found ends the search with a
 * NullPointerException naming that id. Only when all eight are present is the root cast to
 * ConstraintLayout and the binding built.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 业务层直播控件 live_view_invite_share
 * <p>
 * androidx.viewbinding.ViewBinding
 */
@SuppressLint("ResourceType")
@SuppressWarnings("all")
public final class LiveViewInviteShareBinding implements ViewBinding {

    /**
     * Same object getRootLayout returns; getRoot exposes it as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 分享到动态图标
     */
    @NonNull
    public final ImageView liveShareToTrend;

    /**
     * 分享到动态容器
     */
    @NonNull
    public final LinearLayout shareToTrendLayout;

    /**
     * 复制分享入口
     */
    @NonNull
    public final LinearLayout sharedCopyLayout;

    /**
     * 微信分享入口
     */
    @NonNull
    public final LinearLayout sharedWeChatLayout;

    /**
     * 朋友圈 分享入口
     */
    @NonNull
    public final LinearLayout sharedWePyqLayout;

    /**
     * 复制按钮
     */
    @NonNull
    public final IconFontTextView shareCopyIcon;

    /**
     * 微信按钮
     */
    @NonNull
    public final ImageView shareWeChatIcon;

    /**
     * 朋友圈按钮
     */
    @NonNull
    public final ImageView sharePyqIcon;

    private LiveViewInviteShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView liveShareToTrend, @NonNull LinearLayout shareToTrendLayout,
            @NonNull LinearLayout sharedCopyLayout, @NonNull LinearLayout sharedWeChatLayout,
            @NonNull LinearLayout sharedWePyqLayout, @NonNull IconFontTextView shareCopyIcon,
            @NonNull ImageView shareWeChatIcon, @NonNull ImageView sharePyqIcon) {
        this.rootView = rootView;
        this.liveShareToTrend = liveShareToTrend;
        this.shareToTrendLayout = shareToTrendLayout;
        this.sharedCopyLayout = sharedCopyLayout;
        this.sharedWeChatLayout = sharedWeChatLayout;
        this.sharedWePyqLayout = sharedWePyqLayout;
        this.shareCopyIcon = shareCopyIcon;
        this.shareWeChatIcon = shareWeChatIcon;
        this.sharePyqIcon = sharePyqIcon;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(22325);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(22325);
        return layout;
    }

    @NonNull
    public static LiveViewInviteShareBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(22323);
        // Passing parent with attach false gives the root layout params from parent without adding
        // it, so the returned view is the layout's own root, which bind searches; when
        // attachToParent is true, parent must be non-null since addView is called on it.
        View root = inflater.inflate(R.layout.live_view_invite_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveViewInviteShareBinding binding = bind(root);
        MethodTracer.o(22323);
        return binding;
    }

    @NonNull
    public static LiveViewInviteShareBinding bind(@NonNull View rootView) {
        MethodTracer.i(22324);
        int id;
        // A break from any check below skips construction and lands on the error path with id
        // still set to the lookup that failed, so the check order decides which id is reported
        // when several views are missing; e.g. if both llSharedCopy and mLiveShareWeChat are
        // absent, only llSharedCopy is named.
        missingId:
        {
            id = R.id.liveShareToTrend;
            ImageView liveShareToTrend = ViewBindings.findChildViewById(rootView, id);
            if (liveShareToTrend == null) {
                break missingId;
            }

            id = R.id.llShareToTrend;
            LinearLayout shareToTrendLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareToTrendLayout == null) {
                break missingId;
            }

            id = R.id.llSharedCopy;
            LinearLayout sharedCopyLayout = ViewBindings.findChildViewById(rootView, id);
            if (sharedCopyLayout == null) {
                break missingId;
            }

            id = R.id.llSharedWeChat;
            LinearLayout sharedWeChatLayout = ViewBindings.findChildViewById(rootView, id);
            if (sharedWeChatLayout == null) {
                break missingId;
            }

            id = R.id.llSharedWePyq;
            LinearLayout sharedWePyqLayout = ViewBindings.findChildViewById(rootView, id);
            if (sharedWePyqLayout == null) {
                break missingId;
            }

            // The copy icon is an IconFontTextView while the WeChat and Moments icons are
            // ImageViews; each field type must match the layout's view class, or the assignment
            // from the generic lookup throws ClassCastException.
            id = R.id.mLiveShareCopy;
            IconFontTextView shareCopyIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareCopyIcon == null) {
                break missingId;
            }

            id = R.id.mLiveShareWeChat;
            ImageView shareWeChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareWeChatIcon == null) {
                break missingId;
            }

            id = R.id.mLiveShareWePyq;
            ImageView sharePyqIcon = ViewBindings.findChildViewById(rootView, id);
            if (sharePyqIcon == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout; it runs only
            // after every child was found.
            LiveViewInviteShareBinding binding = new LiveViewInviteShareBinding(
                    (ConstraintLayout) rootView,
                    liveShareToTrend,
                    shareToTrendLayout,
                    sharedCopyLayout,
                    sharedWeChatLayout,
                    sharedWePyqLayout,
                    shareCopyIcon,
                    shareWeChatIcon,
                    sharePyqIcon);
            MethodTracer.o(22324);
            return binding;
        }
        // Failure path: id's resource name is resolved for the message, the trace is closed, then
        // the exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        MethodTracer.o(22324);
        throw exception;
    }
}
