/*
 * Shows the failure screen for a submitted verification: a reason text, a retry button, a help
 * link and a manual-verification entry. The host may call the setters before or after the view
 * exists. Each setter stores its value and also applies it at once if the view is already built,
 * and onCreateView applies whatever was stored. Button clicks are forwarded to an
 * OnAuthorizedFragmentClick listener when one is set.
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
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.ui.activity.AuthWebActivity;
import com.dorvinia.cylavik.lzlogan.Logz;

public class AuthorizedCommitFailedFragment extends TekiFragment {

  /**
   * Kept so that a reason set before onCreateView is still shown when the view is built.
   */
  private String failReason;
  private TextView failReasonView;
  private OnAuthorizedFragmentClick clickListener;
  /**
   * Read only when the visibility of the manual entry is decided. Changing it through
   * setZhimaVerify does not update an existing view until setManualHidden or onCreateView runs.
   */
  private boolean zhimaVerify = false;
  private boolean manualHidden = false;
  /**
   * Null until onCreateView runs. setManualHidden checks it, so that method can safely be called
   * earlier.
   */
  private View manualVerifyView;

  public AuthorizedCommitFailedFragment() {

  }

  public void setZhimaVerify(boolean zhimaVerify) {
    MethodTracer.i(71206);
    Logz.tag("AuthorizedCommitFailedFragment")
        .i("setIsZhimaVerify isZhimaVerify:%b", zhimaVerify);
    this.zhimaVerify = zhimaVerify;
    MethodTracer.o(71206);
  }

  /**
   * Stores the flag and, if the view exists, applies the visibility rule at once. For example,
   * isHide false with zhimaVerify true and idType 1 makes the entry VISIBLE, while idType 2 makes
   * it GONE.
   */
  public void setManualHidden(boolean isHide) {
    MethodTracer.i(71204);
    manualHidden = isHide;
    if (manualVerifyView != null) {
      StructVERIdentity identity = LZAuthenticationManager.getIdentity();
      Logz.tag("AuthorizedCommitFailedFragment")
          .i("失败页面setManual isHide:%b，mIsZhimaVerify:%b,iDType:%d", isHide, zhimaVerify,
              identity.idType);
      // manual verification is only offered after a Zhima verification with ID type 1
      if (!isHide && zhimaVerify && identity.idType == 1) {
        manualVerifyView.setVisibility(View.VISIBLE);
      } else {
        manualVerifyView.setVisibility(View.GONE);
      }
    }
    MethodTracer.o(71204);
  }

  public void setOnAuthorizedFragmentClick(OnAuthorizedFragmentClick listener) {
    this.clickListener = listener;
  }

  /**
   * Updates the text immediately only after the view exists. Otherwise onCreateView picks up the
   * stored value. A null reason shows as empty text.
   */
  public void setFailReason(String failReason) {
    MethodTracer.i(71205);
    this.failReason = failReason;
    if (failReasonView != null) {
      failReasonView.setText(failReason);
    }
    MethodTracer.o(71205);
  }

  @Override
  public void onAttach(Context context) {
    MethodTracer.i(71207);
    super.onAttach(context);
    Logz.tag("AuthorizedCommitFailedFragment").i((Object) "失败页面 onAttach");
    MethodTracer.o(71207);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    MethodTracer.i(71203);
    // The result of the superclass call is discarded, and the layout inflated here is used
    // instead.
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.authentication_fragment_authorized_commit_failed, container,
        false);

    // Retry is only forwarded. With no listener set, the click does nothing beyond tracing.
    view.findViewById(R.id.commit_again).setOnClickListener(v -> {
      MethodTracer.i(71212);
      CobraClickReport.startTrace(v);
      if (clickListener != null) {
        clickListener.onRecommitClick();
      }
      CobraClickReport.reportSafely(0);
      MethodTracer.o(71212);
    });

    manualVerifyView = view.findViewById(R.id.manual_verify);

    manualVerifyView.setOnClickListener(v -> {
      MethodTracer.i(71211);
      CobraClickReport.startTrace(v);
      if (clickListener != null) {
        clickListener.onManualClick();
      }
      CobraClickReport.reportSafely(0);
      MethodTracer.o(71211);
    });
    StructVERIdentity identity = LZAuthenticationManager.getIdentity();
    Logz.tag("AuthorizedCommitFailedFragment")
        .i("失败页面初始化 isHide:%b，mIsZhimaVerify:%b,iDType:%d", manualHidden, zhimaVerify,
            identity.idType);
    // This is the same rule as in setManualHidden. The two places must be changed together or the
    // entry will show differently depending on call order.
    if (!manualHidden && zhimaVerify && identity.idType == 1) {
      manualVerifyView.setVisibility(View.VISIBLE);
    } else {
      manualVerifyView.setVisibility(View.GONE);
    }
    failReasonView = view.findViewById(R.id.tv_fail_reason);
    // Applies a reason that was set before the view existed. If none was set, the field is null
    // and the text is empty.
    failReasonView.setText(failReason);
    view.findViewById(R.id.tv_for_help).setOnClickListener(v -> {
      MethodTracer.i(71210);
      CobraClickReport.startTrace(v);
      // Opens the help page in the module's web activity, titled with the localized help string.
      AuthWebActivity.start(getActivity(), getString(R.string.authentication_for_help),
          "https://help.example/static/index.html");
      CobraClickReport.reportSafely(0);
      MethodTracer.o(71210);
    });
    MethodTracer.o(71203);
    return view;
  }

  @Override
  public void onDestroyView() {
    MethodTracer.i(71209);
    super.onDestroyView();

    Logz.tag("AuthorizedCommitFailedFragment").i((Object) "失败页面 onDestroyView");
    MethodTracer.o(71209);
  }

  @Override
  public void onDetach() {
    MethodTracer.i(71208);
    super.onDetach();
    Logz.tag("AuthorizedCommitFailedFragment").i((Object) "失败页面 onDetach");
    MethodTracer.o(71208);
  }

  /**
   * Implemented by the host to handle the retry and manual-verification buttons.
   */
  public interface OnAuthorizedFragmentClick {

    void onRecommitClick();

    void onManualClick();
  }
}
