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

/**
 * Binding for view_chat_user_card_layout; cardLayout and the private rootView are the same
 * ConstraintLayout instance.
 */
public final class ViewChatUserCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * icon01 through icon04 are typed as plain View, so any widget class with these ids satisfies
   * the binding.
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
  public final ImageView cardAvatar;

  @NonNull
  public final AppCompatImageView userCardLockIcon;

  @NonNull
  public final RoundConstraintLayout userCardDegreeContainer;

  @NonNull
  public final UserPersonalTagShowView userTagView;

  @NonNull
  public final IconFontTextView cardProfileArrow;

  @NonNull
  public final TextView cardProfileDesc;

  @NonNull
  public final TextView introduces1;

  @NonNull
  public final TextView introduces2;

  @NonNull
  public final TextView introduces3;

  @NonNull
  public final TextView introduces4;

  @NonNull
  public final PPIconFontTextView matchDegree;

  @NonNull
  public final TextView userCardDegree;

  private ViewChatUserCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull View icon01, @NonNull View icon02,
      @NonNull View icon03, @NonNull View icon04, @NonNull ImageView cardAvatar,
      @NonNull AppCompatImageView userCardLockIcon,
      @NonNull RoundConstraintLayout userCardDegreeContainer,
      @NonNull UserPersonalTagShowView userTagView, @NonNull IconFontTextView cardProfileArrow,
      @NonNull TextView cardProfileDesc, @NonNull TextView introduces1,
      @NonNull TextView introduces2, @NonNull TextView introduces3, @NonNull TextView introduces4,
      @NonNull PPIconFontTextView matchDegree, @NonNull TextView userCardDegree) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.icon01 = icon01;
    this.icon02 = icon02;
    this.icon03 = icon03;
    this.icon04 = icon04;
    this.cardAvatar = cardAvatar;
    this.userCardLockIcon = userCardLockIcon;
    this.userCardDegreeContainer = userCardDegreeContainer;
    this.userTagView = userTagView;
    this.cardProfileArrow = cardProfileArrow;
    this.cardProfileDesc = cardProfileDesc;
    this.introduces1 = introduces1;
    this.introduces2 = introduces2;
    this.introduces3 = introduces3;
    this.introduces4 = introduces4;
    this.matchDegree = matchDegree;
    this.userCardDegree = userCardDegree;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Trace numbers 27720 to 27722 belong to this class, one per method; each i call has a
    // matching o call.
    MethodTracer.i(27722);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(27722);
    return constraintLayout;
  }

  @NonNull
  public static ViewChatUserCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27720);
    // The root is inflated without attaching so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_chat_user_card_layout, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatUserCardLayoutBinding inflate = bind(root);
    MethodTracer.o(27720);
    return inflate;
  }

  @NonNull
  public static ViewChatUserCardLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(27721);
    // The cast happens before any child lookup, so a non-ConstraintLayout root fails with
    // ClassCastException before the missing-id check runs.
    ConstraintLayout cardLayout = (ConstraintLayout) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    // The first null lookup breaks out with id still set to that view's id; the remaining views
    // are skipped.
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
      ImageView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserCardLockIcon;
      AppCompatImageView userCardLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (userCardLockIcon == null) {
        break missingId;
      }

      id = R.id.rcUserCardDegreeContainer;
      RoundConstraintLayout userCardDegreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (userCardDegreeContainer == null) {
        break missingId;
      }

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

      id = R.id.tvIntroduces1;
      TextView introduces1 = ViewBindings.findChildViewById(rootView, id);
      if (introduces1 == null) {
        break missingId;
      }

      id = R.id.tvIntroduces2;
      TextView introduces2 = ViewBindings.findChildViewById(rootView, id);
      if (introduces2 == null) {
        break missingId;
      }

      id = R.id.tvIntroduces3;
      TextView introduces3 = ViewBindings.findChildViewById(rootView, id);
      if (introduces3 == null) {
        break missingId;
      }

      id = R.id.tvIntroduces4;
      TextView introduces4 = ViewBindings.findChildViewById(rootView, id);
      if (introduces4 == null) {
        break missingId;
      }

      id = R.id.tvMatchDegree;
      PPIconFontTextView matchDegree = ViewBindings.findChildViewById(rootView, id);
      if (matchDegree == null) {
        break missingId;
      }

      id = R.id.tvUserCardDegree;
      TextView userCardDegree = ViewBindings.findChildViewById(rootView, id);
      if (userCardDegree == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object is passed as both root and cardLayout.
      ViewChatUserCardLayoutBinding inflate = new ViewChatUserCardLayoutBinding((ConstraintLayout) rootView,
          cardLayout, icon01, icon02, icon03, icon04, cardAvatar, userCardLockIcon,
          userCardDegreeContainer, userTagView, cardProfileArrow, cardProfileDesc, introduces1,
          introduces2, introduces3, introduces4, matchDegree, userCardDegree);
      MethodTracer.o(27721);
      return inflate;
    }
    // The resource name of the missing id is used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace is closed on the failure path before throwing.
    MethodTracer.o(27721);
    throw exception;
  }
}
