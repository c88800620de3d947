/*
 * Binds the danmu layout's twelve child views to typed fields, so callers reach them without their
 * own id lookups. inflate adds the layout's views straight into a given parent and then hands that
 * parent to bind, so the parent becomes the root. bind looks each child up by id in a fixed order
 * and builds the binding only when every lookup succeeds. The first missing child ends the search
 * and raises a NullPointerException naming its resource. The private constructor only stores what
 * bind found, so every child field of a built binding is non-null.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.zentezo.zalnera.live.component.common.widget.LiveUserLevelLayout;
import com.zalnera.common.widget.CutHorizontalLinearLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveDanmuNewBinding implements ViewBinding {
  /**
   * The view that bind searched; after inflate it is the caller's parent ViewGroup, not a view
   * created by inflation.
   */
  @NonNull
  private final View rootView;

  /**
   * Like every child field below, set once by the constructor from a lookup in bind that returned
   * non-null.
   */
  @NonNull
  public final TextView danmuReceive;

  @NonNull
  public final TextView danmuText;

  @NonNull
  public final RelativeLayout danmuBigContent;

  @NonNull
  public final TextView danmuContentText;

  @NonNull
  public final UserIconHollowImageView danmuIconImage;

  @NonNull
  public final LiveUserLevelLayout danmuLevelLayout;

  @NonNull
  public final LiveLizhiText danmuLizhiNumText;

  @NonNull
  public final LiveLizhiText danmuLizhiXText;

  @NonNull
  public final TextView danmuNameText;

  @NonNull
  public final FrameLayout danmuRightLayout;

  @NonNull
  public final CutHorizontalLinearLayout danmuSmallContent;

  @NonNull
  public final ImageView lizhiImage;

  /**
   * Called only from bind, after all twelve lookups have passed; it assigns each argument to the
   * field of the same name and checks nothing itself.
   */
  private ViewLiveDanmuNewBinding(@NonNull View rootView, @NonNull TextView danmuReceive,
      @NonNull TextView danmuText, @NonNull RelativeLayout danmuBigContent,
      @NonNull TextView danmuContentText, @NonNull UserIconHollowImageView danmuIconImage,
      @NonNull LiveUserLevelLayout danmuLevelLayout, @NonNull LiveLizhiText danmuLizhiNumText,
      @NonNull LiveLizhiText danmuLizhiXText, @NonNull TextView danmuNameText,
      @NonNull FrameLayout danmuRightLayout, @NonNull CutHorizontalLinearLayout danmuSmallContent,
      @NonNull ImageView lizhiImage) {
    this.rootView = rootView;
    this.danmuReceive = danmuReceive;
    this.danmuText = danmuText;
    this.danmuBigContent = danmuBigContent;
    this.danmuContentText = danmuContentText;
    this.danmuIconImage = danmuIconImage;
    this.danmuLevelLayout = danmuLevelLayout;
    this.danmuLizhiNumText = danmuLizhiNumText;
    this.danmuLizhiXText = danmuLizhiXText;
    this.danmuNameText = danmuNameText;
    this.danmuRightLayout = danmuRightLayout;
    this.danmuSmallContent = danmuSmallContent;
    this.lizhiImage = lizhiImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given, which for a binding made by inflate is the caller's parent.
    return rootView;
  }

  /**
   * There is no attach flag as in the three-argument form: the inflated views are always added to
   * parent.
   */
  @NonNull
  public static ViewLiveDanmuNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22520);
    // A null parent fails here with a message naming parent, before any inflation; the tracer exit
    // call with the same number still runs before the throw.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(22520);
      throw nullPointerException;
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views into parent,
    // so parent, not a new view, is what gets bound.
    inflater.inflate(R.layout.view_live_danmu_new, parent);
    // bind therefore searches parent, whose children now include the views just added.
    ViewLiveDanmuNewBinding soViewLiveDanmuNewBinding =  bind(parent);
    MethodTracer.o(22520);
    return soViewLiveDanmuNewBinding;
  }

  /**
   * Works on any view that already holds these children, not only on one built by inflate.
   */
  @NonNull
  public static ViewLiveDanmuNewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    MethodTracer.i(22521);
    int id;
    // Leaving this block by break skips the return, so the code after it runs with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.live_ban_mode_danmu_receive;
      // findChildViewById is generic, so its result is cast to TextView on assignment; a view with
      // this id but another class throws ClassCastException instead of breaking out.
      TextView danmuReceive = ViewBindings.findChildViewById(rootView, id);
      if (danmuReceive == null) {
        break missingId;
      }

      // Lookups run in field order; for example, if this one fails, id holds
      // R.id.live_ban_mode_danmu_text and the ten later views are never checked.
      id = R.id.live_ban_mode_danmu_text;
      TextView danmuText = ViewBindings.findChildViewById(rootView, id);
      if (danmuText == null) {
        break missingId;
      }

      id = R.id.live_danmu_big_content;
      RelativeLayout danmuBigContent = ViewBindings.findChildViewById(rootView, id);
      if (danmuBigContent == null) {
        break missingId;
      }

      id = R.id.live_danmu_content_tv;
      TextView danmuContentText = ViewBindings.findChildViewById(rootView, id);
      if (danmuContentText == null) {
        break missingId;
      }

      id = R.id.live_danmu_ico_img;
      UserIconHollowImageView danmuIconImage = ViewBindings.findChildViewById(rootView, id);
      if (danmuIconImage == null) {
        break missingId;
      }

      id = R.id.live_danmu_level_layout;
      LiveUserLevelLayout danmuLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (danmuLevelLayout == null) {
        break missingId;
      }

      id = R.id.live_danmu_lizhi_num_tv;
      LiveLizhiText danmuLizhiNumText = ViewBindings.findChildViewById(rootView, id);
      if (danmuLizhiNumText == null) {
        break missingId;
      }

      id = R.id.live_danmu_lizhi_x;
      LiveLizhiText danmuLizhiXText = ViewBindings.findChildViewById(rootView, id);
      if (danmuLizhiXText == null) {
        break missingId;
      }

      id = R.id.live_danmu_name_tv;
      TextView danmuNameText = ViewBindings.findChildViewById(rootView, id);
      if (danmuNameText == null) {
        break missingId;
      }

      id = R.id.live_danmu_right_layout;
      FrameLayout danmuRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (danmuRightLayout == null) {
        break missingId;
      }

      id = R.id.live_danmu_small_content;
      CutHorizontalLinearLayout danmuSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (danmuSmallContent == null) {
        break missingId;
      }

      id = R.id.live_lizhi_img;
      ImageView lizhiImage = ViewBindings.findChildViewById(rootView, id);
      if (lizhiImage == null) {
        break missingId;
      }

      ViewLiveDanmuNewBinding soViewLiveDanmuNewBinding = new ViewLiveDanmuNewBinding(rootView, danmuReceive, danmuText,
          danmuBigContent, danmuContentText, danmuIconImage, danmuLevelLayout, danmuLizhiNumText,
          danmuLizhiXText, danmuNameText, danmuRightLayout, danmuSmallContent, lizhiImage);
      MethodTracer.o(22521);
      return soViewLiveDanmuNewBinding;
    }
    // getResourceName gives the full package:type/entry form, for example ending in
    // id/live_danmu_ico_img when the icon image was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException soNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The tracer exit runs on this error path too, matching the one before the normal return.
    MethodTracer.o(22521);
    throw soNullPointerException;
  }
}
