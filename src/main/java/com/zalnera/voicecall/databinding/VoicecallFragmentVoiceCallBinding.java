/*
 * Holds typed references to 11 views of the voice call layout under a RelativeLayout root. The two
 * inflate overloads inflate R.layout.voicecall_fragment_voice_call and pass the root to bind. bind
 * resolves each id in turn and hands the results to the private constructor. bind can also wrap a
 * tree inflated elsewhere, if its root is a RelativeLayout containing all those ids. Every field
 * is final, so a binding belongs to one view tree for its whole life.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.R;
import com.zalnera.voicecall.ui.widgets.VoiceCallBottomOperationView;
import com.zalnera.voicecall.ui.widgets.VoiceCallConnectedHeaderView;
import com.zalnera.voicecall.ui.widgets.VoiceCallNoticeListView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class VoicecallFragmentVoiceCallBinding implements ViewBinding {

  /**
   * The inflated layout's own root, private; read it through getRootLayout, or through getRoot
   * typed as View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VoiceCallNoticeListView mNoticeListView;

  @NonNull
  public final TextView mVoiceCallDuration;

  @NonNull
  public final VoiceCallConnectedHeaderView mVoiceCallHeaderView;

  @NonNull
  public final IconFontTextView mVoiceCallMinBtn;

  @NonNull
  public final VoiceCallBottomOperationView mVoiceCallOperationLayout;

  @NonNull
  public final IconFontTextView mVoiceCallReportBtn;

  @NonNull
  public final TextView mVoiceCallReportTip;

  @NonNull
  public final ShapeableImageView mVoiceCallWaitingAvatar;

  @NonNull
  public final LinearLayout mVoiceCallWaitingHeader;

  @NonNull
  public final TextView mVoiceCallWaitingName;

  @NonNull
  public final TextView mVoiceCallWaitingTip;

  /**
   * Does no checks of its own; the non-null promise on each field depends on bind having resolved
   * every view first.
   */
  private VoicecallFragmentVoiceCallBinding(@NonNull RelativeLayout rootView,
      @NonNull VoiceCallNoticeListView mNoticeListView, @NonNull TextView mVoiceCallDuration,
      @NonNull VoiceCallConnectedHeaderView mVoiceCallHeaderView,
      @NonNull IconFontTextView mVoiceCallMinBtn,
      @NonNull VoiceCallBottomOperationView mVoiceCallOperationLayout,
      @NonNull IconFontTextView mVoiceCallReportBtn, @NonNull TextView mVoiceCallReportTip,
      @NonNull ShapeableImageView mVoiceCallWaitingAvatar, @NonNull LinearLayout mVoiceCallWaitingHeader,
      @NonNull TextView mVoiceCallWaitingName, @NonNull TextView mVoiceCallWaitingTip) {
    this.rootView = rootView;
    this.mNoticeListView = mNoticeListView;
    this.mVoiceCallDuration = mVoiceCallDuration;
    this.mVoiceCallHeaderView = mVoiceCallHeaderView;
    this.mVoiceCallMinBtn = mVoiceCallMinBtn;
    this.mVoiceCallOperationLayout = mVoiceCallOperationLayout;
    this.mVoiceCallReportBtn = mVoiceCallReportBtn;
    this.mVoiceCallReportTip = mVoiceCallReportTip;
    this.mVoiceCallWaitingAvatar = mVoiceCallWaitingAvatar;
    this.mVoiceCallWaitingHeader = mVoiceCallWaitingHeader;
    this.mVoiceCallWaitingName = mVoiceCallWaitingName;
    this.mVoiceCallWaitingTip = mVoiceCallWaitingTip;
  }

  /**
   * Same object as getRoot returns, but typed as RelativeLayout and without the tracer calls.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // MethodTracer.i and MethodTracer.o wrap the read as a pair with the same number.
    MethodTracer.i(31165);
    RelativeLayout layout = getRootLayout();
    MethodTracer.o(31165);
    return layout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
   * and the root is not attached.
   */
  @NonNull
  public static VoicecallFragmentVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicecallFragmentVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent. Attaching
    // is then done by hand.
    View root = inflater.inflate(R.layout.voicecall_fragment_voice_call, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicecallFragmentVoiceCallBinding bind(@NonNull View rootView) {
    // The return and the throw each call MethodTracer.o with this same number.
    MethodTracer.i(31164);
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookups run in field order, and the first null breaks out with id left on that view. For
    // example, if mVoiceCallReportBtn is missing, the four lookups after it never run, and only
    // that id is reported.
    missingId: {
      id = R.id.mNoticeListView;
      // findChildViewById searches below rootView's children and returns null when rootView is not
      // a ViewGroup, so such a root fails here, naming mNoticeListView.
      VoiceCallNoticeListView mNoticeListView = ViewBindings.findChildViewById(rootView, id);
      if (mNoticeListView == null) {
        break missingId;
      }

      id = R.id.mVoiceCallDuration;
      TextView mVoiceCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallDuration == null) {
        break missingId;
      }

      id = R.id.mVoiceCallHeaderView;
      VoiceCallConnectedHeaderView mVoiceCallHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallHeaderView == null) {
        break missingId;
      }

      id = R.id.mVoiceCallMinBtn;
      IconFontTextView mVoiceCallMinBtn = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallMinBtn == null) {
        break missingId;
      }

      id = R.id.mVoiceCallOperationLayout;
      VoiceCallBottomOperationView mVoiceCallOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallOperationLayout == null) {
        break missingId;
      }

      id = R.id.mVoiceCallReportBtn;
      IconFontTextView mVoiceCallReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallReportBtn == null) {
        break missingId;
      }

      id = R.id.mVoiceCallReportTip;
      TextView mVoiceCallReportTip = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallReportTip == null) {
        break missingId;
      }

      id = R.id.mVoiceCallWaitingAvatar;
      ShapeableImageView mVoiceCallWaitingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallWaitingAvatar == null) {
        break missingId;
      }

      id = R.id.mVoiceCallWaitingHeader;
      LinearLayout mVoiceCallWaitingHeader = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallWaitingHeader == null) {
        break missingId;
      }

      id = R.id.mVoiceCallWaitingName;
      TextView mVoiceCallWaitingName = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallWaitingName == null) {
        break missingId;
      }

      id = R.id.mVoiceCallWaitingTip;
      TextView mVoiceCallWaitingTip = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallWaitingTip == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other ViewGroup root passes every lookup and
      // then throws ClassCastException here.
      VoicecallFragmentVoiceCallBinding binding = new VoicecallFragmentVoiceCallBinding((RelativeLayout) rootView,
          mNoticeListView, mVoiceCallDuration, mVoiceCallHeaderView, mVoiceCallMinBtn,
          mVoiceCallOperationLayout, mVoiceCallReportBtn, mVoiceCallReportTip,
          mVoiceCallWaitingAvatar, mVoiceCallWaitingHeader, mVoiceCallWaitingName,
          mVoiceCallWaitingTip);
      MethodTracer.o(31164);
      return binding;
    }
    // getResourceName turns the failing id into its full package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(31164);
    throw e;
  }

}
