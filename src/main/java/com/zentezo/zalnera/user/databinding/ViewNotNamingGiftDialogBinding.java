/*
 * Binds a gift dialog layout rooted at a ConstraintLayout. Next to the naming-gift binding, it has
 * an icon-font type label in place of the avatar, count and divider. inflate creates the root and
 * delegates to bind, which looks up seven child ids in order. bind returns a holder only when all
 * seven are present, and otherwise throws a NullPointerException for the first gap. The shared
 * field names (ivBand, ivGiftIcon, tvGiftName and others) resolve to the same R.id constants used
 * by the naming-gift binding, within this binding's own layout.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewNotNamingGiftDialogBinding implements ViewBinding {
  /**
   * The root view kept for getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An IconFontTextView, so the lookup result is cast to that widget class.
   */
  @NonNull
  public final IconFontTextView iftvGiftType;

  @NonNull
  public final ImageView ivBand;

  @NonNull
  public final ImageView ivGiftDialogBg;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final LinearLayout llGiftValueContainer;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftValue;

  /**
   * Takes views already checked by bind, in field order.
   */
  private ViewNotNamingGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iftvGiftType, @NonNull ImageView ivBand,
      @NonNull ImageView ivGiftDialogBg, @NonNull ImageView ivGiftIcon,
      @NonNull LinearLayout llGiftValueContainer, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftValue) {
    this.rootView = rootView;
    this.iftvGiftType = iftvGiftType;
    this.ivBand = ivBand;
    this.ivGiftDialogBg = ivGiftDialogBg;
    this.ivGiftIcon = ivGiftIcon;
    this.llGiftValueContainer = llGiftValueContainer;
    this.tvGiftName = tvGiftName;
    this.tvGiftValue = tvGiftValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(90595);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(90595);
    return root;
  }

  @NonNull
  public static ViewNotNamingGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(90592);
    ViewNotNamingGiftDialogBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(90592);
    return binding;
  }

  @NonNull
  public static ViewNotNamingGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(90593);
    // The parent informs LayoutParams only. Adding the view to the parent is done separately.
    View root = inflater.inflate(R.layout.view_not_naming_gift_dialog, parent, false);
    // Requires a non-null parent when true; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }

    ViewNotNamingGiftDialogBinding binding = bind(root);
    MethodTracer.o(90593);
    return binding;
  }

  @NonNull
  public static ViewNotNamingGiftDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(90594);
    // Set by the first failing branch and used in the single exception message.
    String missingId;
    // The lookups run in this order. If iftvGiftType is missing, no other lookup runs, and the
    // error names only iftvGiftType.
    IconFontTextView iftvGiftType = ((IconFontTextView) rootView.findViewById(R.id.iftvGiftType));
    if (iftvGiftType != null) {
      ImageView ivBand = ((ImageView) rootView.findViewById(R.id.ivBand));
      if (ivBand != null) {
        ImageView ivGiftDialogBg = ((ImageView) rootView.findViewById(R.id.ivGiftDialogBg));
        if (ivGiftDialogBg != null) {
          ImageView ivGiftIcon = ((ImageView) rootView.findViewById(R.id.ivGiftIcon));
          if (ivGiftIcon != null) {
            LinearLayout llGiftValueContainer = ((LinearLayout) rootView.findViewById(R.id.llGiftValueContainer));
            if (llGiftValueContainer != null) {
              TextView tvGiftName = ((TextView) rootView.findViewById(R.id.tvGiftName));
              if (tvGiftName != null) {
                TextView tvGiftValue = ((TextView) rootView.findViewById(R.id.tvGiftValue));
                if (tvGiftValue != null) {
                  // Reached only when all seven lookups return views. The root cast fails with
                  // ClassCastException for a non-ConstraintLayout root.
                  ViewNotNamingGiftDialogBinding binding = new ViewNotNamingGiftDialogBinding((ConstraintLayout) rootView, iftvGiftType, ivBand, ivGiftDialogBg, ivGiftIcon, llGiftValueContainer, tvGiftName, tvGiftValue);
                  MethodTracer.o(90594);
                  return binding;
                }

                missingId = "tvGiftValue";
              } else {
                missingId = "tvGiftName";
              }
            } else {
              missingId = "llGiftValueContainer";
            }
          } else {
            missingId = "ivGiftIcon";
          }
        } else {
          missingId = "ivGiftDialogBg";
        }
      } else {
        missingId = "ivBand";
      }
    } else {
      missingId = "iftvGiftType";
    }

    // Example: a missing tvGiftName yields "Missing required view with ID: tvGiftName". The
    // MethodTracer pair is closed before the throw.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(90594);
    throw exception;
  }
}
