/*
 * Binds the social_activity_gift_reward_trend_info layout to its FrameLayout root and six child
 * views, among them a RecyclerView, a SmartRefreshLayout, a TrendEmojiMsgEditor and a Header.
 * Inflation turns the layout resource into a view tree and passes its root to bind. bind finds
 * each child by ID in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first missing view. Public methods other than getRootLayout are
 * bracketed by MethodTracer entry and exit calls carrying one number per method.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendEmojiMsgEditor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

/**
 * Instances exist only through bind or inflate, and their view references never change after
 * construction.
 */
public final class SocialActivityGiftRewardTrendInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TrendEmojiMsgEditor chatToolbar;

    @NonNull
    public final Header header;

    /**
     * Only bind calls this, with every argument already checked for null.
     */
    private SocialActivityGiftRewardTrendInfoBinding(@NonNull FrameLayout rootView,
                                                     @NonNull ImageView backgroundImage,
                                                     @NonNull LinearLayout contentLayout,
                                                     @NonNull RecyclerView recyclerView,
                                                     @NonNull SmartRefreshLayout refreshLayout,
                                                     @NonNull TrendEmojiMsgEditor chatToolbar,
                                                     @NonNull Header header) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.chatToolbar = chatToolbar;
        this.header = header;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(92466);
        // getRoot and getRootLayout return the same object; this call widens it to View for
        // ViewBinding.
        FrameLayout root = getRootLayout();
        MethodTracer.o(92466);
        return root;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SocialActivityGiftRewardTrendInfoBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92463);
        // Passing no parent leaves the root detached, with layout parameters not resolved against
        // any container.
        SocialActivityGiftRewardTrendInfoBinding binding = inflate(inflater, null, false);
        MethodTracer.o(92463);
        return binding;
    }

    @NonNull
    public static SocialActivityGiftRewardTrendInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92464);
        // attachToRoot stays false; the parent is passed only so the root gets layout parameters
        // matching its type.
        View root = inflater.inflate(R.layout.social_activity_gift_reward_trend_info, parent, false);
        // parent must be non-null when attachToParent is true, since it is used directly here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after attachment means a missing view throws once the root is already inside
        // parent.
        SocialActivityGiftRewardTrendInfoBinding binding = bind(root);
        MethodTracer.o(92464);
        return binding;
    }

    @NonNull
    public static SocialActivityGiftRewardTrendInfoBinding bind(@NonNull View rootView) {
        MethodTracer.i(92465);
        // Each lookup records the name of its view so a missing one can be reported
        String missingName;
        missingId:
        {
            // Set before each lookup, so the first absent view in this order is reported. If
            // refreshLayout and trend_info_header are both missing, the message is "Missing
            // required view with ID: refreshLayout".
            missingName = "ivBg";
            ImageView backgroundImage = rootView.findViewById(R.id.iv_bg);
            if (backgroundImage == null) {
                break missingId;
            }

            missingName = "llContent";
            LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
            if (contentLayout == null) {
                break missingId;
            }

            missingName = "recyclerView";
            // Both the reported name and the resource ID are spelled recyclerView, while entries
            // such as trendInfoChatToolbar are camel-case forms of snake_case IDs.
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            missingName = "refreshLayout";
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingName = "trendInfoChatToolbar";
            TrendEmojiMsgEditor chatToolbar = rootView.findViewById(R.id.trend_info_chat_toolbar);
            if (chatToolbar == null) {
                break missingId;
            }

            missingName = "trendInfoHeader";
            Header header = rootView.findViewById(R.id.trend_info_header);
            if (header == null) {
                break missingId;
            }

            // The unchecked FrameLayout cast throws ClassCastException for another root type,
            // after all six lookups pass.
            SocialActivityGiftRewardTrendInfoBinding binding = new SocialActivityGiftRewardTrendInfoBinding(
                    (FrameLayout) rootView, backgroundImage, contentLayout, recyclerView, refreshLayout, chatToolbar,
                    header);
            MethodTracer.o(92465);
            return binding;
        }
        // Reached only through a break, for example "Missing required view with ID: ivBg" when
        // iv_bg is absent.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        // Ends the trace before throwing so the entry and exit calls remain paired on failure.
        MethodTracer.o(92465);
        throw exception;
    }
}
