/*
 * View binding for a sing-sheet layout: a LinearLayoutCompat root that holds one required
 * RecyclerView. The one-argument inflate passes no parent to the three-argument form. That form
 * inflates the layout, attaches it only if asked, then hands the inflated view to bind. bind looks
 * up the list and either builds the binding or throws, naming the missing ID.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

public final class UserProfileViewSingSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView singSheetList;

  private UserProfileViewSingSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView singSheetList) {
    this.rootView = rootView;
    this.singSheetList = singSheetList;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(73398);
    LinearLayoutCompat compat = getRootView();
    MethodTracer.o(73398);
    return compat;
  }

  @NonNull
  public static UserProfileViewSingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(73395);
    // A null parent with false leaves the inflated view outside any view hierarchy.
    UserProfileViewSingSheetBinding tmpValue = inflate(inflater, null, false);
    MethodTracer.o(73395);
    return tmpValue;
  }

  @NonNull
  public static UserProfileViewSingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(73396);
    // The inflater is always called with attachToRoot false, so it returns the layout's own root
    // rather than the parent. Attaching is done by hand below, and that needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_profile_view_sing_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated layout root, whether or not it was attached.
    UserProfileViewSingSheetBinding tmpValue =  bind(root);
    MethodTracer.o(73396);
    return tmpValue;
  }

  @NonNull
  public static UserProfileViewSingSheetBinding bind(@NonNull View rootView) {
    MethodTracer.i(73397);
    int id;
    missingId: {
      // There is only one lookup; if rvSingSheet is missing, id still holds it and the thrown
      // message names that resource.
      id = R.id.rvSingSheet;
      RecyclerView singSheetList = ViewBindings.findChildViewById(rootView, id);
      if (singSheetList == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast.
      UserProfileViewSingSheetBinding tmpValue =  new UserProfileViewSingSheetBinding((LinearLayoutCompat) rootView, singSheetList);
      MethodTracer.o(73397);
      return tmpValue;
    }
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(73397);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
