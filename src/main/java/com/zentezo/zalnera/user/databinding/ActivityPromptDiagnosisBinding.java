/*
 * Binds activity_prompt_diagnosis: a header, a button and two text views under a LinearLayout
 * root. The inflate overloads create and optionally attach the view tree, then hand it to bind.
 * bind resolves the four children by ID and returns the holder only when all are present;
 * otherwise it throws a NullPointerException naming the first absent one. Each public method pairs
 * a MethodTracer.i with a MethodTracer.o using one number.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityPromptDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Header header;

  /**
   * Filled from the net_checker_check_btn ID, reported as "netCheckerCheckBtn" when absent.
   */
  @NonNull
  public final Button checkButton;

  /**
   * Filled from tv_netcheck_info.
   */
  @NonNull
  public final TextView info;

  /**
   * Filled from tv_netcheck_progress.
   */
  @NonNull
  public final TextView progress;

  private ActivityPromptDiagnosisBinding(@NonNull LinearLayout rootView, @NonNull Header header,
      @NonNull Button checkButton, @NonNull TextView info, @NonNull TextView progress) {
    this.rootView = rootView;
    this.header = header;
    this.checkButton = checkButton;
    this.info = info;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching via the three-argument overload.
   */
  @NonNull
  public static ActivityPromptDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88162);
    ActivityPromptDiagnosisBinding binding = inflate(inflater, null, false);
    MethodTracer.o(88162);
    return binding;
}

  @NonNull
  public static ActivityPromptDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88163);
    // With attachToRoot false, the inflater applies parent's layout params when parent is non-null
    // but leaves attaching to the branch below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_prompt_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPromptDiagnosisBinding binding = bind(root);
    MethodTracer.o(88163);
    return binding;
}

  @NonNull
  public static ActivityPromptDiagnosisBinding bind(@NonNull View rootView) {
    MethodTracer.i(88164);
    // Name of the first required view that could not be found.
    String missingName;
    // Checks run in field order and stop at the first miss. A layout with a header and the button
    // but no tv_netcheck_info throws "Missing required view with ID: tvNetcheckInfo", and
    // tv_netcheck_progress is never searched.
    missingId: {
      missingName = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "netCheckerCheckBtn";
      Button checkButton = rootView.findViewById(R.id.net_checker_check_btn);
      if (checkButton == null) {
        break missingId;
      }

      missingName = "tvNetcheckInfo";
      TextView info = rootView.findViewById(R.id.tv_netcheck_info);
      if (info == null) {
        break missingId;
      }

      missingName = "tvNetcheckProgress";
      TextView progress = rootView.findViewById(R.id.tv_netcheck_progress);
      if (progress == null) {
        break missingId;
      }

      // Only reached when all four views were found. The root must be a LinearLayout for this
      // cast.
      ActivityPromptDiagnosisBinding obj = new ActivityPromptDiagnosisBinding((LinearLayout) rootView, header,
          checkButton, info, progress);
      MethodTracer.o(88164);
      return obj;
    }
    // MethodTracer.o runs before the throw so the traced block is closed on failure too.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(88164);
    throw nullPointerException;
  }
}
