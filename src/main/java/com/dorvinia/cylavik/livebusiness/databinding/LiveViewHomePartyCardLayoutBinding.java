/*
 * Binds the live_view_home_party_card_layout layout to ten typed fields: an SVGA-capable indicator
 * and its frame, background and border views, an avatar, name and description texts, a photo
 * RecyclerView, a content container and a Space. inflate attaches the layout's views to a required
 * parent and binds from that parent, which then serves as the root. bind looks up every child in a
 * fixed order. A complete set builds the binding, and the first absent id raises a
 * NullPointerException naming that resource.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.SVGAEnableImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomePartyCardLayoutBinding implements ViewBinding {
  private final View rootView;

  public final SVGAEnableImageView indicator;

  public final FrameLayout indicatorBg;

  /**
   * itemBg and border are typed as plain View, so a view of any class with those ids satisfies
   * bind.
   */
  public final View itemBg;

  /**
   * Field names do not always follow the ids: avatar, border, desc, name and photos come from
   * liveHomeParty-prefixed ids, mainContent from main_content and space from space1.
   */
  public final ImageView avatar;

  public final View border;

  public final TextView desc;

  public final TextView name;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set in this class.
   */
  public final RecyclerView photos;

  public final ConstraintLayout mainContent;

  public final Space space;

  private LiveViewHomePartyCardLayoutBinding(View rootView,
      SVGAEnableImageView indicator, FrameLayout indicatorBg,
      View itemBg, ImageView avatar, View border, TextView desc,
      TextView name, RecyclerView photos,
      ConstraintLayout mainContent, Space space) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorBg = indicatorBg;
    this.itemBg = itemBg;
    this.avatar = avatar;
    this.border = border;
    this.desc = desc;
    this.name = name;
    this.photos = photos;
    this.mainContent = mainContent;
    this.space = space;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LiveViewHomePartyCardLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    MethodTracer.i(22305);
    // parent is mandatory here because the layout is attached to it and it is also the object bind
    // searches and keeps as root.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22305);
      throw e;
    }
    inflater.inflate(R.layout.live_view_home_party_card_layout, parent);
    LiveViewHomePartyCardLayoutBinding binding = bind(parent);
    MethodTracer.o(22305);
    return binding;
  }

  public static LiveViewHomePartyCardLayoutBinding bind(View rootView) {
    MethodTracer.i(22306);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ten lookups run in the order below; the first null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.indicator;
      SVGAEnableImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorBg;
      FrameLayout indicatorBg = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBg == null) {
        break missingId;
      }

      id = R.id.itemBg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.liveHomePartyAvatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.liveHomePartyBorder;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.liveHomePartyDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.liveHomePartyName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.liveHomePartyPhotos;
      RecyclerView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the constructor takes two parameters of type
      // View and two of type TextView, so their order must match for each field to get its
      // intended view.
      LiveViewHomePartyCardLayoutBinding binding = new LiveViewHomePartyCardLayoutBinding(rootView, indicator, indicatorBg,
          itemBg, avatar, border, desc, name, photos, mainContent, space);
      MethodTracer.o(22306);
      return binding;
    }
    // For instance, if indicator and indicatorBg exist but itemBg does not, id is R.id.itemBg here
    // and the message ends with the resource name for itemBg, built by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22306);
    throw e;
  }
}
