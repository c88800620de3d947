/*
 * Shows a static authorization-success screen inflated from its layout. It has no fields and no
 * listeners, and each lifecycle override only surrounds the base call with fragment tracing calls.
 */
package com.dorvinia.cylavik.activities.account.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

@NBSInstrumented
public class AutherizedFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.authentication_fragment_authorized_success;
	}

	@Override
	protected void initView(View view) {
	}

	@Override
	protected void setupContent() {
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.AutherizedFragment", container);
		// The base result is not used; the returned view is inflated below from the same layout id
		// that getLayoutId returns.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.authentication_fragment_authorized_success, container, false);
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedFragment");
		return view;
	}

	/**
	 * This override and the ones below add tracing around the base lifecycle call and nothing
	 * else.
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
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.AutherizedFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedFragment");
	}
}
