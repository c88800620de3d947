/*
 * Binds the item_config_info_edit_view layout, whose root is an InfoChangeMoreItemView, to a typed
 * holder with one required child reference, userEdit. Inflation hands the root to bind, which
 * looks up user_edit. Bind throws if that view is absent and otherwise builds the binding through
 * the private constructor.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.InfoChangeMoreItemView;

public final class ItemConfigInfoEditViewBinding implements ViewBinding {
  @NonNull
  private final InfoChangeMoreItemView rootView;

  /**
   * Found through findViewById, which checks the root's own id before its children. If the root
   * itself carries user_edit, this field and rootView are the same object.
   */
  @NonNull
  public final InfoChangeMoreItemView userEdit;

  private ItemConfigInfoEditViewBinding(@NonNull InfoChangeMoreItemView rootView,
      @NonNull InfoChangeMoreItemView userEdit) {
    this.rootView = rootView;
    this.userEdit = userEdit;
  }

  @Override
  @NonNull
  public InfoChangeMoreItemView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent, leaving the root detached and without
   * layout params.
   */
  @NonNull
  public static ItemConfigInfoEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88906);
    ItemConfigInfoEditViewBinding itemConfigInfoEditViewBinding = ItemConfigInfoEditViewBinding.inflate(inflater, null, false);
    MethodTracer.o(88906);
    return itemConfigInfoEditViewBinding;
  }

  @NonNull
  public static ItemConfigInfoEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88907);
    // Inflated without attaching, so addView attaches only when asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_config_info_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemConfigInfoEditViewBinding itemConfigInfoEditViewBinding = ItemConfigInfoEditViewBinding.bind(root);
    MethodTracer.o(88907);
    return itemConfigInfoEditViewBinding;
  }

  @NonNull
  public static ItemConfigInfoEditViewBinding bind(@NonNull View rootView) {
    // Unlike the multi-view bindings, this one needs no labeled block, because its single lookup
    // can throw directly.
    MethodTracer.i(88908);
    InfoChangeMoreItemView userEdit = rootView.findViewById(R.id.user_edit);
    if (userEdit == null) {
      // MethodTracer.o runs before the throw so that the trace stays balanced even on failure.
      NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat("userEdit"));
      MethodTracer.o(88908);
      throw nPE;
    }

    ItemConfigInfoEditViewBinding itemConfigInfoEditViewBinding = new ItemConfigInfoEditViewBinding((InfoChangeMoreItemView) rootView, userEdit);
    MethodTracer.o(88908);
    return itemConfigInfoEditViewBinding;
  }
}
