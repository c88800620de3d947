/*
 * Binds the sing preview screen, a ConstraintLayout root with seven required child views. bind
 * looks up each child by ID in a fixed order and builds the binding only when all seven are found.
 * Otherwise it throws a NullPointerException naming the first missing ID by its resource name. The
 * constructor is private, so bind is the only way to create an instance.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class UserProfileSingPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final PPIFontButton deleteButton;

  @NonNull
  public final View topMark;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ViewPager singViewPager;

  @NonNull
  public final IconFontTextView closeText;

  @NonNull
  public final TextView counterText;

  /**
   * Stores the references bind has already found and checked; the fields are final, so a binding
   * never changes after it is created.
   */
  private UserProfileSingPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView saveImage, @NonNull PPIFontButton deleteButton, @NonNull View topMark,
      @NonNull View shadowView, @NonNull ViewPager singViewPager,
      @NonNull IconFontTextView closeText, @NonNull TextView counterText) {
    this.rootView = rootView;
    this.saveImage = saveImage;
    this.deleteButton = deleteButton;
    this.topMark = topMark;
    this.shadowView = shadowView;
    this.singViewPager = singViewPager;
    this.closeText = closeText;
    this.counterText = counterText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(73136);
    ConstraintLayout layout = getRootView();
    MethodTracer.o(73136);
    return layout;
  }

  @NonNull
  public static UserProfileSingPreviewFragmentBinding bind(@NonNull View rootView) {
    MethodTracer.i(73135);
    int id;
    // The labelled block lets any failed lookup skip construction and jump to the error path. id
    // is set before each search, so on a jump it holds the ID that could not be found.
    missingId: {
      id = R.id.ivSaveImg;
      // A null result means no child of rootView carries this ID.
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.ivSingSheetDelete;
      PPIFontButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.ivTopMark;
      View topMark = ViewBindings.findChildViewById(rootView, id);
      if (topMark == null) {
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
      IconFontTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // This point is reached only when all seven lookups succeed; a root that is not a
      // ConstraintLayout fails the cast.
      UserProfileSingPreviewFragmentBinding tmpValue =  new UserProfileSingPreviewFragmentBinding((ConstraintLayout) rootView, saveImage, deleteButton,
          topMark, shadowView, singViewPager, closeText, counterText);
      MethodTracer.o(73135);
      return tmpValue;
    }
    // Example: if ivTopMark is absent, the first two lookups succeed, id is left at
    // R.id.ivTopMark, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(73135);
    // The tracer exit is recorded before the throw, so every path out of bind closes the entry
    // made at its start.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
