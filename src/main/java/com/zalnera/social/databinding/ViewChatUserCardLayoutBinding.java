/*
 * Binds the chat user card layout to typed fields. inflate builds the tree from
 * R.layout.view_chat_user_card_layout and passes it to bind. bind casts the root to
 * ConstraintLayout and exposes that same object as both cardLayout and the root. It then looks up
 * sixteen required children in order. The first child not found ends binding with a
 * NullPointerException carrying its resource name. The traced methods pair MethodTracer.i and
 * MethodTracer.o under one number per method on both the return and the throw paths.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.UserPersonalTagShowView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class ViewChatUserCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind gets both from one cast of the root, so changes
   * through either name affect one view.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Held as plain View for icon01 through icon04, so callers must cast before using any subtype
   * methods.
   */
  @NonNull
  public final View icon01;

  @NonNull
  public final View icon02;

  @NonNull
  public final View icon03;

  @NonNull
  public final View icon04;

  @NonNull
  public final ImageView ivCardAvator;

  /**
   * Comes from the id ivUserCardLockIcon and must be an AppCompatImageView in the layout.
   */
  @NonNull
  public final AppCompatImageView userCardLockIcon;

  @NonNull
  public final RoundConstraintLayout rcUserCardDegreeContainer;

  /**
   * Found under tagUserCardView; its type is the app's own tag view.
   */
  @NonNull
  public final UserPersonalTagShowView userTagView;

  @NonNull
  public final IconFontTextView cardProfileArrow;

  @NonNull
  public final TextView cardProfileDesc;

  @NonNull
  public final TextView tvIntroduces1;

  @NonNull
  public final TextView tvIntroduces2;

  @NonNull
  public final TextView tvIntroduces3;

  @NonNull
  public final TextView tvIntroduces4;

  @NonNull
  public final PPIconFontTextView tvMatchDegree;

  @NonNull
  public final TextView userCardDegree;

  /**
   * Takes the root twice, once as rootView and once as cardLayout. Every argument comes from bind,
   * which has already rejected nulls.
   */
  private ViewChatUserCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull View icon01, @NonNull View icon02,
      @NonNull View icon03, @NonNull View icon04, @NonNull ImageView ivCardAvator,
      @NonNull AppCompatImageView userCardLockIcon,
      @NonNull RoundConstraintLayout rcUserCardDegreeContainer,
      @NonNull UserPersonalTagShowView userTagView, @NonNull IconFontTextView cardProfileArrow,
      @NonNull TextView cardProfileDesc, @NonNull TextView tvIntroduces1,
      @NonNull TextView tvIntroduces2, @NonNull TextView tvIntroduces3, @NonNull TextView tvIntroduces4,
      @NonNull PPIconFontTextView tvMatchDegree, @NonNull TextView userCardDegree) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.icon01 = icon01;
    this.icon02 = icon02;
    this.icon03 = icon03;
    this.icon04 = icon04;
    this.ivCardAvator = ivCardAvator;
    this.userCardLockIcon = userCardLockIcon;
    this.rcUserCardDegreeContainer = rcUserCardDegreeContainer;
    this.userTagView = userTagView;
    this.cardProfileArrow = cardProfileArrow;
    this.cardProfileDesc = cardProfileDesc;
    this.tvIntroduces1 = tvIntroduces1;
    this.tvIntroduces2 = tvIntroduces2;
    this.tvIntroduces3 = tvIntroduces3;
    this.tvIntroduces4 = tvIntroduces4;
    this.tvMatchDegree = tvMatchDegree;
    this.userCardDegree = userCardDegree;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // 27722 marks both calls; getRootLayout only returns a field, so this pair always closes.
    MethodTracer.i(27722);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(27722);
    return constraintLayout;
  }

  @NonNull
  public static ViewChatUserCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27720);
    // The parent supplies layout params only; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.view_chat_user_card_layout, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a failed bind leaves the inflated view already added to
    // parent.
    ViewChatUserCardLayoutBinding inflate = bind(root);
    MethodTracer.o(27720);
    return inflate;
  }

  @NonNull
  public static ViewChatUserCardLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(27721);
    // The cast runs before any lookup, so a root of another type throws ClassCastException, not
    // the missing-view error, and MethodTracer.o is never reached.
    ConstraintLayout cardLayout = (ConstraintLayout) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    // Each step records its id first, so a break carries the missing one. If icon01 through icon04
    // are found but ivCardAvator is not, the fifth step breaks and the message names ivCardAvator.
    missingId: {
      id = R.id.icon01;
      View icon01 = ViewBindings.findChildViewById(rootView, id);
      if (icon01 == null) {
        break missingId;
      }

      id = R.id.icon02;
      View icon02 = ViewBindings.findChildViewById(rootView, id);
      if (icon02 == null) {
        break missingId;
      }

      id = R.id.icon03;
      View icon03 = ViewBindings.findChildViewById(rootView, id);
      if (icon03 == null) {
        break missingId;
      }

      id = R.id.icon04;
      View icon04 = ViewBindings.findChildViewById(rootView, id);
      if (icon04 == null) {
        break missingId;
      }

      id = R.id.ivCardAvator;
      ImageView ivCardAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivCardAvator == null) {
        break missingId;
      }

      id = R.id.ivUserCardLockIcon;
      AppCompatImageView userCardLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (userCardLockIcon == null) {
        break missingId;
      }

      id = R.id.rcUserCardDegreeContainer;
      RoundConstraintLayout rcUserCardDegreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcUserCardDegreeContainer == null) {
        break missingId;
      }

      // The lookup id tagUserCardView differs from the field name userTagView.
      id = R.id.tagUserCardView;
      UserPersonalTagShowView userTagView = ViewBindings.findChildViewById(rootView, id);
      if (userTagView == null) {
        break missingId;
      }

      id = R.id.tvCardProfileArrow;
      IconFontTextView cardProfileArrow = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileArrow == null) {
        break missingId;
      }

      id = R.id.tvCardProfileDesc;
      TextView cardProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileDesc == null) {
        break missingId;
      }

      // Each of tvIntroduces1 to tvIntroduces4 is required, and they are checked in that order.
      id = R.id.tvIntroduces1;
      TextView tvIntroduces1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduces1 == null) {
        break missingId;
      }

      id = R.id.tvIntroduces2;
      TextView tvIntroduces2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduces2 == null) {
        break missingId;
      }

      id = R.id.tvIntroduces3;
      TextView tvIntroduces3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduces3 == null) {
        break missingId;
      }

      id = R.id.tvIntroduces4;
      TextView tvIntroduces4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduces4 == null) {
        break missingId;
      }

      id = R.id.tvMatchDegree;
      // Declared as PPIconFontTextView, so the layout view under tvMatchDegree must be that class.
      PPIconFontTextView tvMatchDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDegree == null) {
        break missingId;
      }

      id = R.id.tvUserCardDegree;
      TextView userCardDegree = ViewBindings.findChildViewById(rootView, id);
      if (userCardDegree == null) {
        break missingId;
      }

      // The root is cast again and passed alongside cardLayout, so both fields hold the same
      // ConstraintLayout.
      ViewChatUserCardLayoutBinding inflate = new ViewChatUserCardLayoutBinding((ConstraintLayout) rootView,
          cardLayout, icon01, icon02, icon03, icon04, ivCardAvator, userCardLockIcon,
          rcUserCardDegreeContainer, userTagView, cardProfileArrow, cardProfileDesc, tvIntroduces1,
          tvIntroduces2, tvIntroduces3, tvIntroduces4, tvMatchDegree, userCardDegree);
      MethodTracer.o(27721);
      return inflate;
    }
    // Reached only after a break, with id holding the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27721);
    throw exception;
  }
}
