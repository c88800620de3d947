/*
 * Binds the trend message layout to typed fields. inflate creates the tree from
 * R.layout.view_chat_trend_msg_view and passes it to bind. bind checks ten required children in a
 * fixed order and wraps them with the LinearLayout root. The first child not found ends the
 * checks, and a NullPointerException reports it by resource name. Trees inflated elsewhere can
 * call bind directly and get the same checks.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.social.R;

public final class ViewChatTrendMsgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the ClipFrameLayout widget, so the layout must declare that class under
   * clfTrendImageLayout for the lookup's result to match.
   */
  @NonNull
  public final ClipFrameLayout trendImageLayout;

  @NonNull
  public final ImageView trendImage;

  @NonNull
  public final ImageView ivTrendVedioPlay;

  /**
   * Filled from the id ivTrendVoiceDurartion, not from an id matching this field's name.
   */
  @NonNull
  public final TextView trendVoiceDuration;

  /**
   * Despite the name, this is a LinearLayout, found under ivTrendVoicePlay.
   */
  @NonNull
  public final LinearLayout ivTrendVoicePlay;

  @NonNull
  public final RelativeLayout rlTrenMsgLayout;

  @NonNull
  public final TextView trendContent;

  @NonNull
  public final TextView trendData;

  @NonNull
  public final TextView trendMsgTitle;

  @NonNull
  public final TextView tvTrendTitle;

  /**
   * Private and unchecked; the only caller is bind, after every lookup has returned non-null.
   */
  private ViewChatTrendMsgViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClipFrameLayout trendImageLayout, @NonNull ImageView trendImage,
      @NonNull ImageView ivTrendVedioPlay, @NonNull TextView trendVoiceDuration,
      @NonNull LinearLayout ivTrendVoicePlay, @NonNull RelativeLayout rlTrenMsgLayout,
      @NonNull TextView trendContent, @NonNull TextView trendData,
      @NonNull TextView trendMsgTitle, @NonNull TextView tvTrendTitle) {
    this.rootView = rootView;
    this.trendImageLayout = trendImageLayout;
    this.trendImage = trendImage;
    this.ivTrendVedioPlay = ivTrendVedioPlay;
    this.trendVoiceDuration = trendVoiceDuration;
    this.ivTrendVoicePlay = ivTrendVoicePlay;
    this.rlTrenMsgLayout = rlTrenMsgLayout;
    this.trendContent = trendContent;
    this.trendData = trendData;
    this.trendMsgTitle = trendMsgTitle;
    this.tvTrendTitle = tvTrendTitle;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Paired with the exit call below under 27718; nothing between them can throw.
    MethodTracer.i(27718);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(27718);
    return linearLayout;
  }

  @NonNull
  public static ViewChatTrendMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27716);
    // The parent is passed only for layout params; attaching happens in the step below, if at all.
    View root = inflater.inflate(R.layout.view_chat_trend_msg_view, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-child exception from bind surfaces here after the view may already have been
    // added to parent.
    ViewChatTrendMsgViewBinding inflate = bind(root);
    MethodTracer.o(27716);
    return inflate;
  }

  @NonNull
  public static ViewChatTrendMsgViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(27717);
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the same order as the constructor's parameters. The block is left either
    // by returning a binding or by breaking with id set to the missing view.
    missingId: {
      // If clfTrendImageLayout alone is absent, the break happens here, and the message names that
      // id before any later view is searched.
      id = R.id.clfTrendImageLayout;
      ClipFrameLayout trendImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendImageLayout == null) {
        break missingId;
      }

      id = R.id.ivTrendImage;
      ImageView trendImage = ViewBindings.findChildViewById(rootView, id);
      if (trendImage == null) {
        break missingId;
      }

      id = R.id.ivTrendVedioPlay;
      ImageView ivTrendVedioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendVedioPlay == null) {
        break missingId;
      }

      id = R.id.ivTrendVoiceDurartion;
      TextView trendVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (trendVoiceDuration == null) {
        break missingId;
      }

      id = R.id.ivTrendVoicePlay;
      LinearLayout ivTrendVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendVoicePlay == null) {
        break missingId;
      }

      id = R.id.rlTrenMsgLayout;
      RelativeLayout rlTrenMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTrenMsgLayout == null) {
        break missingId;
      }

      id = R.id.tvTrendContent;
      TextView trendContent = ViewBindings.findChildViewById(rootView, id);
      if (trendContent == null) {
        break missingId;
      }

      id = R.id.tvTrendData;
      TextView trendData = ViewBindings.findChildViewById(rootView, id);
      if (trendData == null) {
        break missingId;
      }

      id = R.id.tvTrendMsgTitle;
      TextView trendMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (trendMsgTitle == null) {
        break missingId;
      }

      id = R.id.tvTrendTitle;
      TextView tvTrendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendTitle == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout fails with
      // ClassCastException after all ten lookups succeed.
      ViewChatTrendMsgViewBinding inflate = new ViewChatTrendMsgViewBinding((LinearLayout) rootView,
          trendImageLayout, trendImage, ivTrendVedioPlay, trendVoiceDuration, ivTrendVoicePlay,
          rlTrenMsgLayout, trendContent, trendData, trendMsgTitle, tvTrendTitle);
      MethodTracer.o(27717);
      return inflate;
    }
    // Only reachable by a break, so id is never a view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call is made before the throw so it stays paired with the entry call.
    MethodTracer.o(27717);
    throw exception;
  }
}
