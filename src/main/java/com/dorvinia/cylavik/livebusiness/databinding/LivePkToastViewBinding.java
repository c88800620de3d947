/*
 * Binds a toast layout with a single toastText TextView. inflate adds the layout into a required
 * parent and binds against that parent, so getRoot returns the parent. bind looks up toastText and
 * throws a NullPointerException with its resource name if it is absent.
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
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePkToastViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView toastText;

  private LivePkToastViewBinding(@NonNull View rootView, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22025);
    if (parent == null) {
      NullPointerException npe = new NullPointerException("parent");
      MethodTracer.o(22025);
      throw npe;
    }
    // The two-argument inflate attaches the inflated views under parent, so its returned view is
    // not kept and bind searches parent for toastText.
    inflater.inflate(R.layout.live_pk_toast_view, parent);
    LivePkToastViewBinding binding = bind(parent);
      MethodTracer.o(22025);
      return binding;
  }

  @NonNull
  public static LivePkToastViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(22026);
    // With only one required child, a plain if takes the place of the labeled block used by the
    // multi-view bindings.
    int id = R.id.toastText;
    TextView toastText = ViewBindings.findChildViewById(rootView, id);
    if (toastText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22026);
        throw nullPointerException;
    }

    LivePkToastViewBinding binding = new LivePkToastViewBinding(rootView, toastText);
      MethodTracer.o(22026);
      return binding;
  }
}
