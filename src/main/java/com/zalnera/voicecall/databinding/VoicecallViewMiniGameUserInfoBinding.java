/*
 * Binds the voicecall_view_mini_game_user_info layout's eight views, covering two avatars, two
 * user names, a duration row, a follow row and a mute-state label, to typed fields. inflate
 * attaches the layout's views to a required parent and then delegates to bind on that parent,
 * while bind alone can wrap an already inflated tree. bind checks the ids in a fixed order and
 * stops at the first absent view, throwing a NullPointerException that carries that view's
 * resource name. No instance exists unless all eight views were found.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class VoicecallViewMiniGameUserInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivMytAvatar;

  @NonNull
  public final ShapeableImageView ivTargetAvatar;

  @NonNull
  public final LinearLayoutCompat llDuration;

  @NonNull
  public final LinearLayoutCompat llTargetFollow;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ShapeTextView tvMuteState;

  @NonNull
  public final TextView tvMyUserName;

  @NonNull
  public final TextView tvTargetUserName;

  /**
   * Only bind calls this, and only with non-null views, so every public field can be used without
   * a null check.
   */
  private VoicecallViewMiniGameUserInfoBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivMytAvatar, @NonNull ShapeableImageView ivTargetAvatar,
      @NonNull LinearLayoutCompat llDuration, @NonNull LinearLayoutCompat llTargetFollow,
      @NonNull TextView tvDuration, @NonNull ShapeTextView tvMuteState,
      @NonNull TextView tvMyUserName, @NonNull TextView tvTargetUserName) {
    this.rootView = rootView;
    this.ivMytAvatar = ivMytAvatar;
    this.ivTargetAvatar = ivTargetAvatar;
    this.llDuration = llDuration;
    this.llTargetFollow = llTargetFollow;
    this.tvDuration = tvDuration;
    this.tvMuteState = tvMuteState;
    this.tvMyUserName = tvMyUserName;
    this.tvTargetUserName = tvTargetUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The returned binding's root is parent itself, because the layout's views are added into parent
   * rather than under a new root.
   */
  @NonNull
  public static VoicecallViewMiniGameUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(31218);
    // Checked explicitly so that a null parent fails with the message "parent" instead of
    // somewhere inside inflation.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(31218);
      throw nullPointerException;
    }
    inflater.inflate(R.layout.voicecall_view_mini_game_user_info, parent);
    VoicecallViewMiniGameUserInfoBinding bind = bind(parent);
    MethodTracer.o(31218);
    return bind;
  }

  @NonNull
  public static VoicecallViewMiniGameUserInfoBinding bind(@NonNull View rootView) {
    MethodTracer.i(31219);
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still names that view. If the first seven lookups succeed but tvTargetUserName is absent,
    // the exception names tvTargetUserName.
    missingId: {
      id = R.id.ivMytAvatar;
      ShapeableImageView ivMytAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMytAvatar == null) {
        break missingId;
      }

      id = R.id.ivTargetAvatar;
      ShapeableImageView ivTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAvatar == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayoutCompat llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.llTargetFollow;
      LinearLayoutCompat llTargetFollow = ViewBindings.findChildViewById(rootView, id);
      if (llTargetFollow == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMuteState;
      ShapeTextView tvMuteState = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteState == null) {
        break missingId;
      }

      id = R.id.tvMyUserName;
      TextView tvMyUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyUserName == null) {
        break missingId;
      }

      id = R.id.tvTargetUserName;
      TextView tvTargetUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUserName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The two ShapeableImageViews,
      // the two LinearLayoutCompats and the three TextViews share types, so a swap within a pair
      // would still compile.
      VoicecallViewMiniGameUserInfoBinding voicecallViewMiniGameUserInfoBinding = new VoicecallViewMiniGameUserInfoBinding(rootView, ivMytAvatar, ivTargetAvatar, llDuration, llTargetFollow, tvDuration, tvMuteState, tvMyUserName, tvTargetUserName);
      MethodTracer.o(31219);
      return voicecallViewMiniGameUserInfoBinding;
    }
    // Reached only by a break. The full resource name of the failing id is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(31219);
    throw nullPointerException;
  }
}
