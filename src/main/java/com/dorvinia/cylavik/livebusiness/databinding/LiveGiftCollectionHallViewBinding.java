/*
 * Inflates the gift collection hall layout and binds its eight child views, such as the
 * FadeRecyclerView and the name TextViews, to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, then passes the inflated root to bind. bind can
 * also be used alone on a tree inflated elsewhere. It finds each child by id in declared order and
 * either constructs the binding or throws a NullPointerException naming the first missing id.
 * Calls to MethodTracer.i and MethodTracer.o with matching numbers wrap each public method body on
 * every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveGiftCollectionHallViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRootLayout needs no cast. bind casts the passed root, so the
   * layout's root must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout giftCollectionNameContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollectionAvatar;

  @NonNull
  public final FadeRecyclerView rvGiftCollection;

  @NonNull
  public final ConstraintLayout seriesContainer;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final IconFontTextView tvDefaultAvatar;

  @NonNull
  public final TextView tvSeriesName;

  private LiveGiftCollectionHallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout giftCollectionNameContainer, @NonNull ImageView ivBg,
      @NonNull ImageView ivCollectionAvatar, @NonNull FadeRecyclerView rvGiftCollection,
      @NonNull ConstraintLayout seriesContainer, @NonNull TextView tvCollectionName,
      @NonNull IconFontTextView tvDefaultAvatar, @NonNull TextView tvSeriesName) {
    this.rootView = rootView;
    this.giftCollectionNameContainer = giftCollectionNameContainer;
    this.ivBg = ivBg;
    this.ivCollectionAvatar = ivCollectionAvatar;
    this.rvGiftCollection = rvGiftCollection;
    this.seriesContainer = seriesContainer;
    this.tvCollectionName = tvCollectionName;
    this.tvDefaultAvatar = tvDefaultAvatar;
    this.tvSeriesName = tvSeriesName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21743);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(21743);
    return constraintLayout;
  }

  /**
   * Always inflates with attachToRoot false and, if asked, adds the root to the parent itself; a
   * non-null parent still supplies layout params during inflation. When attachToParent is true the
   * parent must not be null, or parent.addView throws NullPointerException. Either way the binding
   * is built from the inflated root, not from the parent.
   */
  @NonNull
  public static LiveGiftCollectionHallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21741);
    View root = inflater.inflate(R.layout.live_gift_collection_hall_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child view is missing the exception comes only after the
    // root was already added to the parent.
    LiveGiftCollectionHallViewBinding binding = bind(root);
    MethodTracer.o(21741);
    return binding;
  }

  /**
   * Checks the eight children in declared order, from giftCollectionNameContainer to tvSeriesName.
   * For example, if ivBg is absent the search stops there, id still equals R.id.ivBg, and the
   * thrown message carries that id's resource name. ivCollectionAvatar and the later views are
   * then never looked up.
   */
  @NonNull
  public static LiveGiftCollectionHallViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21742);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.giftCollectionNameContainer;
      RoundConstraintLayout giftCollectionNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftCollectionNameContainer == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCollectionAvatar;
      ImageView ivCollectionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionAvatar == null) {
        break missingId;
      }

      id = R.id.rvGiftCollection;
      FadeRecyclerView rvGiftCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftCollection == null) {
        break missingId;
      }

      id = R.id.seriesContainer;
      ConstraintLayout seriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesContainer == null) {
        break missingId;
      }

      id = R.id.tvCollectionName;
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.tvDefaultAvatar;
      IconFontTextView tvDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.tvSeriesName;
      TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null values, which is what lets every
      // public field be declared @NonNull.
      LiveGiftCollectionHallViewBinding binding = new LiveGiftCollectionHallViewBinding((ConstraintLayout) rootView, giftCollectionNameContainer, ivBg, ivCollectionAvatar, rvGiftCollection, seriesContainer, tvCollectionName, tvDefaultAvatar, tvSeriesName);
      MethodTracer.o(21742);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21742);
    throw nullPointerException;
  }
}
