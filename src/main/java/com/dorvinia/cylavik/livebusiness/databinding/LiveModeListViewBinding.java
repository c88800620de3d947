/*
 * Gives typed, non-null references to the title text and the RecyclerView of the
 * live_mode_list_view layout. inflate attaches the layout into a required parent and binds the
 * parent itself as the root. bind finds both views in order and throws a NullPointerException
 * naming the first absent id. Tracer calls bracket each public static method on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveModeListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView modeRecyclerView;

  private LiveModeListViewBinding(@NonNull View rootView,
      @NonNull TextView title, @NonNull RecyclerView modeRecyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.modeRecyclerView = modeRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveModeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(21971);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(21971);
      throw e;
    }
    // Attaches into parent; if the later bind throws, these views remain attached.
    inflater.inflate(R.layout.live_mode_list_view, parent);
    LiveModeListViewBinding bind = bind(parent);
    MethodTracer.o(21971);
    return bind;
  }

  @NonNull
  public static LiveModeListViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21972);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // title is bound from mLiveModeListTitle and modeRecyclerView from mLiveModeRV. Because
      // title is checked first, a layout lacking both views reports only mLiveModeListTitle.
      id = R.id.mLiveModeListTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.mLiveModeRV;
      RecyclerView modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      LiveModeListViewBinding bind = new LiveModeListViewBinding(rootView, title, modeRecyclerView);
      MethodTracer.o(21972);
      return bind;
    }
    // Runs only after a break, with id holding the first id that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21972);
    throw e;
  }
}
