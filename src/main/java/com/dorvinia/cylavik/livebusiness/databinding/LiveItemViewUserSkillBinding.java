/*
 * Maps the live_item_view_user_skill layout onto typed fields for a send button container, an
 * icon, five text views and an IconFontTextView under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind looks up all eight children by their snake_case ids in a
 * fixed order and either builds the binding or throws naming the first absent id. getRoot returns
 * the root from getRootLayout between paired tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewUserSkillBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.btn_send; like every field here, the camelCase field name differs from its
     * snake_case layout id.
     */
    public final LinearLayoutCompat btnSend;

    public final ImageView ivIcon;

    public final TextView tvDescribe;

    public final AppCompatTextView tvDiscountDownTime;

    public final TextView tvDiscountPrice;

    /**
     * Typed as IconFontTextView, so the view with id tv_price in the layout must be of that type.
     */
    public final IconFontTextView tvPrice;

    public final AppCompatTextView tvSendTxt;

    public final TextView tvTitle;

    private LiveItemViewUserSkillBinding(ConstraintLayout rootView,
                                         LinearLayoutCompat btnSend,
                                         ImageView ivIcon,
                                         TextView tvDescribe,
                                         AppCompatTextView tvDiscountDownTime,
                                         TextView tvDiscountPrice,
                                         IconFontTextView tvPrice,
                                         AppCompatTextView tvSendTxt,
                                         TextView tvTitle) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.ivIcon = ivIcon;
        this.tvDescribe = tvDescribe;
        this.tvDiscountDownTime = tvDiscountDownTime;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvPrice = tvPrice;
        this.tvSendTxt = tvSendTxt;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // Matching enter and exit numbers bracket the method and must stay paired.
        MethodTracer.i(21910);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21910);
        return constraintLayout;
    }

    public static LiveItemViewUserSkillBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21908);
        // Attach is false, so parent only provides layout params; the branch below adds the view
        // when asked, and a null parent there throws.
        View root = inflater.inflate(R.layout.live_item_view_user_skill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewUserSkillBinding liveItemViewUserSkillBinding = bind(root);
        MethodTracer.o(21908);
        return liveItemViewUserSkillBinding;
    }

    public static LiveItemViewUserSkillBinding bind(View rootView) {
        MethodTracer.i(21909);
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Eight lookups run from btn_send to tv_title, and the first miss breaks out with id still
        // set. For example, if the first five succeed but tv_price is absent, id is R.id.tv_price,
        // and tv_send_txt and tv_title are never checked. Only one missing id is ever reported,
        // even when several are absent.
        missingId:
        {
            id = R.id.btn_send;
            LinearLayoutCompat btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_discount_down_time;
            AppCompatTextView tvDiscountDownTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountDownTime == null) {
                break missingId;
            }

            id = R.id.tv_discount_price;
            TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            IconFontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_send_txt;
            AppCompatTextView tvSendTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvSendTxt == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All eight children are passed in the same order as the constructor parameters. The
            // root cast throws ClassCastException if the root is not a ConstraintLayout.
            LiveItemViewUserSkillBinding liveItemViewUserSkillBinding = new LiveItemViewUserSkillBinding((ConstraintLayout) rootView,
                    btnSend, ivIcon, tvDescribe, tvDiscountDownTime, tvDiscountPrice, tvPrice, tvSendTxt, tvTitle);
            MethodTracer.o(21909);
            return liveItemViewUserSkillBinding;
        }
        // Turns the id from the failed step into its package:type/entry name, e.g. ending
        // id/tv_price in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace is ended before the throw so the failure path stays balanced with the entry
        // call.
        MethodTracer.o(21909);
        throw nullPointerException;
    }
}
