/*
 * Binds the receiver list layout: its select-all and user-profile buttons, the receivers
 * FadeRecyclerView and the anchor name text. inflate adds the layout's views to a caller-supplied
 * parent and then binds against that parent, while bind resolves the four children by id. The root
 * is whatever view bind received, kept as a plain View with no cast, so after inflate it is the
 * parent itself.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGiftReceiverListBinding implements ViewBinding {
  /**
   * The view given to bind, not a view created by this layout; after inflate it is the parent
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeTvTextView btnSelectAll;

  @NonNull
  public final ShapeTvTextView btnUserProfile;

  @NonNull
  public final FadeRecyclerView rvReceivers;

  @NonNull
  public final TextView tvAnchorName;

  private LiveViewGiftReceiverListBinding(@NonNull View rootView,
      @NonNull ShapeTvTextView btnSelectAll, @NonNull ShapeTvTextView btnUserProfile,
      @NonNull FadeRecyclerView rvReceivers, @NonNull TextView tvAnchorName) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.btnUserProfile = btnUserProfile;
    this.rvReceivers = rvReceivers;
    this.tvAnchorName = tvAnchorName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewGiftReceiverListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22287);
    // @NonNull is not enforced at runtime, so a null parent is refused here with the message
    // parent before any inflation, after the matching MethodTracer.o call.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22287);
      throw exception;
    }
    // The two-argument inflate attaches the views to parent, which is why bind searches parent and
    // why getRoot returns parent rather than a new view.
    inflater.inflate(R.layout.live_view_gift_receiver_list, parent);
    LiveViewGiftReceiverListBinding binding = bind(parent);
    MethodTracer.o(22287);
    return binding;
  }

  @NonNull
  public static LiveViewGiftReceiverListBinding bind(@NonNull View rootView) {
    MethodTracer.i(22288);
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_select_all;
      ShapeTvTextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_user_profile;
      ShapeTvTextView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUserProfile == null) {
        break missingId;
      }

      id = R.id.rv_receivers;
      FadeRecyclerView rvReceivers = ViewBindings.findChildViewById(rootView, id);
      if (rvReceivers == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      LiveViewGiftReceiverListBinding binding = new LiveViewGiftReceiverListBinding(rootView, btnSelectAll,
          btnUserProfile, rvReceivers, tvAnchorName);
      MethodTracer.o(22288);
      return binding;
    }
    // Reached only through break: if btn_select_all and btn_user_profile exist but rv_receivers
    // does not, id is R.id.rv_receivers and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22288);
    throw exception;
  }
}
