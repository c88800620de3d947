/*
 * Wraps the activity_live_fun_entry layout for a caller that supplies the container. inflate puts
 * the layout's views straight into the parent and then binds the parent itself, so getRoot returns
 * that parent rather than a view from the layout. bind finds the icon and then the people text,
 * and throws a NullPointerException naming the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

@SuppressWarnings("unused")
public final class ActivityLiveFunEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IconFontTextView funLikeEntryIcon;

  @NonNull
  public final TextView funLikeEntryPeople;

  private ActivityLiveFunEntryBinding(@NonNull View rootView,
      @NonNull IconFontTextView funLikeEntryIcon, @NonNull TextView funLikeEntryPeople) {
    this.rootView = rootView;
    this.funLikeEntryIcon = funLikeEntryIcon;
    this.funLikeEntryPeople = funLikeEntryPeople;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveFunEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(90897);
    // Although parent is marked @NonNull, it is checked at run time; a null parent throws a
    // NullPointerException with message parent before anything is inflated.
    if (parent != null) {
      // With a non-null root, this two-argument inflate attaches the inflated views to parent,
      // which is why bind below searches parent and not a returned view.
      inflater.inflate(R.layout.activity_live_fun_entry, parent);
      ActivityLiveFunEntryBinding binding = bind(parent);
      MethodTracer.o(90897);
      return binding;
    } else {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(90897);
      throw exception;
    }
  }

  @NonNull
  public static ActivityLiveFunEntryBinding bind(@NonNull View rootView) {
    MethodTracer.i(90898);
    String missingId;
    IconFontTextView funLikeEntryIcon = rootView.findViewById(R.id.fun_like_entry_icon);
    if (funLikeEntryIcon != null) {
      TextView funLikeEntryPeople = rootView.findViewById(R.id.fun_like_entry_people);
      if (funLikeEntryPeople != null) {
        ActivityLiveFunEntryBinding binding = new ActivityLiveFunEntryBinding(rootView, funLikeEntryIcon, funLikeEntryPeople);
        MethodTracer.o(90898);
        return binding;
      }

      missingId = "funLikeEntryPeople";
    } else {
      missingId = "funLikeEntryIcon";
    }

    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(90898);
    throw exception;
  }
}
