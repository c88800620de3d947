/*
 * Binds the persona timbre editing screen, whose ConstraintLayout root holds a Header and a
 * LinearLayoutCompat tag container. Both inflate overloads lead into bind, which fetches the two
 * children by id in order. bind throws a NullPointerException naming the first absent child, so
 * callers get either a fully populated binding or an exception.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityEditPersonaTimbreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final LinearLayoutCompat llTagsContainer;

  private ActivityEditPersonaTimbreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Header header, @NonNull LinearLayoutCompat llTagsContainer) {
    this.rootView = rootView;
    this.header = header;
    this.llTagsContainer = llTagsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonaTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88585);
        ActivityEditPersonaTimbreBinding result = inflate(inflater, null, false);
        MethodTracer.o(88585);
        return result;
  }

  @NonNull
  public static ActivityEditPersonaTimbreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88586);
    // parent only supplies layout params here. The root is attached below only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_persona_timbre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
        ActivityEditPersonaTimbreBinding result = bind(root);
        MethodTracer.o(88586);
        return result;
  }

  @NonNull
  public static ActivityEditPersonaTimbreBinding bind(@NonNull View rootView) {
    MethodTracer.i(88587);
    // Leaves the block with the name of the first view that could not be found.
    String missingId;
    missingId: {
      missingId = "header";
      Header header = (Header) rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "llTagsContainer";
      // This layout id is already in camel case, so the reported name is the same as the id.
      LinearLayoutCompat llTagsContainer = (LinearLayoutCompat) rootView.findViewById(R.id.llTagsContainer);
      if (llTagsContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // after both children have been found.
      ActivityEditPersonaTimbreBinding binding = new ActivityEditPersonaTimbreBinding(
          (ConstraintLayout) rootView, header, llTagsContainer);
              MethodTracer.o(88587);
              return binding;
    }
    // Example: a layout without llTagsContainer gives "Missing required view with ID:
    // llTagsContainer", and MethodTracer.o runs with the entry number before the throw.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(88587);
        throw exception;
  }
}
