/*
 * Binds the live-effect list layout (a LinearLayout root with a progress bar, a RecyclerView, a
 * result TextView and two ShapeTvTextView actions) to typed public fields. The inflate overloads
 * inflate the layout detached, attach it to a parent on request, and hand the root to bind. bind
 * resolves the five children in a fixed order and calls the private constructor only when all
 * exist; otherwise it throws a NullPointerException naming the first one absent. Every public
 * method brackets its body with MethodTracer i/o calls using one number per method, on both normal
 * and throwing exits.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class ActivityLiveEffectFixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView resultTxt;

  @NonNull
  public final ShapeTvTextView deleteTxt;

  @NonNull
  public final ShapeTvTextView downloadTxt;

  /**
   * Private; bind is the only caller, so every field is non-null once a binding exists.
   */
  private ActivityLiveEffectFixBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView listRecyclerView,
      @NonNull TextView resultTxt, @NonNull ShapeTvTextView deleteTxt,
      @NonNull ShapeTvTextView downloadTxt) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.listRecyclerView = listRecyclerView;
    this.resultTxt = resultTxt;
    this.deleteTxt = deleteTxt;
    this.downloadTxt = downloadTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(84701);
    LinearLayout root = rootView;
    MethodTracer.o(84701);
    return root;
  }

  @NonNull
  public static ActivityLiveEffectFixBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84698);
    ActivityLiveEffectFixBinding binding = inflate(inflater, null, false);
    MethodTracer.o(84698);
    return binding;
  }

  @NonNull
  public static ActivityLiveEffectFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84699);
    // With attachment off, inflate returns the layout root itself; attachment happens explicitly
    // below, so bind sees the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_live_effect_fix, parent, false);
    // attachToParent set with a null parent reaches addView on null, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLiveEffectFixBinding binding = bind(root);
    MethodTracer.o(84699);
    return binding;
  }

  @NonNull
  public static ActivityLiveEffectFixBinding bind(@NonNull View rootView) {
    MethodTracer.i(84700);
    // Looks up each required child in turn; the first missing one is reported by name.
    String id;
    // The reported names come from these strings, not from the fields: a missing resultTxt is
    // reported as "rvLiveEffectResult". Example: if only the download view is absent, the first
    // four lookups pass and the message ends in "tvLiveEffectDownload".
    missingId: {
      id = "pbLiveEffectResult";
      ProgressBar progressBar = rootView.findViewById(R.id.pb_live_effect_result);
      if (progressBar == null) {
        break missingId;
      }

      id = "rvLiveEffectList";
      RecyclerView listRecyclerView = rootView.findViewById(R.id.rv_live_effect_list);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = "rvLiveEffectResult";
      TextView resultTxt = rootView.findViewById(R.id.rv_live_effect_result);
      if (resultTxt == null) {
        break missingId;
      }

      id = "tvLiveEffectDelete";
      ShapeTvTextView deleteTxt = rootView.findViewById(R.id.tv_live_effect_delete);
      if (deleteTxt == null) {
        break missingId;
      }

      id = "tvLiveEffectDownload";
      ShapeTvTextView downloadTxt = rootView.findViewById(R.id.tv_live_effect_download);
      if (downloadTxt == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      ActivityLiveEffectFixBinding binding = new ActivityLiveEffectFixBinding(
          (LinearLayout) rootView, progressBar, listRecyclerView, resultTxt, deleteTxt,
          downloadTxt);
      MethodTracer.o(84700);
      return binding;
    }
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(id));
    // The failure path also calls o before throwing, so the i at entry is matched on both exits.
    MethodTracer.o(84700);
    throw exception;
  }
}
