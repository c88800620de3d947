/*
 * Connects ChangePhoneNumSuccessActivity's annotated fields to views in the given source and wires
 * the exit button to onExitClick. unbind undoes all of this once, clearing the fields and the
 * click listener.
 */
package com.dorvinia.cylavik.activebusiness.common.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.views.widget.ColorfulRingProgressView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class ChangePhoneNumSuccessActivity_ViewBinding implements Unbinder {
    private ChangePhoneNumSuccessActivity target;
    /**
     * Kept so that unbind can detach the click listener from the button.
     */
    private View exitClickView;

    @UiThread
    public ChangePhoneNumSuccessActivity_ViewBinding(ChangePhoneNumSuccessActivity target, View source) {
        this.target = target;

        // These lookups throw an exception naming the field when the view is missing or has the
        // wrong type, so the layout must contain every bound id.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btExit' and method 'onExitClick'");
        target.btExit = Utils.castView(view, R.id.btn_exit, "field 'btExit'", Button.class);
        exitClickView = view;
        // The debouncing listener ignores rapid repeated clicks, so a double tap posts the exit
        // event only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onExitClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.ringProgressView = Utils.findRequiredViewAsType(source, R.id.ringProgressView, "field 'ringProgressView'", ColorfulRingProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneNumSuccessActivity target = this.target;
        // target is cleared first, so a second call to unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.tvInfo = null;
        target.btExit = null;
        target.ringProgressView = null;

        // Removing the listener stops the button from keeping a reference back to the activity.
        exitClickView.setOnClickListener(null);
        exitClickView = null;
    }
}
