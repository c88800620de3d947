/*
 * Binds the views of the item_view_square_trend layout to typed final fields. Either inflate
 * method builds the view tree from the layout resource and passes its root to bind. bind looks up
 * sixteen child views by ID in a fixed order and builds the binding only if every one is found;
 * otherwise it throws a NullPointerException naming the first absent view. getRoot hands back the
 * same root LinearLayout as getRootLayout. Every public method except getRootLayout starts with a
 * MethodTracer entry call and ends with an exit call carrying the same number, on both the return
 * and the throw path.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The only state is the final view references set once by the private constructor, so an instance
 * can only be obtained through bind or one of the inflate methods.
 */
public final class ItemViewSquareTrendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final FrameLayout clickToChatFrame;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final FrameLayout toChatFrame;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView staticBaseImage;

    @NonNull
    public final SVGAImageView svgaBaseImage;

    @NonNull
    public final ImageView trendLikeImage;

    @NonNull
    public final LinearLayout socialTrendLikeLayout;

    @NonNull
    public final View onlineStatusView;

    @NonNull
    public final TextView chatText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final IconFontTextView reportText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView publishTimeText;

    @NonNull
    public final TextView userNameText;

    private ItemViewSquareTrendBinding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout avatarFrame,
                                       @NonNull FrameLayout clickToChatFrame,
                                       @NonNull FrameLayout containerFrame,
                                       @NonNull FrameLayout toChatFrame,
                                       @NonNull CircleImageView avatarImage,
                                       @NonNull ImageView staticBaseImage,
                                       @NonNull SVGAImageView svgaBaseImage,
                                       @NonNull ImageView trendLikeImage,
                                       @NonNull LinearLayout socialTrendLikeLayout,
                                       @NonNull View onlineStatusView,
                                       @NonNull TextView chatText,
                                       @NonNull TextView likeCountText,
                                       @NonNull IconFontTextView reportText,
                                       @NonNull TextView locationText,
                                       @NonNull TextView publishTimeText,
                                       @NonNull TextView userNameText) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.clickToChatFrame = clickToChatFrame;
        this.containerFrame = containerFrame;
        this.toChatFrame = toChatFrame;
        this.avatarImage = avatarImage;
        this.staticBaseImage = staticBaseImage;
        this.svgaBaseImage = svgaBaseImage;
        this.trendLikeImage = trendLikeImage;
        this.socialTrendLikeLayout = socialTrendLikeLayout;
        this.onlineStatusView = onlineStatusView;
        this.chatText = chatText;
        this.likeCountText = likeCountText;
        this.reportText = reportText;
        this.locationText = locationText;
        this.publishTimeText = publishTimeText;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(91443);
        // Delegates so that both accessors return the same object; the LinearLayout is widened to
        // View only to satisfy ViewBinding.
        LinearLayout root = getRootLayout();
        MethodTracer.o(91443);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemViewSquareTrendBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91440);
        // Passes a null parent and false, so the new root stays detached and its layout parameters
        // are not resolved against any container; the caller has to add it somewhere itself.
        ItemViewSquareTrendBinding binding = inflate(inflater, null, false);
        MethodTracer.o(91440);
        return binding;
    }

    @NonNull
    public static ItemViewSquareTrendBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91441);
        // Inflates with attachToRoot always false, even when attachment is requested. The parent
        // is still passed so that the root gets layout parameters generated for that parent's
        // type.
        View root = inflater.inflate(R.layout.item_view_square_trend, parent, false);
        // Attachment is done by hand here instead. This requires parent to be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so if a child view is missing, the exception is thrown
        // when the root has already been added to parent.
        ItemViewSquareTrendBinding binding = bind(root);
        MethodTracer.o(91441);
        return binding;
    }

    @NonNull
    public static ItemViewSquareTrendBinding bind(@NonNull View rootView) {
        MethodTracer.i(91442);
        // Each lookup records the name of its view so a missing one can be reported
        String missingName;
        // Any failed lookup breaks out of this labeled block straight to the throw below. The
        // success path returns from inside the block, so control never falls off its end.
        missingId:
        {
            // missingName is overwritten before each lookup, so when several views are absent the
            // message names the first one in this order. For example, if fl_container and tv_chat
            // are both missing, the message is "Missing required view with ID: flContainer".
            missingName = "flAvatar";
            // findViewById searches the root and its descendants, and the result is cast to the
            // declared type on assignment. An ID that belongs to a different widget class
            // therefore fails with ClassCastException before the null check is reached.
            FrameLayout avatarFrame = rootView.findViewById(R.id.flAvatar);
            if (avatarFrame == null) {
                break missingId;
            }

            // The reported name does not always spell the resource ID: R.id.fl_click_to_chat is
            // reported as flClickToChat.
            missingName = "flClickToChat";
            FrameLayout clickToChatFrame = rootView.findViewById(R.id.fl_click_to_chat);
            if (clickToChatFrame == null) {
                break missingId;
            }

            missingName = "flContainer";
            FrameLayout containerFrame = rootView.findViewById(R.id.fl_container);
            if (containerFrame == null) {
                break missingId;
            }

            missingName = "flToChat";
            FrameLayout toChatFrame = rootView.findViewById(R.id.fl_to_chat);
            if (toChatFrame == null) {
                break missingId;
            }

            missingName = "ivAvatar";
            CircleImageView avatarImage = rootView.findViewById(R.id.iv_avatar);
            if (avatarImage == null) {
                break missingId;
            }

            missingName = "ivBaseStatic";
            ImageView staticBaseImage = rootView.findViewById(R.id.iv_base_static);
            if (staticBaseImage == null) {
                break missingId;
            }

            missingName = "ivBaseSvga";
            SVGAImageView svgaBaseImage = rootView.findViewById(R.id.iv_base_svga);
            if (svgaBaseImage == null) {
                break missingId;
            }

            missingName = "ivTrendLike";
            ImageView trendLikeImage = rootView.findViewById(R.id.ivTrendLike);
            if (trendLikeImage == null) {
                break missingId;
            }

            missingName = "llSocialTrendLike";
            LinearLayout socialTrendLikeLayout = rootView.findViewById(R.id.llSocialTrendLike);
            if (socialTrendLikeLayout == null) {
                break missingId;
            }

            missingName = "onlineStatusView";
            View onlineStatusView = rootView.findViewById(R.id.onlineStatusView);
            if (onlineStatusView == null) {
                break missingId;
            }

            missingName = "tvChat";
            TextView chatText = rootView.findViewById(R.id.tv_chat);
            if (chatText == null) {
                break missingId;
            }

            missingName = "tvLikeCount";
            TextView likeCountText = rootView.findViewById(R.id.tvLikeCount);
            if (likeCountText == null) {
                break missingId;
            }

            missingName = "tvReport";
            IconFontTextView reportText = rootView.findViewById(R.id.tv_report);
            if (reportText == null) {
                break missingId;
            }

            missingName = "tvSocialTrendLocation";
            TextView locationText = rootView.findViewById(R.id.tvSocialTrendLocation);
            if (locationText == null) {
                break missingId;
            }

            missingName = "tvSocialTrendPublishTime";
            TextView publishTimeText = rootView.findViewById(R.id.tvSocialTrendPublishTime);
            if (publishTimeText == null) {
                break missingId;
            }

            missingName = "tvSocialTrendUserName";
            TextView userNameText = rootView.findViewById(R.id.tvSocialTrendUserName);
            if (userNameText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a tree with some other root
            // type throws ClassCastException here, after all sixteen lookups have passed.
            ItemViewSquareTrendBinding binding = new ItemViewSquareTrendBinding((LinearLayout) rootView,
                    avatarFrame, clickToChatFrame, containerFrame, toChatFrame, avatarImage, staticBaseImage,
                    svgaBaseImage, trendLikeImage, socialTrendLikeLayout, onlineStatusView, chatText, likeCountText,
                    reportText, locationText, publishTimeText, userNameText);
            // The exit trace runs before the return so it matches the entry call made at the top.
            MethodTracer.o(91442);
            return binding;
        }
        // Reached only through a break. If tv_report alone is absent, this builds "Missing
        // required view with ID: tvReport".
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        // The trace is closed before throwing, so a failed bind still leaves the entry and exit
        // calls paired.
        MethodTracer.o(91442);
        throw exception;
    }
}
