/*
 * Binds the extra-info layout to typed references. inflate builds the tree from
 * R.layout.activity_lzs_extra_info and hands the root to bind. bind resolves sixteen required ids
 * in a fixed order and wraps two of the found views, cl_clear and cl_completed, in nested
 * ItemLzsHintBinding objects instead of storing them raw. Field names often differ from their ids
 * (iv_back becomes backIcon, textView becomes contentText), so bind is the only place that records
 * which id feeds which field. A missing id ends binding with a NullPointerException that names it.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.lizhi.lzsign.wight.roundimageview.RoundedCornerImageView;

public final class ActivityLzsExtraInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bound from the id background as a plain View, so any view class there is accepted.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout businessLicenseLayout;

  /**
   * A nested binding rather than a view; its icon, text and root are reached through its own
   * fields.
   */
  @NonNull
  public final ItemLzsHintBinding clearHintBinding;

  /**
   * Same type as clearHintBinding; the two differ only in which sub-tree, cl_completed here, they
   * wrap.
   */
  @NonNull
  public final ItemLzsHintBinding completedHintBinding;

  /**
   * Bound from icft_album.
   */
  @NonNull
  public final IconFontTextView albumIcon;

  /**
   * Bound from iv_back, the same id that the sibling bindings store as ivBack.
   */
  @NonNull
  public final IconFontTextView backIcon;

  @NonNull
  public final ImageView fileIconImage;

  /**
   * bind assigns the iv_license lookup into this custom class, so a plain ImageView in the layout
   * would fail there with ClassCastException.
   */
  @NonNull
  public final RoundedCornerImageView licenseImage;

  @NonNull
  public final ImageView unselectImage;

  /**
   * Bound from the id textView.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleLicenseText;

  @NonNull
  public final TextView titlebarName;

  @NonNull
  public final TextView clickAlbumText;

  @NonNull
  public final TextView fileNameText;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityLzsExtraInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View backgroundView, @NonNull TextView btnNext,
      @NonNull ConstraintLayout businessLicenseLayout,
      @NonNull ItemLzsHintBinding clearHintBinding,
      @NonNull ItemLzsHintBinding completedHintBinding, @NonNull IconFontTextView albumIcon,
      @NonNull IconFontTextView backIcon, @NonNull ImageView fileIconImage,
      @NonNull RoundedCornerImageView licenseImage, @NonNull ImageView unselectImage,
      @NonNull TextView contentText, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleLicenseText, @NonNull TextView titlebarName,
      @NonNull TextView clickAlbumText, @NonNull TextView fileNameText) {
    this.rootLayout = rootLayout;
    this.backgroundView = backgroundView;
    this.btnNext = btnNext;
    this.businessLicenseLayout = businessLicenseLayout;
    this.clearHintBinding = clearHintBinding;
    this.completedHintBinding = completedHintBinding;
    this.albumIcon = albumIcon;
    this.backIcon = backIcon;
    this.fileIconImage = fileIconImage;
    this.licenseImage = licenseImage;
    this.unselectImage = unselectImage;
    this.contentText = contentText;
    this.titleLayout = titleLayout;
    this.titleLicenseText = titleLicenseText;
    this.titlebarName = titlebarName;
    this.clickAlbumText = clickAlbumText;
    this.fileNameText = fileNameText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(83786);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(83786);
    return layout;
  }

  /**
   * Delegates with no parent and no attach, leaving placement of the root to the caller.
   */
  @NonNull
  public static ActivityLzsExtraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(83783);
    ActivityLzsExtraInfoBinding binding = inflate(inflater, null, false);
    MethodTracer.o(83783);
    return binding;
  }

  @NonNull
  public static ActivityLzsExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(83784);
    // Attach is false here so the inflater returns the layout root, not the parent; a non-null
    // parent still supplies LayoutParams, and attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.activity_lzs_extra_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    ActivityLzsExtraInfoBinding binding = bind(root);
    MethodTracer.o(83784);
    return binding;
  }

  @NonNull
  public static ActivityLzsExtraInfoBinding bind(@NonNull View rootView) {
    MethodTracer.i(83785);
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the view that failed. With several views
      // missing, the first in this order is the one named.
      id = R.id.background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.business_license_layout;
      ConstraintLayout businessLicenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessLicenseLayout == null) {
        break missingId;
      }

      id = R.id.cl_clear;
      // Looked up as a plain View because its children are resolved by the nested binding on the
      // next lookup step.
      View clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }
      // ItemLzsHintBinding.bind casts this view to ConstraintLayout and throws its own
      // NullPointerException if iv_hint or tv_hint is missing inside it. That exception leaves
      // this method as is and names the inner id, not cl_clear.
      ItemLzsHintBinding clearHintBinding = ItemLzsHintBinding.bind(clClear);

      id = R.id.cl_completed;
      View clCompleted = ViewBindings.findChildViewById(rootView, id);
      if (clCompleted == null) {
        break missingId;
      }
      // Same nested binding as for cl_clear, with the same error behaviour for views missing
      // inside cl_completed.
      ItemLzsHintBinding completedHintBinding = ItemLzsHintBinding.bind(clCompleted);

      id = R.id.icft_album;
      IconFontTextView albumIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView fileIconImage = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImage == null) {
        break missingId;
      }

      id = R.id.iv_license;
      RoundedCornerImageView licenseImage = ViewBindings.findChildViewById(rootView, id);
      if (licenseImage == null) {
        break missingId;
      }

      id = R.id.iv_unselect;
      ImageView unselectImage = ViewBindings.findChildViewById(rootView, id);
      if (unselectImage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_license;
      TextView titleLicenseText = ViewBindings.findChildViewById(rootView, id);
      if (titleLicenseText == null) {
        break missingId;
      }

      id = R.id.titlebar_name;
      TextView titlebarName = ViewBindings.findChildViewById(rootView, id);
      if (titlebarName == null) {
        break missingId;
      }

      id = R.id.tv_click_album;
      TextView clickAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (clickAlbumText == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups and both nested binds succeed. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ActivityLzsExtraInfoBinding retBinding = new ActivityLzsExtraInfoBinding((ConstraintLayout) rootView, backgroundView, btnNext, businessLicenseLayout, clearHintBinding, completedHintBinding, albumIcon, backIcon, fileIconImage, licenseImage, unselectImage, contentText, titleLayout, titleLicenseText, titlebarName, clickAlbumText, fileNameText);
      MethodTracer.o(83785);
      return retBinding;
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(83785);
    throw e;
  }
}
