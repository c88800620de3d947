/*
 * Binds the live_view_game_stage_spy_speaking layout, whose ConstraintLayout root holds a
 * RoundConstraintLayout finish button and three text views for the finish label, a countdown and a
 * title. inflate builds the layout, attaches it only when asked, and passes the root to bind. bind
 * looks the four children up in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. Every public method except getRootLayout is bracketed by MethodTracer.i and
 * MethodTracer.o calls with one shared number, including on the throw path.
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
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageSpySpeakingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as RoundConstraintLayout, so the view with id btn_speak_finish must be that class or
     * bind throws a ClassCastException.
     */
    @NonNull
    public final RoundConstraintLayout btnSpeakFinish;

    @NonNull
    public final AppCompatTextView tvSpeakFinish;

    @NonNull
    public final AppCompatTextView tvSpeakingCountDown;

    @NonNull
    public final AppCompatTextView tvSpeakingTitle;

    private LiveViewGameStageSpySpeakingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundConstraintLayout roundConstraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.btnSpeakFinish = roundConstraintLayout;
        this.tvSpeakFinish = appCompatTextView;
        this.tvSpeakingCountDown = appCompatTextView2;
        this.tvSpeakingTitle = appCompatTextView3;
    }

    @NonNull
    public static LiveViewGameStageSpySpeakingBinding bind(@NonNull View view) {
        MethodTracer.i(22271);
        // i is reassigned before each of the four lookups, so at the throw it holds the id of the
        // lookup that returned null.
        int i = R.id.btn_speak_finish;
        RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (roundConstraintLayout != null) {
            i = R.id.tv_speak_finish;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.tv_speaking_count_down;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    i = R.id.tv_speaking_title;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView3 != null) {
                        // The root is cast here, after all four children are found, so a wrong
                        // root type is reported only when every child is present.
                        LiveViewGameStageSpySpeakingBinding liveViewGameStageSpySpeakingBinding = new LiveViewGameStageSpySpeakingBinding((ConstraintLayout) view, roundConstraintLayout, appCompatTextView, appCompatTextView2, appCompatTextView3);
                        MethodTracer.o(22271);
                        return liveViewGameStageSpySpeakingBinding;
                    }
                }
            }
        }
        // For example, if the button and tv_speak_finish are found but tv_speaking_count_down is
        // not, the loop of nested checks stops there. The message then names
        // tv_speaking_count_down, and tv_speaking_title is never looked up.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(22271);
        throw nullPointerException;
    }

    @NonNull
    public static LiveViewGameStageSpySpeakingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(22270);
        // The parent supplies layout parameters but the view is not attached here. When z is true,
        // addView needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.live_view_game_stage_spy_speaking, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        LiveViewGameStageSpySpeakingBinding bind = bind(inflate);
        MethodTracer.o(22270);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(22272);
        // Returns the same root as getRootLayout, wrapped in its own tracer pair.
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(22272);
        return rootLayout;
    }
}
