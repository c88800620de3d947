/*
 * Binds a topic item made of an icon, a title and a description. inflate requires a parent,
 * inflates R.layout.trend_view_home_topic_item into it, and binds from that parent. bind finds the
 * three children by ID and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;

public final class TrendViewHomeTopicItemBinding implements ViewBinding {

    /**
     * This is whatever view bind was given. After inflate, it is the caller's parent rather than
     * an inflated view.
     */
    private final View root;

    public final ShapeableImageView ivTopicIcon;

    public final AppCompatTextView tvTopicDesc;

    public final AppCompatTextView tvTopicTitle;

    private TrendViewHomeTopicItemBinding(View root, ShapeableImageView ivTopicIcon,
                                          AppCompatTextView tvTopicDesc, AppCompatTextView tvTopicTitle) {
        this.root = root;
        this.ivTopicIcon = ivTopicIcon;
        this.tvTopicDesc = tvTopicDesc;
        this.tvTopicTitle = tvTopicTitle;
    }

    public static TrendViewHomeTopicItemBinding bind(View root) {

        MethodTracer.i(39852);
        int id;
        missingId:
        {
            // id is set before each search so that a break leaves it holding the missing ID. For
            // example, an absent tvTopicDesc makes the message name that resource.
            id = R.id.ivTopicIcon;
            ShapeableImageView ivTopicIcon = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivTopicIcon == null) {
                break missingId;
            }

            id = R.id.tvTopicDesc;
            AppCompatTextView tvTopicDesc = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvTopicDesc == null) {
                break missingId;
            }

            id = R.id.tvTopicTitle;
            AppCompatTextView tvTopicTitle = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            // This is reached only when all three lookups returned non-null views, so no field of
            // the binding is null.
            TrendViewHomeTopicItemBinding trendViewHomeTopicItemBinding = new TrendViewHomeTopicItemBinding(root, ivTopicIcon, tvTopicDesc, tvTopicTitle);
            MethodTracer.o(39852);

            return trendViewHomeTopicItemBinding;
        }
        // getResourceName turns the numeric ID left by the break into a readable resource name for
        // the exception text.
        String missingId = root.getResources().getResourceName(id);
        MethodTracer.o(39852);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TrendViewHomeTopicItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {

        MethodTracer.i(39851);
        // A null parent fails early with the message "parent", and the tracer exit is recorded
        // before the throw.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(39851);
            throw e;
        }
        // The two-argument inflate always attaches the inflated views to parent.
        inflater.inflate(R.layout.trend_view_home_topic_item, parent);

        // bind searches beneath parent, where the views were just attached, and parent becomes the
        // binding's root.
        TrendViewHomeTopicItemBinding binding =  bind(parent);
        MethodTracer.o(39851);
        return binding;
    }

    @Override
    public View getRoot() {

        return root;
    }

}
