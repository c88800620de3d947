/*
 * Binds a PK result dialog layout: a ConstraintLayout root and thirteen child views, including
 * guidelines, images, icon-font text views, a text view and a confirm button. bind walks the
 * thirteen IDs in a fixed order and breaks out at the first one that is absent. The failing ID's
 * resource name then goes into a NullPointerException. Otherwise the private constructor stores
 * every view in a final field, so each field of a built instance is non-null. getRoot and
 * getRootLayout return the same root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogPkResultBinding implements ViewBinding {
  /**
   * The root passed to bind after its ConstraintLayout cast.
   */
  private final ConstraintLayout rootLayout;

  public final Guideline bottomGuideLine;

  public final ImageView ivContentBg;

  public final ImageView pkAccompanyIv;

  public final ImageView pkMineIv;

  public final IconFontTextView pkRankDescTv;

  public final IconFontTextView pkRankTv;

  public final PPButton pkResultConfirmTv;

  public final ImageView pkTopAvatorIv;

  public final ImageView rankIconIv;

  /**
   * Declared as plain View rather than Guideline. Any view class under this ID is accepted, while
   * the other fields' narrower types make the assignment throw ClassCastException when the class
   * does not match.
   */
  public final View starGuideLine;

  public final ImageView taskContainerBg;

  public final AppCompatTextView taskContributeDescTv;

  public final IconFontTextView taskTimeTitleTv;

  /**
   * Private, so bind is the only caller. It passes each view only after its null check has passed.
   */
  private LiveDialogPkResultBinding(ConstraintLayout rootLayout,
      Guideline bottomGuideLine, ImageView ivContentBg,
      ImageView pkAccompanyIv, ImageView pkMineIv,
      IconFontTextView pkRankDescTv, IconFontTextView pkRankTv,
      PPButton pkResultConfirmTv, ImageView pkTopAvatorIv,
      ImageView rankIconIv, View starGuideLine,
      ImageView taskContainerBg, AppCompatTextView taskContributeDescTv,
      IconFontTextView taskTimeTitleTv) {
    this.rootLayout = rootLayout;
    this.bottomGuideLine = bottomGuideLine;
    this.ivContentBg = ivContentBg;
    this.pkAccompanyIv = pkAccompanyIv;
    this.pkMineIv = pkMineIv;
    this.pkRankDescTv = pkRankDescTv;
    this.pkRankTv = pkRankTv;
    this.pkResultConfirmTv = pkResultConfirmTv;
    this.pkTopAvatorIv = pkTopAvatorIv;
    this.rankIconIv = rankIconIv;
    this.starGuideLine = starGuideLine;
    this.taskContainerBg = taskContainerBg;
    this.taskContributeDescTv = taskContributeDescTv;
    this.taskTimeTitleTv = taskTimeTitleTv;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    // The paired calls share the number 21599 around reading the root.
    MethodTracer.i(21599);
    ConstraintLayout tmpRet = getRootLayout();
    MethodTracer.o(21599);
    return tmpRet;
  }

  /**
   * The thirteen lookups run in the written order, and each overwrites id before searching. For
   * example, if pkRankTv and taskTimeTitleTv are both missing, the search breaks at pkRankTv. The
   * message names pkRankTv, and the later lookups never run. Reordering the lookups changes which
   * ID gets reported.
   */
  public static LiveDialogPkResultBinding bind(View rootView) {
    MethodTracer.i(21598);
    int id;
    missingId: {
      id = R.id.bottomGuideLine;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.ivContentBg;
      ImageView ivContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.pkAccompanyIv;
      ImageView pkAccompanyIv = ViewBindings.findChildViewById(rootView, id);
      if (pkAccompanyIv == null) {
        break missingId;
      }

      id = R.id.pkMineIv;
      ImageView pkMineIv = ViewBindings.findChildViewById(rootView, id);
      if (pkMineIv == null) {
        break missingId;
      }

      id = R.id.pkRankDescTv;
      IconFontTextView pkRankDescTv = ViewBindings.findChildViewById(rootView, id);
      if (pkRankDescTv == null) {
        break missingId;
      }

      id = R.id.pkRankTv;
      IconFontTextView pkRankTv = ViewBindings.findChildViewById(rootView, id);
      if (pkRankTv == null) {
        break missingId;
      }

      id = R.id.pkResultConfirmTv;
      PPButton pkResultConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (pkResultConfirmTv == null) {
        break missingId;
      }

      id = R.id.pkTopAvatorIv;
      ImageView pkTopAvatorIv = ViewBindings.findChildViewById(rootView, id);
      if (pkTopAvatorIv == null) {
        break missingId;
      }

      id = R.id.rankIconIv;
      ImageView rankIconIv = ViewBindings.findChildViewById(rootView, id);
      if (rankIconIv == null) {
        break missingId;
      }

      id = R.id.starGuideLine;
      // Unlike the other lookups, the result is stored as View. A null result still breaks out of
      // the block with this ID reported.
      View starGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (starGuideLine == null) {
        break missingId;
      }

      id = R.id.taskContainerBg;
      ImageView taskContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (taskContainerBg == null) {
        break missingId;
      }

      id = R.id.taskContributeDescTv;
      AppCompatTextView taskContributeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (taskContributeDescTv == null) {
        break missingId;
      }

      id = R.id.taskTimeTitleTv;
      IconFontTextView taskTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeTitleTv == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout here throws ClassCastException for another root
      // class, and only after all thirteen lookups have succeeded.
      LiveDialogPkResultBinding binding = new LiveDialogPkResultBinding((ConstraintLayout) rootView, bottomGuideLine, ivContentBg, pkAccompanyIv, pkMineIv, pkRankDescTv, pkRankTv, pkResultConfirmTv, pkTopAvatorIv, rankIconIv, starGuideLine, taskContainerBg, taskContributeDescTv, taskTimeTitleTv);
      MethodTracer.o(21598);
      return binding;
    }
    // id still holds the ID whose lookup returned null, because every break follows an assignment
    // to id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call with 21598 matches the entry call before the exception is thrown.
    MethodTracer.o(21598);
    throw exception;
  }
}
