/*
 * Inflates the gift user info layout and binds its nine child views, including a ProgressBar and
 * several TextViews, to typed fields under a ConstraintLayout root. inflate creates the tree
 * unattached, adds it to the parent only when asked, and passes the inflated root to bind. bind
 * looks the children up one by one in declared order. It either builds the binding or throws a
 * NullPointerException naming the first missing id. Its work is wrapped in MethodTracer.i and
 * MethodTracer.o calls that share a number on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveGiftUserInfoShowViewBinding implements ViewBinding {
  /**
   * The concrete type lets getRootLayout return it directly. The value comes from the cast in
   * bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnNobleEnter;

  @NonNull
  public final ConstraintLayout clWealLeftContainer;

  @NonNull
  public final ImageView ivWealthIcon;

  @NonNull
  public final ProgressBar pbWealthValue;

  @NonNull
  public final TextView tvAddWealthValue;

  @NonNull
  public final TextView tvLevelPrivilege;

  @NonNull
  public final PPIconFontTextView tvRightArrow;

  @NonNull
  public final TextView tvWealthDesc;

  @NonNull
  public final TextView tvWealthValue;

  private LiveGiftUserInfoShowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnNobleEnter,
      @NonNull ConstraintLayout clWealLeftContainer, @NonNull ImageView ivWealthIcon,
      @NonNull ProgressBar pbWealthValue, @NonNull TextView tvAddWealthValue,
      @NonNull TextView tvLevelPrivilege, @NonNull PPIconFontTextView tvRightArrow,
      @NonNull TextView tvWealthDesc, @NonNull TextView tvWealthValue) {
    this.rootView = rootView;
    this.btnNobleEnter = btnNobleEnter;
    this.clWealLeftContainer = clWealLeftContainer;
    this.ivWealthIcon = ivWealthIcon;
    this.pbWealthValue = pbWealthValue;
    this.tvAddWealthValue = tvAddWealthValue;
    this.tvLevelPrivilege = tvLevelPrivilege;
    this.tvRightArrow = tvRightArrow;
    this.tvWealthDesc = tvWealthDesc;
    this.tvWealthValue = tvWealthValue;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21757);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(21757);
    return constraintLayout;
  }

  /**
   * parent supplies layout params during inflation even when attachToParent is false. When
   * attachToParent is true it must be non-null, or parent.addView throws NullPointerException.
   * Because bind runs after addView, a failed lookup leaves the root already attached to the
   * parent.
   */
  @NonNull
  public static LiveGiftUserInfoShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21755);
    View root = inflater.inflate(R.layout.live_gift_user_info_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveGiftUserInfoShowViewBinding binding = bind(root);
    MethodTracer.o(21755);
    return binding;
  }

  /**
   * Ids mix styles, btn_noble_enter beside camel-case ids, so field names do not map to ids by one
   * rule. The lookup order runs from btnNobleEnter to tvWealthValue. For example, if pbWealthValue
   * were missing, the first three lookups would succeed, id would be left at R.id.pbWealthValue,
   * and the five later views would not be looked up.
   */
  @NonNull
  public static LiveGiftUserInfoShowViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21756);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_noble_enter;
      AppCompatImageView btnNobleEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnNobleEnter == null) {
        break missingId;
      }

      id = R.id.clWealLeftContainer;
      ConstraintLayout clWealLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (clWealLeftContainer == null) {
        break missingId;
      }

      id = R.id.ivWealthIcon;
      ImageView ivWealthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWealthIcon == null) {
        break missingId;
      }

      id = R.id.pbWealthValue;
      ProgressBar pbWealthValue = ViewBindings.findChildViewById(rootView, id);
      if (pbWealthValue == null) {
        break missingId;
      }

      id = R.id.tvAddWealthValue;
      TextView tvAddWealthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWealthValue == null) {
        break missingId;
      }

      id = R.id.tvLevelPrivilege;
      TextView tvLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.tvRightArrow;
      PPIconFontTextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.tvWealthDesc;
      TextView tvWealthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWealthDesc == null) {
        break missingId;
      }

      id = R.id.tvWealthValue;
      TextView tvWealthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWealthValue == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed. The cast of rootView comes last, so a wrong
      // root type is reported only for a layout whose children are all present.
      LiveGiftUserInfoShowViewBinding binding = new LiveGiftUserInfoShowViewBinding((ConstraintLayout) rootView, btnNobleEnter, clWealLeftContainer, ivWealthIcon, pbWealthValue, tvAddWealthValue, tvLevelPrivilege, tvRightArrow, tvWealthDesc, tvWealthValue);
      MethodTracer.o(21756);
      return binding;
    }
    // Reached only by a break from the block. id holds the failed id, which getResourceName turns
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21756);
    throw nullPointerException;
  }
}
