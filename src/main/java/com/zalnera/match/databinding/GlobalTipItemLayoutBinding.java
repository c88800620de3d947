/*
 * View binding for global_tip_item_layout: a ConstraintLayout root holding an avatar
 * CircleImageView, a LinearLayout and two TextViews. Both inflate overloads end in bind. bind
 * looks the four children up in a fixed order and throws a NullPointerException naming the first
 * one that is missing. It also casts the given view to ConstraintLayout, so it must be handed the
 * layout's root. getRoot returns the same object as getRootLayout.
 */
package com.zalnera.match.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.match.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GlobalTipItemLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CircleImageView civGlobalTipItemAvatar;

    @NonNull
    public final LinearLayout llSvgaAction;

    @NonNull
    public final TextView tvGlobalTipItemDes;

    @NonNull
    public final TextView tvGlobalTipItemTitle;

    private GlobalTipItemLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CircleImageView circleImageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.civGlobalTipItemAvatar = circleImageView;
        this.llSvgaAction = linearLayout;
        this.tvGlobalTipItemDes = textView;
        this.tvGlobalTipItemTitle = textView2;
    }

    @NonNull
    public static GlobalTipItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the new view is not attached and gets no layout
        // params generated from a parent.
        MethodTracer.i(23);
        GlobalTipItemLayoutBinding inflate = inflate(layoutInflater, null, false);
        MethodTracer.o(23);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(77);
        // getRoot goes through getRootLayout, so both always return the same ConstraintLayout.
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(77);
        return rootLayout;
    }

    @NonNull
    public static GlobalTipItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(60);
        // Inflates with attachToRoot false and adds the view by hand afterwards. Passing viewGroup
        // still lets the root's layout params be generated from it.
        View inflate = layoutInflater.inflate(R.layout.global_tip_item_layout, viewGroup, false);
        // When z is true, addView is called on viewGroup, so viewGroup must be non-null in that
        // case.
        if (z) {
            viewGroup.addView(inflate);
        }
        GlobalTipItemLayoutBinding bind = bind(inflate);
        MethodTracer.o(60);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static GlobalTipItemLayoutBinding bind(@NonNull View view) {
        String str;
        MethodTracer.i(66);
        // Lookup order matters for the message. For example, if the avatar is found but
        // ll_svga_action is missing, str becomes "llSvgaAction" and the two TextViews are never
        // looked up.
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.civ_global_tip_item_avatar);
        if (circleImageView == null) {
            str = "civGlobalTipItemAvatar";
        } else {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_svga_action);
            if (linearLayout == null) {
                str = "llSvgaAction";
            } else {
                TextView textView = (TextView) view.findViewById(R.id.tv_global_tip_item_des);
                if (textView == null) {
                    str = "tvGlobalTipItemDes";
                } else {
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_global_tip_item_title);
                    if (textView2 != null) {
                        // Casting view to ConstraintLayout throws ClassCastException if bind is
                        // given a root of another type.
                        GlobalTipItemLayoutBinding globalTipItemLayoutBinding = new GlobalTipItemLayoutBinding((ConstraintLayout) view, circleImageView, linearLayout, textView, textView2);
                        MethodTracer.o(66);
                        return globalTipItemLayoutBinding;
                    }
                    str = "tvGlobalTipItemTitle";
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(66);
        throw nullPointerException;
    }
}
