/*
 * Binds a RelativeLayout root to a portrait image and two text views found by
 * ivRoutineUserPortrait, tvRoutineLiveDes and tvRoutineNickName.
 * ViewHomeLiveTrendEntranceBinding.bind passes its layoutRoutineContainer child here and stores
 * the result as lightClosedBinding. Lookups run in that order. The first missing one stops bind
 * with a NullPointerException carrying the id's resource name, and no binding is created.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewHomeLiveTrendEntranceLightClosedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Same object as rootLayout: bind hands over the cast root view for both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ShapeableImageView routineUserPortrait;

  @NonNull
  public final TextView routineLiveDes;

  @NonNull
  public final TextView routineNickName;

  /**
   * Private; bind constructs it only after every lookup returned a view.
   */
  private ViewHomeLiveTrendEntranceLightClosedBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ShapeableImageView routineUserPortrait,
      @NonNull TextView routineLiveDes, @NonNull TextView routineNickName) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.routineUserPortrait = routineUserPortrait;
    this.routineLiveDes = routineLiveDes;
    this.routineNickName = routineNickName;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(118728);
    RelativeLayout layout = getRootLayout();
    MethodTracer.o(118728);
    return layout;
  }

  @NonNull
  public static ViewHomeLiveTrendEntranceLightClosedBinding bind(@NonNull View rootView) {
    MethodTracer.i(118727);
    // Each lookup stores its id first so a missing child can be reported by name.
    int id;
    missingId: {
      // Casting first means a non-RelativeLayout root throws ClassCastException before any child
      // is searched.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.ivRoutineUserPortrait;
      ShapeableImageView routineUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (routineUserPortrait == null) {
        break missingId;
      }

      id = R.id.tvRoutineLiveDes;
      TextView routineLiveDes = ViewBindings.findChildViewById(rootView, id);
      if (routineLiveDes == null) {
        break missingId;
      }

      id = R.id.tvRoutineNickName;
      TextView routineNickName = ViewBindings.findChildViewById(rootView, id);
      // If only tvRoutineNickName is absent, id equals R.id.tvRoutineNickName at the break, so the
      // message reports that name.
      if (routineNickName == null) {
        break missingId;
      }

      ViewHomeLiveTrendEntranceLightClosedBinding binding = new ViewHomeLiveTrendEntranceLightClosedBinding((RelativeLayout) rootView,
          contentLayout, routineUserPortrait, routineLiveDes, routineNickName);
      MethodTracer.o(118727);
      return binding;
    }
    // Runs only on a break; id is the last one assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(118727);
    throw e;

  }
}
