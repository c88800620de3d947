/*
 * Wraps a layout whose root is itself an SVGAImageView and gives typed access to it. inflate
 * creates the view from the layout and hands it to bind. bind casts the root and stores it as both
 * rootView and guideView, so getRoot, getGuideView and the public guideView field all reach the
 * same view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * A view binding for {@link R.layout#live_viewstub_user_free_skill_guide}
 */
public final class LiveViewstubUserFreeSkillGuideBinding implements ViewBinding {
    @NonNull
    private final SVGAImageView rootView;

    @NonNull
    public final SVGAImageView guideView;

    private LiveViewstubUserFreeSkillGuideBinding(@NonNull SVGAImageView rootView,
            @NonNull SVGAImageView guideView) {
        this.rootView = rootView;
        this.guideView = guideView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(97702);
        // getRoot goes through getGuideView, which returns rootView, so both getters yield the
        // same object.
        SVGAImageView view=getGuideView();
        MethodTracer.o(97702);
        return view;
    }

    @NonNull
    public SVGAImageView getGuideView() {
        return rootView;
    }

    @NonNull
    public static LiveViewstubUserFreeSkillGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(97700);
        // Inflating with attachToParent false takes layout params from parent while this method
        // decides whether to add the view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.live_viewstub_user_free_skill_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveViewstubUserFreeSkillGuideBinding vb=bind(root);
        MethodTracer.o(97700);
        return vb;
    }

    @NonNull
    public static LiveViewstubUserFreeSkillGuideBinding inflate(
            @NonNull LayoutInflater inflater) {
        MethodTracer.i(97699);
        LiveViewstubUserFreeSkillGuideBinding vb=inflate(inflater, null, false);
        MethodTracer.o(97699);
        return vb;
    }

    @NonNull
    public static LiveViewstubUserFreeSkillGuideBinding bind(@NonNull View rootView) {
        MethodTracer.i(97701);
        // The annotation does not stop a null at run time, so a null is rejected here with a
        // NullPointerException naming "rootView".
        if (rootView == null) {
            NullPointerException e=new NullPointerException("rootView");
            MethodTracer.o(97701);
            throw e;
        }

        // The root is cast directly, so a layout whose root is not an SVGAImageView throws
        // ClassCastException here.
        SVGAImageView guideView = (SVGAImageView) rootView;
        LiveViewstubUserFreeSkillGuideBinding vb=new LiveViewstubUserFreeSkillGuideBinding(
                (SVGAImageView) rootView, guideView);
        MethodTracer.o(97701);
        return vb;
    }

}
