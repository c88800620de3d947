/*
 * Binds a LiveFunMicFragment layout and wires four click targets. The call button calls
 * onCallMicroClick. The mic icon, the mic text and the layout around them all call onMicIconClick.
 * The three wave views are bound as plain Views with no cast. Each clickable view is kept in its
 * own field so unbind can remove its listener. unbind nulls every fragment field, detaches all
 * four listeners and throws if it is called twice.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunMicFragment_ViewBinding implements Unbinder {
    private LiveFunMicFragment target;

    /**
     * These four fields mirror the views given listeners in the constructor; unbind uses them to
     * detach those listeners, because it has already nulled the fragment's own fields.
     */
    private View callMicroButtonView;
    private View funMicIconView;
    private View funMicTextView;
    private View funMicLayoutView;

    @UiThread
    public LiveFunMicFragment_ViewBinding(final LiveFunMicFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView without a type performs no cast, so these fields receive plain Views
        // and any widget type in the layout passes.
        target.mWaveBack = Utils.findRequiredView(source, R.id.ent_mode_wave_back, "field 'mWaveBack'");
        target.mWaveBack1 = Utils.findRequiredView(source, R.id.ent_mode_wave_back1, "field 'mWaveBack1'");
        target.mWaveBack2 = Utils.findRequiredView(source, R.id.ent_mode_wave_back2, "field 'mWaveBack2'");
        // The local view variable is reused for each clickable lookup; it is stored in a binder
        // field before being overwritten.
        view = Utils.findRequiredView(source, R.id.client_call_micro_btn, "field 'mCallBtn' and method 'onCallMicroClick'");
        target.mCallBtn = Utils.castView(view, R.id.client_call_micro_btn, "field 'mCallBtn'", ShapeTvTextView.class);
        callMicroButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MethodTracer.i(109893);
                target.onCallMicroClick();
                MethodTracer.o(109893);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_fun_mic_icon_mic, "field 'mFunMicIcon' and method 'onMicIconClick'");
        target.mFunMicIcon = Utils.castView(view, R.id.live_fun_mic_icon_mic, "field 'mFunMicIcon'", IconFontTextView.class);
        funMicIconView = view;
        // The icon, the text and the layout all forward to the same onMicIconClick, so a tap
        // anywhere on the mic group has one effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MethodTracer.i(94745);
                target.onMicIconClick();
                MethodTracer.o(94745);
            }
        });
        // This lookup fails if the view is not a TextView, even though the handler it feeds takes
        // no view argument.
        view = Utils.findRequiredView(source, R.id.live_fun_mic_text, "field 'mFunMicText' and method 'onMicIconClick'");
        target.mFunMicText = Utils.castView(view, R.id.live_fun_mic_text, "field 'mFunMicText'", TextView.class);
        funMicTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MethodTracer.i(69803);
                target.onMicIconClick();
                MethodTracer.o(69803);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_fun_mic_icon_mic_layout, "field 'mFunMicLayout' and method 'onMicIconClick'");
        target.mFunMicLayout = Utils.castView(view, R.id.live_fun_mic_icon_mic_layout, "field 'mFunMicLayout'", LinearLayout.class);
        funMicLayoutView = view;
        // Each view gets its own debouncing listener instance, and each instance forwards to the
        // same fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MethodTracer.i(110193);
                target.onMicIconClick();
                MethodTracer.o(110193);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(108890);
        LiveFunMicFragment target = this.target;
        // Calling unbind twice reaches this throw, because the first call left target null.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(108890);
            throw e;
        }
        this.target = null;

        target.mWaveBack = null;
        target.mWaveBack1 = null;
        target.mWaveBack2 = null;
        target.mCallBtn = null;
        target.mFunMicIcon = null;
        target.mFunMicText = null;
        target.mFunMicLayout = null;

        // Each of the four stored views must lose its listener; a view that kept one would still
        // reference the fragment through the captured target.
        callMicroButtonView.setOnClickListener(null);
        callMicroButtonView = null;
        funMicIconView.setOnClickListener(null);
        funMicIconView = null;
        funMicTextView.setOnClickListener(null);
        funMicTextView = null;
        funMicLayoutView.setOnClickListener(null);
        funMicLayoutView = null;

        MethodTracer.o(108890);
    }
}
