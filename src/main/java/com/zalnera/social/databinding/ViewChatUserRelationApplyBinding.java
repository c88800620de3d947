/*
 * Binds the chat relation-apply layout to typed fields. inflate builds the tree from
 * R.layout.view_chat_user_relation_apply and passes it to bind. bind looks up twelve required
 * children in order and exposes the root twice, as rootView and rootLayout. A missing child ends
 * binding with a NullPointerException that names its resource. Because the root is cast partway
 * through the lookups, a wrong root type shows up only if the first two lookups succeed.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class ViewChatUserRelationApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The same object as rootView, taken from the root by a cast inside bind, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Found under pbAgree; rejectButton below is found under pbReject, and both must be PPButton in
   * the layout.
   */
  @NonNull
  public final PPButton agreeButton;

  @NonNull
  public final PPButton rejectButton;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvFriendsDesc;

  @NonNull
  public final ShapeTextView tvOptResult;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is its only caller and passes the root in both the rootView and rootLayout
   * positions.
   */
  private ViewChatUserRelationApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView backgroundImage,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout llBottom,
      @NonNull PPButton agreeButton, @NonNull PPButton rejectButton, @NonNull TextView tvCountDown,
      @NonNull AppCompatTextView tvFriendsDesc, @NonNull ShapeTextView tvOptResult,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.icon = icon;
    this.llBottom = llBottom;
    this.agreeButton = agreeButton;
    this.rejectButton = rejectButton;
    this.tvCountDown = tvCountDown;
    this.tvFriendsDesc = tvFriendsDesc;
    this.tvOptResult = tvOptResult;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Entry and exit share 27726; the call between them cannot throw.
    MethodTracer.i(27726);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(27726);
    return constraintLayout;
  }

  @NonNull
  public static ViewChatUserRelationApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27724);
    // Inflated detached; the flag below decides attachment.
    View root = inflater.inflate(R.layout.view_chat_user_relation_apply, parent, false);
    // With a true flag, a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the view attached above stays in parent.
    ViewChatUserRelationApplyBinding inflate = bind(root);
    MethodTracer.o(27724);
    return inflate;
  }

  @NonNull
  public static ViewChatUserRelationApplyBinding bind(@NonNull View rootView) {
    MethodTracer.i(27725);
    // Breaks out with the id of the first missing child view.
    int id;
    // The block ends either with a return or with a break that leaves id on the first missing
    // view. For example, if clBottom and clContent exist but ivBg does not, the third lookup
    // breaks and the message names ivBg.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Runs only after clBottom and clContent are found, so a missing one of those is reported
      // before a non-ConstraintLayout root can throw ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The field name backgroundImage and the lookup id ivBg differ.
      id = R.id.ivBg;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.pbAgree;
      PPButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.pbReject;
      PPButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvFriendsDesc;
      AppCompatTextView tvFriendsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsDesc == null) {
        break missingId;
      }

      id = R.id.tvOptResult;
      ShapeTextView tvOptResult = ViewBindings.findChildViewById(rootView, id);
      if (tvOptResult == null) {
        break missingId;
      }

      // The id tvTitle fills the field named title.
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here, and rootLayout refers to the same object.
      ViewChatUserRelationApplyBinding inflate = new ViewChatUserRelationApplyBinding((ConstraintLayout) rootView,
          clBottom, clContent, rootLayout, backgroundImage, icon, llBottom, agreeButton,
          rejectButton, tvCountDown, tvFriendsDesc, tvOptResult, title);
      MethodTracer.o(27725);
      return inflate;
    }
    // Only reachable through a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call precedes the throw so it still pairs with the entry call under 27725.
    MethodTracer.o(27725);
    throw exception;
  }
}
