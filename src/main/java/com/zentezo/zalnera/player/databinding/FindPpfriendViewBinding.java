/*
 * Binds R.layout.find_ppfriend_view to a RelativeLayout root and thirteen public children. Among
 * them are two ViewStub placeholders, a plain View for the bottom area, and custom card and
 * order-button widgets. Both inflate overloads lead to bind, which resolves each child by id in a
 * fixed order. Only when all thirteen are present does bind call the private constructor;
 * otherwise it throws a NullPointerException naming the first missing id. getRoot and
 * getRootLayout both return the root that bind received.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PPFriendMixCardView;
import com.zentezo.zalnera.player.ui.widget.PPFriendPlayerOrderButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class FindPpfriendViewBinding implements ViewBinding{

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound to R.id.bgImg. Several fields here are named differently from their ids, and error
     * messages use the id-based name.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final LinearLayout homeSex;

    /**
     * A FontTextView bound to R.id.icClose.
     */
    @NonNull
    public final FontTextView closeIcon;

    @NonNull
    public final PPFriendMixCardView cardViewContainer;

    /**
     * Holds the ViewStub object found at bind time, not the view it may inflate later. Inflating
     * the stub does not update this field.
     */
    @NonNull
    public final ViewStub orderBubbleStub;

    /**
     * Typed as plain View and found without a cast, so any view class with id
     * mPPFriendBottomLayout satisfies bind.
     */
    @NonNull
    public final View bottomLayout;

    /**
     * Like orderBubbleStub, this is a reference to the ViewStub placeholder itself, bound to
     * R.id.mPPFriendExcViewStub.
     */
    @NonNull
    public final ViewStub excStub;

    @NonNull
    public final PPFriendPlayerOrderButton orderButton;

    @NonNull
    public final TextView friendTitle;

    @NonNull
    public final LinearLayout titleView;

    /**
     * Bound to R.id.rootBg. If the root itself carries that id, findViewById returns the root and
     * this field equals rootLayout.
     */
    @NonNull
    public final RelativeLayout rootBackground;

    @NonNull
    public final IconFontTextView sexSelectIcon;

    @NonNull
    public final SVGAImageView backgroundSvga;

    /**
     * Uses a null parent, so no layout params are built for the root during inflation.
     */
    @NonNull
    public static FindPpfriendViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(69437);
        FindPpfriendViewBinding binding = inflate(inflater, null, false);
        MethodTracer.o(69437);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(69440);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(69440);
        return root;
    }

    @NonNull
    public static FindPpfriendViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(69438);
        // attachToRoot false makes inflate return the layout root that bind needs. parent only
        // shapes the root's layout params.
        View view = inflater.inflate(R.layout.find_ppfriend_view, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        FindPpfriendViewBinding binding = bind(view);
        MethodTracer.o(69438);
        return binding;
    }

    /**
     * Only bind calls this, after confirming every argument is non-null.
     */
    private FindPpfriendViewBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull ImageView backgroundImage,
        @NonNull LinearLayout homeSex,
        @NonNull FontTextView closeIcon,
        @NonNull PPFriendMixCardView cardViewContainer,
        @NonNull ViewStub orderBubbleStub,
        @NonNull View bottomLayout,
        @NonNull ViewStub excStub,
        @NonNull PPFriendPlayerOrderButton orderButton,
        @NonNull TextView friendTitle,
        @NonNull LinearLayout titleView,
        @NonNull RelativeLayout rootBackground,
        @NonNull IconFontTextView sexSelectIcon,
        @NonNull SVGAImageView backgroundSvga
    ) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.homeSex = homeSex;
        this.closeIcon = closeIcon;
        this.cardViewContainer = cardViewContainer;
        this.orderBubbleStub = orderBubbleStub;
        this.bottomLayout = bottomLayout;
        this.excStub = excStub;
        this.orderButton = orderButton;
        this.friendTitle = friendTitle;
        this.titleView = titleView;
        this.rootBackground = rootBackground;
        this.sexSelectIcon = sexSelectIcon;
        this.backgroundSvga = backgroundSvga;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * rootView must be the RelativeLayout root of this layout, since it is cast to RelativeLayout
     * when the binding is built. Lookups stop at the first absent id.
     */
    @NonNull
    public static FindPpfriendViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(69439);
        // Name of the first required view that is not found
        String missingId;
        missingId: {
            // missingId holds the id-derived name, for example "bgImg" for the backgroundImage
            // field, so messages match resource ids rather than field names.
            missingId = "bgImg";
            ImageView backgroundImage = (ImageView) rootView.findViewById(R.id.bgImg);
            if (backgroundImage == null) {
                break missingId;
            }

            missingId = "homeSex";
            LinearLayout homeSex = (LinearLayout) rootView.findViewById(R.id.homeSex);
            if (homeSex == null) {
                break missingId;
            }

            missingId = "icClose";
            FontTextView closeIcon = (FontTextView) rootView.findViewById(R.id.icClose);
            if (closeIcon == null) {
                break missingId;
            }

            missingId = "mCardViewContainer";
            PPFriendMixCardView cardViewContainer = (PPFriendMixCardView) rootView.findViewById(R.id.mCardViewContainer);
            if (cardViewContainer == null) {
                break missingId;
            }

            missingId = "mOrderBubble";
            // If the view found under this id is not a ViewStub, the cast throws
            // ClassCastException rather than reaching the null check.
            ViewStub orderBubbleStub = (ViewStub) rootView.findViewById(R.id.mOrderBubble);
            if (orderBubbleStub == null) {
                break missingId;
            }

            missingId = "mPPFriendBottomLayout";
            View bottomLayout = rootView.findViewById(R.id.mPPFriendBottomLayout);
            if (bottomLayout == null) {
                break missingId;
            }

            missingId = "mPPFriendExcViewStub";
            ViewStub excStub = (ViewStub) rootView.findViewById(R.id.mPPFriendExcViewStub);
            if (excStub == null) {
                break missingId;
            }

            missingId = "mPPFriendOrderBtn";
            // A custom widget class, so the view under mPPFriendOrderBtn must be a
            // PPFriendPlayerOrderButton or the cast fails.
            PPFriendPlayerOrderButton orderButton = (PPFriendPlayerOrderButton) rootView.findViewById(R.id.mPPFriendOrderBtn);
            if (orderButton == null) {
                break missingId;
            }

            missingId = "ppFriendTitle";
            TextView friendTitle = (TextView) rootView.findViewById(R.id.ppFriendTitle);
            if (friendTitle == null) {
                break missingId;
            }

            missingId = "ppTitleView";
            LinearLayout titleView = (LinearLayout) rootView.findViewById(R.id.ppTitleView);
            if (titleView == null) {
                break missingId;
            }

            missingId = "rootBg";
            RelativeLayout rootBackground = (RelativeLayout) rootView.findViewById(R.id.rootBg);
            if (rootBackground == null) {
                break missingId;
            }

            missingId = "sexSelectIcon";
            IconFontTextView sexSelectIcon = (IconFontTextView) rootView.findViewById(R.id.sexSelectIcon);
            if (sexSelectIcon == null) {
                break missingId;
            }

            missingId = "svgaPPFriendBg";
            SVGAImageView backgroundSvga = (SVGAImageView) rootView.findViewById(R.id.svgaPPFriendBg);
            if (backgroundSvga == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. Argument order must match the
            // constructor, because several arguments share a type (two ViewStubs, two
            // LinearLayouts) and a swap would still compile.
            FindPpfriendViewBinding binding = new FindPpfriendViewBinding((RelativeLayout) rootView,
                backgroundImage, homeSex, closeIcon, cardViewContainer,
                orderBubbleStub, bottomLayout, excStub, orderButton, friendTitle,
                titleView, rootBackground, sexSelectIcon, backgroundSvga);
            MethodTracer.o(69439);
            return binding;
        }
        // Only a break reaches here. For example, a layout without svgaPPFriendBg yields "Missing
        // required view with ID: svgaPPFriendBg".
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call to MethodTracer.o uses the same number as the entry call and runs before
        // the throw, as it does before the normal return.
        MethodTracer.o(69439);
        throw e;
    }
}
