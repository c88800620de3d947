/*
 * Binds R.layout.item_view_skill_order. inflate builds the tree, and bind resolves four children
 * (an icon, the ll_skill_info LinearLayout and two TextViews), storing them with the root
 * LinearLayout. Each method brackets its work with MethodTracer.i and MethodTracer.o under one
 * number, calling o before every return or throw.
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

public final class ItemViewSkillOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout skillInfoLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * The root and skillInfoLayout are both LinearLayout, and nameTextView and valueTextView are
   * both TextView. Since arguments travel by position, the argument order in bind must follow this
   * parameter order exactly.
   */
  private ItemViewSkillOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout skillInfoLayout, @NonNull TextView nameTextView,
      @NonNull TextView valueTextView) {
    this.root = rootView;
    this.iconView = iconView;
    this.skillInfoLayout = skillInfoLayout;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(111028);
    LinearLayout root = this.root;
    MethodTracer.o(111028);
    return root;
  }

  @NonNull
  public static ItemViewSkillOrderBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(111025);
    ItemViewSkillOrderBinding binding = inflate(inflater, null, false);
    MethodTracer.o(111025);
    return binding;
  }

  @NonNull
  public static ItemViewSkillOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(111026);
    // Inflates unattached so that bind gets the layout root. A true attachToParent then adds it by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_skill_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemViewSkillOrderBinding binding = bind(root);
    MethodTracer.o(111026);
    return binding;
  }

  @NonNull
  public static ItemViewSkillOrderBinding bind(@NonNull View rootView) {
    MethodTracer.i(111027);
    // Each lookup records the view's name first, so a failed one breaks out with it.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      ImageView iconView = rootView.findViewById(R.id.iv_icon);
      if (iconView == null) {
        break missingId;
      }

      missingId = "llSkillInfo";
      // If this lookup fails, nameTextView and valueTextView are never looked up, and the
      // exception names "llSkillInfo".
      LinearLayout skillInfoLayout = rootView.findViewById(R.id.ll_skill_info);
      if (skillInfoLayout == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameTextView = rootView.findViewById(R.id.tv_name);
      if (nameTextView == null) {
        break missingId;
      }

      missingId = "tvValue";
      TextView valueTextView = rootView.findViewById(R.id.tv_value);
      if (valueTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      ItemViewSkillOrderBinding binding = new ItemViewSkillOrderBinding((LinearLayout) rootView,
          iconView, skillInfoLayout, nameTextView, valueTextView);
      MethodTracer.o(111027);
      return binding;
    }
    // Example: with tv_name absent, the message is "Missing required view with ID: tvName".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(111027);
    throw exception;
  }
}
