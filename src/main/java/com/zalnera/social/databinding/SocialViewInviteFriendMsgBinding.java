/*
 * Binds the views of the social_view_invite_friend_msg layout to typed final fields, so callers
 * reach the operation button, the two images and the three texts without their own lookups.
 * Callers get an instance from inflate, which builds the layout and hands it to bind, or call bind
 * on a view that is already inflated; the private constructor is reached only through bind. bind
 * looks up each required child in a fixed order and throws NullPointerException naming the first
 * absent one. getRoot, getRootLayout and the rootContainer field all yield the same
 * ConstraintLayout.
 */
package com.zalnera.social.databinding;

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
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 邀请好友消息
 */
public final class SocialViewInviteFriendMsgBinding implements ViewBinding {
  /**
   * Root returned by getRoot and getRootLayout; bind passes the cast rootView both here and as
   * rootContainer, so the two fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final PPButton btnOperation;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView ivInviteBg;

  @NonNull
  public final ImageView ivInvitePic;

  @NonNull
  public final IconFontTextView tvInviteTitle;

  @NonNull
  public final TextView tvOperationDesc;

  @NonNull
  public final TextView tvSubTitle;

  private SocialViewInviteFriendMsgBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PPButton btnOperation, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView ivInviteBg, @NonNull ImageView ivInvitePic,
      @NonNull IconFontTextView tvInviteTitle, @NonNull TextView tvOperationDesc,
      @NonNull TextView tvSubTitle) {
    this.rootLayout = rootLayout;
    this.btnOperation = btnOperation;
    this.rootContainer = rootContainer;
    this.ivInviteBg = ivInviteBg;
    this.ivInvitePic = ivInvitePic;
    this.tvInviteTitle = tvInviteTitle;
    this.tvOperationDesc = tvOperationDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Each MethodTracer.i is paired with an o carrying the same number, and o runs before every
    // return or throw so each pair closes.
    MethodTracer.i(27638);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(27638);
    return constraintLayout;
  }

  @NonNull
  public static SocialViewInviteFriendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27636);
    // Inflates with attachToParent false and adds the view afterwards, so root is the inflated
    // layout rather than the parent while parent still supplies layout params; when attachToParent
    // is true parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.social_view_invite_friend_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialViewInviteFriendMsgBinding bind = bind(root);
    MethodTracer.o(27636);
    return bind;
  }

  @NonNull
  public static SocialViewInviteFriendMsgBinding bind(@NonNull View rootView) {
    MethodTracer.i(27637);
    int id;
    // Labelled block: each step stores its id before searching, so a break leaves id naming the
    // first missing view, and the code after the block runs only after a break.
    missingId: {
      id = R.id.btnOperation;
      PPButton btnOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnOperation == null) {
        break missingId;
      }

      // The root itself serves as rootContainer; this cast throws ClassCastException for a root
      // that is not a ConstraintLayout, and it is reached only after btnOperation was found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.ivInviteBg;
      ImageView ivInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteBg == null) {
        break missingId;
      }

      id = R.id.ivInvitePic;
      ImageView ivInvitePic = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitePic == null) {
        break missingId;
      }

      id = R.id.tvInviteTitle;
      IconFontTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tvOperationDesc;
      TextView tvOperationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationDesc == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      SocialViewInviteFriendMsgBinding oSocialViewInviteFriendMsgBinding = new SocialViewInviteFriendMsgBinding((ConstraintLayout) rootView, btnOperation,
          rootContainer, ivInviteBg, ivInvitePic, tvInviteTitle, tvOperationDesc, tvSubTitle);
      MethodTracer.o(27637);
      return oSocialViewInviteFriendMsgBinding;
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tvSubTitle gives a message ending in id/tvSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27637);
    throw e;
  }
}
