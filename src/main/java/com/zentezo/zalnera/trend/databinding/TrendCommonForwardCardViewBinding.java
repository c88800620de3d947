/*
 * Wraps the forward cover card layout so callers reach its cover frame, cover image, ring view,
 * text and icon through typed fields instead of repeated lookups. Callers either call inflate,
 * which builds the layout and hands its root to bind, or call bind directly on a view that already
 * holds this layout. bind looks up each required child by ID in a fixed order and builds the
 * binding only when all five are found; otherwise it throws, naming the first missing ID. Every
 * method brackets its work with matching MethodTracer.i and MethodTracer.o calls, and the throw
 * path closes its trace before throwing.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 转发封面卡片 Binding
 */
public final class TrendCommonForwardCardViewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ClipFrameLayout cflCover;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final View viewCoverRing;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final PPIconFontTextView icon;

  /**
   * Private, so instances come only from bind; viewCoverRing is the last parameter even though its
   * field is declared before content.
   */
  private TrendCommonForwardCardViewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ClipFrameLayout cflCover, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatTextView content, @NonNull PPIconFontTextView icon,
      @NonNull View viewCoverRing) {
    this.rootView = rootView;
    this.cflCover = cflCover;
    this.ivCover = ivCover;
    this.viewCoverRing = viewCoverRing;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    MethodTracer.i(39674);
    RoundConstraintLayout layout = rootView;
    MethodTracer.o(39674);
    return layout;
  }

  @NonNull
  public static TrendCommonForwardCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39672);
    // Inflates with attachment off so the layout root itself is returned rather than parent; when
    // attachToParent is true the root is added to parent explicitly afterwards.
    View root = inflater.inflate(R.layout.trend_common_forward_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws a NullPointerException if the inflated layout lacks any required child.
    TrendCommonForwardCardViewBinding binding = bind(root);
    MethodTracer.o(39672);
    return binding;
  }

  @NonNull
  public static TrendCommonForwardCardViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(39673);
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, so
    // the code after the block can report exactly which view is missing.
    missingId: {
      id = R.id.cflCover;
      ClipFrameLayout cflCover = ViewBindings.findChildViewById(rootView, id);
      if (cflCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The field content is filled from the tvContent ID, and icon below from tvIcon.
      id = R.id.tvContent;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      PPIconFontTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.viewCoverRing;
      View viewCoverRing = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverRing == null) {
        break missingId;
      }

      // Casts the root to RoundConstraintLayout, so bind fails with a ClassCastException when
      // given a root of another type.
      TrendCommonForwardCardViewBinding binding = new TrendCommonForwardCardViewBinding(
          (RoundConstraintLayout) rootView, cflCover, ivCover, content, icon, viewCoverRing);
      MethodTracer.o(39673);
      return binding;
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39673);
    throw exception;
  }
}
