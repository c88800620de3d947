/*
 * Binds the live_pk_contribute_right_view layout: a ConstraintLayout root with three
 * LivePkContributeHeaderView children kept as level1, level2 and level3. inflate makes a detached
 * root, attaches it to parent on request, and binds it. bind checks the children in order and
 * throws a NullPointerException for the first missing one.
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

public final class LivePkContributeRightViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LivePkContributeHeaderView level1;

  @NonNull
  public final LivePkContributeHeaderView level2;

  @NonNull
  public final LivePkContributeHeaderView level3;

  private LivePkContributeRightViewBinding(@NonNull ConstraintLayout rootView,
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
  public static LivePkContributeRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22006);
    // Inflating with attachToRoot false returns the layout's own root rather than parent. That is
    // why bind receives root here, while the palace and toast bindings bind parent.
    View root = inflater.inflate(R.layout.live_pk_contribute_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      LivePkContributeRightViewBinding binding = LivePkContributeRightViewBinding.bind(root);
      MethodTracer.o(22006);
      return binding;

  }

  @NonNull
  public static LivePkContributeRightViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(22007);
    int id;
    // A break out of this block leaves id at the id of the failed lookup. For example, if level2
    // is absent, the level3 lookup is skipped and getResourceName turns R.id.level2 into the name
    // shown in the exception.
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

        // A root that is not a ConstraintLayout fails here with a ClassCastException, reached only
        // once all three children exist.
        LivePkContributeRightViewBinding binding = new LivePkContributeRightViewBinding((ConstraintLayout) rootView, level1, level2,
                level3);
        MethodTracer.o(22007);
        return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(22007);
      throw nullPointerException;

  }
}
