/*
 * Binds the voicecall_view_voice_room_header layout's nine views to typed fields: a connection
 * effect view, a mute button, a follow button, and an avatar, mic-status icon and nickname for
 * each of the two call parties. inflate adds the layout into a required parent and delegates to
 * bind on that parent. bind can also be used on its own with a view tree that is already built.
 * bind looks up each id in a fixed order and, at the first null, throws a NullPointerException
 * naming that view. Otherwise it builds an immutable holder whose getRoot returns the view it
 * searched.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.voicecall.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class VoicecallViewVoiceRoomHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonEffectWalrusView cewVoiceCallConnected;

  @NonNull
  public final ShapeTextView mMuteButton;

  @NonNull
  public final LinearLayout mVoiceCallFollowBtn;

  @NonNull
  public final ShapeableImageView mVoiceCallMyAvatar;

  @NonNull
  public final IconFontTextView mVoiceCallMyMicStatus;

  @NonNull
  public final TextView mVoiceCallMyNickname;

  @NonNull
  public final ShapeableImageView mVoiceCallOtherAvatar;

  @NonNull
  public final IconFontTextView mVoiceCallOtherMicStatus;

  @NonNull
  public final TextView mVoiceCallOtherNickname;

  /**
   * Private, so every instance comes from bind with all nine views already found. The fields never
   * change afterwards.
   */
  private VoicecallViewVoiceRoomHeaderBinding(@NonNull View rootView,
      @NonNull CommonEffectWalrusView cewVoiceCallConnected, @NonNull ShapeTextView mMuteButton,
      @NonNull LinearLayout mVoiceCallFollowBtn,
      @NonNull ShapeableImageView mVoiceCallMyAvatar,
      @NonNull IconFontTextView mVoiceCallMyMicStatus,
      @NonNull TextView mVoiceCallMyNickname,
      @NonNull ShapeableImageView mVoiceCallOtherAvatar,
      @NonNull IconFontTextView mVoiceCallOtherMicStatus,
      @NonNull TextView mVoiceCallOtherNickname) {
    this.rootView = rootView;
    this.cewVoiceCallConnected = cewVoiceCallConnected;
    this.mMuteButton = mMuteButton;
    this.mVoiceCallFollowBtn = mVoiceCallFollowBtn;
    this.mVoiceCallMyAvatar = mVoiceCallMyAvatar;
    this.mVoiceCallMyMicStatus = mVoiceCallMyMicStatus;
    this.mVoiceCallMyNickname = mVoiceCallMyNickname;
    this.mVoiceCallOtherAvatar = mVoiceCallOtherAvatar;
    this.mVoiceCallOtherMicStatus = mVoiceCallOtherMicStatus;
    this.mVoiceCallOtherNickname = mVoiceCallOtherNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Usable only with a parent: the views are attached to it, and the returned binding's root is
   * that same parent.
   */
  @NonNull
  public static VoicecallViewVoiceRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(31220);
    // A null parent throws NullPointerException("parent") before the layout is touched.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(31220);
      throw nullPointerException;
    }
    // The return value of inflate is not kept, because bind(parent) searches the parent that now
    // holds the inflated views.
    inflater.inflate(R.layout.voicecall_view_voice_room_header, parent);
    VoicecallViewVoiceRoomHeaderBinding bind = bind(parent);
    MethodTracer.o(31220);
    return bind;
  }

  @NonNull
  public static VoicecallViewVoiceRoomHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(31221);
    int id;
    // id always holds the id of the lookup in progress, so leaving the block early reports exactly
    // the view that was absent. For example, if cewVoiceCallConnected and mMuteButton are found
    // but mVoiceCallFollowBtn is not, the message names mVoiceCallFollowBtn and the six later
    // views are never searched.
    missingId: {
      id = R.id.cewVoiceCallConnected;
      CommonEffectWalrusView cewVoiceCallConnected = ViewBindings.findChildViewById(rootView, id);
      if (cewVoiceCallConnected == null) {
        break missingId;
      }

      id = R.id.mMuteButton;
      ShapeTextView mMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (mMuteButton == null) {
        break missingId;
      }

      id = R.id.mVoiceCallFollowBtn;
      LinearLayout mVoiceCallFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallFollowBtn == null) {
        break missingId;
      }

      id = R.id.mVoiceCallMyAvatar;
      ShapeableImageView mVoiceCallMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallMyAvatar == null) {
        break missingId;
      }

      id = R.id.mVoiceCallMyMicStatus;
      IconFontTextView mVoiceCallMyMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallMyMicStatus == null) {
        break missingId;
      }

      id = R.id.mVoiceCallMyNickname;
      TextView mVoiceCallMyNickname = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallMyNickname == null) {
        break missingId;
      }

      id = R.id.mVoiceCallOtherAvatar;
      ShapeableImageView mVoiceCallOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallOtherAvatar == null) {
        break missingId;
      }

      id = R.id.mVoiceCallOtherMicStatus;
      IconFontTextView mVoiceCallOtherMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallOtherMicStatus == null) {
        break missingId;
      }

      id = R.id.mVoiceCallOtherNickname;
      TextView mVoiceCallOtherNickname = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallOtherNickname == null) {
        break missingId;
      }

      // Argument order has to match the constructor. The My and Other avatar, mic-status and
      // nickname views are pairwise the same type, so swapping either side would compile and bind
      // the wrong party's view.
      VoicecallViewVoiceRoomHeaderBinding voicecallViewVoiceRoomHeaderBinding = new VoicecallViewVoiceRoomHeaderBinding(rootView, cewVoiceCallConnected, mMuteButton, mVoiceCallFollowBtn, mVoiceCallMyAvatar, mVoiceCallMyMicStatus, mVoiceCallMyNickname, mVoiceCallOtherAvatar, mVoiceCallOtherMicStatus, mVoiceCallOtherNickname);
      MethodTracer.o(31221);
      return voicecallViewVoiceRoomHeaderBinding;
    }
    // Turns the failing id into its package:type/entry name so the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(31221);
    throw nullPointerException;
  }
}
