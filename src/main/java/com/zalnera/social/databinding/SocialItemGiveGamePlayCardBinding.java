/*
 * Binds a layout's background image and title text into a holder. The layout is inflated straight
 * into a required parent, and bind then searches that parent, so the binding's root is the parent
 * view itself rather than a new view. bind builds the holder only when both children are found and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialItemGiveGamePlayCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGiveGamePlayCardBg;

  /**
   * Filled from the view with ID tvTitle, so the field name and the layout ID differ.
   */
  @NonNull
  public final TextView title;

  private SocialItemGiveGamePlayCardBinding(@NonNull View rootView, @NonNull ImageView ivGiveGamePlayCardBg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivGiveGamePlayCardBg = ivGiveGamePlayCardBg;
    this.title = title;
  }

  /**
   * No cast is applied to the root, so any view containing both IDs can be bound. That same view
   * is stored and later returned by getRoot.
   */
  @NonNull
  public static SocialItemGiveGamePlayCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(27552);
    // Views are looked up in order; the first missing one is reported by its resource name.
    int i = 0;
    String missingId;
    no_id: {
      ImageView ivGiveGamePlayCardBg = ViewBindings.findChildViewById(rootView, R.id.ivGiveGamePlayCardBg);
      if (ivGiveGamePlayCardBg == null) {
        i = R.id.ivGiveGamePlayCardBg;
        break no_id;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (title == null) {
        i = R.id.tvTitle;
        break no_id;
      }
      SocialItemGiveGamePlayCardBinding viewBinding = new SocialItemGiveGamePlayCardBinding(rootView, ivGiveGamePlayCardBg, title);
      MethodTracer.o(27552);
      return viewBinding;
    }
    missingId = rootView.getResources().getResourceName(i);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27552);
    throw e;
  }

  @NonNull
  public static SocialItemGiveGamePlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(27551);
    // The null check runs before inflating, so a null parent fails with the message "parent" and
    // nothing is inflated.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(27551);
      throw e;
    }

    // The layout is a merge layout, so its views are attached to and bound from the parent.
    inflater.inflate(R.layout.social_item_give_game_play_card, parent);
    SocialItemGiveGamePlayCardBinding binding = bind(parent);
    MethodTracer.o(27551);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
