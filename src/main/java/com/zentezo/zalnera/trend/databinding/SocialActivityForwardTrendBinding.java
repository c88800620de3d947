/*
 * Binds the social_activity_forward_trend layout to its RelativeLayout root and eight child views,
 * including the custom SocialTrendRichEditText, PublicTrendBar and IconFontTextView widgets.
 * Either inflate method builds the tree from the layout resource and passes its root to bind. bind
 * looks up each ID in a fixed order and constructs the binding only if all eight are found;
 * otherwise it throws a NullPointerException naming the first absent view. Each public method
 * except getRootLayout is bracketed by MethodTracer entry and exit calls sharing one number.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.PublicTrendBar;
import com.zentezo.zalnera.trend.ui.view.SocialTrendRichEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 编辑 分享页面的 view
 */
public final class SocialActivityForwardTrendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SocialTrendRichEditText forwardContentEditText;

    @NonNull
    public final PublicTrendBar trendBar;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView originContentText;

    @NonNull
    public final ImageView originCoverImage;

    @NonNull
    public final IconFontTextView backIconText;

    @NonNull
    public final TextView doneText;

    @NonNull
    public final TextView titleText;

    /**
     * Called only from bind, after every argument has passed its null check, so all fields of an
     * instance are non-null.
     */
    private SocialActivityForwardTrendBinding(@NonNull RelativeLayout rootView,
                                              @NonNull SocialTrendRichEditText forwardContentEditText,
                                              @NonNull PublicTrendBar trendBar,
                                              @NonNull RelativeLayout titleLayout,
                                              @NonNull TextView originContentText,
                                              @NonNull ImageView originCoverImage,
                                              @NonNull IconFontTextView backIconText,
                                              @NonNull TextView doneText,
                                              @NonNull TextView titleText) {
        this.rootView = rootView;
        this.forwardContentEditText = forwardContentEditText;
        this.trendBar = trendBar;
        this.titleLayout = titleLayout;
        this.originContentText = originContentText;
        this.originCoverImage = originCoverImage;
        this.backIconText = backIconText;
        this.doneText = doneText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(97307);
        // Delegates so that getRoot and getRootLayout return the same object; getRoot only widens
        // it to View.
        RelativeLayout root = getRootLayout();
        MethodTracer.o(97307);
        return root;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SocialActivityForwardTrendBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(97304);
        // With a null parent and false, the root is returned detached and its layout parameters
        // are not resolved against a container.
        SocialActivityForwardTrendBinding binding = inflate(inflater, null, false);
        MethodTracer.o(97304);
        return binding;
    }

    @NonNull
    public static SocialActivityForwardTrendBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(97305);
        // attachToRoot is always false here. The parent is still supplied so the root receives
        // layout parameters suited to that parent's type.
        View root = inflater.inflate(R.layout.social_activity_forward_trend, parent, false);
        // Attaching by hand means parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws while the root is already a child of
        // parent.
        SocialActivityForwardTrendBinding binding = bind(root);
        MethodTracer.o(97305);
        return binding;
    }

    @NonNull
    public static SocialActivityForwardTrendBinding bind(@NonNull View rootView) {
        MethodTracer.i(97306);
        // Each lookup records the name of its view so a missing one can be reported
        String missingName;
        // A break from any failed lookup jumps to the throw below; the success path returns inside
        // the block.
        missingId:
        {
            // Each name is recorded before its lookup, so the earliest missing view in this order
            // is the one reported. If tv_back and tv_done are both absent, the message reads
            // "Missing required view with ID: tvBack".
            missingName = "forwardTrendContent";
            // The result is cast to SocialTrendRichEditText on assignment, so a different widget
            // under forward_trend_content throws ClassCastException before the null check.
            SocialTrendRichEditText forwardContentEditText = rootView.findViewById(R.id.forward_trend_content);
            if (forwardContentEditText == null) {
                break missingId;
            }

            // The reported name pubTrendBar is a camel-case form of R.id.pub_trend_bar, not the ID
            // string itself.
            missingName = "pubTrendBar";
            PublicTrendBar trendBar = rootView.findViewById(R.id.pub_trend_bar);
            if (trendBar == null) {
                break missingId;
            }

            missingName = "rlTitle";
            RelativeLayout titleLayout = rootView.findViewById(R.id.rl_title);
            if (titleLayout == null) {
                break missingId;
            }

            missingName = "trendCardOriginContent";
            TextView originContentText = rootView.findViewById(R.id.trend_card_origin_content);
            if (originContentText == null) {
                break missingId;
            }

            missingName = "trendCardOriginCover";
            ImageView originCoverImage = rootView.findViewById(R.id.trend_card_origin_cover);
            if (originCoverImage == null) {
                break missingId;
            }

            missingName = "tvBack";
            IconFontTextView backIconText = rootView.findViewById(R.id.tv_back);
            if (backIconText == null) {
                break missingId;
            }

            missingName = "tvDone";
            TextView doneText = rootView.findViewById(R.id.tv_done);
            if (doneText == null) {
                break missingId;
            }

            missingName = "tvTitle";
            TextView titleText = rootView.findViewById(R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout without a check, so another root type fails with
            // ClassCastException only after all eight lookups succeed.
            SocialActivityForwardTrendBinding binding = new SocialActivityForwardTrendBinding(
                    (RelativeLayout) rootView, forwardContentEditText, trendBar, titleLayout, originContentText,
                    originCoverImage, backIconText, doneText, titleText);
            MethodTracer.o(97306);
            return binding;
        }
        // Built only after a break, for example "Missing required view with ID:
        // trendCardOriginCover" when that view is absent.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        // Closes the trace before throwing so a failed bind still ends its entry call.
        MethodTracer.o(97306);
        throw exception;
    }
}
