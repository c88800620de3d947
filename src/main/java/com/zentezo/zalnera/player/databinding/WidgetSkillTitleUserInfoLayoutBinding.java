/*
 * Binds widget_skill_title_user_info_layout into a container supplied by the caller. inflate adds
 * the layout's views straight into parent and then binds parent itself, so the binding's root is
 * that container, not a newly created view. bind finds the RecyclerView and the title text view
 * below the given root and fails on the first one that is missing.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class WidgetSkillTitleUserInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView listUserSkill;

    @NonNull
    public final AppCompatTextView tvCardTitle;

    private WidgetSkillTitleUserInfoLayoutBinding(@NonNull View rootView, @NonNull RecyclerView listUserSkill, @NonNull AppCompatTextView tvCardTitle) {
        this.rootView = rootView;
        this.listUserSkill = listUserSkill;
        this.tvCardTitle = tvCardTitle;
    }

    @NonNull
    public static WidgetSkillTitleUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(70206);
        // parent is required. A null one throws NullPointerException("parent") before any
        // inflation.
        if (parent != null) {
            // The two-argument inflate attaches to a non-null root, so the inflated views become
            // children of parent, and bind then searches parent for them.
            inflater.inflate(R.layout.widget_skill_title_user_info_layout, parent);
            WidgetSkillTitleUserInfoLayoutBinding bind = bind(parent);
            MethodTracer.o(70206);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(70206);
        throw nullPointerException;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetSkillTitleUserInfoLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(70207);
        String missingId;
        // The resource ID is list_user_skill, while a miss is reported under the field name
        // listUserSkill.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list_user_skill);
        if (recyclerView != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(R.id.tvCardTitle);
            if (appCompatTextView != null) {
                // rootView is kept uncast, so any View whose descendants carry both IDs can be
                // bound.
                WidgetSkillTitleUserInfoLayoutBinding widgetSkillTitleUserInfoLayoutBinding = new WidgetSkillTitleUserInfoLayoutBinding(rootView, recyclerView, appCompatTextView);
                MethodTracer.o(70207);
                return widgetSkillTitleUserInfoLayoutBinding;
            }
            missingId = "tvCardTitle";
        } else {
            missingId = "listUserSkill";
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(70207);
        throw nullPointerException;
    }
}
