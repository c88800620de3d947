/*
 * Shows a tips screen with a single next button that notifies whichever host implements
 * OnNotAuthClickedNext. The listener is resolved once in onAttach, and a parent fragment is
 * checked before the host activity. If neither implements the interface, clicks do nothing.
 */
package com.dorvinia.cylavik.authentication.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment;
import com.dorvinia.cylavik.authentication.R;

public class MinorNotAuthTipsFragment extends TekiFragment implements View.OnClickListener {

  public interface OnNotAuthClickedNext {
    void onNotAuthClickedNext();
  }

  TextView nextButton;
  private OnNotAuthClickedNext clickListener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The parent fragment wins when both it and the activity implement the interface, so nesting
    // this fragment changes which host receives the event.
    if (getParentFragment() instanceof OnNotAuthClickedNext) {
      clickListener = (OnNotAuthClickedNext) getParentFragment();
    } else if (context instanceof OnNotAuthClickedNext) {
      clickListener = (OnNotAuthClickedNext) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    MethodTracer.i(74152);
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.authentication_fragment_minor_not_auth_tips, container, false);
    initView(view);
    MethodTracer.o(74152);
    return view;
  }

  private void initView(View view) {
    nextButton = view.findViewById(R.id.tv_next);
    // Registered after inflation, so it is not wired until onCreateView has run.
    nextButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    MethodTracer.i(74153);
    CobraClickReport.startTrace(view);
    if (view.getId() == R.id.tv_next) {
      // The null check covers hosts that implement neither interface.
      if (clickListener != null) {
        clickListener.onNotAuthClickedNext();
      }
    }
    CobraClickReport.reportSafely(0);
    MethodTracer.o(74153);
  }
}
