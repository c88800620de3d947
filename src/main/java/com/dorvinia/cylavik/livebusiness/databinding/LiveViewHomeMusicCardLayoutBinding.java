/*
 * Binds a music card layout to eighteen child views and keeps the view given to bind as the root
 * without casting it. The children include two SupportAlphaLayer wrappers, two
 * CommonEffectWalrusView effects, a ConstraintLayout Group, text and icon-font views, two Space
 * views and three views typed only as View. inflate attaches the layout to a parent and then binds
 * against that parent, so the parent becomes the root. bind walks the ids in a fixed order and
 * returns a binding only when all eighteen are found; otherwise it throws naming the first absent
 * id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.SupportAlphaLayer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomeMusicCardLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind received; getRoot returns it unchanged, and after inflate it is the parent
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonEffectWalrusView indicator;

  @NonNull
  public final SupportAlphaLayer liveHomeMusicCardAnimLayer;

  @NonNull
  public final ImageView liveHomeMusicCardAvatar;

  @NonNull
  public final SupportAlphaLayer liveHomeMusicCardAvatarLayer;

  /**
   * Typed as plain View, like liveHomeMusicCardChang and mark, so a view of any class under this
   * id is accepted and this lookup cannot fail a cast.
   */
  @NonNull
  public final View liveHomeMusicCardBg;

  @NonNull
  public final View liveHomeMusicCardChang;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by id like the rest; the field holds
   * the Group object, not the views it references.
   */
  @NonNull
  public final Group liveHomeMusicCardStatus;

  @NonNull
  public final TextView liveHomeMusicCardTips;

  @NonNull
  public final TextView liveHomeMusicCardTitle;

  @NonNull
  public final CommonEffectWalrusView liveHomeMusicCardVoiceAnim;

  @NonNull
  public final ImageView liveHomeMusicCardVoiceBtn;

  @NonNull
  public final PPIconFontTextView liveHomeMusicCardVoiceDuration;

  @NonNull
  public final LinearLayout liveHomeMusicCardVoiceLayout;

  @NonNull
  public final View mark;

  /**
   * space1 and space2 are required like every other field: a layout lacking either Space makes
   * bind throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final ImageView split;

  @NonNull
  public final PPIconFontTextView status;

  /**
   * Private; bind is the only caller shown, and it passes each argument only after that argument's
   * null check.
   */
  private LiveViewHomeMusicCardLayoutBinding(@NonNull View rootView,
      @NonNull CommonEffectWalrusView indicator,
      @NonNull SupportAlphaLayer liveHomeMusicCardAnimLayer,
      @NonNull ImageView liveHomeMusicCardAvatar,
      @NonNull SupportAlphaLayer liveHomeMusicCardAvatarLayer,
      @NonNull View liveHomeMusicCardBg, @NonNull View liveHomeMusicCardChang,
      @NonNull Group liveHomeMusicCardStatus, @NonNull TextView liveHomeMusicCardTips,
      @NonNull TextView liveHomeMusicCardTitle,
      @NonNull CommonEffectWalrusView liveHomeMusicCardVoiceAnim,
      @NonNull ImageView liveHomeMusicCardVoiceBtn,
      @NonNull PPIconFontTextView liveHomeMusicCardVoiceDuration,
      @NonNull LinearLayout liveHomeMusicCardVoiceLayout, @NonNull View mark,
      @NonNull Space space1, @NonNull Space space2, @NonNull ImageView split,
      @NonNull PPIconFontTextView status) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.liveHomeMusicCardAnimLayer = liveHomeMusicCardAnimLayer;
    this.liveHomeMusicCardAvatar = liveHomeMusicCardAvatar;
    this.liveHomeMusicCardAvatarLayer = liveHomeMusicCardAvatarLayer;
    this.liveHomeMusicCardBg = liveHomeMusicCardBg;
    this.liveHomeMusicCardChang = liveHomeMusicCardChang;
    this.liveHomeMusicCardStatus = liveHomeMusicCardStatus;
    this.liveHomeMusicCardTips = liveHomeMusicCardTips;
    this.liveHomeMusicCardTitle = liveHomeMusicCardTitle;
    this.liveHomeMusicCardVoiceAnim = liveHomeMusicCardVoiceAnim;
    this.liveHomeMusicCardVoiceBtn = liveHomeMusicCardVoiceBtn;
    this.liveHomeMusicCardVoiceDuration = liveHomeMusicCardVoiceDuration;
    this.liveHomeMusicCardVoiceLayout = liveHomeMusicCardVoiceLayout;
    this.mark = mark;
    this.space1 = space1;
    this.space2 = space2;
    this.split = split;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewHomeMusicCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22295);
    // The explicit test refuses a null parent before inflation, since the @NonNull annotation does
    // not stop one at runtime.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22295);
      throw exception;
    }
    // Inflating with parent as the root attaches the views to it, which is why bind receives
    // parent and getRoot later returns parent itself.
    inflater.inflate(R.layout.live_view_home_music_card_layout, parent);
    LiveViewHomeMusicCardLayoutBinding binding = bind(parent);
    MethodTracer.o(22295);
    return binding;
  }

  @NonNull
  public static LiveViewHomeMusicCardLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(22296);
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // The block ends in a return, so the statements after it run only when a break fires, with id
    // left at the id of the failed lookup.
    missingId: {
      id = R.id.indicator;
      // The local's type drives the generic return of findChildViewById, so a view under
      // R.id.indicator that is not a CommonEffectWalrusView raises ClassCastException here instead
      // of reaching the missing-view path.
      CommonEffectWalrusView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardAnimLayer;
      SupportAlphaLayer liveHomeMusicCardAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardAnimLayer == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardAvatar;
      ImageView liveHomeMusicCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardAvatar == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardAvatarLayer;
      SupportAlphaLayer liveHomeMusicCardAvatarLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardAvatarLayer == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardBg;
      View liveHomeMusicCardBg = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardBg == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardChang;
      View liveHomeMusicCardChang = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardChang == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardStatus;
      Group liveHomeMusicCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardStatus == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardTips;
      TextView liveHomeMusicCardTips = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardTips == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardTitle;
      TextView liveHomeMusicCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardTitle == null) {
        break missingId;
      }

      // This is the second CommonEffectWalrusView after indicator; the two are told apart only by
      // id, so swapping their ids in the layout would swap the fields without any error.
      id = R.id.liveHomeMusicCardVoiceAnim;
      CommonEffectWalrusView liveHomeMusicCardVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardVoiceAnim == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardVoiceBtn;
      ImageView liveHomeMusicCardVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardVoiceBtn == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardVoiceDuration;
      PPIconFontTextView liveHomeMusicCardVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardVoiceDuration == null) {
        break missingId;
      }

      id = R.id.liveHomeMusicCardVoiceLayout;
      LinearLayout liveHomeMusicCardVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveHomeMusicCardVoiceLayout == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.split;
      ImageView split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // status is the eighteenth and last lookup; reaching the constructor below means every id
      // resolved to a view of its declared type.
      id = R.id.status;
      PPIconFontTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order.
      // Several share a type, such as the two SupportAlphaLayer and three plain View values, so a
      // reordering would still compile and would assign the wrong fields.
      LiveViewHomeMusicCardLayoutBinding binding = new LiveViewHomeMusicCardLayoutBinding(rootView, indicator,
          liveHomeMusicCardAnimLayer, liveHomeMusicCardAvatar, liveHomeMusicCardAvatarLayer,
          liveHomeMusicCardBg, liveHomeMusicCardChang, liveHomeMusicCardStatus,
          liveHomeMusicCardTips, liveHomeMusicCardTitle, liveHomeMusicCardVoiceAnim,
          liveHomeMusicCardVoiceBtn, liveHomeMusicCardVoiceDuration, liveHomeMusicCardVoiceLayout,
          mark, space1, space2, split, status);
      MethodTracer.o(22296);
      return binding;
    }
    // Example: if indicator exists but liveHomeMusicCardAnimLayer does not, the second lookup
    // breaks with id set to R.id.liveHomeMusicCardAnimLayer, and getResourceName gives the name
    // added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22296);
    throw exception;
  }
}
