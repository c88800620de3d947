/*
 * Shows the masked name and ID number of the identity held by LZAuthenticationManager, plus a
 * button that finishes the host activity. The identity is read again in onHiddenChanged, so a
 * fragment that is hidden and later shown displays the current identity rather than the one
 * captured at creation.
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

public class AuthorizedSuccessFragment extends TekiFragment {

  /**
   * Kept as fields so onHiddenChanged can refresh them. That method therefore depends on
   * onCreateView having run first.
   */
  private TextView nameView;
  private TextView idView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    MethodTracer.i(71386);
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.authentication_fragment_authorized_success, container,
        false);

    nameView = view.findViewById(R.id.tv_name_content);

    StructVERIdentity mIdentity = LZAuthenticationManager.getIdentity();
    // Only masked values are put on screen, with the masking itself done by StringUtil.
    String name = StringUtil.maskName(mIdentity.name);
    nameView.setText(name);
    idView = view.findViewById(R.id.tv_id_content);
    String id = StringUtil.maskString(mIdentity.idNumber);
    idView.setText(id);
    view.findViewById(R.id.edit_next_step).setOnClickListener(v -> {
      MethodTracer.i(71388);
      CobraClickReport.startTrace(v);
      // The click may arrive after the fragment is detached, when getActivity() returns null.
      if (getActivity() != null) {
        getActivity().finish();
      }
      CobraClickReport.reportSafely(0);
      MethodTracer.o(71388);
    });
    Logz.tag("AuthorizedSuccessFragment")
        .i("AuthorizedSuccessFragment onCreateView mIdentity=%s", mIdentity.toString());
    MethodTracer.o(71386);
    return view;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {

    MethodTracer.i(71387);
    super.onHiddenChanged(hidden);
    StructVERIdentity mIdentity = LZAuthenticationManager.getIdentity();
    // Refreshes only when the fragment becomes visible. Hiding it changes nothing beyond the
    // superclass call.
    if (!hidden) {
      String name = StringUtil.maskName(mIdentity.name);
      nameView.setText(name);
      String id = StringUtil.maskString(mIdentity.idNumber);
      idView.setText(id);

      Logz.tag("AuthorizedSuccessFragment")
          .i("AuthorizedSuccessFragment onHiddenChanged mIdentity=%s", mIdentity.toString());
    }
    MethodTracer.o(71387);
  }
}
