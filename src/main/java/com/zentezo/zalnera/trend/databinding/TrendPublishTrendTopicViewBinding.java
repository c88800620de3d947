/*
 * Binds the publish trend topic view under a ConstraintLayout root: a tip container, a
 * RecyclerView of topics, a Space and a topic TextView. bind resolves these once, in that order,
 * and hands them to the private constructor, so every public field of a returned instance is
 * non-null. getRoot and getRootLayout both return the root. A missing ID makes bind throw a
 * NullPointerException that names it.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;

public final class TrendPublishTrendTopicViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTipContainer;

    @NonNull
    public final RecyclerView rvTopic;

    @NonNull
    public final Space space1;

    @NonNull
    public final TextView tvTopic;

    private TrendPublishTrendTopicViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTipContainer, @NonNull RecyclerView rvTopic, @NonNull Space space1, @NonNull TextView tvTopic) {
        this.rootView = rootView;
        this.clTipContainer = clTipContainer;
        this.rvTopic = rvTopic;
        this.space1 = space1;
        this.tvTopic = tvTopic;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39790);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39790);
        return constraintLayout;
    }

    /**
     * id tracks the lookup in progress, so the message names the first missing view. For example,
     * with clTipContainer and rvTopic present but no space1, the message names the space1
     * resource.
     */
    @NonNull
    public static TrendPublishTrendTopicViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(39789);
        int id = R.id.clTipContainer;
        ConstraintLayout clTipContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clTipContainer != null) {
            id = R.id.rvTopic;
            RecyclerView rvTopic = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTopic != null) {
                id = R.id.space1;
                // The local is named space but fills the field space1; only R.id.space1 matters
                // for the lookup.
                Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                if (space != null) {
                    id = R.id.tvTopic;
                    TextView tvTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTopic != null) {
                        // The cast needs the view passed in to be the ConstraintLayout root
                        // itself. Any found child of the wrong class would already have failed its
                        // own cast with ClassCastException.
                        TrendPublishTrendTopicViewBinding binding = new TrendPublishTrendTopicViewBinding((ConstraintLayout) rootView, clTipContainer, rvTopic, space, tvTopic);
                        MethodTracer.o(39789);
                        return binding;
                    }
                }
            }
        }
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(39789);
        throw exception;
    }
}
