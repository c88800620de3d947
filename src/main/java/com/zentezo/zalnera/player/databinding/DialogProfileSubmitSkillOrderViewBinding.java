/*
 * Binds the views of R.layout.dialog_profile_submit_skill_order_view into one object: public final
 * fields hold the seventeen child views, and the private rootLayout holds the LinearLayout root.
 * Both inflate overloads end in bind, and only bind calls the private constructor, so every
 * instance has all eighteen references set. If any child is absent, bind throws a
 * NullPointerException naming that child instead of returning a partly filled binding. getRoot,
 * required by the ViewBinding interface, returns the same root that getRootLayout returns.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import zalnera.kotlin.profile.widgets.ControlAmountView;
import zalnera.kotlin.profile.widgets.UserProfilePlayerSkillView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class DialogProfileSubmitSkillOrderViewBinding implements ViewBinding{

    /**
     * This is the inflated root itself, not a child found by id, and it is read only through
     * getRootLayout or getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final UserProfilePlayerSkillView chatSkillList;

    @NonNull
    public final IconFontTextView iconMore;

    /**
     * Found through R.id.ll_coupon_button_layout, so a failed lookup reports
     * "llCouponButtonLayout" rather than this field's name.
     */
    @NonNull
    public final LinearLayout couponButtonLayout;

    @NonNull
    public final TextView skillOrderAmount;

    @NonNull
    public final LinearLayout skillOrderBg;

    @NonNull
    public final TextView skillOrderCostVal;

    @NonNull
    public final ImageView skillOrderCover;

    @NonNull
    public final TextView skillOrderName;

    @NonNull
    public final ControlAmountView skillOrderNumber;

    @NonNull
    public final TextView skillOrderOriginalValue;

    /**
     * Found through R.id.skill_order_pb, not an id that matches this field's name.
     */
    @NonNull
    public final ProgressBar skillOrderProgress;

    @NonNull
    public final TextView skillOrderSubmit;

    @NonNull
    public final TextView skillOrderTop;

    @NonNull
    public final TextView skillOrderUnit;

    @NonNull
    public final LinearLayout skillSingleLayout;

    /**
     * Found through R.id.tv_coin_coupon_used, and the next field through R.id.tv_coupon_tip_txt,
     * so their error names carry the "tv" prefix.
     */
    @NonNull
    public final TextView coinCouponUsed;

    @NonNull
    public final TextView couponTipText;

    /**
     * Delegates with a null parent and no attaching. Without a parent the inflater builds no
     * layout params for the root, so the root's layout_* attributes are ignored until a caller
     * adds it with params of its own.
     */
    @NonNull
    public static DialogProfileSubmitSkillOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(17043);
        DialogProfileSubmitSkillOrderViewBinding binding = inflate(inflater, null, false);
        MethodTracer.o(17043);
        return binding;
    }

    /**
     * Satisfies ViewBinding by widening the LinearLayout root to View, and returns the same object
     * on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(17046);
        LinearLayout root = getRootLayout();
        MethodTracer.o(17046);
        return root;
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because
     * parent.addView is then called on it.
     */
    @NonNull
    public static DialogProfileSubmitSkillOrderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(17044);
        // Passing false here is needed because inflate with attachToRoot true would return parent,
        // not the layout root that bind requires. The parent is used only to build the root's
        // layout params.
        View view = inflater.inflate(R.layout.dialog_profile_submit_skill_order_view, parent, false);
        if (attachToParent) {
            // addView with no index appends the root as the parent's last child and keeps the
            // params built during inflation.
            parent.addView(view);
        }
        // bind runs after attaching, so if a child is missing, the root is already in parent when
        // the exception is thrown.
        DialogProfileSubmitSkillOrderViewBinding binding = bind(view);
        MethodTracer.o(17044);
        return binding;
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The references are stored with no further checks.
     */
    private DialogProfileSubmitSkillOrderViewBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull UserProfilePlayerSkillView chatSkillList,
        @NonNull IconFontTextView iconMore,
        @NonNull LinearLayout couponButtonLayout,
        @NonNull TextView skillOrderAmount,
        @NonNull LinearLayout skillOrderBg,
        @NonNull TextView skillOrderCostVal,
        @NonNull ImageView skillOrderCover,
        @NonNull TextView skillOrderName,
        @NonNull ControlAmountView skillOrderNumber,
        @NonNull TextView skillOrderOriginalValue,
        @NonNull ProgressBar skillOrderProgress,
        @NonNull TextView skillOrderSubmit,
        @NonNull TextView skillOrderTop,
        @NonNull TextView skillOrderUnit,
        @NonNull LinearLayout skillSingleLayout,
        @NonNull TextView coinCouponUsed,
        @NonNull TextView couponTipText
    ) {
        this.rootLayout = rootLayout;
        this.chatSkillList = chatSkillList;
        this.iconMore = iconMore;
        this.couponButtonLayout = couponButtonLayout;
        this.skillOrderAmount = skillOrderAmount;
        this.skillOrderBg = skillOrderBg;
        this.skillOrderCostVal = skillOrderCostVal;
        this.skillOrderCover = skillOrderCover;
        this.skillOrderName = skillOrderName;
        this.skillOrderNumber = skillOrderNumber;
        this.skillOrderOriginalValue = skillOrderOriginalValue;
        this.skillOrderProgress = skillOrderProgress;
        this.skillOrderSubmit = skillOrderSubmit;
        this.skillOrderTop = skillOrderTop;
        this.skillOrderUnit = skillOrderUnit;
        this.skillSingleLayout = skillSingleLayout;
        this.coinCouponUsed = coinCouponUsed;
        this.couponTipText = couponTipText;
    }

    /**
     * Returns the root with its concrete LinearLayout type, for callers that need more than
     * getRoot's View.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Looks up each required child of rootView by id, in a fixed order, and builds the binding
     * only if all seventeen are found. findViewById searches rootView and all its descendants.
     * rootView must be the layout's LinearLayout root, because it is cast to LinearLayout when the
     * binding is built.
     */
    @NonNull
    public static DialogProfileSubmitSkillOrderViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(17045);
        // Name of the first required view that is not found
        String missingId;
        // A failed lookup breaks out of this labeled block with missingId still naming that view,
        // which skips the constructor and the return. The block ends in a return, so the code
        // after it runs only after a break.
        missingId: {
            // missingId is set before each lookup, so only the first absent view is reported. For
            // example, if chat_skill_list is found but icon_more is not, the message ends with
            // "iconMore" and the later ids are never searched.
            missingId = "chatSkillList";
            // If a view with this id exists but is of another class, this cast throws
            // ClassCastException, not the NullPointerException below.
            UserProfilePlayerSkillView chatSkillList = (UserProfilePlayerSkillView) rootView.findViewById(R.id.chat_skill_list);
            if (chatSkillList == null) {
                break missingId;
            }

            missingId = "iconMore";
            IconFontTextView iconMore = (IconFontTextView) rootView.findViewById(R.id.icon_more);
            if (iconMore == null) {
                break missingId;
            }

            missingId = "llCouponButtonLayout";
            LinearLayout couponButtonLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupon_button_layout);
            if (couponButtonLayout == null) {
                break missingId;
            }

            missingId = "skillOrderAmount";
            TextView skillOrderAmount = (TextView) rootView.findViewById(R.id.skill_order_amount);
            if (skillOrderAmount == null) {
                break missingId;
            }

            missingId = "skillOrderBg";
            LinearLayout skillOrderBg = (LinearLayout) rootView.findViewById(R.id.skill_order_bg);
            if (skillOrderBg == null) {
                break missingId;
            }

            missingId = "skillOrderCostVal";
            TextView skillOrderCostVal = (TextView) rootView.findViewById(R.id.skill_order_costVal);
            if (skillOrderCostVal == null) {
                break missingId;
            }

            missingId = "skillOrderCover";
            ImageView skillOrderCover = (ImageView) rootView.findViewById(R.id.skill_order_cover);
            if (skillOrderCover == null) {
                break missingId;
            }

            missingId = "skillOrderName";
            TextView skillOrderName = (TextView) rootView.findViewById(R.id.skill_order_name);
            if (skillOrderName == null) {
                break missingId;
            }

            missingId = "skillOrderNumber";
            ControlAmountView skillOrderNumber = (ControlAmountView) rootView.findViewById(R.id.skill_order_number);
            if (skillOrderNumber == null) {
                break missingId;
            }

            missingId = "skillOrderOriginalValue";
            TextView skillOrderOriginalValue = (TextView) rootView.findViewById(R.id.skill_order_original_value);
            if (skillOrderOriginalValue == null) {
                break missingId;
            }

            // The reported name follows the id, so a missing progress bar appears as
            // "skillOrderPb", not "skillOrderProgress".
            missingId = "skillOrderPb";
            ProgressBar skillOrderProgress = (ProgressBar) rootView.findViewById(R.id.skill_order_pb);
            if (skillOrderProgress == null) {
                break missingId;
            }

            missingId = "skillOrderSubmit";
            TextView skillOrderSubmit = (TextView) rootView.findViewById(R.id.skill_order_submit);
            if (skillOrderSubmit == null) {
                break missingId;
            }

            missingId = "skillOrderTop";
            TextView skillOrderTop = (TextView) rootView.findViewById(R.id.skill_order_top);
            if (skillOrderTop == null) {
                break missingId;
            }

            missingId = "skillOrderUnit";
            TextView skillOrderUnit = (TextView) rootView.findViewById(R.id.skill_order_unit);
            if (skillOrderUnit == null) {
                break missingId;
            }

            missingId = "skillSingleLayout";
            LinearLayout skillSingleLayout = (LinearLayout) rootView.findViewById(R.id.skill_single_layout);
            if (skillSingleLayout == null) {
                break missingId;
            }

            missingId = "tvCoinCouponUsed";
            TextView coinCouponUsed = (TextView) rootView.findViewById(R.id.tv_coin_coupon_used);
            if (coinCouponUsed == null) {
                break missingId;
            }

            missingId = "tvCouponTipTxt";
            TextView couponTipText = (TextView) rootView.findViewById(R.id.tv_coupon_tip_txt);
            if (couponTipText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. Argument order must match the
            // constructor's parameter order: nine arguments are TextViews and three are
            // LinearLayouts, so a swap would still compile.
            DialogProfileSubmitSkillOrderViewBinding binding = new DialogProfileSubmitSkillOrderViewBinding((LinearLayout) rootView,
                chatSkillList, iconMore, couponButtonLayout, skillOrderAmount, skillOrderBg,
                skillOrderCostVal, skillOrderCover, skillOrderName, skillOrderNumber,
                skillOrderOriginalValue, skillOrderProgress, skillOrderSubmit, skillOrderTop,
                skillOrderUnit, skillSingleLayout, coinCouponUsed, couponTipText);
            MethodTracer.o(17045);
            return binding;
        }
        // Reached only through a break. concat appends the recorded name, giving for example
        // "Missing required view with ID: skillOrderUnit".
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call to MethodTracer.o uses the same number as the entry call and is made
        // before the throw as well as before the normal return.
        MethodTracer.o(17045);
        throw e;
    }
}
