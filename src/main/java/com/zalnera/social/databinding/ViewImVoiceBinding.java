/*
 * Binds a layout whose root is a LinearLayout to typed references for nine child views. inflate
 * creates the layout detached, optionally adds it to the parent, and passes the new view to bind.
 * bind finds each child by id in a fixed order. If all nine are present, it casts the root to
 * LinearLayout and builds the binding; otherwise it throws with the resource name of the first
 * missing id. getRoot returns the same object as getRootLayout, typed as View.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.common.views.RecordingHintView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

@SuppressWarnings("unused")
public final class ViewImVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ClipFrameLayout clipFrameLayout;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final ImageView waveView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecordingHintView recordingHintView;

  @NonNull
  public final IconFontTextView timeView;

  @NonNull
  public final TextView timeDotView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final View unreadView;

  /**
   * Private, so the only way to obtain an instance is bind, which calls this only after every
   * child was found.
   */
  private ViewImVoiceBinding(@NonNull LinearLayout rootLayout,
      @NonNull ClipFrameLayout clipFrameLayout, @NonNull ImageView playView,
      @NonNull ImageView waveView, @NonNull LinearLayout containerLayout,
      @NonNull RecordingHintView recordingHintView, @NonNull IconFontTextView timeView,
      @NonNull TextView timeDotView, @NonNull LinearLayout timeLayout, @NonNull View unreadView) {
    this.rootLayout = rootLayout;
    this.clipFrameLayout = clipFrameLayout;
    this.playView = playView;
    this.waveView = waveView;
    this.containerLayout = containerLayout;
    this.recordingHintView = recordingHintView;
    this.timeView = timeView;
    this.timeDotView = timeDotView;
    this.timeLayout = timeLayout;
    this.unreadView = unreadView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Delegates to getRootLayout between tracer calls, so both accessors return the same
   * LinearLayout instance.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27738);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(27738);
    return linearLayout;
  }

  @NonNull
  public static ViewImVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27736);
    // Inflating with attach set to false returns the new layout's own root rather than parent, so
    // bind receives that root; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.view_im_voice, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is invoked on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewImVoiceBinding bind = bind(root);
    MethodTracer.o(27736);
    return bind;
  }

  /**
   * rootView must be a LinearLayout. The cast happens only after all nine lookups succeed, so a
   * missing child is reported before a wrong root type would raise ClassCastException.
   */
  @NonNull
  public static ViewImVoiceBinding bind(@NonNull View rootView) {
    MethodTracer.i(27737);
    // Breaks out of the block with id set to the first missing view.
    int id;
    // For example, if fl_clip and iv_play are found but iv_wave is absent, id is left at
    // R.id.iv_wave, the six later lookups are skipped, and the message names that resource.
    missingId: {
      id = R.id.fl_clip;
      ClipFrameLayout clipFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipFrameLayout == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      ImageView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.recording_hint;
      RecordingHintView recordingHintView = ViewBindings.findChildViewById(rootView, id);
      if (recordingHintView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      IconFontTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_time_dot;
      TextView timeDotView = ViewBindings.findChildViewById(rootView, id);
      if (timeDotView == null) {
        break missingId;
      }

      id = R.id.tv_time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.view_unread;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      ViewImVoiceBinding viewImVoiceBinding = new ViewImVoiceBinding((LinearLayout) rootView, clipFrameLayout, playView, waveView, containerLayout, recordingHintView, timeView, timeDotView, timeLayout, unreadView);
      MethodTracer.o(27737);
      return viewImVoiceBinding;
    }
    // Resources.getResourceName turns the integer id into its package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27737);
    throw exception;
  }
}
