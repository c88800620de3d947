/*
 * Collects the views of a CardView-rooted layout into one holder: two image views, two linear
 * layouts, an SVGA animation view, an icon-font text view and a plain view. inflate produces the
 * root view and passes it to bind. bind looks each child up in a fixed order and returns a holder
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * absent field. The holder fields are final and are set once, so the binding reflects the view
 * tree as it was at bind time.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewEditContentVoiceLayoutBinding implements ViewBinding {
  /**
   * The CardView the layout was inflated into, or the view given to bind, after the cast in bind
   * succeeds.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPlayIconView;

  @NonNull
  public final ImageView ivPlayWaveIcon;

  /**
   * llRecordEmptyLayout and llRecordLayout are separate required containers; bind needs both to be
   * present in the layout.
   */
  @NonNull
  public final LinearLayout llRecordEmptyLayout;

  @NonNull
  public final LinearLayout llRecordLayout;

  /**
   * Typed as SVGAImageView from the svgaplayer library; the lookup result is cast to that class in
   * bind.
   */
  @NonNull
  public final SVGAImageView svgaPlayWaveIcon;

  @NonNull
  public final IconFontTextView tvRecordTimeView;

  /**
   * Held as plain View, so no cast is applied to it in bind.
   */
  @NonNull
  public final View vPlayStatusView;

  /**
   * Receives already resolved views from bind; it does no lookups or checks of its own.
   */
  private ViewEditContentVoiceLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView ivPlayIconView, @NonNull ImageView ivPlayWaveIcon,
      @NonNull LinearLayout llRecordEmptyLayout, @NonNull LinearLayout llRecordLayout,
      @NonNull SVGAImageView svgaPlayWaveIcon, @NonNull IconFontTextView tvRecordTimeView,
      @NonNull View vPlayStatusView) {
    this.rootView = rootView;
    this.ivPlayIconView = ivPlayIconView;
    this.ivPlayWaveIcon = ivPlayWaveIcon;
    this.llRecordEmptyLayout = llRecordEmptyLayout;
    this.llRecordLayout = llRecordLayout;
    this.svgaPlayWaveIcon = svgaPlayWaveIcon;
    this.tvRecordTimeView = tvRecordTimeView;
    this.vPlayStatusView = vPlayStatusView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    MethodTracer.i(88670);
    CardView root = this.rootView;
    MethodTracer.o(88670);
    return root;
  }

  @NonNull
  public static ViewEditContentVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88665);
    ViewEditContentVoiceLayoutBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(88665);
    return binding;
  }

  @NonNull
  public static ViewEditContentVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88666);
    // Passing the parent with false lets the inflater build LayoutParams for that parent type, but
    // does not add the view to it.
    View root = inflater.inflate(R.layout.view_edit_content_voice_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }

    ViewEditContentVoiceLayoutBinding binding = bind(root);
    MethodTracer.o(88666);
    return binding;
  }

  @NonNull
  public static ViewEditContentVoiceLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(88668);
    // Set on whichever branch fails first, so the exception reports exactly one name.
    String missingId;
    // The lookups run in field order. If llRecordLayout and tvRecordTimeView are both missing, the
    // nesting stops at llRecordLayout, and only that name is reported.
    ImageView ivPlayIconView = ((ImageView) rootView.findViewById(R.id.ivPlayIconView));
    if (ivPlayIconView != null) {
      ImageView ivPlayWaveIcon = ((ImageView) rootView.findViewById(R.id.ivPlayWaveIcon));
      if (ivPlayWaveIcon != null) {
        LinearLayout llRecordEmptyLayout = ((LinearLayout) rootView.findViewById(R.id.llRecordEmptyLayout));
        if (llRecordEmptyLayout != null) {
          LinearLayout llRecordLayout = ((LinearLayout) rootView.findViewById(R.id.llRecordLayout));
          if (llRecordLayout != null) {
            SVGAImageView svgaPlayWaveIcon = ((SVGAImageView) rootView.findViewById(R.id.svgaPlayWaveIcon));
            if (svgaPlayWaveIcon != null) {
              IconFontTextView tvRecordTimeView = ((IconFontTextView) rootView.findViewById(R.id.tvRecordTimeView));
              if (tvRecordTimeView != null) {
                View vPlayStatusView = rootView.findViewById(R.id.vPlayStatusView);
                if (vPlayStatusView != null) {
                  // Reached only when all seven lookups are non-null. The root cast throws
                  // ClassCastException if the view is not a CardView.
                  ViewEditContentVoiceLayoutBinding binding = new ViewEditContentVoiceLayoutBinding((CardView) rootView, ivPlayIconView, ivPlayWaveIcon, llRecordEmptyLayout, llRecordLayout, svgaPlayWaveIcon, tvRecordTimeView, vPlayStatusView);
                  MethodTracer.o(88668);
                  return binding;
                }

                missingId = "vPlayStatusView";
              } else {
                missingId = "tvRecordTimeView";
              }
            } else {
              missingId = "svgaPlayWaveIcon";
            }
          } else {
            missingId = "llRecordLayout";
          }
        } else {
          missingId = "llRecordEmptyLayout";
        }
      } else {
        missingId = "ivPlayWaveIcon";
      }
    } else {
      missingId = "ivPlayIconView";
    }

    // Example result: a missing ivPlayWaveIcon produces "Missing required view with ID:
    // ivPlayWaveIcon". MethodTracer.o runs before the throw.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(88668);
    throw exception;
  }
}
