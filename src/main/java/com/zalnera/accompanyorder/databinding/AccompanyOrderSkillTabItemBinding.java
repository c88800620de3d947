/*
 * Binds a skill tab item whose LinearLayoutCompat root has two ImageViews, a nested
 * LinearLayoutCompat and a TextView under it. The one-argument inflate delegates to the
 * three-argument form. That form inflates R.layout.accompany_order_skill_tab_item, optionally
 * attaches it, and calls bind. bind finds the four children by ID or throws a NullPointerException
 * naming the first one missing.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;

/**
 * 技能Tab Item
 */
public final class AccompanyOrderSkillTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView skillIcon;

  /**
   * Found by R.id.llContent; it has the same class as the root but is a separate child view.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView skillNameText;

  private AccompanyOrderSkillTabItemBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ImageView arrowIcon, @NonNull ImageView skillIcon,
      @NonNull LinearLayoutCompat contentLayout, @NonNull TextView skillNameText) {
    this.rootLayout = rootLayout;
    this.arrowIcon = arrowIcon;
    this.skillIcon = skillIcon;
    this.contentLayout = contentLayout;
    this.skillNameText = skillNameText;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42276);
    LinearLayoutCompat compat = getRootLayout();
    MethodTracer.o(42276);
    return compat;
  }

  /**
   * Inflates the view without a parent ViewGroup
   */
  @NonNull
  public static AccompanyOrderSkillTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Key 42273 wraps the nested calls, which open 42274 and then 42275 inside it.
    MethodTracer.i(42273);
    AccompanyOrderSkillTabItemBinding binding = inflate(inflater, null, false);
    MethodTracer.o(42273);
    return binding;
  }

  /**
   * Inflates the view from a parent ViewGroup
   */
  @NonNull
  public static AccompanyOrderSkillTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(42274);
    // With attachToRoot false, the returned view stays the layout root, so bind receives it;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.accompany_order_skill_tab_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    AccompanyOrderSkillTabItemBinding binding = bind(root);
    MethodTracer.o(42274);
    return binding;
  }

  /**
   * Binds the specified View to a new binding instance
   */
  @NonNull
  public static AccompanyOrderSkillTabItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(42275);
    int id;
    // A failed lookup breaks out with id holding the ID just tried. Lookups run ivArrow,
    // ivSkillIcon, llContent, then tvSkillName, so only the first missing one is named.
    missingId: {
      id = R.id.ivArrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivSkillIcon;
      ImageView skillIcon = ViewBindings.findChildViewById(rootView, id);
      if (skillIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvSkillName;
      TextView skillNameText = ViewBindings.findChildViewById(rootView, id);
      if (skillNameText == null) {
        break missingId;
      }

      // The root cast runs after all four lookups; a root of another class throws
      // ClassCastException.
      AccompanyOrderSkillTabItemBinding binding = new AccompanyOrderSkillTabItemBinding((LinearLayoutCompat) rootView, arrowIcon, skillIcon, contentLayout, skillNameText);
      MethodTracer.o(42275);
      return binding;
    }
    // Example: if only tvSkillName is absent, the three earlier lookups pass and the message
    // carries tvSkillName's resource name; o closes key 42275 before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42275);
    throw e;
  }
}
