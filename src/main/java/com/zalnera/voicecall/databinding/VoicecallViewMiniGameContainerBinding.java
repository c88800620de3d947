/*
 * Binds the voicecall_view_mini_game_container layout's views to typed fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout into a parent with inflate,
 * or passes an existing view tree to bind. Both paths end in bind, which looks up six required
 * views by id and throws a NullPointerException naming the first one it cannot find. Every view
 * reference is fixed at construction, and getRoot returns the view the lookups ran against.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.R;
import com.zalnera.voicecall.ui.widgets.VoiceCallMiniGameBottomOperationView;
import com.zalnera.voicecall.ui.widgets.VoiceCallMiniGameCommentView;
import com.zalnera.voicecall.ui.widgets.VoiceCallMiniGameUserInfoView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class VoicecallViewMiniGameContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat btnReport;

  @NonNull
  public final ImageView ivMiniGameBg;

  @NonNull
  public final VoiceCallMiniGameBottomOperationView mgBottomContainer;

  @NonNull
  public final VoiceCallMiniGameCommentView mgComments;

  @NonNull
  public final VoiceCallMiniGameUserInfoView mgUserInfo;

  @NonNull
  public final IconFontTextView tvVoiceCallMin;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has returned
   * non-null.
   */
  private VoicecallViewMiniGameContainerBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat btnReport, @NonNull ImageView ivMiniGameBg,
      @NonNull VoiceCallMiniGameBottomOperationView mgBottomContainer,
      @NonNull VoiceCallMiniGameCommentView mgComments,
      @NonNull VoiceCallMiniGameUserInfoView mgUserInfo,
      @NonNull IconFontTextView tvVoiceCallMin) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.ivMiniGameBg = ivMiniGameBg;
    this.mgBottomContainer = mgBottomContainer;
    this.mgComments = mgComments;
    this.mgUserInfo = mgUserInfo;
    this.tvVoiceCallMin = tvVoiceCallMin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicecallViewMiniGameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(31216);
    // A null parent throws NullPointerException("parent") before anything is inflated, because the
    // views must be attached to it.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(31216);
      throw nullPointerException;
    }
    // The two-argument inflate attaches the layout's views directly to parent, and bind then
    // searches parent itself, so the binding's root is the caller's parent rather than a new view.
    inflater.inflate(R.layout.voicecall_view_mini_game_container, parent);
    VoicecallViewMiniGameContainerBinding bind = bind(parent);
    MethodTracer.o(31216);
    return bind;
  }

  @NonNull
  public static VoicecallViewMiniGameContainerBinding bind(@NonNull View rootView) {
    MethodTracer.i(31217);
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if btnReport is found but ivMiniGameBg is not, the error names ivMiniGameBg and the
    // remaining four lookups never run.
    missingId: {
      id = R.id.btnReport;
      LinearLayoutCompat btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.ivMiniGameBg;
      ImageView ivMiniGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniGameBg == null) {
        break missingId;
      }

      id = R.id.mgBottomContainer;
      VoiceCallMiniGameBottomOperationView mgBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (mgBottomContainer == null) {
        break missingId;
      }

      id = R.id.mgComments;
      VoiceCallMiniGameCommentView mgComments = ViewBindings.findChildViewById(rootView, id);
      if (mgComments == null) {
        break missingId;
      }

      id = R.id.mgUserInfo;
      VoiceCallMiniGameUserInfoView mgUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (mgUserInfo == null) {
        break missingId;
      }

      id = R.id.tvVoiceCallMin;
      IconFontTextView tvVoiceCallMin = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCallMin == null) {
        break missingId;
      }

      VoicecallViewMiniGameContainerBinding voicecallViewMiniGameContainerBinding = new VoicecallViewMiniGameContainerBinding(rootView, btnReport, ivMiniGameBg, mgBottomContainer, mgComments, mgUserInfo, tvVoiceCallMin);
      MethodTracer.o(31217);
      return voicecallViewMiniGameContainerBinding;
    }
    // getResourceName returns the full package:type/entry name, which is appended to the message
    // to identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(31217);
    throw nullPointerException;
  }
}
