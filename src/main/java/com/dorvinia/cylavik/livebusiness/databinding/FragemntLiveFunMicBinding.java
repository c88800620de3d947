/*
 * Binds a mic panel layout to typed references for a button, three wave background views, a mic
 * icon, its container and a label, all under a ConstraintLayout root. The static bind method finds
 * the seven children in a fixed order. It builds an instance through the private constructor only
 * when all seven exist, and throws a NullPointerException naming the first missing id otherwise.
 * The button id, client_call_micro_btn, is the same id name the call-list binding uses for its
 * button.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragemntLiveFunMicBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ShapeTvTextView micButton;
    /**
     * Typed as plain View, so the layout may declare any view class for ent_mode_wave_back and
     * bind does no cast.
     */
    public final View waveBackFirst;
    public final View waveBackSecond;
    public final View waveBackThird;
    public final IconFontTextView micIcon;
    public final LinearLayout micIconLayout;
    public final TextView micText;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private FragemntLiveFunMicBinding(ConstraintLayout rootLayout, ShapeTvTextView micButton, View waveBackFirst, View waveBackSecond, View waveBackThird, IconFontTextView micIcon, LinearLayout micIconLayout, TextView micText) {
        this.rootLayout = rootLayout;
        this.micButton = micButton;
        this.waveBackFirst = waveBackFirst;
        this.waveBackSecond = waveBackSecond;
        this.waveBackThird = waveBackThird;
        this.micIcon = micIcon;
        this.micIconLayout = micIconLayout;
        this.micText = micText;
    }

    /**
     * The order is client_call_micro_btn, ent_mode_wave_back, ent_mode_wave_back1,
     * ent_mode_wave_back2, live_fun_mic_icon_mic, live_fun_mic_icon_mic_layout, live_fun_mic_text.
     * Each lookup runs only if the previous ones found a view.
     */
    public static FragemntLiveFunMicBinding bind(View rootView) {
        MethodTracer.i(21232);
        // id of the view being looked up; reported if it is missing
        int id = R.id.client_call_micro_btn;
        ShapeTvTextView micButton = (ShapeTvTextView) ViewBindings.findChildViewById(rootView, id);
        if (micButton != null) {
            id = R.id.ent_mode_wave_back;
            // No cast is needed because the field type matches the View returned by the lookup.
            View waveBackFirst = ViewBindings.findChildViewById(rootView, id);
            if (waveBackFirst != null) {
                id = R.id.ent_mode_wave_back1;
                View waveBackSecond = ViewBindings.findChildViewById(rootView, id);
                if (waveBackSecond != null) {
                    id = R.id.ent_mode_wave_back2;
                    View waveBackThird = ViewBindings.findChildViewById(rootView, id);
                    if (waveBackThird != null) {
                        id = R.id.live_fun_mic_icon_mic;
                        IconFontTextView micIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                        if (micIcon != null) {
                            id = R.id.live_fun_mic_icon_mic_layout;
                            LinearLayout micIconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (micIconLayout != null) {
                                id = R.id.live_fun_mic_text;
                                TextView micText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (micText != null) {
                                    // rootView is cast to ConstraintLayout only here, after all
                                    // seven children are found. A root of another type throws a
                                    // ClassCastException instead of the missing-view exception.
                                    FragemntLiveFunMicBinding binding = new FragemntLiveFunMicBinding((ConstraintLayout)rootView, micButton, waveBackFirst, waveBackSecond, waveBackThird, micIcon, micIconLayout, micText);
                                    MethodTracer.o(21232);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the failed lookup's id. For example, if ent_mode_wave_back1 is absent,
        // only the button and the first wave view were found, and the message ends with the
        // resource name for ent_mode_wave_back1.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is also called on this path, so it runs before the throw and pairs with the i call at
        // the top of bind.
        MethodTracer.o(21232);
        throw exception;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21233);
        ConstraintLayout root = this.getRootLayout();
        MethodTracer.o(21233);
        return root;
    }
}
