/*
 * Binds the edit content screen: a FixBytesEditText, a Header and a word-count TextView under a
 * LinearLayout root. Both inflate overloads go through bind. bind resolves the three children in
 * the order contentEdit, header, txvWordCount and throws a NullPointerException naming the first
 * one missing. A returned binding therefore never holds a null field.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityEditContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixBytesEditText contentEdit;

  @NonNull
  public final Header header;

  @NonNull
  public final TextView txvWordCount;

  /**
   * The constructor only stores references; it does no lookup or checking of its own and leaves
   * that to bind.
   */
  private ActivityEditContentBinding(@NonNull LinearLayout rootView,
      @NonNull FixBytesEditText contentEdit, @NonNull Header header,
      @NonNull TextView txvWordCount) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.header = header;
    this.txvWordCount = txvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as calling inflate(inflater, null, false): there is no parent to supply
   * layout params, and nothing is attached.
   */
  @NonNull
  public static ActivityEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84402);
        ActivityEditContentBinding result = inflate(inflater, null, false);
        MethodTracer.o(84402);
        return result;
  }

  @NonNull
  public static ActivityEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84403);
    // When attachToParent is true, parent must be non-null, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.activity_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
        ActivityEditContentBinding result = bind(root);
        MethodTracer.o(84403);
        return result;
  }

  @NonNull
  public static ActivityEditContentBinding bind(@NonNull View rootView) {
    MethodTracer.i(84404);
    // Leaves the block with the name of the first view that could not be found.
    String missingId;
    missingId: {
      missingId = "contentEdit";
      // The result is cast to FixBytesEditText, so any other view class at this id raises
      // ClassCastException.
      FixBytesEditText contentEdit = (FixBytesEditText) rootView.findViewById(R.id.content_edit);
      if (contentEdit == null) {
        break missingId;
      }

      missingId = "header";
      Header header = (Header) rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "txvWordCount";
      TextView txvWordCount = (TextView) rootView.findViewById(R.id.txv_word_count);
      if (txvWordCount == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all three children have been found.
      ActivityEditContentBinding binding = new ActivityEditContentBinding((LinearLayout) rootView,
          contentEdit, header, txvWordCount);
              MethodTracer.o(84404);
              return binding;
    }
    // Example: a layout with content_edit and header but no txv_word_count yields "Missing
    // required view with ID: txvWordCount".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(84404);
        throw exception;
  }
}
