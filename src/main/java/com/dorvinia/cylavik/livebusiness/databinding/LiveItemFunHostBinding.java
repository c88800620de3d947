/*
 * Gives typed access to the six child views of the live_item_fun_host layout, so callers look each
 * one up once instead of calling findViewById repeatedly. inflate inflates that layout straight
 * into a caller-supplied parent and then passes the parent to bind, so the binding's root is the
 * parent itself rather than a new view. bind searches for each required child by ID in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first view it
 * could not find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

public final class LiveItemFunHostBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the parent group that received the layout's
   * children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemAction;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final IconFontTextView itemGender;

  @NonNull
  public final LiveUserLevelLayout itemLevels;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemRank;

  private LiveItemFunHostBinding(@NonNull View rootView, @NonNull TextView itemAction,
      @NonNull ImageView itemAvatar, @NonNull IconFontTextView itemGender,
      @NonNull LiveUserLevelLayout itemLevels, @NonNull TextView itemName,
      @NonNull TextView itemRank) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.itemAvatar = itemAvatar;
    this.itemGender = itemGender;
    this.itemLevels = itemLevels;
    this.itemName = itemName;
    this.itemRank = itemRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemFunHostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Each exit from this method, the throw included, calls MethodTracer.o with the same number
    // 78451 passed here.
    MethodTracer.i(78451);
    // A null parent is rejected up front because the layout is attached to it and it becomes the
    // binding root; the exception message is just the parameter name.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(78451);
      throw nullPointerException;
    }
    // Passing a non-null parent with no attach flag makes LayoutInflater attach the inflated views
    // to it; the returned view is not kept because bind searches from parent.
    inflater.inflate(R.layout.live_item_fun_host, parent);
    LiveItemFunHostBinding binding = bind(parent);
    MethodTracer.o(78451);
    return binding;
  }

  @NonNull
  public static LiveItemFunHostBinding bind(@NonNull View rootView) {
    MethodTracer.i(78452);
    // missingId names the first required view that could not be found
    String missingId;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // missingId already naming that view. For example, if item_action and item_avatar exist but
    // item_gender does not, the message ends in itemGender and the last three IDs are never
    // searched.
    missing: {
      missingId = "itemAction";
      TextView itemAction = rootView.findViewById(R.id.item_action);
      if (itemAction == null) {
        break missing;
      }

      missingId = "itemAvatar";
      ImageView itemAvatar = rootView.findViewById(R.id.item_avatar);
      if (itemAvatar == null) {
        break missing;
      }

      missingId = "itemGender";
      IconFontTextView itemGender = rootView.findViewById(R.id.item_gender);
      if (itemGender == null) {
        break missing;
      }

      missingId = "itemLevels";
      LiveUserLevelLayout itemLevels = rootView.findViewById(R.id.item_levels);
      if (itemLevels == null) {
        break missing;
      }

      missingId = "itemName";
      TextView itemName = rootView.findViewById(R.id.item_name);
      if (itemName == null) {
        break missing;
      }

      missingId = "itemRank";
      TextView itemRank = rootView.findViewById(R.id.item_rank);
      if (itemRank == null) {
        break missing;
      }

      LiveItemFunHostBinding res = new LiveItemFunHostBinding(rootView, itemAction, itemAvatar,
          itemGender, itemLevels, itemName, itemRank);
    MethodTracer.o(78452);
    return res;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(78452);
    throw nullPointerException;
  }
}
