/*
 * Binds the template panel layout. inflate builds trend_view_template_panel without attaching it
 * and optionally adds it to parent; bind then finds the template RecyclerView and the title text
 * and wraps them with the ConstraintLayout root. A missing id makes bind throw a
 * NullPointerException carrying that id's resource name. Each method exit calls MethodTracer.o
 * with the number its entry MethodTracer.i used.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;

public final class TrendViewTemplatePanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView templateList;

    @NonNull
    public final AppCompatTextView titleText;

    private TrendViewTemplatePanelBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull RecyclerView templateList, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.templateList = templateList;
        this.titleText = titleText;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39888);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39888);
        return constraintLayout;
    }

    @NonNull
    public static TrendViewTemplatePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39886);
        View root = inflater.inflate(R.layout.trend_view_template_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TrendViewTemplatePanelBinding bind = bind(root);
        MethodTracer.o(39886);
        return bind;
    }

    @NonNull
    public static TrendViewTemplatePanelBinding bind(@NonNull View rootView) {
        MethodTracer.i(39887);
        int id;
        missingId: {
            id = R.id.rvTemplate;
            RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
            if (templateList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            TrendViewTemplatePanelBinding bind = new TrendViewTemplatePanelBinding((ConstraintLayout) rootView,
                templateList, titleText);
            MethodTracer.o(39887);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Created before MethodTracer.o so that call still runs on the failure path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(39887);
        throw nullPointerException;
    }
}
