/*
 * Binds the activity_matching layout to typed view references under a ConstraintLayout root.
 * inflate builds the view tree, bind looks up each required child by ID, and the private
 * constructor stores the results in final fields, which getRoot and the public fields then expose.
 * Lookups run in a fixed order inside a labeled block. The first absent view ends the block, so a
 * NullPointerException names it and no binding is built. The child with ID header is wrapped in
 * its own PpNormalHeaderBinding instead of being kept as a plain view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.MatchUserListView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Built by PpNormalHeaderBinding.bind from the view with ID header, so callers get that nested
   * binding, not the raw view.
   */
  @NonNull
  public final PpNormalHeaderBinding header;

  @NonNull
  public final ImageView matchDefault;

  @NonNull
  public final SVGAImageView matchSvga;

  @NonNull
  public final MatchUserListView matchUserListView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMatchIng;

  @NonNull
  public final TextView tvMatchTips;

  private ActivityMatchingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PpNormalHeaderBinding header, @NonNull ImageView matchDefault,
      @NonNull SVGAImageView matchSvga, @NonNull MatchUserListView matchUserListView,
      @NonNull TextView tvCancel, @NonNull TextView tvMatchIng, @NonNull TextView tvMatchTips) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.matchDefault = matchDefault;
    this.matchSvga = matchSvga;
    this.matchUserListView = matchUserListView;
    this.tvCancel = tvCancel;
    this.tvMatchIng = tvMatchIng;
    this.tvMatchTips = tvMatchTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(105030);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(105030);
    return constraintLayout;
  }

  @NonNull
  public static ActivityMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(105027);
    // Passes no parent and no attach, so the returned root has no parent layout params and is not
    // placed anywhere until the caller adds it.
    ActivityMatchingBinding activityMatchingBinding = inflate(inflater, null, false);
    MethodTracer.o(105027);
    return activityMatchingBinding;
  }

  @NonNull
  public static ActivityMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105028);
    // The inflater is always told not to attach, and the view is added by hand afterward.
    // Inflating with attach true would return the parent rather than the layout's root, and bind
    // needs the root itself; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMatchingBinding activityMatchingBinding = bind(root);
    MethodTracer.o(105028);
    return activityMatchingBinding;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMatchingBinding bind(@NonNull View rootView) {
    MethodTracer.i(105029);
    // missingId holds the name reported when the view being looked up is absent.
    String missingId;
    // Labeled block: each failed lookup breaks past the constructor to the throw below, carrying
    // the name last written to missingId. Reaching the end means every view was found.
    missingId: {
      missingId = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view.
      PpNormalHeaderBinding binding_header = PpNormalHeaderBinding.bind(header);

      // Reported names are camelCase forms of the resource IDs, not the field names. For example,
      // tv_cancle is reported as tvCancle although the field is tvCancel.
      missingId = "matchDefalut";
      ImageView matchDefault = rootView.findViewById(R.id.matchDefalut);
      if (matchDefault == null) {
        break missingId;
      }

      missingId = "matchSvga";
      SVGAImageView matchSvga = rootView.findViewById(R.id.matchSvga);
      if (matchSvga == null) {
        break missingId;
      }

      missingId = "matchUserListView";
      MatchUserListView matchUserListView = rootView.findViewById(R.id.matchUserListView);
      if (matchUserListView == null) {
        break missingId;
      }

      missingId = "tvCancle";
      TextView tvCancle = rootView.findViewById(R.id.tv_cancle);
      if (tvCancle == null) {
        break missingId;
      }

      missingId = "tvMatchIng";
      TextView tvMatchIng = rootView.findViewById(R.id.tv_match_ing);
      if (tvMatchIng == null) {
        break missingId;
      }

      missingId = "tvMatchTips";
      TextView tvMatchTips = rootView.findViewById(R.id.tv_match_tips);
      if (tvMatchTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type passed to
      // bind raises ClassCastException here, after all lookups have passed.
      ActivityMatchingBinding _result = new ActivityMatchingBinding((ConstraintLayout) rootView,
          binding_header, matchDefault, matchSvga, matchUserListView, tvCancle, tvMatchIng,
          tvMatchTips);
      MethodTracer.o(105029);
      return _result;
    }
    // Reached only through a break. For example, if matchSvga is absent the message reads "Missing
    // required view with ID: matchSvga", and the lookups after it never run.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o is called before the throw, matching the MethodTracer.i call at entry just as
    // the return path does.
    MethodTracer.o(105029);
    throw exception;
  }
}
