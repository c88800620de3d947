/*
 * Binds the entrance layout to one required WalrusAnimView child, wavEntrance, and exposes the
 * view it was found under as the root. inflate adds the layout's contents straight into the given
 * parent and then passes that parent to bind. As a result, the binding's root is the caller's own
 * container. bind either returns a complete binding or throws a NullPointerException naming the
 * missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveInteractiveEntranceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WalrusAnimView wavEntrance;

  private LiveInteractiveEntranceBinding(@NonNull View rootView,
      @NonNull WalrusAnimView wavEntrance) {
    this.rootView = rootView;
    this.wavEntrance = wavEntrance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveInteractiveEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(21810);
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      // Tracing is closed before the throw so that this exit, like the normal return, pairs
      // MethodTracer.i with MethodTracer.o.
      MethodTracer.o(21810);
      throw exception;
    }
    // The two-argument inflate attaches the inflated views to parent, so bind below searches
    // parent's children rather than a separately returned view.
    inflater.inflate(R.layout.live_interactive_entrance, parent);
    LiveInteractiveEntranceBinding binding = bind(parent);
    MethodTracer.o(21810);
    return binding;
  }

  @NonNull
  public static LiveInteractiveEntranceBinding bind(@NonNull View rootView) {
    MethodTracer.i(21811);
    // A missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.wavEntrance;
      WalrusAnimView wavEntrance = ViewBindings.findChildViewById(rootView, id);
      if (wavEntrance == null) {
        break missingId;
      }

      LiveInteractiveEntranceBinding binding = new LiveInteractiveEntranceBinding(rootView, wavEntrance);
      MethodTracer.o(21811);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21811);
    throw exception;
  }
}
