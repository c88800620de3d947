/*
 * Maps a coupon-list layout with a CardView root onto twelve typed child references: seven
 * TextViews, an ImageView, an IconFontTextView, a CardView found by ID and two layout containers.
 * The one-argument inflate delegates to the three-argument one, which inflates detached, attaches
 * on request and calls bind; bind resolves the children one by one in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The fields are final and set once in
 * the private constructor, and every method pairs MethodTracer.i with MethodTracer.o under its own
 * number before each return and throw.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewCouponItemListViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Set from tv_coin_desc; several field names differ from their IDs, so check bind before
     * renaming either.
     */
    @NonNull
    public final TextView coinDescView;

    @NonNull
    public final TextView coinView;

    /**
     * Set from rl_coupon_coin_layout, while coinLayout below comes from ll_coin_layout.
     */
    @NonNull
    public final RelativeLayout couponCoinLayout;

    @NonNull
    public final LinearLayout coinLayout;

    /**
     * Set from cardCouponView; findViewById also matches the view it is called on, so this can be
     * the same object as the root.
     */
    @NonNull
    public final CardView couponCardView;

    @NonNull
    public final TextView couponDescView;

    @NonNull
    public final ImageView couponIconView;

    @NonNull
    public final TextView couponNameView;

    @NonNull
    public final IconFontTextView couponSelectIcon;

    @NonNull
    public final TextView notEffectView;

    @NonNull
    public final TextView typeNameView;

    /**
     * Set from tv_coupon_valid_date.
     */
    @NonNull
    public final TextView validDateView;

    /**
     * Parameters follow the field declaration order, not the lookup order in bind.
     */
    private ViewCouponItemListViewBinding(@NonNull CardView rootView, @NonNull TextView coinDescView,
        @NonNull TextView coinView, @NonNull RelativeLayout couponCoinLayout,
        @NonNull LinearLayout coinLayout, @NonNull CardView couponCardView,
        @NonNull TextView couponDescView, @NonNull ImageView couponIconView,
        @NonNull TextView couponNameView, @NonNull IconFontTextView couponSelectIcon,
        @NonNull TextView notEffectView, @NonNull TextView typeNameView,
        @NonNull TextView validDateView) {
        this.rootView = rootView;
        this.coinDescView = coinDescView;
        this.coinView = coinView;
        this.couponCoinLayout = couponCoinLayout;
        this.coinLayout = coinLayout;
        this.couponCardView = couponCardView;
        this.couponDescView = couponDescView;
        this.couponIconView = couponIconView;
        this.couponNameView = couponNameView;
        this.couponSelectIcon = couponSelectIcon;
        this.notEffectView = notEffectView;
        this.typeNameView = typeNameView;
        this.validDateView = validDateView;
    }

    @NonNull
    public static ViewCouponItemListViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92270);
        // Null parent and false leave the view detached and without parent-derived layout params.
        ViewCouponItemListViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(92270);
        return inflate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCouponItemListViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92271);
        // Parent provides layout params only; the view is attached below, which needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.view_coupon_item_list_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ViewCouponItemListViewBinding bind = bind(view);
        MethodTracer.o(92271);
        return bind;
    }

    @NonNull
    public static ViewCouponItemListViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(92272);
        // A missing child view breaks out with its ID name
        String missingId;
        missingId: {
            // Lookups run in this order and the first failure stops the search, so a layout
            // missing both tv_coin and tv_type_name reports only tvCoin.
            CardView couponCardView = rootView.findViewById(R.id.cardCouponView);
            if (couponCardView == null) {
                missingId = "cardCouponView";
                break missingId;
            }

            IconFontTextView couponSelectIcon = rootView.findViewById(R.id.iconCouponSelect);
            if (couponSelectIcon == null) {
                missingId = "iconCouponSelect";
                break missingId;
            }

            ImageView couponIconView = rootView.findViewById(R.id.iv_coupon_icon);
            if (couponIconView == null) {
                // Messages use the camel-case form of the ID, so a missing iv_coupon_icon gives
                // "Missing required view with ID: ivCouponIcon".
                missingId = "ivCouponIcon";
                break missingId;
            }

            LinearLayout coinLayout = rootView.findViewById(R.id.ll_coin_layout);
            if (coinLayout == null) {
                missingId = "llCoinLayout";
                break missingId;
            }

            RelativeLayout couponCoinLayout = rootView.findViewById(R.id.rl_coupon_coin_layout);
            if (couponCoinLayout == null) {
                missingId = "rlCouponCoinLayout";
                break missingId;
            }

            TextView coinView = rootView.findViewById(R.id.tv_coin);
            if (coinView == null) {
                missingId = "tvCoin";
                break missingId;
            }

            TextView coinDescView = rootView.findViewById(R.id.tv_coin_desc);
            if (coinDescView == null) {
                missingId = "tvCoinDesc";
                break missingId;
            }

            TextView couponDescView = rootView.findViewById(R.id.tv_coupon_desc);
            if (couponDescView == null) {
                missingId = "tvCouponDesc";
                break missingId;
            }

            TextView couponNameView = rootView.findViewById(R.id.tv_coupon_name);
            if (couponNameView == null) {
                missingId = "tvCouponName";
                break missingId;
            }

            TextView validDateView = rootView.findViewById(R.id.tv_coupon_valid_date);
            if (validDateView == null) {
                missingId = "tvCouponValidDate";
                break missingId;
            }

            TextView notEffectView = rootView.findViewById(R.id.tv_not_effect);
            if (notEffectView == null) {
                missingId = "tvNotEffect";
                break missingId;
            }

            // Checked last; reaching the constructor below means all twelve lookups succeeded.
            TextView typeNameView = rootView.findViewById(R.id.tv_type_name);
            if (typeNameView == null) {
                missingId = "tvTypeName";
                break missingId;
            }

            // Requires a CardView root, otherwise the cast throws ClassCastException; the thirteen
            // arguments follow the constructor's own order.
            ViewCouponItemListViewBinding binding = new ViewCouponItemListViewBinding((CardView) rootView, coinDescView,
                    coinView, couponCoinLayout, coinLayout, couponCardView, couponDescView, couponIconView,
                    couponNameView, couponSelectIcon, notEffectView, typeNameView, validDateView);
            MethodTracer.o(92272);
            return binding;
        }
        // Reached only through a break, so missingId always holds the name of the one child that
        // was not found.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(92272);
        throw e;
    }
}
