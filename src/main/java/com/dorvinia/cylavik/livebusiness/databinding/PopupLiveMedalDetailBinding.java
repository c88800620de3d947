/*
 * Holds the three views of the popup_live_medal_detail layout: a content TextView inside a
 * CardView inside a LivePopupShadow root. The inflate overloads inflate the layout and hand the
 * root to bind. bind either returns a fully populated binding or throws a NullPointerException
 * naming the missing view. getRoot returns the root view that bind was given.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.popup.LivePopupShadow;

public final class PopupLiveMedalDetailBinding implements ViewBinding {
  @NonNull
  private final LivePopupShadow rootView;

  @NonNull
  public final TextView livePopupContentTv;

  @NonNull
  public final CardView livePopupLayout;

  @NonNull
  public final LivePopupShadow livePopupShadowLayout;

  private PopupLiveMedalDetailBinding(@NonNull LivePopupShadow rootView,
      @NonNull TextView livePopupContentTv, @NonNull CardView livePopupLayout,
      @NonNull LivePopupShadow livePopupShadowLayout) {
    this.rootView = rootView;
    this.livePopupContentTv = livePopupContentTv;
    this.livePopupLayout = livePopupLayout;
    this.livePopupShadowLayout = livePopupShadowLayout;
  }

  @Override
  @NonNull
  public LivePopupShadow getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(77449);
    // The single-argument form is the three-argument form with no parent and no attaching.
    PopupLiveMedalDetailBinding viewInflate = inflate(inflater, null, false);
    MethodTracer.o(77449);
    return viewInflate;
  }

  @NonNull
  public static PopupLiveMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(77450);
    View root = inflater.inflate(R.layout.popup_live_medal_detail, parent, false);
    // When attachToParent is false the parent, if any, is used only for layout parameters. The
    // caller is then responsible for adding getRoot to a container.
    if (attachToParent) {
      parent.addView(root);
    }
    PopupLiveMedalDetailBinding viewBind = bind(root);
    MethodTracer.o(77450);
    return viewBind;
  }

  @NonNull
  public static PopupLiveMedalDetailBinding bind(@NonNull View rootView) {
    MethodTracer.i(77451);
    String idName;
    missingId: {
      idName = "livePopupContentTv";
      // Lookups run in this order. If several views are missing, the exception names only the
      // first of content, layout and shadow.
      TextView livePopupContentTv = rootView.findViewById(R.id.live_popup_content_tv);
      if (livePopupContentTv == null) {
        break missingId;
      }

      idName = "livePopupLayout";
      CardView livePopupLayout = rootView.findViewById(R.id.live_popup_layout);
      if (livePopupLayout == null) {
        break missingId;
      }

      idName = "livePopupShadowLayout";
      LivePopupShadow livePopupShadowLayout = rootView.findViewById(R.id.live_popup_shadow_layout);
      if (livePopupShadowLayout == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so bind only works on the view that inflate produced for
      // this layout or one of the same type.
      PopupLiveMedalDetailBinding viewNew = new PopupLiveMedalDetailBinding((LivePopupShadow) rootView,
          livePopupContentTv, livePopupLayout, livePopupShadowLayout);
      MethodTracer.o(77451);
      return viewNew;
    }
    // The message is built with concat, so idName here is always one of the three names assigned
    // above and never null.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(77451);
    throw e;
  }
}
