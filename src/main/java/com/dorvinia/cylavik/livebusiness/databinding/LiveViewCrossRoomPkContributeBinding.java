/*
 * Binds three LiveCrossRoomPKContributeItemView rows and a title TextView from one layout to
 * public fields. inflate adds live_view_cross_room_pk_contribute's views into the parent and binds
 * that parent, so getRoot returns the parent. bind fetches itemRank1, itemRank2, itemRank3 and
 * tvTitle in that order and either builds the binding with all four or throws a
 * NullPointerException naming the first id it did not find.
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
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKContributeItemView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewCrossRoomPkContributeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * rank1, rank2 and rank3 come from R.id.itemRank1, itemRank2 and itemRank3 respectively.
   */
  @NonNull
  public final LiveCrossRoomPKContributeItemView rank1;

  @NonNull
  public final LiveCrossRoomPKContributeItemView rank2;

  @NonNull
  public final LiveCrossRoomPKContributeItemView rank3;

  @NonNull
  public final TextView title;

  /**
   * Private, and reached only from bind once all four views have been found.
   */
  private LiveViewCrossRoomPkContributeBinding(@NonNull View rootView,
      @NonNull LiveCrossRoomPKContributeItemView rank1,
      @NonNull LiveCrossRoomPKContributeItemView rank2,
      @NonNull LiveCrossRoomPKContributeItemView rank3, @NonNull TextView title) {
    this.rootView = rootView;
    this.rank1 = rank1;
    this.rank2 = rank2;
    this.rank3 = rank3;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewCrossRoomPkContributeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22211);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22211);
      throw e;
    }
    // The two-argument inflate attaches the views to parent whenever parent is non-null, which the
    // check above guarantees.
    inflater.inflate(R.layout.live_view_cross_room_pk_contribute, parent);
    LiveViewCrossRoomPkContributeBinding binding = bind(parent);
    MethodTracer.o(22211);
    return binding;
  }

  @NonNull
  public static LiveViewCrossRoomPkContributeBinding bind(@NonNull View rootView) {
    MethodTracer.i(22212);
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.itemRank1;
      // Each rank lookup is typed as LiveCrossRoomPKContributeItemView, so a different view class
      // under the id throws a ClassCastException here instead of reaching the missing-view path.
      LiveCrossRoomPKContributeItemView rank1 = ViewBindings.findChildViewById(rootView, id);
      if (rank1 == null) {
        break missingId;
      }

      id = R.id.itemRank2;
      LiveCrossRoomPKContributeItemView rank2 = ViewBindings.findChildViewById(rootView, id);
      if (rank2 == null) {
        break missingId;
      }

      id = R.id.itemRank3;
      LiveCrossRoomPKContributeItemView rank3 = ViewBindings.findChildViewById(rootView, id);
      if (rank3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      LiveViewCrossRoomPkContributeBinding binding = new LiveViewCrossRoomPkContributeBinding(
          rootView, rank1, rank2, rank3, title);
      MethodTracer.o(22212);
      return binding;
    }
    // With rank1 and rank2 found but itemRank3 absent, id holds itemRank3 here, and tvTitle is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22212);
    throw e;
  }
}
