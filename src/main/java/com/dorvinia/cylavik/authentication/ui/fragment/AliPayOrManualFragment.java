/*
 * Shows a dialog pinned to the bottom of the screen with two choices: open a fixed web page
 * through an ACTION_VIEW intent, or hand off to a manual flow through a listener that the host
 * registers. onCreateView styles the dialog window and routes both buttons to this fragment's
 * onClick. onClick picks the action by view id and dismisses the dialog in either case.
 */
package com.dorvinia.cylavik.authentication.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;

public class AliPayOrManualFragment extends DialogFragment implements View.OnClickListener {

  public interface OnManualAuthListener {

    void onManual();
  }

  /**
   * Set by the host through setOnManualAuthListener. If it is still null, the manual choice only
   * closes the dialog.
   */
  private OnManualAuthListener manualAuthListener;

  public void setOnManualAuthListener(OnManualAuthListener listener) {
    this.manualAuthListener = listener;
  }

  @Override
  public void onClick(View v) {
    MethodTracer.i(70867);
    CobraClickReport.startTrace(v);
    // The action is chosen by view id. A click from any other view does nothing beyond the two
    // tracing calls.
    if (v.getId() == R.id.tv_alipay_auth) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("https://m.alipay.com"));
      startActivity(intent);
      // dismissAllowingStateLoss is used rather than dismiss, so closing does not throw when state
      // has already been saved, as can happen once the launched page takes the foreground.
      dismissAllowingStateLoss();
    } else if (v.getId() == R.id.tv_manual_auth) {
      if (manualAuthListener != null) {
        manualAuthListener.onManual();
      }
      dismissAllowingStateLoss();
    }
    CobraClickReport.reportSafely(0);
    MethodTracer.o(70867);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    MethodTracer.i(70866);
    // This relies on the fragment being shown as a dialog, so that getDialog() returns the dialog
    // built before onCreateView runs.
    getDialog().getWindow().setWindowAnimations(R.style.AuthenticationPopThemeIntroStyle);
    // The two-argument inflate attaches to the container only when it is non-null. A dialog
    // fragment normally gets a null container, so the layout root is returned unattached.
    View contentView = inflater.inflate(R.layout.authentication_fragment_alipay_or_manual,
        container);

    TextView aliPayAuthBtn = contentView.findViewById(R.id.tv_alipay_auth);
    TextView manualAuthBtn = contentView.findViewById(R.id.tv_manual_auth);

    aliPayAuthBtn.setOnClickListener(this);
    manualAuthBtn.setOnClickListener(this);


    // A transparent background and zero decor padding let the content reach the screen edges.
    Window window = getDialog().getWindow();
    window.setBackgroundDrawableResource(R.color.authentication_transparent);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    // With bottom gravity, full width and wrapped height, the dialog sits as a panel along the
    // bottom edge.
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    // The attributes take effect only once they are set back on the window.
    window.setAttributes(lp);

    MethodTracer.o(70866);
    return contentView;
  }
}
