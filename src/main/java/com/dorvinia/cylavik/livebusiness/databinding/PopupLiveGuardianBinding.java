/*
 * Binds the popup_live_guardian layout to a TextView, a FrameLayout and a LivePopupShadow. The
 * inflate overloads produce the view tree and delegate to bind, which looks the three views up by
 * ID. A binding is only created once all three are found, so callers can use every public field
 * without null checks.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.popup.LivePopupShadow;

public final class PopupLiveGuardianBinding implements ViewBinding {
  @NonNull
  private final LivePopupShadow rootView;

  @NonNull
  public final TextView livePopupContentTv;

  @NonNull
  public final FrameLayout livePopupLayout;

  @NonNull
  public final LivePopupShadow livePopupShadowLayout;

  private PopupLiveGuardianBinding(@NonNull LivePopupShadow rootView,
      @NonNull TextView livePopupContentTv, @NonNull FrameLayout livePopupLayout,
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
  public static PopupLiveGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(90859);
    // Delegates with a null parent and false, so the popup root is returned detached and its
    // layout parameters come from the layout itself.
    PopupLiveGuardianBinding viewInflate = inflate(inflater, null, false);
    MethodTracer.o(90859);
    return viewInflate;
  }

  @NonNull
  public static PopupLiveGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(90860);
    // The third argument is false in every call. Attaching is done by hand on the next lines so
    // that bind always receives the inflated root: inflate with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.popup_live_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupLiveGuardianBinding viewBind = bind(root);
    MethodTracer.o(90860);
    return viewBind;
  }

  @NonNull
  public static PopupLiveGuardianBinding bind(@NonNull View rootView) {
    MethodTracer.i(90861);
    String idName;
    missingId: {
      idName = "livePopupContentTv";
      TextView livePopupContentTv = rootView.findViewById(R.id.live_popup_content_tv);
      if (livePopupContentTv == null) {
        break missingId;
      }

      idName = "livePopupLayout";
      FrameLayout livePopupLayout = rootView.findViewById(R.id.live_popup_layout);
      if (livePopupLayout == null) {
        break missingId;
      }

      idName = "livePopupShadowLayout";
      // findViewById also matches the view it is called on. So this lookup succeeds if the root
      // itself carries this ID, and in that case this field and getRoot return the same object.
      LivePopupShadow livePopupShadowLayout = rootView.findViewById(R.id.live_popup_shadow_layout);
      if (livePopupShadowLayout == null) {
        break missingId;
      }

      // The cast assumes bind was given this layout's root. A view of another type raises
      // ClassCastException here even after all three children were found.
      PopupLiveGuardianBinding viewNew = new PopupLiveGuardianBinding((LivePopupShadow) rootView,
          livePopupContentTv, livePopupLayout, livePopupShadowLayout);
      MethodTracer.o(90861);
      return viewNew;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(90861);
    throw e;
  }
}
