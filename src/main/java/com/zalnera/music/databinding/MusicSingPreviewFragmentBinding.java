/*
 * Binds a ConstraintLayout root and seven child views to typed fields: an image view, a
 * PPIFontButton, two plain views, a ViewPager, an IconFontTextView and a TextView. bind looks each
 * child up by id in a fixed order and builds the binding only when all seven are found. If one is
 * missing, it throws a NullPointerException naming the first id not found. getRoot returns the
 * same root as getRootView, with the read wrapped in MethodTracer calls.
 */
package com.zalnera.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.zalnera.music.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class MusicSingPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSaveImg;

  @NonNull
  public final PPIFontButton ivSingSheetDelete;

  @NonNull
  public final View ivTopMark;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ViewPager singViewPager;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final TextView tvCounter;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private MusicSingPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSaveImg, @NonNull PPIFontButton ivSingSheetDelete,
      @NonNull View ivTopMark, @NonNull View shadowView, @NonNull ViewPager singViewPager,
      @NonNull IconFontTextView tvClose, @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.ivSaveImg = ivSaveImg;
    this.ivSingSheetDelete = ivSingSheetDelete;
    this.ivTopMark = ivTopMark;
    this.shadowView = shadowView;
    this.singViewPager = singViewPager;
    this.tvClose = tvClose;
    this.tvCounter = tvCounter;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MusicSingPreviewFragmentBinding bind(@NonNull View rootView) {
    MethodTracer.i(43154);
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and id still holds the id
    // of that lookup, so the message names the view that was not found.
    missingId: {
      id = R.id.ivSaveImg;
      // A view with this id that is not an ImageView makes this assignment throw
      // ClassCastException, because the generic result is cast to the declared type here.
      ImageView ivSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveImg == null) {
        break missingId;
      }

      id = R.id.ivSingSheetDelete;
      PPIFontButton ivSingSheetDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSingSheetDelete == null) {
        break missingId;
      }

      id = R.id.ivTopMark;
      View ivTopMark = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMark == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.singViewPager;
      ViewPager singViewPager = ViewBindings.findChildViewById(rootView, id);
      if (singViewPager == null) {
        break missingId;
      }

      id = R.id.tvClose;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      MusicSingPreviewFragmentBinding result = new MusicSingPreviewFragmentBinding(
          (ConstraintLayout) rootView, ivSaveImg, ivSingSheetDelete, ivTopMark, shadowView,
          singViewPager, tvClose, tvCounter);
      MethodTracer.o(43154);
      return result;
    }
    // Example: if ivSaveImg and ivSingSheetDelete are found but ivTopMark is not, id is
    // R.id.ivTopMark, and getResourceName returns a package:type/entry string ending in
    // id/ivTopMark.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the MethodTracer pair before throwing, so entry and exit stay matched on the failure
    // path as on the success path.
    MethodTracer.o(43154);
    throw e;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(43155);
    ConstraintLayout result = getRootView();
    MethodTracer.o(43155);
    return result;
  }
}
