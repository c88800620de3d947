/*
 * Inflates the view_egg_activitys layout into a required parent and binds a background View and an
 * eggImage ImageView found under it. The parent itself serves as the root returned by getRoot.
 * bind checks the background view first and then the image, and throws naming the first one
 * missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewEggActivitysBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView eggImage;

  private ViewEggActivitysBinding(@NonNull View rootView, @NonNull View background,
      @NonNull ImageView eggImage) {
    this.rootView = rootView;
    this.background = background;
    this.eggImage = eggImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEggActivitysBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(78219);
    // @NonNull is only an annotation, so a null parent is caught here and reported as "parent"
    // before inflation.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(78219);
      throw e;
    }
    // Inflating with a non-null parent attaches the layout's views to it, and bind then runs on
    // parent rather than on a separate root.
    inflater.inflate(R.layout.view_egg_activitys, parent);
    ViewEggActivitysBinding viewBind = bind(parent);
    MethodTracer.o(78219);
    return viewBind;
  }

  @NonNull
  public static ViewEggActivitysBinding bind(@NonNull View rootView) {
    MethodTracer.i(78220);
    String idName;
    missingId: {
      idName = "background";
      // The background field is typed as plain View, so any view class carrying this ID satisfies
      // the lookup.
      View background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      idName = "eggImage";
      ImageView eggImage = rootView.findViewById(R.id.eggImage);
      if (eggImage == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any view under which both IDs can be found.
      ViewEggActivitysBinding viewNew = new ViewEggActivitysBinding(rootView, background, eggImage);
      MethodTracer.o(78220);
      return viewNew;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(78220);
    throw e;
  }
}
