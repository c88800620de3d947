/*
 * Binds six views of a LiveDoFunActivity and routes taps on the live_fun_do_like_moment_none view
 * to its onGiveUpclick method. The constructor stores each view in the activity and keeps the
 * tapped view privately, so unbind can detach its listener after nulling the activity's fields;
 * unbind works once and throws on a second call.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.actvity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveDoFunActivity_ViewBinding implements Unbinder {

	private LiveDoFunActivity target;

	/**
	 * Kept so unbind can remove the listener after mShapeTextView on the activity is already null.
	 */
	private View viewGiveUp;

	@UiThread
	public LiveDoFunActivity_ViewBinding(LiveDoFunActivity target) {
		// Searches from the window's decor view; the content view must be set first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LiveDoFunActivity_ViewBinding(final LiveDoFunActivity target, View source) {
		this.target = target;

		View view;
		// The found view is cast to ShapeTvTextView for the field and also given the listener; a
		// view of another class throws IllegalStateException here.
		target.mShapeTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.live_fun_do_like_moment_none, "field 'mShapeTextView' and method 'onGiveUpclick'"), R.id.live_fun_do_like_moment_none, "field 'mShapeTextView'", ShapeTvTextView.class);
		viewGiveUp = view;
		// Debounced so a rapid second tap does not call onGiveUpclick again.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(107996);
				target.onGiveUpclick();
				MethodTracer.o(107996);			}
		});

		target.mDoLikeMomentTittle = Utils.findRequiredViewAsType(source, R.id.live_fun_do_like_moment_tittle, "field 'mDoLikeMomentTittle'", TextView.class);
		target.mMomentTip = Utils.findRequiredViewAsType(source, R.id.live_fun_do_like_moment_tip, "field 'mMomentTip'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_fun_do_like_moment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		// mBackground is left as a plain View, so its class is not checked.
		target.mBackground = Utils.findRequiredView(source, R.id.fun_do_like_moment_background, "field 'mBackground'");
		target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.fun_do_like_moment, "field 'mConstraintLayout'", ConstraintLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MethodTracer.i(109216);
		LiveDoFunActivity target = this.target;
		// A repeat call throws, with MethodTracer.o called first to keep the trace paired.
		if (target == null) {
			IllegalStateException e = new IllegalStateException("Bindings already cleared.");
			MethodTracer.o(109216);
			throw e;
		}
		this.target = null;

		target.mShapeTextView = null;
		target.mDoLikeMomentTittle = null;
		target.mMomentTip = null;
		target.mRecyclerView = null;
		target.mBackground = null;
		target.mConstraintLayout = null;

		// Removing the listener drops its captured reference to the activity.
		viewGiveUp.setOnClickListener(null);
		viewGiveUp = null;
		MethodTracer.o(109216);
	}
}
