/*
 * Binds the live_view_game_stage_setting layout, whose ConstraintLayout root holds a ShapeTextView
 * arrow and two text views for a title and a countdown. inflate builds the layout, optionally
 * attaches it, and passes the root to bind. bind resolves the children in the order arrow,
 * countdown, title, and throws a NullPointerException naming the first id it cannot find. The root
 * is also published as settingContainer. Every public method except getRootLayout is bracketed by
 * MethodTracer.i and MethodTracer.o calls that carry the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageSettingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same view as rootView, because bind passes the root into both constructor slots.
     */
    @NonNull
    public final ConstraintLayout settingContainer;

    @NonNull
    public final ShapeTextView iconSettingArrow;

    @NonNull
    public final AppCompatTextView tvSettingCountDown;

    @NonNull
    public final AppCompatTextView tvSettingTitle;

    private LiveViewGameStageSettingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ShapeTextView shapeTextView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.settingContainer = constraintLayout2;
        // Typed as ShapeTextView, so bind casts the found view to that class. A different widget
        // under icon_setting_arrow throws a ClassCastException.
        this.iconSettingArrow = shapeTextView;
        this.tvSettingCountDown = appCompatTextView;
        this.tvSettingTitle = appCompatTextView2;
    }

    @NonNull
    public static LiveViewGameStageSettingBinding bind(@NonNull View view) {
        MethodTracer.i(22263);
        // The root is cast first, before the child lookups, so a non-ConstraintLayout root fails
        // immediately.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i tracks the id of the current lookup and is reported by the exception if that lookup
        // returns null.
        int i = R.id.icon_setting_arrow;
        ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
        if (shapeTextView != null) {
            i = R.id.tv_setting_count_down;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.tv_setting_title;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    // The root appears twice, as rootView and as settingContainer.
                    LiveViewGameStageSettingBinding liveViewGameStageSettingBinding = new LiveViewGameStageSettingBinding(constraintLayout, constraintLayout, shapeTextView, appCompatTextView, appCompatTextView2);
                    MethodTracer.o(22263);
                    return liveViewGameStageSettingBinding;
                }
            }
        }
        // If the arrow and the countdown are found but tv_setting_title is not, the message ends
        // with the resource name of tv_setting_title.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(22263);
        throw nullPointerException;
    }

    @NonNull
    public static LiveViewGameStageSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(22262);
        // The inflater receives the parent for layout parameters but does not attach to it.
        // Attaching happens only when z is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.live_view_game_stage_setting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        LiveViewGameStageSettingBinding bind = bind(inflate);
        MethodTracer.o(22262);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(22264);
        // Returns the same ConstraintLayout as getRootLayout, inside its own tracer pair.
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(22264);
        return rootLayout;
    }
}
