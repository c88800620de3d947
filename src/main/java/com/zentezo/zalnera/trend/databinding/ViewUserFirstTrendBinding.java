/*
 * Binds the view_user_first_trend layout, a LinearLayout root, to six typed child views: two
 * LinearLayouts, an icon-font text view, two TextViews and a RecyclerView. inflate builds the tree
 * and delegates to bind; bind looks up each child by id in a fixed order. The first child that is
 * not found ends the lookup with a NullPointerException naming it, so a half-filled binding is
 * never returned. MethodTracer.i and o bracket every static method, and o also runs before the
 * throw.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewUserFirstTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Found under R.id.checkMoreTrend; unlike itvCardMore, llTrend and tvAllMore, whose snake_case
   * ids differ from the field names.
   */
  @NonNull
  public final LinearLayout checkMoreTrend;

  @NonNull
  public final IconFontTextView itvCardMore;

  @NonNull
  public final LinearLayout llTrend;

  @NonNull
  public final TextView publishBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAllMore;

  private ViewUserFirstTrendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkMoreTrend, @NonNull IconFontTextView itvCardMore,
      @NonNull LinearLayout llTrend, @NonNull TextView publishBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAllMore) {
    this.rootLayout = rootView;
    this.checkMoreTrend = checkMoreTrend;
    this.itvCardMore = itvCardMore;
    this.llTrend = llTrend;
    this.publishBtn = publishBtn;
    this.recyclerView = recyclerView;
    this.tvAllMore = tvAllMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewUserFirstTrendBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(93584);
    ViewUserFirstTrendBinding viewBind = inflate(inflater, null, false);
    MethodTracer.o(93584);
    return viewBind;
  }

  @NonNull
  public static ViewUserFirstTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(93585);
    // Always inflated detached; attachToParent only decides whether the root is then added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_first_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewUserFirstTrendBinding viewBind = bind(root);
    MethodTracer.o(93585);
    return viewBind;
  }

  @NonNull
  public static ViewUserFirstTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(93586);
    // Each lookup records the view's name so a missing view can be reported.
    String missingId;
    // Lookups run in declaration order, so only the first absent view is reported. For example, if
    // both ll_trend and tv_all_more are missing, the message names "llTrend" and the later lookups
    // never run.
    missingId: {
      missingId = "checkMoreTrend";
      // The local takes a suffix, but it is the value passed into the constructor's checkMoreTrend
      // field.
      LinearLayout checkMoreTrend1 = rootView.findViewById(R.id.checkMoreTrend);
      if (checkMoreTrend1 == null) {
        break missingId;
      }

      missingId = "itvCardMore";
      IconFontTextView itvCardMore = rootView.findViewById(R.id.itv_card_more);
      if (itvCardMore == null) {
        break missingId;
      }

      missingId = "llTrend";
      LinearLayout llTrend = rootView.findViewById(R.id.ll_trend);
      if (llTrend == null) {
        break missingId;
      }

      missingId = "publishBtn";
      TextView publishBtn = rootView.findViewById(R.id.publishBtn);
      if (publishBtn == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvAllMore";
      TextView tvAllMore = rootView.findViewById(R.id.tv_all_more);
      if (tvAllMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type fails with
      // ClassCastException rather than the missing-view message.
      ViewUserFirstTrendBinding ret = new ViewUserFirstTrendBinding((LinearLayout) rootView,
          checkMoreTrend1, itvCardMore, llTrend, publishBtn, recyclerView, tvAllMore);
      MethodTracer.o(93586);
      return ret;
    }
    // Reached only by a break, at which point missingId names the lookup that returned null.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(93586);
    throw exception;
  }
}
