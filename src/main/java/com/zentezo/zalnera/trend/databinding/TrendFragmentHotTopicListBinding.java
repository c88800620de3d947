/*
 * Binds the hot topic list screen: back button, guide line, header background image,
 * pull-to-refresh layout and the topic list. The class offers only bind, which takes the root of
 * an already inflated layout, looks up five children in a fixed order and throws on the first one
 * missing. The root must be a ConstraintLayout, because bind casts it before constructing the
 * binding.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;

public final class TrendFragmentHotTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPIconFontTextView btnBack;

  /**
   * Typed as a plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final AppCompatImageView ivTopicListHeadBg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FadeRecyclerView rvHotTopic;

  private TrendFragmentHotTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPIconFontTextView btnBack, @NonNull View guideLine,
      @NonNull AppCompatImageView ivTopicListHeadBg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FadeRecyclerView rvHotTopic) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.guideLine = guideLine;
    this.ivTopicListHeadBg = ivTopicListHeadBg;
    this.refreshLayout = refreshLayout;
    this.rvHotTopic = rvHotTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(39692);
    ConstraintLayout layout = rootView;
    MethodTracer.o(39692);
    return layout;
  }

  @NonNull
  public static TrendFragmentHotTopicListBinding bind(@NonNull View rootView) {
    MethodTracer.i(39691);
    int id;
    // Labeled block: a failed lookup breaks out with id naming the missing view, and the code
    // after the block builds the error from it.
    missingId: {
      id = R.id.btnBack;
      PPIconFontTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.guideLine;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivTopicListHeadBg;
      AppCompatImageView ivTopicListHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicListHeadBg == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their descendants, so the list
      // views need not be direct children of the root.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvHotTopic;
      FadeRecyclerView rvHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvHotTopic == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is handed a root of another
      // type.
      TrendFragmentHotTopicListBinding binding = new TrendFragmentHotTopicListBinding(
          (ConstraintLayout) rootView, btnBack, guideLine, ivTopicListHeadBg, refreshLayout,
          rvHotTopic);
      MethodTracer.o(39691);
      return binding;
    }
    // Reached only through a break; the failing ID becomes a resource name in the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39691);
    throw exception;
  }
}
