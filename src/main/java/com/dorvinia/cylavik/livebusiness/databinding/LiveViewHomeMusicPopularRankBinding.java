/*
 * Binds the views of the live_view_home_music_popular_rank layout, a label container, three images
 * and two text views, to typed final fields. inflate adds the layout's views directly under a
 * required parent and then calls bind on that same parent, so the parent becomes the binding's
 * root. bind looks up each child by id in a fixed order. It either builds the binding from all six
 * views or throws a NullPointerException that names the first id it could not find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomeMusicPopularRankBinding implements ViewBinding {
  /**
   * Returned by getRoot; when the binding is built through inflate, this is the parent passed in,
   * not a view created from the layout.
   */
  private final View rootView;

  public final ConstraintLayout popularMusicLabelContainer;

  public final ImageView border;

  public final ImageView header;

  public final ImageView label;

  public final TextView labelText;

  public final TextView userName;

  private LiveViewHomeMusicPopularRankBinding(View rootView,
      ConstraintLayout popularMusicLabelContainer, ImageView border,
      ImageView header, ImageView label, TextView labelText,
      TextView userName) {
    this.rootView = rootView;
    this.popularMusicLabelContainer = popularMusicLabelContainer;
    this.border = border;
    this.header = header;
    this.label = label;
    this.labelText = labelText;
    this.userName = userName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LiveViewHomeMusicPopularRankBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    MethodTracer.i(22297);
    // A null parent is rejected before inflating because the views are attached to it and it
    // becomes the root; the exit trace call runs before the throw so this path is paired with the
    // entry call.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22297);
      throw e;
    }
    // The two-argument inflate attaches the new views to parent, which is why bind is given parent
    // rather than a separately created root.
    inflater.inflate(R.layout.live_view_home_music_popular_rank, parent);
    LiveViewHomeMusicPopularRankBinding binding = bind(parent);
    MethodTracer.o(22297);
    return binding;
  }

  public static LiveViewHomeMusicPopularRankBinding bind(View rootView) {
    MethodTracer.i(22298);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clPopularMusicLabelContainer;
      ConstraintLayout popularMusicLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularMusicLabelContainer == null) {
        break missingId;
      }

      id = R.id.ivBorder;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      LiveViewHomeMusicPopularRankBinding binding = new LiveViewHomeMusicPopularRankBinding(rootView, popularMusicLabelContainer, border, header,
          label, labelText, userName);
      MethodTracer.o(22298);
      return binding;
    }
    // Reached only through a break. For example, if ivLabel is absent while the three earlier
    // views exist, id still holds R.id.ivLabel here, the message ends with its full resource name
    // ending in id/ivLabel, and tvLabel and tvUserName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22298);
    throw e;
  }
}
