/*
 * Wraps the fragment_user_galler_edit layout in a typed holder. Each inflate overload produces a
 * root view and hands it to bind, which finds the one required RecyclerView and calls the private
 * constructor, so every returned binding holds views that bind actually found.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class FragmentUserGallerEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentUserGallerEditBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent gives the inflater no container to build layout params from, so the root's
   * layout_* attributes are not applied.
   */
  @NonNull
  public static FragmentUserGallerEditBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(91326);
    FragmentUserGallerEditBinding fragmentUserGallerEditBinding = FragmentUserGallerEditBinding.inflate(inflater, null, false);
    MethodTracer.o(91326);
    return fragmentUserGallerEditBinding;
  }

  @NonNull
  public static FragmentUserGallerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(91327);
    // attachToRoot is always false here. The parent only supplies layout params, and the addView
    // below does the attaching. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_galler_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentUserGallerEditBinding fragmentUserGallerEditBinding = FragmentUserGallerEditBinding.bind(root);
    MethodTracer.o(91327);
    return fragmentUserGallerEditBinding;
  }

  @NonNull
  public static FragmentUserGallerEditBinding bind(@NonNull View rootView) {
    MethodTracer.i(91328);
    int id;
    // A failed lookup breaks out of this block and reaches the throw below, giving "Missing
    // required view with ID: recyclerview".
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      FragmentUserGallerEditBinding fragmentUserGallerEditBinding = new FragmentUserGallerEditBinding((FrameLayout) rootView, recyclerview);
      MethodTracer.o(91328);
      return fragmentUserGallerEditBinding;
    }
    NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat("recyclerview"));
    MethodTracer.o(91328);
    throw nPE;
  }
}
