/*
 * Binds R.layout.item_view_chat_consumption_card. inflate builds the tree, and bind resolves three
 * children under iv_icon, tv_icon and tv_value, keeping them with the root LinearLayout. Each
 * method pairs MethodTracer.i and MethodTracer.o with one number, on the return path and on the
 * throw path.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ItemViewChatConsumptionCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView iconTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Only bind calls this. iconTextView and valueTextView share a type, so the compiler will not
   * catch them passed in the wrong order.
   */
  private ItemViewChatConsumptionCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView iconTextView, @NonNull TextView valueTextView) {
    this.root = rootView;
    this.iconView = iconView;
    this.iconTextView = iconTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(112596);
    LinearLayout root = this.root;
    MethodTracer.o(112596);
    return root;
  }

  @NonNull
  public static ItemViewChatConsumptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(112593);
    ItemViewChatConsumptionCardBinding binding = inflate(inflater, null, false);
    MethodTracer.o(112593);
    return binding;
  }

  @NonNull
  public static ItemViewChatConsumptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(112594);
    // Inflates without attaching so that bind gets the layout root itself. Attaching is done by
    // hand and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_chat_consumption_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemViewChatConsumptionCardBinding binding = bind(root);
    MethodTracer.o(112594);
    return binding;
  }

  @NonNull
  public static ItemViewChatConsumptionCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(112595);
    // Each lookup records the view's name first, so a failed one breaks out with it.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      // The generic findViewById result is cast to the declared type. A view of another class
      // under this ID therefore throws ClassCastException instead of breaking out.
      ImageView iconView = rootView.findViewById(R.id.iv_icon);
      if (iconView == null) {
        break missingId;
      }

      missingId = "tvIcon";
      TextView iconTextView = rootView.findViewById(R.id.tv_icon);
      if (iconTextView == null) {
        break missingId;
      }

      missingId = "tvValue";
      TextView valueTextView = rootView.findViewById(R.id.tv_value);
      if (valueTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      ItemViewChatConsumptionCardBinding binding = new ItemViewChatConsumptionCardBinding((LinearLayout) rootView,
          iconView, iconTextView, valueTextView);
      MethodTracer.o(112595);
      return binding;
    }
    // The name reported is the one recorded before the lookup, such as "tvValue", not the Java
    // field name valueTextView.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(112595);
    throw exception;
  }
}
