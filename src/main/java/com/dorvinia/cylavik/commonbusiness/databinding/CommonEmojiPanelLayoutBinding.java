/*
 * View binding for an emoji panel with a TabLayout, a ViewPager2 and a divider view. inflate adds
 * the panel into a required parent and binds that parent as root. bind checks the three children
 * in a fixed order and builds the binding only when all are found.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonEmojiPanelLayoutBinding implements ViewBinding {
  private final View rootView;

  public final View divider;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * The arguments arrive in lookup order (tab, pager, divider), which differs from the field
   * declaration order. Callers must pass divider last.
   */
  private CommonEmojiPanelLayoutBinding(View rootView, TabLayout tabLayout, ViewPager2 viewPager,
      View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CommonEmojiPanelLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    MethodTracer.i(51762);
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(51762);
      throw nullPointerException;
    }
    // The inflated content is attached to parent, so binding parent finds the new children beneath
    // it.
    inflater.inflate(R.layout.common_emoji_panel_layout, parent);
    CommonEmojiPanelLayoutBinding bind = bind(parent);
    MethodTracer.o(51762);
    return bind;
  }

  public static CommonEmojiPanelLayoutBinding bind(View rootView) {
    MethodTracer.i(51763);
    int id;
    // The lookups run tab, then pager, then divider. The first one not found stops the chain, and
    // its id is what the exception reports; for example, a missing pager leaves id on
    // emoji_view_pager.
    missingId: {
      id = R.id.emoji_tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.emoji_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      CommonEmojiPanelLayoutBinding bind = new CommonEmojiPanelLayoutBinding(rootView, tabLayout, viewPager, divider);
      MethodTracer.o(51763);
      return bind;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(51763);
    throw exception;
  }
}
