/*
 * Holds typed references to the ten child views of the live_pk_single_right_header_view layout and
 * its ConstraintLayout root. It binds the same ids and field names as
 * LivePkMultiRightHeaderViewBinding against a different layout file, so both layouts must declare
 * them. Inflation goes through bind, which finds every view before constructing the binding and
 * otherwise throws naming the first gap. Each public method pairs MethodTracer.i with an o call of
 * the same value on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkContributeRightView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.common.widget.SVGAEnableImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePkSingleRightHeaderViewBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a ConstraintLayout cast, and read only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The typed lookup in bind throws ClassCastException unless this id maps to an IconFontTextView.
   */
  @NonNull
  public final IconFontTextView mMicroIcon;

  /**
   * The mMultiRight prefix is shared with the multi-right binding even though this class binds the
   * single-right layout.
   */
  @NonNull
  public final LivePkContributeRightView mMultiRightContributeLayout;

  @NonNull
  public final ImageView mMultiRightResultFrame;

  @NonNull
  public final ImageView mMultiRightRoomCover;

  @NonNull
  public final ImageView mMultiRightRoomCoverBg;

  @NonNull
  public final TextView mMultiRightRoomName;

  /**
   * Declared as SVGAEnableImageView, while the two markTime SVGA fields are plain SVGAImageView;
   * the layout must match each type.
   */
  @NonNull
  public final SVGAEnableImageView mMultiRightRoomSvga;

  @NonNull
  public final SVGAImageView markTimeRightHeaderSvga;

  @NonNull
  public final SVGAImageView markTimeRightSvga;

  @NonNull
  public final TextView markTimeRightTimeTv;

  /**
   * Called only from bind once all ten views are found, so every field is guaranteed non-null.
   */
  private LivePkSingleRightHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView mMicroIcon,
      @NonNull LivePkContributeRightView mMultiRightContributeLayout,
      @NonNull ImageView mMultiRightResultFrame, @NonNull ImageView mMultiRightRoomCover,
      @NonNull ImageView mMultiRightRoomCoverBg, @NonNull TextView mMultiRightRoomName,
      @NonNull SVGAEnableImageView mMultiRightRoomSvga,
      @NonNull SVGAImageView markTimeRightHeaderSvga, @NonNull SVGAImageView markTimeRightSvga,
      @NonNull TextView markTimeRightTimeTv) {
    this.rootView = rootView;
    this.mMicroIcon = mMicroIcon;
    this.mMultiRightContributeLayout = mMultiRightContributeLayout;
    this.mMultiRightResultFrame = mMultiRightResultFrame;
    this.mMultiRightRoomCover = mMultiRightRoomCover;
    this.mMultiRightRoomCoverBg = mMultiRightRoomCoverBg;
    this.mMultiRightRoomName = mMultiRightRoomName;
    this.mMultiRightRoomSvga = mMultiRightRoomSvga;
    this.markTimeRightHeaderSvga = markTimeRightHeaderSvga;
    this.markTimeRightSvga = markTimeRightSvga;
    this.markTimeRightTimeTv = markTimeRightTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // A single field read wrapped in tracer entry and exit calls with the same value.
    MethodTracer.i(79871);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(79871);
    return root;
  }

  @NonNull
  public static LivePkSingleRightHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(79868);
    // Without a parent, the root has no parent-based layout params and is left detached for the
    // caller to add.
    LivePkSingleRightHeaderViewBinding binding = inflate(inflater, null, false);
    MethodTracer.o(79868);
    return binding;
  }

  @NonNull
  public static LivePkSingleRightHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(79869);
    // attachToRoot is fixed to false; the parent serves only for layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.live_pk_single_right_header_view, parent, false);
    // Passing attachToParent true with a null parent is not allowed, since addView is called on
    // parent unguarded.
    if (attachToParent) {
      parent.addView(root);
    }

    // A missing or renamed id in the single-right layout shows up here as bind's
    // NullPointerException.
    LivePkSingleRightHeaderViewBinding binding = bind(root);
    MethodTracer.o(79869);
    return binding;
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static LivePkSingleRightHeaderViewBinding bind(@NonNull View rootView) {
    // Receives the first failed view's field name, for use in the exception built after the nested
    // checks.
    String missingId;
    MethodTracer.i(79870);
    // The lookup order matches field order, starting with mMicroIcon. For example, if
    // mMultiRightRoomCover and markTimeRightTimeTv are both missing, the error names
    // mMultiRightRoomCover.
    IconFontTextView mMicroIcon = rootView.findViewById(R.id.mMicroIcon);
    if (mMicroIcon != null) {
      LivePkContributeRightView mMultiRightContributeLayout = rootView.findViewById(R.id.mMultiRightContributeLayout);
      if (mMultiRightContributeLayout != null) {
        ImageView mMultiRightResultFrame = rootView.findViewById(R.id.mMultiRightResultFrame);
        if (mMultiRightResultFrame != null) {
          ImageView mMultiRightRoomCover = rootView.findViewById(R.id.mMultiRightRoomCover);
          if (mMultiRightRoomCover != null) {
            ImageView mMultiRightRoomCoverBg = rootView.findViewById(R.id.mMultiRightRoomCoverBg);
            if (mMultiRightRoomCoverBg != null) {
              TextView mMultiRightRoomName = rootView.findViewById(R.id.mMultiRightRoomName);
              if (mMultiRightRoomName != null) {
                // This lookup is typed to SVGAEnableImageView, so a plain SVGAImageView under this
                // id fails the cast.
                SVGAEnableImageView mMultiRightRoomSvga = rootView.findViewById(R.id.mMultiRightRoomSvga);
                if (mMultiRightRoomSvga != null) {
                  SVGAImageView markTimeRightHeaderSvga = rootView.findViewById(R.id.markTimeRightHeaderSvga);
                  if (markTimeRightHeaderSvga != null) {
                    SVGAImageView markTimeRightSvga = rootView.findViewById(R.id.markTimeRightSvga);
                    if (markTimeRightSvga != null) {
                      TextView markTimeRightTimeTv = rootView.findViewById(R.id.markTimeRightTimeTv);
                      if (markTimeRightTimeTv != null) {
                        // The rootView cast requires a ConstraintLayout root and throws
                        // ClassCastException otherwise, after all ten children have resolved.
                        LivePkSingleRightHeaderViewBinding binding = new LivePkSingleRightHeaderViewBinding((ConstraintLayout) rootView, mMicroIcon, mMultiRightContributeLayout, mMultiRightResultFrame, mMultiRightRoomCover, mMultiRightRoomCoverBg, mMultiRightRoomName, mMultiRightRoomSvga, markTimeRightHeaderSvga, markTimeRightSvga, markTimeRightTimeTv);
                        // The success path exits the tracer here; the failure path exits once,
                        // just before the throw.
                        MethodTracer.o(79870);
                        return binding;
                      } else {
                        missingId = "markTimeRightTimeTv";
                      }
                    } else {
                      missingId = "markTimeRightSvga";
                    }
                  } else {
                    missingId = "markTimeRightHeaderSvga";
                  }
                } else {
                  missingId = "mMultiRightRoomSvga";
                }
              } else {
                missingId = "mMultiRightRoomName";
              }
            } else {
              missingId = "mMultiRightRoomCoverBg";
            }
          } else {
            missingId = "mMultiRightRoomCover";
          }
        } else {
          missingId = "mMultiRightResultFrame";
        }
      } else {
        missingId = "mMultiRightContributeLayout";
      }
    } else {
      missingId = "mMicroIcon";
    }
    // For example, with only mMultiRightRoomSvga absent, the message is "Missing required view
    // with ID: mMultiRightRoomSvga".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(79870);
    throw exception;
  }
}
