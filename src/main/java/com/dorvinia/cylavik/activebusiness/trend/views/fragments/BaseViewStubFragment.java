/*
 * Defers inflating the subclass's content layout until the fragment is visible to the user, and
 * shows a footer in the meantime. onCreateView builds a host holding a ViewStub and the footer.
 * The stub is inflated there if the fragment is already visible, or later in setUserVisibleHint.
 * Either path calls onViewStubInflated with the content and the saved state, then calls
 * onStubInflated to record the inflation and hide the footer. Lifecycle callbacks are bracketed by
 * NBS tracing calls.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.fragments;

import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

@NBSInstrumented
public abstract class BaseViewStubFragment extends BaseFragment {

  /**
   * 是否被触发过
   */
  private boolean viewStubInflated = false;
  /**
   * Kept from onCreateView so that a later, visibility-triggered inflation hands the subclass the
   * same saved state.
   */
  private Bundle viewStubSavedState;
  /**
   * Stays null until onCreateView runs, which lets setUserVisibleHint skip inflation before a view
   * exists.
   */
  private ViewStub viewStub;
  private FrameLayout footerLayout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
        "com.dorvinia.cylavik.activebusiness.trend.views.fragments.BaseViewStubFragment", container);
    View rootView = inflater.inflate(R.layout.fragment_viewstub, container, false);

    viewStub = (ViewStub) rootView.findViewById(R.id.fragmentViewStub);
    footerLayout = (FrameLayout) rootView.findViewById(R.id.list_footer_layout);

    viewStub.setLayoutResource(getLayoutResource());
    viewStubSavedState = savedInstanceState;

    // A new view carries a new, not yet inflated stub.
    viewStubInflated = false;
    setFooterVisible(true);
    // A ViewStub can be inflated only once, because inflating replaces it in its parent, so the
    // flag guards each inflate call.
    if (getUserVisibleHint() && !viewStubInflated) {
      onViewStubInflated(viewStub.inflate(), viewStubSavedState);
      onStubInflated(rootView);
    }

    NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
        "com.dorvinia.cylavik.activebusiness.trend.views.fragments.BaseViewStubFragment");
    return rootView;
  }

  /**
   * Overrides must call super so the flag is set; when inflated is null, which getView() can
   * return, the footer stays visible.
   */
  @CallSuper
  protected void onStubInflated(View inflated) {
    viewStubInflated = true;
    if (inflated != null) {
      setFooterVisible(false);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Covers a fragment whose view already exists and that becomes visible later, for example in a
    // pager.
    if (isVisibleToUser && viewStub != null && !viewStubInflated) {
      onViewStubInflated(viewStub.inflate(), viewStubSavedState);
      onStubInflated(getView());
    }
  }

  /**
   * Does nothing before onCreateView has found the footer. GONE is used so the hidden footer takes
   * no space.
   */
  void setFooterVisible(boolean isVisible) {
    if (footerLayout != null) {
      if (isVisible) {
        footerLayout.setVisibility(View.VISIBLE);
      } else {
        footerLayout.setVisibility(View.GONE);
      }
    }
  }

  public boolean isStubInflated() {
    return viewStubInflated;
  }

  @LayoutRes
  protected abstract int getLayoutResource();

  protected abstract void onViewStubInflated(View inflated, Bundle savedInstanceState);

  @Override
  public void onDetach() {
    super.onDetach();
    // Reset so a reattached fragment starts as not inflated.
    viewStubInflated = false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so that the parent's work falls inside the traced span.
    NBSTraceEngine.startTracingInFragment(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
  }

  @Override
  public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
    super.onPause();
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
        "com.dorvinia.cylavik.activebusiness.trend.views.fragments.BaseViewStubFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
        "com.dorvinia.cylavik.activebusiness.trend.views.fragments.BaseViewStubFragment");
  }

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance()
        .fragmentSessionStarted(getClass().getName(),
            "com.dorvinia.cylavik.activebusiness.trend.views.fragments.BaseViewStubFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(getClass().getName(),
        "com.dorvinia.cylavik.activebusiness.trend.views.fragments.BaseViewStubFragment");
  }
}
