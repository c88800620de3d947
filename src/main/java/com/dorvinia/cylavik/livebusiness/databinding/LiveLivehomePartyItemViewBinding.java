/*
 * Binds a party row's view tree to typed references. bind looks up fourteen required child views
 * under the given root by resource id, one after another, and stops at the first miss. When every
 * lookup succeeds it builds an instance whose public final fields hold those views, with getRoot
 * returning the same root. A miss instead throws a NullPointerException carrying the resource name
 * of the absent id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout;
import com.zalnera.common.widget.effect.CommonWalrusAnimView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Only bind can create an instance because the constructor is private, so each instance holds
 * fourteen views that were all found.
 */
public final class LiveLivehomePartyItemViewBinding implements ViewBinding {
  /**
   * The view handed to bind; callers reach it only through getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * These fields are never null after bind returns, since a single missing view aborts
   * construction, and being final they cannot be pointed at another tree later.
   */
  @NonNull
  public final LiveHomeAvatarLayout avatarList;

  @NonNull
  public final CommonWalrusAnimView cewLivePlay;

  @NonNull
  public final RoundConstraintLayout clEnterRoomContainer;

  @NonNull
  public final PPIconFontTextView icSeatNum;

  /**
   * Declared as plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View icSeatNumShadow;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final ImageView ivIconPlayer;

  @NonNull
  public final ImageView ivPartyAvatar;

  @NonNull
  public final ConstraintLayout rclPlayerContainer;

  @NonNull
  public final PPIconFontTextView tvLiveHot;

  @NonNull
  public final TextView tvLiveNotice;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvStatusDesc;

  /**
   * Copies the arguments into fields without checking them; bind, the only caller, is what ensures
   * they are all present.
   */
  private LiveLivehomePartyItemViewBinding(@NonNull View rootView,
      @NonNull LiveHomeAvatarLayout avatarList, @NonNull CommonWalrusAnimView cewLivePlay,
      @NonNull RoundConstraintLayout clEnterRoomContainer, @NonNull PPIconFontTextView icSeatNum,
      @NonNull View icSeatNumShadow, @NonNull ImageView ivHotIcon, @NonNull ImageView ivIconPlayer,
      @NonNull ImageView ivPartyAvatar, @NonNull ConstraintLayout rclPlayerContainer,
      @NonNull PPIconFontTextView tvLiveHot, @NonNull TextView tvLiveNotice,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvPlayerName,
      @NonNull TextView tvStatusDesc) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.cewLivePlay = cewLivePlay;
    this.clEnterRoomContainer = clEnterRoomContainer;
    this.icSeatNum = icSeatNum;
    this.icSeatNumShadow = icSeatNumShadow;
    this.ivHotIcon = ivHotIcon;
    this.ivIconPlayer = ivIconPlayer;
    this.ivPartyAvatar = ivPartyAvatar;
    this.rclPlayerContainer = rclPlayerContainer;
    this.tvLiveHot = tvLiveHot;
    this.tvLiveNotice = tvLiveNotice;
    this.tvLiveTitle = tvLiveTitle;
    this.tvPlayerName = tvPlayerName;
    this.tvStatusDesc = tvStatusDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every id below must exist under rootView. For example, if avatarList is found but cewLivePlay
   * is not, id holds R.id.cewLivePlay when the break runs, the other twelve lookups never happen,
   * and that id is named in the exception.
   */
  @NonNull
  public static LiveLivehomePartyItemViewBinding bind(@NonNull View rootView) {
    // Paired with an o call carrying the same number on the return path and on the throw path, so
    // any new exit must also call o.
    MethodTracer.i(21940);
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break from any failed check lands after this block, while success returns from within it,
    // so the code after the block is reached only on a missing view.
    missingId: {
      id = R.id.avatarList;
      LiveHomeAvatarLayout avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.cewLivePlay;
      CommonWalrusAnimView cewLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (cewLivePlay == null) {
        break missingId;
      }

      id = R.id.clEnterRoomContainer;
      RoundConstraintLayout clEnterRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEnterRoomContainer == null) {
        break missingId;
      }

      id = R.id.icSeatNum;
      PPIconFontTextView icSeatNum = ViewBindings.findChildViewById(rootView, id);
      if (icSeatNum == null) {
        break missingId;
      }

      id = R.id.icSeatNumShadow;
      View icSeatNumShadow = ViewBindings.findChildViewById(rootView, id);
      if (icSeatNumShadow == null) {
        break missingId;
      }

      id = R.id.ivHotIcon;
      ImageView ivHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotIcon == null) {
        break missingId;
      }

      id = R.id.ivIconPlayer;
      ImageView ivIconPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlayer == null) {
        break missingId;
      }

      id = R.id.ivPartyAvatar;
      ImageView ivPartyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyAvatar == null) {
        break missingId;
      }

      id = R.id.rclPlayerContainer;
      ConstraintLayout rclPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclPlayerContainer == null) {
        break missingId;
      }

      id = R.id.tvLiveHot;
      PPIconFontTextView tvLiveHot = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHot == null) {
        break missingId;
      }

      id = R.id.tvLiveNotice;
      TextView tvLiveNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNotice == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvPlayerName;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tvStatusDesc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; the ImageView arguments and the
      // four TextView arguments share types, so a swap would compile yet assign views to the wrong
      // fields.
      LiveLivehomePartyItemViewBinding _result = new LiveLivehomePartyItemViewBinding(rootView, avatarList, cewLivePlay, clEnterRoomContainer, icSeatNum, icSeatNumShadow, ivHotIcon, ivIconPlayer, ivPartyAvatar, rclPlayerContainer, tvLiveHot, tvLiveNotice, tvLiveTitle, tvPlayerName, tvStatusDesc);
      MethodTracer.o(21940);
      return _result;
    }
    // Looks up the readable resource name for the failing id to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Called before throwing so the trace is closed on the failure path as well.
    MethodTracer.o(21940);
    throw e;
  }
}
