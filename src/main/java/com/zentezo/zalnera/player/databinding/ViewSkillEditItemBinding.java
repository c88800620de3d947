/*
 * Binds the title and content text views of the view_skill_edit_item layout to typed fields, with
 * the root typed only as View. Unlike the other bindings here, inflate requires a parent, inflates
 * the layout straight into it and binds the parent itself, so getRoot returns the parent that was
 * passed in.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewSkillEditItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView skillEditTvContent;
    @NonNull
    public final TextView skillEditTvTitle;

    private ViewSkillEditItemBinding(@NonNull View rootView, @NonNull TextView skillEditTvContent,
                                     @NonNull TextView skillEditTvTitle) {
        this.rootView = rootView;
        this.skillEditTvContent = skillEditTvContent;
        this.skillEditTvTitle = skillEditTvTitle;
    }

    /**
     * The explicit null check fails early with a NullPointerException whose message is "parent",
     * before the inflater is called.
     */
    @NonNull
    public static ViewSkillEditItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(63829);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(63829);
            throw nullPointerException;
        }

        // The two-argument inflate with a non-null root attaches the inflated content to parent,
        // which is why bind can find the children by searching parent.
        inflater.inflate(R.layout.view_skill_edit_item, parent);
        // bind receives parent, not the inflated view, so rootView and getRoot are parent; if
        // parent already holds other views with these ids, findViewById may return one of those
        // instead of the ones just inflated.
        ViewSkillEditItemBinding inflate = bind(parent);
        MethodTracer.o(63829);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no cast of the root here, so any View can be the root; only the two text views are
     * checked, content first, and the first one missing is named in the error.
     */
    @NonNull
    public static ViewSkillEditItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(63830);
        // Name of the first required view that is absent
        String missingId;
        TextView skillEditTvContent = rootView.findViewById(R.id.skill_edit_tv_content);
        if (skillEditTvContent != null) {
            TextView skillEditTvTitle = rootView.findViewById(R.id.skill_edit_tv_title);
            if (skillEditTvTitle != null) {
                ViewSkillEditItemBinding viewSkillEditItemBinding = new ViewSkillEditItemBinding(
                        rootView, skillEditTvContent, skillEditTvTitle);
                MethodTracer.o(63830);
                return viewSkillEditItemBinding;
            }
            missingId = "skillEditTvTitle";
        } else {
            missingId = "skillEditTvContent";
        }
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        MethodTracer.o(63830);
        throw nullPointerException;
    }
}
