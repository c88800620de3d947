/*
 * Binds the views of the live room recommend dialog layout to typed fields. Both inflate overloads
 * inflate R.layout.dialog_live_room_recommend and pass its root to bind. bind looks up five child
 * views by ID in a fixed order and passes them to the private constructor, with the root cast to
 * FrameLayout. If any lookup fails, it throws a NullPointerException that names that view.
 */
package com.zalnera.voicecall.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.voicecall.R;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class DialogLiveRoomRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FontTextView closeButton;

  @NonNull
  public final LinearLayout onMicPlayerLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView playingPersonText;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind once all five lookups are non-null, so none of the public fields is ever
   * null.
   */
  private DialogLiveRoomRecommendBinding(@NonNull FrameLayout rootLayout,
      @NonNull FontTextView closeButton, @NonNull LinearLayout onMicPlayerLayout,
      @NonNull TextView confirmText, @NonNull TextView playingPersonText,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.onMicPlayerLayout = onMicPlayerLayout;
    this.confirmText = confirmText;
    this.playingPersonText = playingPersonText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(114904);
    FrameLayout                                rootView= getRootLayout();
    MethodTracer.o(114904);
    return rootView;

  }

  @NonNull
  public static DialogLiveRoomRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(114901);
    DialogLiveRoomRecommendBinding bdVoicecallDialogLiveRoomRecommendBinding = DialogLiveRoomRecommendBinding
            .inflate(inflater, null, false);
    MethodTracer.o(114901);
    return bdVoicecallDialogLiveRoomRecommendBinding;

  }

  @NonNull
  public static DialogLiveRoomRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(114902);
    // Inflating with attachToRoot false returns the layout's own root; it is attached manually
    // below so that bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_live_room_recommend, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogLiveRoomRecommendBinding             bdVoicecallDialogLiveRoomRecommendBinding = DialogLiveRoomRecommendBinding
            .bind(root);
    MethodTracer.o(114902);
    return bdVoicecallDialogLiveRoomRecommendBinding;

  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogLiveRoomRecommendBinding bind(@NonNull View rootView) {
    MethodTracer.i(114903);
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    // A failed lookup breaks out of this block to the throw, so later views are not looked up; for
    // example, a missing llOnMicPlayer stops the search before tvConfirm.
    missingId: {
      missingId = "ftClose";
      FontTextView closeButton = rootView.findViewById(R.id.ftClose);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "llOnMicPlayer";
      LinearLayout onMicPlayerLayout = rootView.findViewById(R.id.llOnMicPlayer);
      if (onMicPlayerLayout == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView confirmText = rootView.findViewById(R.id.tvConfirm);
      if (confirmText == null) {
        break missingId;
      }

      missingId = "tvPlayingPerson";
      TextView playingPersonText = rootView.findViewById(R.id.tvPlayingPerson);
      if (playingPersonText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException here.
      DialogLiveRoomRecommendBinding bdVoicecallDialogLiveRoomRecommendBinding = new DialogLiveRoomRecommendBinding(
          (FrameLayout) rootView, closeButton, onMicPlayerLayout, confirmText, playingPersonText,
          titleText);
      MethodTracer.o(114903);
      return bdVoicecallDialogLiveRoomRecommendBinding;
    }
    // missingId holds the ID of the first absent view, for example "tvTitle" if only the last
    // lookup fails.
    NullPointerException nullPointerException= new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(114903);
    throw nullPointerException;
  }
}
