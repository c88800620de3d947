/*
 * Gives typed access to the custom-accompany fragment's layout. bind looks up ten required child
 * views by resource id under a given root and, when all are found, stores them in a new instance
 * together with the root cast to ConstraintLayout. If a lookup returns null, bind stops at that
 * view and throws a NullPointerException that names its resource. getRoot hands back the stored
 * root. Each method wraps its body in a MethodTracer.i call and a MethodTracer.o call with the
 * same number, and the o call runs before the return or throw.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.accompanyorder.R;
import com.zalnera.component.ui.widget.PPFlowLayout;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.dorvinia.cylavik.common.base.views.sphereview.SphereView;

public final class FragmentCustomAccompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final PPIFontButton generateButton;

  @NonNull
  public final PPButton regenerateButton;

  @NonNull
  public final AppCompatImageView defaultListBgImage;

  @NonNull
  public final AppCompatImageView deleteGuideImage;

  @NonNull
  public final WalrusAnimView pendingAnimView;

  @NonNull
  public final RecyclerView anchorListView;

  @NonNull
  public final PPFlowLayout selectTagContainer;

  @NonNull
  public final SphereView sphereView;

  @NonNull
  public final AppCompatImageView titleImage;

  /**
   * Private, so bind is the only way to build an instance; it only stores the references it is
   * given and checks none of them, which leaves bind to ensure that each one is non-null.
   */
  private FragmentCustomAccompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull PPIFontButton generateButton,
      @NonNull PPButton regenerateButton, @NonNull AppCompatImageView defaultListBgImage,
      @NonNull AppCompatImageView deleteGuideImage, @NonNull WalrusAnimView pendingAnimView,
      @NonNull RecyclerView anchorListView, @NonNull PPFlowLayout selectTagContainer,
      @NonNull SphereView sphereView, @NonNull AppCompatImageView titleImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.generateButton = generateButton;
    this.regenerateButton = regenerateButton;
    this.defaultListBgImage = defaultListBgImage;
    this.deleteGuideImage = deleteGuideImage;
    this.pendingAnimView = pendingAnimView;
    this.anchorListView = anchorListView;
    this.selectTagContainer = selectTagContainer;
    this.sphereView = sphereView;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The local copy lets MethodTracer.o run after the field is read and before the method
    // returns.
    MethodTracer.i(42306);
    ConstraintLayout common = rootView;
    MethodTracer.o(42306);
    return common;
  }

  /**
   * Runs the lookups one at a time in a fixed order and jumps out at the first null, so the error
   * names only the first missing view. For example, if btnBack and titleView are both absent, the
   * message names btnBack alone.
   */
  @NonNull
  public static FragmentCustomAccompanyBinding bind(@NonNull View rootView) {
    MethodTracer.i(42305);
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message then reports.
    int id;
    // Every null check breaks out of this block to the error path below; falling off the end of
    // the block cannot happen because the block ends with a return.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      PPIFontButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.btnReGenerate;
      PPButton regenerateButton = ViewBindings.findChildViewById(rootView, id);
      if (regenerateButton == null) {
        break missingId;
      }

      id = R.id.ivDefaultListBg;
      AppCompatImageView defaultListBgImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultListBgImage == null) {
        break missingId;
      }

      id = R.id.ivDeleteGuide;
      AppCompatImageView deleteGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteGuideImage == null) {
        break missingId;
      }

      id = R.id.pendingAnimView;
      WalrusAnimView pendingAnimView = ViewBindings.findChildViewById(rootView, id);
      if (pendingAnimView == null) {
        break missingId;
      }

      id = R.id.rvAnchorList;
      RecyclerView anchorListView = ViewBindings.findChildViewById(rootView, id);
      if (anchorListView == null) {
        break missingId;
      }

      id = R.id.selectTagContainer;
      PPFlowLayout selectTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectTagContainer == null) {
        break missingId;
      }

      id = R.id.sphereView;
      SphereView sphereView = ViewBindings.findChildViewById(rootView, id);
      if (sphereView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of any other type throws
      // ClassCastException here, outside the missing-view path, and MethodTracer.o is then not
      // called.
      FragmentCustomAccompanyBinding common = new FragmentCustomAccompanyBinding((ConstraintLayout) rootView, backButton,
          generateButton, regenerateButton, defaultListBgImage, deleteGuideImage, pendingAnimView,
          anchorListView, selectTagContainer, sphereView, titleImage);
      MethodTracer.o(42305);
      return common;
    }
    // getResourceName gives the full package:type/entry form. For example, a missing btnGenerate
    // yields a message ending in id/btnGenerate.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The tracer is closed before the throw, so the failure path exits in the same way as the
    // success path.
    MethodTracer.o(42305);
    throw nullPointerException;
  }
}
