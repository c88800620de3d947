/*
 * Wraps the entertainment_mode_live_fun_seat layout for a container the caller supplies. inflate
 * puts the layout's views straight into the parent and then binds the parent, so getRoot returns
 * that parent. bind finds the seat RecyclerView, the top-right icon and the ImageView in that
 * order, and throws a NullPointerException that names the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

@SuppressWarnings("unused")
public final class EntertainmentModeLiveFunSeatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView funSeatRecyclerView;

  @NonNull
  public final IconFontTextView funSeatTopRightIcon;

  @NonNull
  public final ImageView funSeatVs;

  private EntertainmentModeLiveFunSeatBinding(@NonNull View rootView,
      @NonNull RecyclerView funSeatRecyclerView, @NonNull IconFontTextView funSeatTopRightIcon,
      @NonNull ImageView funSeatVs) {
    this.rootView = rootView;
    this.funSeatRecyclerView = funSeatRecyclerView;
    this.funSeatTopRightIcon = funSeatTopRightIcon;
    this.funSeatVs = funSeatVs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EntertainmentModeLiveFunSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(70681);
    // Checked at run time despite the @NonNull mark; a null parent throws a NullPointerException
    // with message parent, and nothing is inflated.
    if (parent != null) {
      // With a non-null root, this two-argument inflate attaches the inflated views to parent,
      // which is why bind searches parent and not a returned view.
      inflater.inflate(R.layout.entertainment_mode_live_fun_seat, parent);
      EntertainmentModeLiveFunSeatBinding binding = bind(parent);
      MethodTracer.o(70681);
      return binding;
    } else {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(70681);
      throw exception;
    }
  }

  @NonNull
  public static EntertainmentModeLiveFunSeatBinding bind(@NonNull View rootView) {
    MethodTracer.i(70682);
    String missingId;
    RecyclerView funSeatRecyclerView = rootView.findViewById(R.id.fun_seat_recycler_view);
    if (funSeatRecyclerView != null) {
      IconFontTextView funSeatTopRightIcon = rootView.findViewById(R.id.fun_seat_top_right_icon);
      if (funSeatTopRightIcon != null) {
        ImageView funSeatVs = rootView.findViewById(R.id.fun_seat_vs);
        if (funSeatVs != null) {
          EntertainmentModeLiveFunSeatBinding binding = new EntertainmentModeLiveFunSeatBinding(rootView,
              funSeatRecyclerView, funSeatTopRightIcon, funSeatVs);
          MethodTracer.o(70682);
          return binding;
        }

        missingId = "funSeatVs";
      } else {
        missingId = "funSeatTopRightIcon";
      }
    } else {
      missingId = "funSeatRecyclerView";
    }

    // Example: if fun_seat_top_right_icon is missing, the message ends with funSeatTopRightIcon
    // and fun_seat_vs is never checked.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(70682);
    throw exception;
  }
}
