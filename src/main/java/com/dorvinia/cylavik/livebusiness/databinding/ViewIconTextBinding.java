/*
 * Binds R.layout.view_icon_text, a LinearLayout root holding an IconFontTextView and a TextView
 * found by the IDs icon and text. Both inflate overloads lead into bind, which throws a
 * NullPointerException naming icon or text when that view is missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Holds fixed references: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class ViewIconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final IconFontTextView icon;

  @NonNull
  public final TextView text;

  private ViewIconTextBinding(@NonNull LinearLayout rootLayout, @NonNull IconFontTextView icon,
      @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(89606);
    // BlockTracer插桩方法出栈
    LinearLayout root = rootLayout;
    MethodTracer.o(89606);
    return root;
  }

  @NonNull
  public static ViewIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(89603);
    // Delegates with no parent and no attach, so the root is returned detached.
    ViewIconTextBinding binding = inflate(inflater, null, false);
    MethodTracer.o(89603);
    return binding;
  }

  @NonNull
  public static ViewIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(89604);
    // The parent, if any, only supplies layout params; attaching happens through the addView call
    // below.
    View root = inflater.inflate(R.layout.view_icon_text, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewIconTextBinding binding = bind(root);
    MethodTracer.o(89604);
    return binding;
  }

  @NonNull
  public static ViewIconTextBinding bind(@NonNull View rootView) {
    // BlockTracer插桩方法入栈
    MethodTracer.i(89605);
    // E.g. if R.id.text is absent, icon is found, missingId is text at the break, and the message
    // reads Missing required view with ID: text.
    String missingId;
    missingId: {
      missingId = "icon";
      IconFontTextView icon = (IconFontTextView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = (TextView) rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // ClassCastException follows if rootView is not a LinearLayout.
      ViewIconTextBinding binding = new ViewIconTextBinding((LinearLayout) rootView, icon, text);
      MethodTracer.o(89605);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(89605);
    throw exception;
  }
}
