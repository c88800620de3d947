/*
 * Binds a ConstraintLayout-rooted layout holding three LivePkContributeHeaderView children,
 * level1, level2 and level3, to final fields. inflate creates the root without attaching it, adds
 * it to parent only when attachToParent is true, then hands that root to bind. bind checks the
 * three ids in that order, stops at the first one absent, and reports it by resource name in a
 * NullPointerException.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkContributeHeaderView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePkContributeLeftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LivePkContributeHeaderView level1;

  @NonNull
  public final LivePkContributeHeaderView level2;

  @NonNull
  public final LivePkContributeHeaderView level3;

  private LivePkContributeLeftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LivePkContributeHeaderView level1, @NonNull LivePkContributeHeaderView level2,
      @NonNull LivePkContributeHeaderView level3) {
    this.rootView = rootView;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkContributeLeftViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22002);
    // parent still supplies the layout parameters for the new root even though the root is not
    // attached here; bind searches the root, not parent.
    View root = inflater.inflate(R.layout.live_pk_contribute_left_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LivePkContributeLeftViewBinding binding = LivePkContributeLeftViewBinding.bind(root);
      MethodTracer.o(22002);
      return binding;

  }

  @NonNull
  public static LivePkContributeLeftViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(22003);
    int id;
    // Each id is stored before its lookup, so on a break id names the child that failed. With
    // level1 and level2 present but level3 absent, the message carries the resource name of
    // R.id.level3.
    missingId: {
      id = R.id.level1;
      LivePkContributeHeaderView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level2;
      LivePkContributeHeaderView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level3;
      LivePkContributeHeaderView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      LivePkContributeLeftViewBinding binding =  new LivePkContributeLeftViewBinding((ConstraintLayout) rootView, level1, level2,
          level3);
      MethodTracer.o(22003);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException =  new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(22003);
      throw nullPointerException;

  }
}
