/*
 * Binds three views from the rank layout. inflate adds the layout's contents to a caller-supplied
 * parent and then hands that same parent to bind. bind looks up a cover image and two text views
 * by ID in a fixed order. It either returns a holder of all three or throws, naming the first one
 * that is absent. MethodTracer.i and MethodTracer.o bracket each method with a shared number, and
 * the o call runs before each return and each throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewMyLizhiRankBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate this is the caller's parent, not a
   * view taken from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView myImgRadioCover;

  @NonNull
  public final TextView txtLichiCount;

  @NonNull
  public final TextView txtRadioLichiRank;

  /**
   * Private, so instances come only from bind, which passes the constructor only views it has
   * already checked for null.
   */
  private ViewMyLizhiRankBinding(@NonNull View rootView, @NonNull ImageView myImgRadioCover,
      @NonNull TextView txtLichiCount, @NonNull TextView txtRadioLichiRank) {
    this.rootView = rootView;
    this.myImgRadioCover = myImgRadioCover;
    this.txtLichiCount = txtLichiCount;
    this.txtRadioLichiRank = txtRadioLichiRank;
  }

  @NonNull
  public static ViewMyLizhiRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(78479);

    // A null parent is rejected with the message "parent" before any inflation, because the layout
    // is attached straight to it and it becomes the search root for bind.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(78479);
      throw nullPointerException;
    }
    inflater.inflate(R.layout.view_my_lizhi_rank, parent);
    ViewMyLizhiRankBinding bind = bind(parent);
    MethodTracer.o(78479);
    return bind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyLizhiRankBinding bind(@NonNull View rootView) {
    MethodTracer.i(78480);
    int id;
    // Name of the first required view that could not be found
    String missingId;
    // A failed lookup leaves this block with break, skipping construction and falling through to
    // the throw below. For example, if txt_lichi_count is absent, the cover lookup succeeds,
    // missingId becomes "txtLichiCount", the third lookup never runs, and the message reads
    // "Missing required view with ID: txtLichiCount".
    missingId: {
      id = R.id.my_img_radio_cover;
      ImageView myImgRadioCover = rootView.findViewById(id);
      if (myImgRadioCover == null) {
        missingId = "myImgRadioCover";
        break missingId;
      }

      id = R.id.txt_lichi_count;
      TextView txtLichiCount = rootView.findViewById(id);
      if (txtLichiCount == null) {
        missingId = "txtLichiCount";
        break missingId;
      }

      id = R.id.txt_radio_lichi_rank;
      TextView txtRadioLichiRank = rootView.findViewById(id);
      if (txtRadioLichiRank == null) {
        missingId = "txtRadioLichiRank";
        break missingId;
      }

      ViewMyLizhiRankBinding binding = new ViewMyLizhiRankBinding(rootView, myImgRadioCover,
          txtLichiCount, txtRadioLichiRank);
      MethodTracer.o(78480);
      return binding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(78480);
    throw nullPointerException;
  }
}
