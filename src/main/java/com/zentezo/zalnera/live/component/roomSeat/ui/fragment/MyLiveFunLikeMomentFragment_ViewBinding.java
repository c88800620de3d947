/*
 * Wires three click targets of a MyLiveFunLikeMomentFragment layout to its handlers: the
 * like-moment view, the team-war view and the clear-charm view. No view is stored in a fragment
 * field. The binder keeps the three views itself so unbind can detach their listeners. unbind
 * throws if it is called a second time.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFunLikeMomentFragment_ViewBinding implements Unbinder {
    private MyLiveFunLikeMomentFragment target;

    /**
     * These are the only references to the clickable views; without them unbind could not remove
     * the listeners.
     */
    private View likeMomentView;
    private View teamWarView;
    private View clearCharmView;

    @UiThread
    public MyLiveFunLikeMomentFragment_ViewBinding(final MyLiveFunLikeMomentFragment target, View source) {
        this.target = target;

        View view;
        // The description names only the method because no field is bound here; it appears in the
        // exception thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.fun_mode_like_moment, "method 'onLikeMomentClick'");
        likeMomentView = view;
        // The debouncing listener swallows clicks that arrive before it re-enables itself, so a
        // double tap triggers onLikeMomentClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MethodTracer.i(110028);
                target.onLikeMomentClick();
                MethodTracer.o(110028);
            }
        });
        view = Utils.findRequiredView(source, R.id.fun_mode_team_war, "method 'onTeamWarClick'");
        teamWarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MethodTracer.i(78194);
                target.onTeamWarClick();
                MethodTracer.o(78194);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_fun_clear_charm, "method 'clearCharmClick'");
        clearCharmView = view;
        // clearCharmClick is reached through this listener only; detaching it in unbind stops any
        // later click from calling into the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MethodTracer.i(86831);
                target.clearCharmClick();
                MethodTracer.o(86831);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(108460);
        // The field is read directly; no fragment fields need clearing here, so no local copy of
        // the target is kept.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(108460);
            throw e;
        }
        target = null;


        // Each listener is removed and its stored view dropped, so the views no longer hold a
        // listener that captures the fragment.
        likeMomentView.setOnClickListener(null);
        likeMomentView = null;
        teamWarView.setOnClickListener(null);
        teamWarView = null;
        clearCharmView.setOnClickListener(null);
        clearCharmView = null;

        MethodTracer.o(108460);
    }
}
