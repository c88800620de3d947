/*
 * Binds the views of the item_user_plus_home_giftwall layout to typed final fields, so callers
 * reach each child without repeated lookups. Both inflate overloads end in bind, and callers
 * holding an already inflated root can call bind directly. bind looks up each required child by id
 * in a fixed order, stops at the first one absent, and throws a NullPointerException naming it.
 * Only when every lookup succeeds does it build an instance through the private constructor, so no
 * binding ever holds a null field.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

/**
 * Instances can only come from bind, since the constructor is private; getRoot returns the
 * LinearLayout root that every field sits under.
 */
public final class ItemUserPlusHomeGiftwallBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a root of any other type fails with
     * ClassCastException and no binding is built.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Filled from id clGiftWallContainer.
     */
    @NonNull
    public final ConstraintLayout btnGiftCollectionEnter;
    @NonNull
    public final ConstraintLayout giftWallContainer;
    @NonNull
    public final RoundedImageView divider;
    /**
     * Holds the RoundTextView that bind finds under id giftTabBg.
     */
    @NonNull
    public final RoundTextView ivGiftTotal;
    /**
     * Holds the TextView found under id giftrecevieOnly.
     */
    @NonNull
    public final TextView giftReceiveOnly;
    @NonNull
    public final IconFontTextView iconGiftCollectionEnter;
    /**
     * Filled from id ivCollectionLevel.
     */
    @NonNull
    public final AppCompatImageView ivCollectionLevelIcon;
    @NonNull
    public final ImageView ivCollectionLevelBg;
    @NonNull
    public final ImageView ivGiftCollectionBg;
    /**
     * This field and the next five come from ids list_gift_wall, list_gift_wall_empty,
     * llGiftContainer, llGiftWallContainer, llSerialContainer and llSortContainer, in that order.
     */
    @NonNull
    public final RecyclerView giftWallList;
    @NonNull
    public final LinearLayout giftWallEmpty;
    @NonNull
    public final LinearLayoutCompat giftContainer;
    @NonNull
    public final LinearLayout giftWallLayout;
    @NonNull
    public final LinearLayoutCompat serialContainer;
    @NonNull
    public final LinearLayoutCompat sortContainer;
    @NonNull
    public final ConstraintLayout sendOrReceiverContainer;
    @NonNull
    public final AppCompatTextView tabTvReceive;
    @NonNull
    public final AppCompatTextView tabTvSent;
    /**
     * A LinearLayoutCompat container found under id tv_all_more, not a text view.
     */
    @NonNull
    public final LinearLayoutCompat tvAllMore;
    @NonNull
    public final IconFontTextView tvCollectionName;
    @NonNull
    public final AppCompatTextView tvGiftCollectionEnter;
    @NonNull
    public final IconFontTextView tvGiftTotal;
    @NonNull
    public final AppCompatTextView tvLightGiftTitle;
    @NonNull
    public final IconFontTextView tvLightGiftTotal;
    /**
     * This field and lightSerialTotal come from ids tvLightSerialTitle and tvLightSerialTotal.
     */
    @NonNull
    public final AppCompatTextView lightSerialTitle;
    @NonNull
    public final IconFontTextView lightSerialTotal;
    @NonNull
    public final TextView tvSortWay;
    /**
     * Typed as plain View, so any view class under id vSortDivider is accepted.
     */
    @NonNull
    public final View vSortDivider;

    /**
     * Assigns each argument to one field without checks, relying on bind to have rejected nulls.
     * Several neighbouring parameters share a type (AppCompatTextView and IconFontTextView
     * alternate), so a reordered call in bind would still compile and bind views to the wrong
     * fields.
     */
    private ItemUserPlusHomeGiftwallBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout btnGiftCollectionEnter,
            @NonNull ConstraintLayout giftWallContainer,
            @NonNull RoundedImageView divider,
            @NonNull RoundTextView ivGiftTotal,
            @NonNull TextView giftReceiveOnly,
            @NonNull IconFontTextView iconGiftCollectionEnter,
            @NonNull AppCompatImageView ivCollectionLevelIcon,
            @NonNull ImageView ivCollectionLevelBg,
            @NonNull ImageView ivGiftCollectionBg,
            @NonNull RecyclerView giftWallList,
            @NonNull LinearLayout giftWallEmpty,
            @NonNull LinearLayoutCompat giftContainer,
            @NonNull LinearLayout giftWallLayout,
            @NonNull LinearLayoutCompat serialContainer,
            @NonNull LinearLayoutCompat sortContainer,
            @NonNull ConstraintLayout sendOrReceiverContainer,
            @NonNull AppCompatTextView tabTvReceive,
            @NonNull AppCompatTextView tabTvSent,
            @NonNull LinearLayoutCompat tvAllMore,
            @NonNull IconFontTextView tvCollectionName,
            @NonNull AppCompatTextView tvGiftCollectionEnter,
            @NonNull IconFontTextView tvGiftTotal,
            @NonNull AppCompatTextView tvLightGiftTitle,
            @NonNull IconFontTextView tvLightGiftTotal,
            @NonNull AppCompatTextView tvLightSerialTitle,
            @NonNull IconFontTextView tvLightSerialTotal,
            @NonNull TextView tvSortWay,
            @NonNull View vSortDivider) {
        this.rootView = rootView;
        this.btnGiftCollectionEnter = btnGiftCollectionEnter;
        this.giftWallContainer = giftWallContainer;
        this.divider = divider;
        this.ivGiftTotal = ivGiftTotal;
        this.giftReceiveOnly = giftReceiveOnly;
        this.iconGiftCollectionEnter = iconGiftCollectionEnter;
        this.ivCollectionLevelIcon = ivCollectionLevelIcon;
        this.ivCollectionLevelBg = ivCollectionLevelBg;
        this.ivGiftCollectionBg = ivGiftCollectionBg;
        this.giftWallList = giftWallList;
        this.giftWallEmpty = giftWallEmpty;
        this.giftContainer = giftContainer;
        this.giftWallLayout = giftWallLayout;
        this.serialContainer = serialContainer;
        this.sortContainer = sortContainer;
        this.sendOrReceiverContainer = sendOrReceiverContainer;
        this.tabTvReceive = tabTvReceive;
        this.tabTvSent = tabTvSent;
        this.tvAllMore = tvAllMore;
        this.tvCollectionName = tvCollectionName;
        this.tvGiftCollectionEnter = tvGiftCollectionEnter;
        this.tvGiftTotal = tvGiftTotal;
        this.tvLightGiftTitle = tvLightGiftTitle;
        this.tvLightGiftTotal = tvLightGiftTotal;
        this.lightSerialTitle = tvLightSerialTitle;
        this.lightSerialTotal = tvLightSerialTotal;
        this.tvSortWay = tvSortWay;
        this.vSortDivider = vSortDivider;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no layout params from a
     * container until it is added to one.
     */
    @NonNull
    public static ItemUserPlusHomeGiftwallBinding inflate(@NonNull LayoutInflater inflater) {
        // Every exit from these methods calls MethodTracer.o with the same number that was passed
        // to MethodTracer.i on entry.
        MethodTracer.i(92497);
        ItemUserPlusHomeGiftwallBinding result = inflate(inflater, null, false);
        MethodTracer.o(92497);
        return result;
    }

    /**
     * Returns the stored root; the LinearLayout return type narrows the View declared by
     * ViewBinding through a covariant override.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(92505);
        LinearLayout result = rootView;
        MethodTracer.o(92505);
        return result;
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params from parent
     * without adding the view to it.
     */
    @NonNull
    public static ItemUserPlusHomeGiftwallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92500);
        View view = inflater.inflate(R.layout.item_user_plus_home_giftwall, parent, false);
        // Attaching here instead of through the inflater keeps the layout root as the returned
        // view, since an attaching inflate returns parent. A true attachToParent therefore needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs even after the view was added to parent, so a missing id throws with the view
        // already attached.
        ItemUserPlusHomeGiftwallBinding result = bind(view);
        MethodTracer.o(92500);
        return result;
    }

    /**
     * findViewById searches rootView and its descendants and returns null when no view carries the
     * id. Lookups run in the order below, and the first null ends the search.
     */
    @NonNull
    public static ItemUserPlusHomeGiftwallBinding bind(@NonNull View rootView) {
        MethodTracer.i(92502);
        // Java accepts reading this after the labeled block because the block is left only by a
        // return or by a break that follows an assignment.
        String missingId;
        // Each failed lookup records its id and leaves the block to throw.
        missing: {
        // Example: if the layout lacks btnGiftCollectionEnter, missingId becomes
        // "btnGiftCollectionEnter", no later lookup runs, and the message reads "Missing required
        // view with ID: btnGiftCollectionEnter".
        ConstraintLayout btnGiftCollectionEnter = rootView.findViewById(R.id.btnGiftCollectionEnter);
        if (btnGiftCollectionEnter == null) {
            missingId = "btnGiftCollectionEnter";
            break missing;
        }
        // The recorded name here is the id clGiftWallContainer, which differs from the field it
        // fills, giftWallContainer.
        ConstraintLayout giftWallContainer = rootView.findViewById(R.id.clGiftWallContainer);
        if (giftWallContainer == null) {
            missingId = "clGiftWallContainer";
            break missing;
        }
        RoundedImageView divider = rootView.findViewById(R.id.divider);
        if (divider == null) {
            missingId = "divider";
            break missing;
        }
        // This view is passed into the ivGiftTotal slot of the constructor.
        RoundTextView giftTabBg = rootView.findViewById(R.id.giftTabBg);
        if (giftTabBg == null) {
            missingId = "giftTabBg";
            break missing;
        }
        TextView giftrecevieOnly = rootView.findViewById(R.id.giftrecevieOnly);
        if (giftrecevieOnly == null) {
            missingId = "giftrecevieOnly";
            break missing;
        }
        IconFontTextView iconGiftCollectionEnter = rootView.findViewById(R.id.iconGiftCollectionEnter);
        if (iconGiftCollectionEnter == null) {
            missingId = "iconGiftCollectionEnter";
            break missing;
        }
        AppCompatImageView ivCollectionLevel = rootView.findViewById(R.id.ivCollectionLevel);
        if (ivCollectionLevel == null) {
            missingId = "ivCollectionLevel";
            break missing;
        }
        ImageView ivCollectionLevelBg = rootView.findViewById(R.id.ivCollectionLevelBg);
        if (ivCollectionLevelBg == null) {
            missingId = "ivCollectionLevelBg";
            break missing;
        }
        ImageView ivGiftCollectionBg = rootView.findViewById(R.id.ivGiftCollectionBg);
        if (ivGiftCollectionBg == null) {
            missingId = "ivGiftCollectionBg";
            break missing;
        }
        // Here the recorded name is the variable listGiftWall, not the resource id list_gift_wall,
        // so a failure message uses that spelling. The same holds for listGiftWallEmpty and
        // tvAllMore.
        RecyclerView listGiftWall = rootView.findViewById(R.id.list_gift_wall);
        if (listGiftWall == null) {
            missingId = "listGiftWall";
            break missing;
        }
        LinearLayout listGiftWallEmpty = rootView.findViewById(R.id.list_gift_wall_empty);
        if (listGiftWallEmpty == null) {
            missingId = "listGiftWallEmpty";
            break missing;
        }
        LinearLayoutCompat llGiftContainer = rootView.findViewById(R.id.llGiftContainer);
        if (llGiftContainer == null) {
            missingId = "llGiftContainer";
            break missing;
        }
        LinearLayout llGiftWallContainer = rootView.findViewById(R.id.llGiftWallContainer);
        if (llGiftWallContainer == null) {
            missingId = "llGiftWallContainer";
            break missing;
        }
        LinearLayoutCompat llSerialContainer = rootView.findViewById(R.id.llSerialContainer);
        if (llSerialContainer == null) {
            missingId = "llSerialContainer";
            break missing;
        }
        LinearLayoutCompat llSortContainer = rootView.findViewById(R.id.llSortContainer);
        if (llSortContainer == null) {
            missingId = "llSortContainer";
            break missing;
        }
        ConstraintLayout sendOrReceiverContainer = rootView.findViewById(R.id.sendOrReceiverContainer);
        if (sendOrReceiverContainer == null) {
            missingId = "sendOrReceiverContainer";
            break missing;
        }
        AppCompatTextView tabTvReceive = rootView.findViewById(R.id.tabTvReceive);
        if (tabTvReceive == null) {
            missingId = "tabTvReceive";
            break missing;
        }
        AppCompatTextView tabTvSent = rootView.findViewById(R.id.tabTvSent);
        if (tabTvSent == null) {
            missingId = "tabTvSent";
            break missing;
        }
        // The generic findViewById result is cast to the declared type on assignment, so a
        // different view class under this id throws ClassCastException here instead of being
        // reported as missing.
        LinearLayoutCompat tvAllMore = rootView.findViewById(R.id.tv_all_more);
        if (tvAllMore == null) {
            missingId = "tvAllMore";
            break missing;
        }
        IconFontTextView tvCollectionName = rootView.findViewById(R.id.tvCollectionName);
        if (tvCollectionName == null) {
            missingId = "tvCollectionName";
            break missing;
        }
        AppCompatTextView tvGiftCollectionEnter = rootView.findViewById(R.id.tvGiftCollectionEnter);
        if (tvGiftCollectionEnter == null) {
            missingId = "tvGiftCollectionEnter";
            break missing;
        }
        IconFontTextView tvGiftTotal = rootView.findViewById(R.id.tvGiftTotal);
        if (tvGiftTotal == null) {
            missingId = "tvGiftTotal";
            break missing;
        }
        AppCompatTextView tvLightGiftTitle = rootView.findViewById(R.id.tvLightGiftTitle);
        if (tvLightGiftTitle == null) {
            missingId = "tvLightGiftTitle";
            break missing;
        }
        IconFontTextView tvLightGiftTotal = rootView.findViewById(R.id.tvLightGiftTotal);
        if (tvLightGiftTotal == null) {
            missingId = "tvLightGiftTotal";
            break missing;
        }
        AppCompatTextView tvLightSerialTitle = rootView.findViewById(R.id.tvLightSerialTitle);
        if (tvLightSerialTitle == null) {
            missingId = "tvLightSerialTitle";
            break missing;
        }
        IconFontTextView tvLightSerialTotal = rootView.findViewById(R.id.tvLightSerialTotal);
        if (tvLightSerialTotal == null) {
            missingId = "tvLightSerialTotal";
            break missing;
        }
        TextView tvSortWay = rootView.findViewById(R.id.tvSortWay);
        if (tvSortWay == null) {
            missingId = "tvSortWay";
            break missing;
        }
        // Because this lookup is typed as View, it can fail only when the view is absent, never by
        // type.
        View vSortDivider = rootView.findViewById(R.id.vSortDivider);
        if (vSortDivider == null) {
            missingId = "vSortDivider";
            break missing;
        }
        // Reached only when every lookup returned non-null. The root cast still runs after all
        // children were found, so a non-LinearLayout root fails only at this point.
        ItemUserPlusHomeGiftwallBinding result = new ItemUserPlusHomeGiftwallBinding((LinearLayout) rootView,
                btnGiftCollectionEnter, giftWallContainer, divider, giftTabBg, giftrecevieOnly,
                iconGiftCollectionEnter, ivCollectionLevel, ivCollectionLevelBg, ivGiftCollectionBg, listGiftWall,
                listGiftWallEmpty, llGiftContainer, llGiftWallContainer, llSerialContainer,
                llSortContainer, sendOrReceiverContainer, tabTvReceive, tabTvSent,
                tvAllMore, tvCollectionName, tvGiftCollectionEnter, tvGiftTotal, tvLightGiftTitle,
                tvLightGiftTotal, tvLightSerialTitle, tvLightSerialTotal, tvSortWay, vSortDivider);
        MethodTracer.o(92502);
        return result;
        }
        // Reached only through a break, so missingId names the first child that was not found.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(92502);
        throw e;
    }
}
