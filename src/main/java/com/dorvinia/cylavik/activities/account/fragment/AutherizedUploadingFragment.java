/*
 * Shows the authorization uploading screen, whose progress view slides horizontally to show how
 * far the upload has got. Once the view is laid out, the progress jumps almost instantly to 1% and
 * then slides to 80% over two seconds. animateProgress turns a 0–1 fraction into a negative
 * translation of the view's own width and chains each animation from where the previous one was
 * aimed. The other lifecycle overrides only add tracing.
 */
package com.dorvinia.cylavik.activities.account.fragment;

import android.os.Bundle;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

@NBSInstrumented
public class AutherizedUploadingFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.authentication_fragment_authorized_uploading;
	}

	@Override
	protected void initView(View view) {
	}

	@Override
	protected void setupContent() {
	}
	/**
	 * The sliding bar that animateProgress moves by translationX.
	 */
	private View progressView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.AutherizedUploadingFragment", container);
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.authentication_fragment_authorized_uploading, container, false);

		progressView = view.findViewById(R.id.uploading_progress);
		// Posted: during onCreateView, before layout, getWidth is 0 and both calls would compute
		// offset 0.
		view.post(() -> {
			// The 1 ms step puts the bar at 1% straight away, and the second call then slides it
			// to 80% over 2000 ms.
			animateProgress(0.01f, 1);
			animateProgress(0.8f, 2000);
		});

		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedUploadingFragment");
		return view;
	}

	/**
	 * The bar width is read once on the first call that sees a non-zero width and cached.
	 * currentOffset is the translation the last animation was aimed at, and the next one starts
	 * from it.
	 */
	private int progressWidth = 0;
	private int currentOffset = 0;

	/**
	 * offset = -(width - width * progress). For a width of 500, 0.01 gives -495, 0.8 gives -100
	 * and 1 gives 0, with the bar fully in place. The start value is passed explicitly, so a call
	 * made while an earlier animation is still running begins from the earlier target.
	 */
	public void animateProgress(@FloatRange(from = 0, to = 1) float progress, long duration) {
		if (progressWidth == 0) {
			// If the view still has zero width, the cache stays 0 and the width is read again on
			// the next call.
			progressWidth = progressView.getWidth();
		}
		final int offset = (int) -(progressWidth - progressWidth*progress);
		ObjectAnimator.ofFloat(progressView, "translationX", currentOffset, offset)
				.setDuration(duration)
				.start();
		// Updated as soon as the animation starts, not when it ends.
		currentOffset = offset;
	}

	/**
	 * This override and the ones below only surround the base lifecycle call with fragment tracing
	 * calls.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
		super.onPause();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.AutherizedUploadingFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedUploadingFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedUploadingFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedUploadingFragment");
	}
}
