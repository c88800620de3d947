/*
 * Binds five views of a LiveFunCallListActivity and calls its onClose method when the
 * fun_container view is tapped. The constructor stores each view in the activity and keeps the
 * container privately for its listener; unbind nulls the activity's fields, then detaches that
 * listener, and throws if called again.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.actvity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveFunDialogTabTitleView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunCallListActivity_ViewBinding implements Unbinder {

	private LiveFunCallListActivity target;

	/**
	 * Separate from viewContainer on the activity so the listener can still be removed after that
	 * field is nulled.
	 */
	private View viewFunContainer;

	@UiThread
	public LiveFunCallListActivity_ViewBinding(LiveFunCallListActivity target) {
		// Searches from the window's decor view; the content view must be set first or the first
		// lookup throws.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LiveFunCallListActivity_ViewBinding(final LiveFunCallListActivity target, View source) {
		this.target = target;

		View view;
		target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_fun_dialog_layout, "field 'mContentLayout'", LinearLayout.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.live_entmode_tablayout, "field 'mTabLayout'", LiveFunDialogTabTitleView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
		// The container is checked to be a ConstraintLayout and also gets the close listener, so a
		// tap anywhere in it that no child consumes calls onClose.
		target.viewContainer = Utils.castView(view = Utils.findRequiredView(source, R.id.fun_container, "field 'viewContainer' and method 'onClose'"), R.id.fun_container, "field 'viewContainer'", ConstraintLayout.class);
		viewFunContainer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(108586);
				target.onClose();
				MethodTracer.o(108586);			}
		});

		target.iconQuestion = Utils.findRequiredViewAsType(source, R.id.icon_question, "field 'iconQuestion'", IconFontTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MethodTracer.i(108886);
		LiveFunCallListActivity target = this.target;
		// A repeat call throws; MethodTracer.o is called before the throw so the trace stays
		// paired.
		if (target == null) {
			IllegalStateException e = new IllegalStateException("Bindings already cleared.");
			MethodTracer.o(108886);
			throw e;
		}
		this.target = null;

		target.mContentLayout = null;
		target.mTabLayout = null;
		target.mViewPager = null;
		target.viewContainer = null;
		target.iconQuestion = null;

		// Detached last, through the private field, because the activity's viewContainer is
		// already null.
		viewFunContainer.setOnClickListener(null);
		viewFunContainer = null;
		MethodTracer.o(108886);
	}
}
