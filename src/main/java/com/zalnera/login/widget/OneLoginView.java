/*
 * Invisible helper view that, once attached, hides its whole root view (zero alpha and GONE) and
 * searches it for the one-login submit layout. It reports onLoginReady with itself when the layout
 * is found and onLoginFail otherwise. Afterwards onLogin clicks that layout on the caller's
 * behalf.
 */
package com.zalnera.login.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.zalnera.login.utils.oneloginutil.IOneLogin;
import com.zalnera.login.utils.oneloginutil.OnOneLoginListener;

@SuppressLint("ViewConstructor")
public class OneLoginView extends View implements IOneLogin {

    private OnOneLoginListener listener;
    private View submitLayout;

    public OneLoginView(Context context, OnOneLoginListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(29725);
        super.onAttachedToWindow();
        View view = getRootView();
        view.setAlpha(0);
        view.setVisibility(GONE);
        // The search starts at the root view, so the layout may sit anywhere in the window, not
        // only under this view.
        submitLayout = view.findViewById(R.id.gt_one_login_submit_layout);
        if (submitLayout != null) {
            listener.onLoginReady(this);
        } else {
            listener.onLoginFail();
        }
        MethodTracer.o(29725);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(29726);
        super.onDraw(canvas);
        MethodTracer.o(29726);
    }

    @Override
    public void onLogin() {
        MethodTracer.i(29727);
        // Does nothing before attachment or after a failed lookup, because submitLayout is then
        // still null.
        if (submitLayout != null) {
            submitLayout.performClick();
        }
        MethodTracer.o(29727);
    }
}
