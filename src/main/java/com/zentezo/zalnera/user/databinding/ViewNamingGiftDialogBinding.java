/*
 * Binds a gift dialog layout rooted at a ConstraintLayout that has nine required children: an
 * avatar, image views, a value container, text views and a divider. The inflate overloads produce
 * the root and pass it to bind. bind resolves each id in nesting order and creates the holder only
 * when all of them are found. A missing view stops the chain at the first gap and raises a
 * NullPointerException naming that field. The MethodTracer pair in bind is closed on both the
 * success path and the failure path.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewNamingGiftDialogBinding implements ViewBinding {
  /**
   * The dialog root returned by getRoot; it is the cast form of the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only CircleImageView here; it comes from the same circleimageview library used by the
   * avatar binding.
   */
  @NonNull
  public final CircleImageView civNamingAvatar;

  @NonNull
  public final ImageView ivBand;

  @NonNull
  public final ImageView ivGiftDialogBg;

  @NonNull
  public final ImageView ivGiftIcon;

  /**
   * The container is bound separately from tvGiftValue, so callers can reach both the group and
   * the text inside it.
   */
  @NonNull
  public final LinearLayout llGiftValueContainer;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftValue;

  @NonNull
  public final TextView tvNamingCount;

  /**
   * Held as plain View; bind does not cast it.
   */
  @NonNull
  public final View vDivider;

  /**
   * All ten parameters come from bind in the same order as the fields. Reordering one side alone
   * would silently swap views of matching types.
   */
  private ViewNamingGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civNamingAvatar, @NonNull ImageView ivBand,
      @NonNull ImageView ivGiftDialogBg, @NonNull ImageView ivGiftIcon,
      @NonNull LinearLayout llGiftValueContainer, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftValue, @NonNull TextView tvNamingCount, @NonNull View vDivider) {
    this.rootView = rootView;
    this.civNamingAvatar = civNamingAvatar;
    this.ivBand = ivBand;
    this.ivGiftDialogBg = ivGiftDialogBg;
    this.ivGiftIcon = ivGiftIcon;
    this.llGiftValueContainer = llGiftValueContainer;
    this.tvGiftName = tvGiftName;
    this.tvGiftValue = tvGiftValue;
    this.tvNamingCount = tvNamingCount;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(84268);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(84268);
    return root;
  }

  @NonNull
  public static ViewNamingGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84265);
    ViewNamingGiftDialogBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(84265);
    return binding;
  }

  @NonNull
  public static ViewNamingGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84266);
    // attachToRoot is false, so the parent only shapes LayoutParams. The explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.view_naming_gift_dialog, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }

    ViewNamingGiftDialogBinding binding = bind(root);
    MethodTracer.o(84266);
    return binding;
  }

  @NonNull
  public static ViewNamingGiftDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(84267);
    // Holds the first missing field name. At most one is set per call.
    String missingId;
    // The lookup order follows the nesting. For example, if ivBand and vDivider are both absent,
    // the error names ivBand, and vDivider is never looked up.
    CircleImageView civNamingAvatar = ((CircleImageView) rootView.findViewById(R.id.civNamingAvatar));
    if (civNamingAvatar != null) {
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
                  TextView tvNamingCount = ((TextView) rootView.findViewById(R.id.tvNamingCount));
                  if (tvNamingCount != null) {
                    View vDivider = rootView.findViewById(R.id.vDivider);
                    if (vDivider != null) {
                      // Reached only after nine successful lookups. Casting a root that is not a
                      // ConstraintLayout throws ClassCastException.
                      ViewNamingGiftDialogBinding binding = new ViewNamingGiftDialogBinding((ConstraintLayout) rootView, civNamingAvatar, ivBand, ivGiftDialogBg, ivGiftIcon, llGiftValueContainer, tvGiftName, tvGiftValue, tvNamingCount, vDivider);
                      MethodTracer.o(84267);
                      return binding;
                    }

                    missingId = "vDivider";
                  } else {
                    missingId = "tvNamingCount";
                  }
                } else {
                  missingId = "tvGiftValue";
                }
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
      missingId = "civNamingAvatar";
    }

    // Builds messages such as "Missing required view with ID: tvNamingCount". MethodTracer.o runs
    // first so the trace stays balanced before the exception leaves.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84267);
    throw exception;
  }
}
