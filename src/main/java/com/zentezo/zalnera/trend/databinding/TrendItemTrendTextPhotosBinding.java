/*
 * Binds a layout whose LinearLayout root holds a CommonNineSquarePhotosView and two TextViews.
 * inflate creates the view tree and hands its root to bind. bind looks up the three ids in order
 * and builds the binding only when all three exist; otherwise it throws with the first id it could
 * not find. inflate, bind and getRoot each report their entry and exit to MethodTracer.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.common.widget.nineSquare.view.CommonNineSquarePhotosView;

public final class TrendItemTrendTextPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNineSquarePhotosView nineSquarePhotosView;

  /**
   * Bound from the id tv_expand, the only snake_case id in this layout, so the field name differs
   * from its id.
   */
  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvTextPhotos;

  private TrendItemTrendTextPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNineSquarePhotosView nineSquarePhotosView, @NonNull TextView tvExpand,
      @NonNull TextView tvTextPhotos) {
    this.rootView = rootView;
    this.nineSquarePhotosView = nineSquarePhotosView;
    this.tvExpand = tvExpand;
    this.tvTextPhotos = tvTextPhotos;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39730);
    LinearLayout rootView = getRootView();
    MethodTracer.o(39730);
    return rootView;
  }

  @NonNull
  public static TrendItemTrendTextPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39728);
    // attach is false here, so parent only supplies layout parameters; attaching happens below if
    // the caller asks for it.
    View root = inflater.inflate(R.layout.trend_item_trend_text_photos, parent, false);
    // Passing true for attachToParent needs a non-null parent; root is added before bind runs, so
    // a missing view throws with root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate relies on bind to check the views, so both methods fail in the same way when a view
    // is missing.
    TrendItemTrendTextPhotosBinding trendItemTrendTextPhotosBinding = bind(root);
    MethodTracer.o(39728);
    return trendItemTrendTextPhotosBinding;
  }

  @NonNull
  public static TrendItemTrendTextPhotosBinding bind(@NonNull View rootView) {
    MethodTracer.i(39729);
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out of this block to the error path; a complete run returns from
    // inside it.
    missingId: {
      id = R.id.nineSquarePhotosView;
      CommonNineSquarePhotosView nineSquarePhotosView = ViewBindings.findChildViewById(rootView, id);
      if (nineSquarePhotosView == null) {
        break missingId;
      }

      // Example: if nineSquarePhotosView is found but tv_expand is not, id holds R.id.tv_expand,
      // tvTextPhotos is never searched, and the message carries the tv_expand resource name.
      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvTextPhotos;
      TextView tvTextPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPhotos == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of any other type raises ClassCastException
      // here.
      TrendItemTrendTextPhotosBinding binding = new TrendItemTrendTextPhotosBinding((LinearLayout) rootView, nineSquarePhotosView, tvExpand, tvTextPhotos);
      MethodTracer.o(39729);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exc = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit is recorded before throwing, so the failing path also pairs with the entry call.
    MethodTracer.o(39729);
    throw exc;
  }
}
