/*
 * Binds a row's view tree to typed references. bind looks up fifteen required child views of the
 * given root by resource id, in a fixed order, and stops at the first one it cannot find. When all
 * are found it builds an instance whose public final fields hold those views and whose getRoot
 * returns the root passed in. Otherwise it throws a NullPointerException naming the missing id, so
 * callers inflate the row first and then bind it once.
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
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance has
 * passed all fifteen lookups.
 */
public final class LiveLivehomeEntertainmentItemViewBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind and is exposed only through getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * None of the view fields can be null, because bind returns an instance only after each lookup
   * succeeded; they are final, so a binding stays tied to one view tree.
   */
  @NonNull
  public final LiveHomeAvatarLayout avatarList;

  @NonNull
  public final PPIconFontTextView icSeatNum;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View icSeatNumShadow;

  @NonNull
  public final ImageView ivEntainmentAvator;

  @NonNull
  public final ImageView ivGuestSeat;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final ImageView ivIconDesc;

  @NonNull
  public final ImageView ivIconPlayer;

  @NonNull
  public final ImageView ivLastSeat;

  @NonNull
  public final ConstraintLayout rclDescContainer;

  @NonNull
  public final ConstraintLayout rclPlayerContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final PPIconFontTextView tvLiveHot;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvPlayerName;

  /**
   * Stores each argument as given with no checks; bind, the only caller, is what guarantees the
   * values are non-null.
   */
  private LiveLivehomeEntertainmentItemViewBinding(@NonNull View rootView,
      @NonNull LiveHomeAvatarLayout avatarList, @NonNull PPIconFontTextView icSeatNum,
      @NonNull View icSeatNumShadow, @NonNull ImageView ivEntainmentAvator,
      @NonNull ImageView ivGuestSeat, @NonNull ImageView ivHotIcon, @NonNull ImageView ivIconDesc,
      @NonNull ImageView ivIconPlayer, @NonNull ImageView ivLastSeat,
      @NonNull ConstraintLayout rclDescContainer, @NonNull ConstraintLayout rclPlayerContainer,
      @NonNull TextView tvDesc, @NonNull PPIconFontTextView tvLiveHot,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvPlayerName) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.icSeatNum = icSeatNum;
    this.icSeatNumShadow = icSeatNumShadow;
    this.ivEntainmentAvator = ivEntainmentAvator;
    this.ivGuestSeat = ivGuestSeat;
    this.ivHotIcon = ivHotIcon;
    this.ivIconDesc = ivIconDesc;
    this.ivIconPlayer = ivIconPlayer;
    this.ivLastSeat = ivLastSeat;
    this.rclDescContainer = rclDescContainer;
    this.rclPlayerContainer = rclPlayerContainer;
    this.tvDesc = tvDesc;
    this.tvLiveHot = tvLiveHot;
    this.tvLiveTitle = tvLiveTitle;
    this.tvPlayerName = tvPlayerName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must contain a descendant for every id below. For example, if avatarList and
   * icSeatNum are found but icSeatNumShadow is not, id still holds R.id.icSeatNumShadow at the
   * break, the remaining twelve lookups are skipped, and the exception names that id.
   */
  @NonNull
  public static LiveLivehomeEntertainmentItemViewBinding bind(@NonNull View rootView) {
    // Entry and both exits call MethodTracer with the same number, so every path out of bind must
    // call o before leaving.
    MethodTracer.i(21926);
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Any failed lookup breaks out of this block, and the success path returns from inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.avatarList;
      LiveHomeAvatarLayout avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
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

      id = R.id.ivEntainmentAvator;
      ImageView ivEntainmentAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivEntainmentAvator == null) {
        break missingId;
      }

      id = R.id.ivGuestSeat;
      ImageView ivGuestSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestSeat == null) {
        break missingId;
      }

      id = R.id.ivHotIcon;
      ImageView ivHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotIcon == null) {
        break missingId;
      }

      id = R.id.ivIconDesc;
      ImageView ivIconDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDesc == null) {
        break missingId;
      }

      id = R.id.ivIconPlayer;
      ImageView ivIconPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlayer == null) {
        break missingId;
      }

      id = R.id.ivLastSeat;
      ImageView ivLastSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivLastSeat == null) {
        break missingId;
      }

      id = R.id.rclDescContainer;
      ConstraintLayout rclDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclDescContainer == null) {
        break missingId;
      }

      id = R.id.rclPlayerContainer;
      ConstraintLayout rclPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclPlayerContainer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLiveHot;
      PPIconFontTextView tvLiveHot = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHot == null) {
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

      // Arguments must follow the constructor's parameter order; several ImageView and TextView
      // arguments share a type, so swapping two of them would still compile but attach views to
      // the wrong fields.
      LiveLivehomeEntertainmentItemViewBinding _result = new LiveLivehomeEntertainmentItemViewBinding(rootView, avatarList, icSeatNum, icSeatNumShadow, ivEntainmentAvator, ivGuestSeat, ivHotIcon, ivIconDesc, ivIconPlayer, ivLastSeat, rclDescContainer, rclPlayerContainer, tvDesc, tvLiveHot, tvLiveTitle, tvPlayerName);
      MethodTracer.o(21926);
      return _result;
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closed before the throw so the failure path is traced the same way as the success path.
    MethodTracer.o(21926);
    throw e;
  }
}
