/*
 * Binds a layout made of an icon ImageView and a value TextView, so callers reach both through
 * final fields. inflate puts the layout's views straight into the given parent and then binds
 * against that parent, which makes getRoot return the parent itself. bind looks up each child in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePalaceUserPalaceValueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView palaceIconIv;

  @NonNull
  public final TextView userPalaceValueTv;

  private LivePalaceUserPalaceValueBinding(@NonNull View rootView, @NonNull ImageView palaceIconIv,
      @NonNull TextView userPalaceValueTv) {
    this.rootView = rootView;
    this.palaceIconIv = palaceIconIv;
    this.userPalaceValueTv = userPalaceValueTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePalaceUserPalaceValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(21995);
    // The explicit check fails with a message naming the parameter before the inflater is used,
    // and calls MethodTracer.o with the same number as the MethodTracer.i call before throwing, as
    // the normal return does.
    if (parent == null) {
      NullPointerException npe = new NullPointerException("parent");
      MethodTracer.o(21995);
      throw npe;
    }
    // The two-argument inflate attaches the inflated views under parent, so its returned view is
    // not kept and bind searches parent instead.
    inflater.inflate(R.layout.live_palace_user_palace_value, parent);
    LivePalaceUserPalaceValueBinding binding = LivePalaceUserPalaceValueBinding.bind(parent);
    MethodTracer.o(21995);
    return binding;

  }

  @NonNull
  public static LivePalaceUserPalaceValueBinding bind(@NonNull View rootView) {
    MethodTracer.i(21996);
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. For
    // example, if palaceIconIv is found but userPalaceValueTv is not, getResourceName below turns
    // R.id.userPalaceValueTv into the name shown in the message.
    missingId: {
      id = R.id.palaceIconIv;
      ImageView palaceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (palaceIconIv == null) {
        break missingId;
      }

      id = R.id.userPalaceValueTv;
      TextView userPalaceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (userPalaceValueTv == null) {
        break missingId;
      }

      LivePalaceUserPalaceValueBinding binding = new LivePalaceUserPalaceValueBinding(rootView, palaceIconIv,
          userPalaceValueTv);
      MethodTracer.o(21996);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(21996);
      throw nullPointerException;
  }
}
