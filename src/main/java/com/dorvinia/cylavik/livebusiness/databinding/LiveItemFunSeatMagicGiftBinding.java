/*
 * Binds a layout whose root is a ConstraintLayout holding one required WalrusAnimView,
 * magicGiftEnd. inflate creates the layout detached, optionally adds it to parent, then passes the
 * inflated root to bind. bind finds the child, casts the root and builds the binding, or throws a
 * NullPointerException naming the missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemFunSeatMagicGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WalrusAnimView magicGiftEnd;

  private LiveItemFunSeatMagicGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull WalrusAnimView magicGiftEnd) {
    this.rootView = rootView;
    this.magicGiftEnd = magicGiftEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(21840);
    ConstraintLayout root = rootView;
    MethodTracer.o(21840);
    return root;
  }

  @NonNull
  public static LiveItemFunSeatMagicGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21838);
    // Passing false makes inflate return the layout's own root rather than parent, so bind
    // receives the ConstraintLayout. A non-null parent still supplies the layout params for it.
    View root = inflater.inflate(R.layout.live_item_fun_seat_magic_gift, parent, false);
    if (attachToParent) {
      // Adding the view here, after the detached inflate, gives the same attached result while the
      // returned view stays the layout root.
      parent.addView(root);
    }
    LiveItemFunSeatMagicGiftBinding binding = bind(root);
    MethodTracer.o(21838);
    return binding;
  }

  @NonNull
  public static LiveItemFunSeatMagicGiftBinding bind(@NonNull View rootView) {
    MethodTracer.i(21839);
    // A missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.magicGiftEnd;
      WalrusAnimView magicGiftEnd = ViewBindings.findChildViewById(rootView, id);
      if (magicGiftEnd == null) {
        break missingId;
      }

      // The cast comes after the child lookup, so a missing magicGiftEnd is reported as a
      // NullPointerException before a wrong root type could raise ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      LiveItemFunSeatMagicGiftBinding binding = new LiveItemFunSeatMagicGiftBinding(constraintLayout, magicGiftEnd);
      MethodTracer.o(21839);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21839);
    throw exception;
  }
}
