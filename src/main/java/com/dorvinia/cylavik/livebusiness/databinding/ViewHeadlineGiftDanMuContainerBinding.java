/*
 * Binds R.layout.view_headline_gift_dan_mu_container, whose root is a HeadlineGiftDanMuView, and
 * requires one child of that same type with the ID headline_gift_dan_mu. The inflate overloads
 * inflate the layout detached, add the root to the parent only when asked, and hand it to bind.
 * bind does a single lookup, so it throws directly instead of using a labeled block.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.HeadlineGiftDanMuView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 头条礼物弹幕容器
 * {@link com.zentezo.zalnera.live.component.roomInfo.ui.view.HeadlineGiftDanMuView}
 */
public final class ViewHeadlineGiftDanMuContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the bound view to HeadlineGiftDanMuView.
   */
  @NonNull
  private final HeadlineGiftDanMuView rootLayout;

  @NonNull
  public final HeadlineGiftDanMuView headlineGiftDanMu;

  private ViewHeadlineGiftDanMuContainerBinding(@NonNull HeadlineGiftDanMuView rootLayout,
      @NonNull HeadlineGiftDanMuView headlineGiftDanMu) {
    this.rootLayout = rootLayout;
    this.headlineGiftDanMu = headlineGiftDanMu;
  }

  @Override
  @NonNull
  public HeadlineGiftDanMuView getRoot() {
    MethodTracer.i(109971);
    // BlockTracer插桩方法出栈
    HeadlineGiftDanMuView root = rootLayout;
    MethodTracer.o(109971);
    return root;
  }

  @NonNull
  public static ViewHeadlineGiftDanMuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(109968);
    // Delegates with no parent and no attach, so the root comes back detached.
    ViewHeadlineGiftDanMuContainerBinding binding = inflate(inflater, null, false);
    MethodTracer.o(109968);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftDanMuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(109969);
    // The false flag keeps the inflater from attaching; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_headline_gift_dan_mu_container, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewHeadlineGiftDanMuContainerBinding binding = bind(root);
    MethodTracer.o(109969);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftDanMuContainerBinding bind(@NonNull View rootView) {
    MethodTracer.i(109970);
    // findViewById also checks the view it is called on, so this lookup succeeds when the root
    // itself carries the headline_gift_dan_mu ID.
    HeadlineGiftDanMuView headlineGiftDanMu = (HeadlineGiftDanMuView) rootView.findViewById(R.id.headline_gift_dan_mu);
    if (headlineGiftDanMu == null) {
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("headlineGiftDanMu"));
      MethodTracer.o(109970);
      throw exception;
    }

    // Throws ClassCastException if rootView is not a HeadlineGiftDanMuView, even when the child
    // lookup succeeded.
    ViewHeadlineGiftDanMuContainerBinding binding = new ViewHeadlineGiftDanMuContainerBinding((HeadlineGiftDanMuView) rootView, headlineGiftDanMu);
    MethodTracer.o(109970);
    return binding;
  }
}
