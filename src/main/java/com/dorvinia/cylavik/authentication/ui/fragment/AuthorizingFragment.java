/*
 * Shows the in-progress screen with the masked name and ID number of the identity held by
 * LZAuthenticationManager, plus a button that finishes the host activity. A flag can hide both
 * information rows. The identity is read once while the view is built, so later changes to it are
 * not reflected.
 */
package com.dorvinia.cylavik.authentication.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.utils.StringUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

public class AuthorizingFragment extends TekiFragment {

  /**
   * Read only in onCreateView and false by default, so the rows are shown unless this is true
   * before the view is built.
   */
  private boolean hideInfoRows;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    MethodTracer.i(71751);
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.authentication_fragment_authorizing, container, false);
    View nameRow = view.findViewById(R.id.rl_name);
    TextView nameView = view.findViewById(R.id.tv_name_content);
    View idNoRow = view.findViewById(R.id.rl_id_no);
    TextView idView = view.findViewById(R.id.tv_id_content);

    Logz.tag("AuthorizingFragment").i((Object) "start AuthorizingFragment");
    StructVERIdentity mIdentity = LZAuthenticationManager.getIdentity();
    // Both texts are filled even when the rows are hidden just after, so showing the rows later
    // needs no extra work.
    nameView.setText(StringUtil.maskName(mIdentity.name));
    idView.setText(StringUtil.maskString(mIdentity.idNumber));
    // GONE also removes the rows from the layout, so the remaining content moves up.
    if (hideInfoRows) {
      nameRow.setVisibility(View.GONE);
      idNoRow.setVisibility(View.GONE);
    }

    view.findViewById(R.id.edit_next_step).setOnClickListener(v -> {
      MethodTracer.i(71752);
      CobraClickReport.startTrace(v);
      // The click may arrive after the fragment is detached, when getActivity() returns null.
      if (getActivity() != null) {
        getActivity().finish();
      }
      CobraClickReport.reportSafely(0);
      MethodTracer.o(71752);
    });
    MethodTracer.o(71751);
    return view;
  }
}
