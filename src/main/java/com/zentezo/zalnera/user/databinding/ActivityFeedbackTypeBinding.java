/*
 * Binds the feedback-type screen layout, a RelativeLayout root with a contact TextView, a
 * RecyclerView and a header, to typed public fields. Callers either inflate, which inflates
 * detached, optionally adds the root to a parent, then calls bind, or call bind directly on an
 * existing view. bind looks up the three children in a fixed order and builds the binding only
 * when all exist; otherwise it throws a NullPointerException naming the first one absent.
 * MethodTracer i/o calls with a per-method number enclose each public method body on every exit.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contact;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Header header;

  /**
   * Only bind calls this, passing views it has already null-checked.
   */
  private ActivityFeedbackTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView contact,
      @NonNull RecyclerView recyclerView, @NonNull Header header) {
    this.rootView = rootView;
    this.contact = contact;
    this.recyclerView = recyclerView;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    MethodTracer.i(91758);
    RelativeLayout root = rootView;
    MethodTracer.o(91758);
    return root;
  }

  @NonNull
  public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(91755);
    ActivityFeedbackTypeBinding binding = inflate(inflater, null, false);
    MethodTracer.o(91755);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(91756);
    // Passing false makes inflate return the layout root itself rather than the parent; attachment
    // is done explicitly below.
    View root = inflater.inflate(R.layout.activity_feedback_type, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFeedbackTypeBinding binding = bind(root);
    MethodTracer.o(91756);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackTypeBinding bind(@NonNull View rootView) {
    MethodTracer.i(91757);
    // Looks up each required child in turn; the first missing one is reported by name.
    String id;
    // Lookup order is contact, then the list, then header. Example: if the list and header are
    // both missing, the message names "feedbackTypeRecyclerview", because the break happens at the
    // second check.
    missingId: {
      id = "feebackContact";
      TextView contact = rootView.findViewById(R.id.feeback_contact);
      if (contact == null) {
        break missingId;
      }

      id = "feedbackTypeRecyclerview";
      RecyclerView recyclerView = rootView.findViewById(R.id.feedback_type_recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      id = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, after all
      // three lookups pass.
      ActivityFeedbackTypeBinding binding = new ActivityFeedbackTypeBinding(
          (RelativeLayout) rootView, contact, recyclerView, header);
      MethodTracer.o(91757);
      return binding;
    }
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(id));
    MethodTracer.o(91757);
    throw exception;
  }
}
