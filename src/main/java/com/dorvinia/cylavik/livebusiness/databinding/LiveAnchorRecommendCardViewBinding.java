/*
 * Binds the anchor recommend card layout to typed fields under a ConstraintLayout root: cover
 * image, media controller and duration, find image, nickname, voice text, online-status views and
 * a bottom cover. inflate creates the tree detached, optionally adds it to a parent, and passes it
 * to bind. bind casts the root first, then resolves ten children in declaration order and throws
 * on the first absent one, so a returned binding has all ten child fields set.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.EnablePressImageView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Class : LiveAnchorRecommendCardView
 *
 * Layout: live_anchor_recommend_card_view.xml
 *
 */
public final class LiveAnchorRecommendCardViewBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * Same object as the private root, because the constructor receives the cast root view for both
   * parameters.
   */
  public final ConstraintLayout rootContainer;

  public final View bottomCover;

  public final ConstraintLayout onlineStatusLayout;

  public final AppCompatImageView coverImage;

  public final ImageView mediaControllerImage;

  public final EnablePressImageView toFindImage;

  public final TextView mediaDurationText;

  public final TextView nicknameText;

  public final TextView onlineStatusText;

  public final TextView voiceText;

  public final View onlineStatusView;

  private LiveAnchorRecommendCardViewBinding(ConstraintLayout rootLayout,
      ConstraintLayout rootContainer, View bottomCover, ConstraintLayout onlineStatusLayout,
      AppCompatImageView coverImage, ImageView mediaControllerImage,
      EnablePressImageView toFindImage, TextView mediaDurationText, TextView nicknameText,
      TextView onlineStatusText, TextView voiceText, View onlineStatusView) {
    this.rootLayout = rootLayout;
    this.rootContainer = rootContainer;
    this.bottomCover = bottomCover;
    this.onlineStatusLayout = onlineStatusLayout;
    this.coverImage = coverImage;
    this.mediaControllerImage = mediaControllerImage;
    this.toFindImage = toFindImage;
    this.mediaDurationText = mediaDurationText;
    this.nicknameText = nicknameText;
    this.onlineStatusText = onlineStatusText;
    this.voiceText = voiceText;
    this.onlineStatusView = onlineStatusView;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21481);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(21481);
    return view;
  }

  public static LiveAnchorRecommendCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21479);
    // Passing false to inflate and calling addView separately keeps root as the layout's top view
    // for bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_anchor_recommend_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveAnchorRecommendCardViewBinding binding = bind(root);
    MethodTracer.o(21479);
    return binding;
  }

  public static LiveAnchorRecommendCardViewBinding bind(View rootView) {
    MethodTracer.i(21480);
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Unlike the other gift and anchor bindings, this cast comes before any lookup, so a root
      // that is not a ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The lookup order decides which id is reported when several children are missing: if both
      // ivCover and tvNickname are absent, the message names ivCover, because its check runs
      // first.
      id = R.id.bottomCover;
      View bottomCover = ViewBindings.findChildViewById(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = R.id.clOnlineStatus;
      ConstraintLayout onlineStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusLayout == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivMediaController;
      ImageView mediaControllerImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerImage == null) {
        break missingId;
      }

      id = R.id.ivToFind;
      EnablePressImageView toFindImage = ViewBindings.findChildViewById(rootView, id);
      if (toFindImage == null) {
        break missingId;
      }

      id = R.id.tvMediaDuration;
      TextView mediaDurationText = ViewBindings.findChildViewById(rootView, id);
      if (mediaDurationText == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView onlineStatusText = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusText == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      id = R.id.viewOnlineStatus;
      View onlineStatusView = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusView == null) {
        break missingId;
      }

      // rootContainer is passed twice, filling both the private root returned by getRoot and the
      // public rootContainer field.
      LiveAnchorRecommendCardViewBinding binding = new LiveAnchorRecommendCardViewBinding(
          rootContainer, rootContainer, bottomCover, onlineStatusLayout, coverImage,
          mediaControllerImage, toFindImage, mediaDurationText, nicknameText, onlineStatusText,
          voiceText, onlineStatusView);
      MethodTracer.o(21480);
      return binding;
    }
    // id still holds the failed lookup, and getResourceName gives its full package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing MethodTracer call runs before the throw, so this exit is also paired with the
    // opening call made at the start of bind.
    MethodTracer.o(21480);
    throw e;
  }
}
