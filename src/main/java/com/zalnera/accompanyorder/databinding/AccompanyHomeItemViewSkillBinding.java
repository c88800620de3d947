/*
 * Both inflate paths end in bind, which looks up the icon and then the name under the root and
 * throws a NullPointerException naming whichever the layout lacks, so a returned binding has both
 * views set.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnera.accompanyorder.R;

/**
 * A player's skill tag (icon and name) on the home list's cards and the custom card list.
 */
public final class AccompanyHomeItemViewSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSkillIcon;

  @NonNull
  public final TextView tvSkillName;

  private AccompanyHomeItemViewSkillBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSkillIcon, @NonNull TextView tvSkillName) {
    this.rootView = rootView;
    this.ivSkillIcon = ivSkillIcon;
    this.tvSkillName = tvSkillName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccompanyHomeItemViewSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccompanyHomeItemViewSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still turns the root's layout_ attributes into that
    // parent's layout params; the add is done by hand below, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.accompany_home_item_view_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccompanyHomeItemViewSkillBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed one it holds the view to report: a layout
    // without tvSkillName throws with that resource name.
    int id = R.id.ivSkillIcon;
    ImageView ivSkillIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivSkillIcon != null) {
      id = R.id.tvSkillName;
      TextView tvSkillName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillName != null) {
        // The root must be a LinearLayout, or this cast throws.
        return new AccompanyHomeItemViewSkillBinding((LinearLayout) rootView, ivSkillIcon, tvSkillName);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
