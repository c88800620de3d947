/*
 * inflate inflates view_social_trend_card unattached, adds it to parent when attachToParent is
 * true, and returns bind on the result. bind collects the four children by id and constructs the
 * binding around the LinearLayout root. getRoot returns that root through getRootView between
 * MethodTracer.i and MethodTracer.o calls numbered 39934, while inflate and bind make no tracer
 * calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.AutoImageView;

/**
 * Binding of view_social_trend_card: the text with its expand toggle, a single picture and the
 * picture grid.
 */
public final class ViewSocialTrendCardBinding implements ViewBinding {
    private LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final AutoImageView ivPic;

    @NonNull
    public final RecyclerView recyclerView;

    private ViewSocialTrendCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvExpand, @NonNull AutoImageView ivPic, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvExpand = tvExpand;
        this.ivPic = ivPic;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ViewSocialTrendCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_social_trend_card, parent, false);
        // attachToParent true needs a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSocialTrendCardBinding bind(@NonNull View rootView) {
        // Each child comes from findViewById on the root and is passed straight to the constructor
        // in field order; the root must be a LinearLayout or the cast throws ClassCastException.
        return new ViewSocialTrendCardBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_content), rootView.findViewById(R.id.tv_expand),
                rootView.findViewById(R.id.iv_pic), rootView.findViewById(R.id.recycler_view));
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39934);
        LinearLayout root = getRootView();
        MethodTracer.o(39934);
        return root;
    }
}
