/*
 * Turns the view_home_live_trend_entrance layout into a typed holder for its FrameLayout root and
 * three nested bindings. inflate builds the view tree and then calls bind. bind finds the
 * layoutLightContainer, layoutNormalContainer and layoutRoutineContainer children in that order
 * and passes each to its nested binding's bind, whose own lookups run at once. The first missing
 * view anywhere in that chain ends with a NullPointerException naming its resource id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * View binding for view_home_live_trend_entrance
 */
public final class ViewHomeLiveTrendEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Built by bind from the child with id layoutLightContainer; layoutNormalContainer feeds
   * normalBinding and layoutRoutineContainer feeds lightClosedBinding.
   */
  @NonNull
  public final ViewHomeLiveTrendEntranceLightBinding lightBinding;

  @NonNull
  public final ViewHomeLiveTrendEntranceNormalBinding normalBinding;

  @NonNull
  public final ViewHomeLiveTrendEntranceLightClosedBinding lightClosedBinding;

  /**
   * Private, so bind is the only way to get an instance, and it passes non-null views for all four
   * fields.
   */
  private ViewHomeLiveTrendEntranceBinding(@NonNull FrameLayout rootLayout,
      @NonNull ViewHomeLiveTrendEntranceLightBinding lightBinding,
      @NonNull ViewHomeLiveTrendEntranceNormalBinding normalBinding,
      @NonNull ViewHomeLiveTrendEntranceLightClosedBinding lightClosedBinding) {
    this.rootLayout = rootLayout;
    this.lightBinding = lightBinding;
    this.normalBinding = normalBinding;
    this.lightClosedBinding = lightClosedBinding;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(118720);
    FrameLayout layout1 = getRootLayout();
    MethodTracer.o(118720);
    return layout1;
  }

  @NonNull
  public static ViewHomeLiveTrendEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(118718);
    // Inflating with attach false makes inflate return the layout's own root, using parent only
    // for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_home_live_trend_entrance, parent, false);
    // Adding the view needs a non-null parent; when attachToParent is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewHomeLiveTrendEntranceBinding binding = bind(root);
    MethodTracer.o(118718);
    return binding;
  }

  @NonNull
  public static ViewHomeLiveTrendEntranceBinding bind(@NonNull View rootView) {
    MethodTracer.i(118719);
    // Each lookup stores its id first so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutLightContainer;
      View layoutLightContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLightContainer == null) {
        break missingId;
      }
      // The nested bind runs before the next container is looked up, so a child missing inside the
      // light container throws from there first.
      ViewHomeLiveTrendEntranceLightBinding lightBinding = ViewHomeLiveTrendEntranceLightBinding.bind(layoutLightContainer);

      id = R.id.layoutNormalContainer;
      View layoutNormalContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalContainer == null) {
        break missingId;
      }
      ViewHomeLiveTrendEntranceNormalBinding normalBinding = ViewHomeLiveTrendEntranceNormalBinding.bind(layoutNormalContainer);

      id = R.id.layoutRoutineContainer;
      View layoutRoutineContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoutineContainer == null) {
        break missingId;
      }
      ViewHomeLiveTrendEntranceLightClosedBinding lightClosedBinding = ViewHomeLiveTrendEntranceLightClosedBinding.bind(layoutRoutineContainer);

      // The FrameLayout cast comes only after all three lookups succeed; a root of another type
      // fails here with ClassCastException.
      ViewHomeLiveTrendEntranceBinding binding = new ViewHomeLiveTrendEntranceBinding((FrameLayout) rootView, lightBinding,
          normalBinding, lightClosedBinding);
      MethodTracer.o(118719);
      return binding;
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(118719);
    throw e;

  }
}
