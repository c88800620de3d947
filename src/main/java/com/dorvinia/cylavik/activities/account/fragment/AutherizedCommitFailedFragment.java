/*
 * Shows the screen for a failed authorization commit, with a commit-again button. onAttach picks
 * the listener to notify, and a button click forwards to that listener's onRecommitClick. The view
 * is inflated directly in onCreateView, while the lifecycle overrides only wrap the base calls
 * with tracing.
 */
package com.dorvinia.cylavik.activities.account.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

@NBSInstrumented
public class AutherizedCommitFailedFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.authentication_fragment_authorized_commit_failed;
	}

	@Override
	protected void initView(View view) {
	}

	@Override
	protected void setupContent() {
	}
	/**
	 * Contract for whoever hosts this screen: it is told when the user asks to commit again.
	 */
	public interface OnAutherizedFragmentClick {
		void onRecommitClick();
	}

	/**
	 * Stays null if neither the parent fragment nor the host context implements the interface, and
	 * a button click then does nothing.
	 */
	private OnAutherizedFragmentClick clickListener;
	private View commitAgainButton;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The parent fragment is checked first, so if both the parent and the activity implement
		// the interface, the parent receives the click.
		if (getParentFragment() instanceof OnAutherizedFragmentClick) {
			clickListener = (OnAutherizedFragmentClick) getParentFragment();
		} else if (context instanceof OnAutherizedFragmentClick) {
			clickListener = (OnAutherizedFragmentClick) context;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.AutherizedCommitFailedFragment", container);
		// The base result is not used. The returned view is inflated below from the same layout id
		// that getLayoutId returns.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.authentication_fragment_authorized_commit_failed, container, false);
		// The button is looked up in the freshly inflated view, so the layout must contain
		// commit_again or setOnClickListener would get a null view.
		commitAgainButton = view.findViewById(R.id.commit_again);
		commitAgainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if(clickListener != null) {
					clickListener.onRecommitClick();
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedCommitFailedFragment");
		return view;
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
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.activities.account.fragment.AutherizedCommitFailedFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedCommitFailedFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedCommitFailedFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorvinia.cylavik.activities.account.fragment.AutherizedCommitFailedFragment");
	}
}
