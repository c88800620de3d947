/*
 * Gives typed access to the views of the popup_live_get_fansmedal layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves three views by ID in a fixed order
 * and either returns a binding holding them or throws, naming the first one it could not find. The
 * root must be a LivePopupShadow, because bind casts it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.BubbleTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.popup.LivePopupShadow;

public final class PopupLiveGetFansmedalBinding implements ViewBinding {
  @NonNull
  private final LivePopupShadow rootView;

  @NonNull
  public final BubbleTextView livePopupContentTv;

  @NonNull
  public final CardView livePopupLayout;

  @NonNull
  public final LivePopupShadow livePopupShadowLayout;

  private PopupLiveGetFansmedalBinding(@NonNull LivePopupShadow rootView,
      @NonNull BubbleTextView livePopupContentTv, @NonNull CardView livePopupLayout,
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
  public static PopupLiveGetFansmedalBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(93863);
    // With no parent, the inflater has no container to derive layout parameters from, and the
    // returned root is left unattached.
    PopupLiveGetFansmedalBinding viewInflate = inflate(inflater, null, false);
    MethodTracer.o(93863);
    return viewInflate;
  }

  @NonNull
  public static PopupLiveGetFansmedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(93864);
    // Passing parent with false lets the inflater build layout parameters for that container
    // without adding the view. The add happens below only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_live_get_fansmedal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupLiveGetFansmedalBinding viewBind = bind(root);
    MethodTracer.o(93864);
    return viewBind;
  }

  @NonNull
  public static PopupLiveGetFansmedalBinding bind(@NonNull View rootView) {
    MethodTracer.i(93865);
    String idName;
    // idName is reassigned just before each lookup, so after a break it holds the name of the view
    // that came back null. For example, if the content and layout views are found but the shadow
    // view is absent, the message ends in "livePopupShadowLayout".
    missingId: {
      idName = "livePopupContentTv";
      BubbleTextView livePopupContentTv = rootView.findViewById(R.id.live_popup_content_tv);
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

      PopupLiveGetFansmedalBinding viewNew = new PopupLiveGetFansmedalBinding((LivePopupShadow) rootView,
          livePopupContentTv, livePopupLayout, livePopupShadowLayout);
      MethodTracer.o(93865);
      return viewNew;
    }
    // Reached only through a break out of the labelled block. The MethodTracer call with the same
    // number as at entry runs here too, so the throw and the return pair their calls alike.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(93865);
    throw e;
  }
}
