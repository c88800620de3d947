/*
 * Binds a LinearLayoutCompat root and its RecyclerView child. Both inflate overloads inflate the
 * layout without attaching it and then call bind on the new root. The one-argument form passes no
 * parent and no attach; the three-argument form adds the root to parent itself when asked.
 */
package com.zalnera.music.databinding;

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
import com.zalnera.music.R;

public final class MusicViewSingSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvSingSheet;

  private MusicViewSingSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvSingSheet) {
    this.rootView = rootView;
    this.rvSingSheet = rvSingSheet;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(43177);
    LinearLayoutCompat result = getRootView();
    MethodTracer.o(43177);
    return result;
  }

  @NonNull
  public static MusicViewSingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(43174);
    MusicViewSingSheetBinding binding = inflate(inflater, null, false);
    MethodTracer.o(43174);
    return binding;
  }

  @NonNull
  public static MusicViewSingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(43175);
    // Inflating with attach set to false returns the layout's own root for binding, rather than
    // parent as an attaching inflate would. parent, when given, is still passed so the inflater
    // can supply layout parameters.
    View root = inflater.inflate(R.layout.music_view_sing_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    MusicViewSingSheetBinding binding = bind(root);
    MethodTracer.o(43175);
    return binding;
  }

  @NonNull
  public static MusicViewSingSheetBinding bind(@NonNull View rootView) {
    MethodTracer.i(43176);
    int id;
    missingId: {
      id = R.id.rvSingSheet;
      RecyclerView rvSingSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvSingSheet == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException, whereas a
      // missing rvSingSheet ends in the NullPointerException below.
      MusicViewSingSheetBinding result = new MusicViewSingSheetBinding((LinearLayoutCompat) rootView,
          rvSingSheet);
      MethodTracer.o(43176);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(43176);
    throw e;
  }
}
