/*
 * Binds the live_view_pp_gift_panel_layout layout, a FrameLayout root, to six ViewStub fields.
 * Both inflate forms end in bind, which finds each stub by id in a fixed order and either builds
 * the binding or throws a NullPointerException naming the first stub absent. The fields hold the
 * stubs themselves; this code inflates none of them. Once a stub is inflated it leaves the
 * hierarchy, so running bind again on the same root may no longer find it by its stub id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewPpGiftPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id live_viewstub_live_hit_layout; field names here differ both from
   * the ids and from the names used in failure messages.
   */
  @NonNull
  public final ViewStub hitLayoutStub;

  @NonNull
  public final ViewStub loachAnimStub;

  @NonNull
  public final ViewStub popupContainerStub;

  @NonNull
  public final ViewStub svgaAnimStub;

  @NonNull
  public final ViewStub userRelationAnimStub;

  @NonNull
  public final ViewStub webAnimStub;

  /**
   * The parameter order (hit layout, popup container, loach anim, svga, user relation, web)
   * differs from the field declaration order; bind passes the views in parameter order, so
   * reordering parameters must be matched there.
   */
  private LiveViewPpGiftPanelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub hitLayoutStub, @NonNull ViewStub popupContainerStub,
      @NonNull ViewStub loachAnimStub, @NonNull ViewStub svgaAnimStub,
      @NonNull ViewStub userRelationAnimStub, @NonNull ViewStub webAnimStub) {
    this.rootView = rootView;
    this.hitLayoutStub = hitLayoutStub;
    this.popupContainerStub = popupContainerStub;
    this.loachAnimStub = loachAnimStub;
    this.svgaAnimStub = svgaAnimStub;
    this.userRelationAnimStub = userRelationAnimStub;
    this.webAnimStub = webAnimStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewPpGiftPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(99751);
    // A null parent with false creates the root detached and without parent-derived layout params.
    LiveViewPpGiftPanelLayoutBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(99751);
    return inflate;
  }

  @NonNull
  public static LiveViewPpGiftPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(99752);
    // Always inflated detached; with attachToParent true the addView below attaches it and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.live_view_pp_gift_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewPpGiftPanelLayoutBinding inflate = bind(root);
    MethodTracer.o(99752);
    return inflate;
  }

  @NonNull
  public static LiveViewPpGiftPanelLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(99753);
    // Each lookup records the name of its view before checking it, so a failed lookup
    // breaks out with the name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.live_viewstub_live_hit_layout;
      // Failure names use the liveViewstub form, so a missing live_viewstub_live_hit_layout
      // reports "Missing required view with ID: liveViewstubLiveHitLayout", not hitLayoutStub.
      missingId = "liveViewstubLiveHitLayout";
      ViewStub liveViewstubLiveHitLayout = rootView.findViewById(id);
      if (liveViewstubLiveHitLayout == null) {
        break missingId;
      }

      id = R.id.live_viewstub_live_popup_container;
      missingId = "liveViewstubLivePopupContainer";
      ViewStub liveViewstubLivePopupContainer = rootView.findViewById(id);
      if (liveViewstubLivePopupContainer == null) {
        break missingId;
      }

      id = R.id.live_viewstub_loach_anim;
      missingId = "liveViewstubLoachAnim";
      ViewStub liveViewstubLoachAnim = rootView.findViewById(id);
      if (liveViewstubLoachAnim == null) {
        break missingId;
      }

      id = R.id.live_viewstub_svga_anim;
      missingId = "liveViewstubSvgaAnim";
      ViewStub liveViewstubSvgaAnim = rootView.findViewById(id);
      if (liveViewstubSvgaAnim == null) {
        break missingId;
      }

      id = R.id.live_viewstub_user_relation_anim;
      missingId = "liveViewstubUserRelationAnim";
      ViewStub liveViewstubUserRelationAnim = rootView.findViewById(id);
      if (liveViewstubUserRelationAnim == null) {
        break missingId;
      }

      id = R.id.live_viewstub_web_anim;
      missingId = "liveViewstubWebAnim";
      ViewStub liveViewstubWebAnim = rootView.findViewById(id);
      if (liveViewstubWebAnim == null) {
        break missingId;
      }

      // Reached only when all six stubs were found; the cast throws ClassCastException if rootView
      // is not a FrameLayout.
      LiveViewPpGiftPanelLayoutBinding binding = new LiveViewPpGiftPanelLayoutBinding((FrameLayout) rootView, liveViewstubLiveHitLayout, liveViewstubLivePopupContainer, liveViewstubLoachAnim, liveViewstubSvgaAnim, liveViewstubUserRelationAnim, liveViewstubWebAnim);
      MethodTracer.o(99753);
      return binding;
    }
    // Example: if the first four stubs are found but live_viewstub_user_relation_anim is absent,
    // the message ends in "liveViewstubUserRelationAnim" and the web stub is never looked up.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(99753);
    throw exception;
  }
}
