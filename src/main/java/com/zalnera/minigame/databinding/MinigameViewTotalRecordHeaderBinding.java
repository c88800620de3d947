/*
 * Wraps the total-record header layout. inflate builds the view tree and passes its root to bind,
 * which finds each required child by id. bind then either returns a binding that holds all of them
 * or throws an exception naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it and getRoot returns it with that type. Every method
 * pairs MethodTracer.i with MethodTracer.o under its own number, and o runs on each exit,
 * including just before the throw.
 */
package com.zalnera.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.minigame.R;

public final class MinigameViewTotalRecordHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gdTotalRecordHeaderRightStart;

  @NonNull
  public final AppCompatImageView ivTotalRecordHeaderBg;

  @NonNull
  public final AppCompatImageView ivTotalRecordHeaderRight;

  @NonNull
  public final LinearLayout llTotalRecordCountContainer;

  @NonNull
  public final TextView tvTotalRecordCountUnit;

  @NonNull
  public final PPIconFontTextView tvTotalRecordCountValue;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is filled
   * with a non-null child.
   */
  private MinigameViewTotalRecordHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gdTotalRecordHeaderRightStart,
      @NonNull AppCompatImageView ivTotalRecordHeaderBg,
      @NonNull AppCompatImageView ivTotalRecordHeaderRight,
      @NonNull LinearLayout llTotalRecordCountContainer, @NonNull TextView tvTotalRecordCountUnit,
      @NonNull PPIconFontTextView tvTotalRecordCountValue) {
    this.rootView = rootView;
    this.gdTotalRecordHeaderRightStart = gdTotalRecordHeaderRightStart;
    this.ivTotalRecordHeaderBg = ivTotalRecordHeaderBg;
    this.ivTotalRecordHeaderRight = ivTotalRecordHeaderRight;
    this.llTotalRecordCountContainer = llTotalRecordCountContainer;
    this.tvTotalRecordCountUnit = tvTotalRecordCountUnit;
    this.tvTotalRecordCountValue = tvTotalRecordCountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(44471);
    ConstraintLayout view = rootView;
    MethodTracer.o(44471);
    return view;
  }

  @NonNull
  public static MinigameViewTotalRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(44469);
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is deferred. An attaching inflate returns the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.minigame_view_total_record_header, parent, false);
    // With attachToParent true, parent is dereferenced directly, so a caller asking to attach must
    // supply a parent; the root is then added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    MinigameViewTotalRecordHeaderBinding binding = bind(root);
    MethodTracer.o(44469);
    return binding;
  }

  @NonNull
  public static MinigameViewTotalRecordHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(44470);
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.gdTotalRecordHeaderRightStart;
      Guideline gdTotalRecordHeaderRightStart = ViewBindings.findChildViewById(rootView, id);
      if (gdTotalRecordHeaderRightStart == null) {
        break missingId;
      }

      id = R.id.ivTotalRecordHeaderBg;
      AppCompatImageView ivTotalRecordHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalRecordHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivTotalRecordHeaderRight;
      AppCompatImageView ivTotalRecordHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalRecordHeaderRight == null) {
        break missingId;
      }

      id = R.id.llTotalRecordCountContainer;
      LinearLayout llTotalRecordCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTotalRecordCountContainer == null) {
        break missingId;
      }

      id = R.id.tvTotalRecordCountUnit;
      TextView tvTotalRecordCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRecordCountUnit == null) {
        break missingId;
      }

      id = R.id.tvTotalRecordCountValue;
      PPIconFontTextView tvTotalRecordCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRecordCountValue == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      MinigameViewTotalRecordHeaderBinding binding = new MinigameViewTotalRecordHeaderBinding(
          (ConstraintLayout) rootView, gdTotalRecordHeaderRightStart, ivTotalRecordHeaderBg,
          ivTotalRecordHeaderRight, llTotalRecordCountContainer, tvTotalRecordCountUnit,
          tvTotalRecordCountValue);
      MethodTracer.o(44470);
      return binding;
    }
    // Runs only after a break. For example, if only tvTotalRecordCountUnit is absent, the four
    // earlier lookups succeed and the break leaves id at R.id.tvTotalRecordCountUnit.
    // getResourceName then turns that id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o is called before throwing so the failure exit stays paired with the entry
    // call.
    MethodTracer.o(44470);
    throw e;
  }
}
