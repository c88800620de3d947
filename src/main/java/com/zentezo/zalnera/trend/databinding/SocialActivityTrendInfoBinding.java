/*
 * Wraps the social_activity_trend_info layout. Both inflate overloads build the view tree and pass
 * its root to bind, which looks up four required child views by id and keeps them, with the
 * LinearLayout root, in final fields. If an id is not found, binding stops with a
 * NullPointerException that names it. Each public method opens with a MethodTracer.i call and ends
 * with a MethodTracer.o call of the same number before it returns or throws.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendEmojiMsgEditor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class SocialActivityTrendInfoBinding implements ViewBinding {
  /**
   * The view passed to bind. It is cast to LinearLayout only after all four lookups succeed, so a
   * root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound from the id trend_info_chat_toolbar, not from an id named after this field.
   */
  @NonNull
  public final TrendEmojiMsgEditor msgEditor;

  @NonNull
  public final Header header;

  private SocialActivityTrendInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TrendEmojiMsgEditor msgEditor, @NonNull Header header) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.msgEditor = msgEditor;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(39632);
    LinearLayout temp = rootView;
    MethodTracer.o(39632);
    return temp;
  }

  @NonNull
  public static SocialActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(39629);
    SocialActivityTrendInfoBinding result =inflate(inflater, null, false);
    MethodTracer.o(39629);
    return result;
  }

  @NonNull
  public static SocialActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39630);
    // The parent is passed with false so the inflater sizes the root's layout params for that
    // parent but still returns the layout root. Attaching happens next, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.social_activity_trend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialActivityTrendInfoBinding result =bind(root);
    MethodTracer.o(39630);
    return result;
  }

  @NonNull
  public static SocialActivityTrendInfoBinding bind(@NonNull View rootView) {
    MethodTracer.i(39631);
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found. For
    // example, if recyclerView is found and refreshLayout is not, the message names
    // refreshLayout's id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.trend_info_chat_toolbar;
      TrendEmojiMsgEditor msgEditor = ViewBindings.findChildViewById(rootView, id);
      if (msgEditor == null) {
        break missingId;
      }

      id = R.id.trend_info_header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      SocialActivityTrendInfoBinding result = new SocialActivityTrendInfoBinding((LinearLayout) rootView,
          recyclerView, refreshLayout, msgEditor, header);
      MethodTracer.o(39631);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39631);
    throw e;
  }
}
