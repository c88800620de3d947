/*
 * Binds the views of R.layout.dialog_skill_order_coupon_view into one object: a privately held
 * RelativeLayout root and seven public child references, including the RecyclerView couponList.
 * Both inflate overloads end in bind, which is the only caller of the private constructor, so an
 * instance exists only when every child was found. Otherwise bind throws a NullPointerException
 * naming the first missing child. getRoot and getRootLayout return the same root.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class DialogSkillOrderCouponViewBinding implements ViewBinding{

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Found through R.id.skill_coupon_listview, so a failed lookup reports "skillCouponListview".
     */
    @NonNull
    public final RecyclerView couponList;

    @NonNull
    public final TextView skillOrderAmount;

    @NonNull
    public final IconFontTextView skillOrderBack;

    /**
     * Typed RelativeLayout here, while the skillOrderBg field in the submit-order binding is a
     * LinearLayout. The cast in bind throws ClassCastException if this layout's view under
     * skill_order_bg has another class.
     */
    @NonNull
    public final RelativeLayout skillOrderBg;

    @NonNull
    public final TextView skillOrderSubmit;

    @NonNull
    public final TextView skillOrderTop;

    @NonNull
    public final FrameLayout skillTitle;

    /**
     * Delegates with a null parent and no attaching, so the root's layout_* attributes get no
     * parent-built params.
     */
    @NonNull
    public static DialogSkillOrderCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(62211);
        DialogSkillOrderCouponViewBinding binding = inflate(inflater, null, false);
        MethodTracer.o(62211);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(62214);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(62214);
        return root;
    }

    @NonNull
    public static DialogSkillOrderCouponViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(62212);
        // With attachToRoot false, inflate returns the layout root, not parent, which is what bind
        // needs. Attaching is done separately below.
        View view = inflater.inflate(R.layout.dialog_skill_order_coupon_view, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        DialogSkillOrderCouponViewBinding binding = bind(view);
        MethodTracer.o(62212);
        return binding;
    }

    private DialogSkillOrderCouponViewBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull RecyclerView couponList,
        @NonNull TextView skillOrderAmount,
        @NonNull IconFontTextView skillOrderBack,
        @NonNull RelativeLayout skillOrderBg,
        @NonNull TextView skillOrderSubmit,
        @NonNull TextView skillOrderTop,
        @NonNull FrameLayout skillTitle
    ) {
        this.rootLayout = rootLayout;
        this.couponList = couponList;
        this.skillOrderAmount = skillOrderAmount;
        this.skillOrderBack = skillOrderBack;
        this.skillOrderBg = skillOrderBg;
        this.skillOrderSubmit = skillOrderSubmit;
        this.skillOrderTop = skillOrderTop;
        this.skillTitle = skillTitle;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Looks up the seven children in the listed order. rootView must be the RelativeLayout root,
     * since it is cast to that class for the constructor.
     */
    @NonNull
    public static DialogSkillOrderCouponViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(62213);
        // Name of the first required view that is not found
        String missingId;
        missingId: {
            // Set before each lookup, so a break leaves it naming the view that failed, for
            // example "skillOrderBack" when skill_order_back is absent. Later ids are then not
            // searched.
            missingId = "skillCouponListview";
            RecyclerView couponList = (RecyclerView) rootView.findViewById(R.id.skill_coupon_listview);
            if (couponList == null) {
                break missingId;
            }

            missingId = "skillOrderAmount";
            TextView skillOrderAmount = (TextView) rootView.findViewById(R.id.skill_order_amount);
            if (skillOrderAmount == null) {
                break missingId;
            }

            missingId = "skillOrderBack";
            IconFontTextView skillOrderBack = (IconFontTextView) rootView.findViewById(R.id.skill_order_back);
            if (skillOrderBack == null) {
                break missingId;
            }

            missingId = "skillOrderBg";
            RelativeLayout skillOrderBg = (RelativeLayout) rootView.findViewById(R.id.skill_order_bg);
            if (skillOrderBg == null) {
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

            missingId = "skillTitle";
            FrameLayout skillTitle = (FrameLayout) rootView.findViewById(R.id.skill_title);
            if (skillTitle == null) {
                break missingId;
            }

            // Reached only if every lookup returned a view. The four TextView-typed arguments must
            // stay in constructor order, because a swap would still compile.
            DialogSkillOrderCouponViewBinding binding = new DialogSkillOrderCouponViewBinding((RelativeLayout) rootView,
                couponList, skillOrderAmount, skillOrderBack, skillOrderBg,
                skillOrderSubmit, skillOrderTop, skillTitle);
            MethodTracer.o(62213);
            return binding;
        }
        // Only a break from the labeled block gets here. The message is "Missing required view
        // with ID: " followed by the recorded name.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(62213);
        throw e;
    }
}
