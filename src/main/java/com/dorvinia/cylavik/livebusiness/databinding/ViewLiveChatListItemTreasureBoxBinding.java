/*
 * Binds a treasure-box chat item whose LinearLayout root contains two text views and two images,
 * exposed as public fields. The one-argument inflate delegates to the three-argument one with a
 * null parent. That overload inflates without attaching, optionally adds the root to the parent,
 * and calls bind. bind looks up the four ids in a fixed order and throws, naming the first id it
 * fails to find; on success it casts the root and builds the binding. getRoot returns the root
 * through getRootLayout, and each traced method calls MethodTracer.o before every return or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveChatListItemTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rob;

  @NonNull
  public final TextView title;

  /**
   * Private and reached only from bind once all four lookups are non-null, so the public fields
   * are never null.
   */
  private ViewLiveChatListItemTreasureBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc, @NonNull ImageView icon, @NonNull ImageView rob,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.rob = rob;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22511);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(22511);
    return linearLayout;
  }

  @NonNull
  public static ViewLiveChatListItemTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(22508);
    // A null parent means the root gets no parent-generated layout params and nothing is attached,
    // so the caller adds the view where needed.
    ViewLiveChatListItemTreasureBoxBinding vb = inflate(inflater, null, false);
    MethodTracer.o(22508);
    return vb;
  }

  @NonNull
  public static ViewLiveChatListItemTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22509);
    // attachToRoot is false so inflate returns the inflated LinearLayout itself, which is what
    // bind expects to cast.
    View root = inflater.inflate(R.layout.view_live_chat_list_item_treasure_box, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveChatListItemTreasureBoxBinding vb = bind(root);
    MethodTracer.o(22509);
    return vb;
  }

  @NonNull
  public static ViewLiveChatListItemTreasureBoxBinding bind(@NonNull View rootView) {
    MethodTracer.i(22510);
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The order desc, icon, rob, title decides which id is reported: if icon and title are both
      // missing, the message names R.id.lc_item_tb_icon.
      id = R.id.lc_item_tb_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.lc_item_tb_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lc_item_tb_rob;
      ImageView rob = ViewBindings.findChildViewById(rootView, id);
      if (rob == null) {
        break missingId;
      }

      id = R.id.lc_item_tb_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the child lookups, so a root of another type passes
      // every lookup and then throws ClassCastException here.
      ViewLiveChatListItemTreasureBoxBinding vb = new ViewLiveChatListItemTreasureBoxBinding((LinearLayout) rootView, desc, icon, rob, title);
      MethodTracer.o(22510);
      return vb;
    }
    // id is still the one assigned just before the failed lookup, and its resource name completes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22510);
    throw e;
  }
}
