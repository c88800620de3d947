/*
 * Holds typed references to the ten child views of the live_pk_multi_right_header_view layout and
 * its ConstraintLayout root. The inflate overloads inflate the layout and pass it to bind, which
 * resolves every view by id before calling the private constructor, so a partly found layout never
 * yields an instance. Afterwards the final fields serve as direct handles, with no repeated
 * findViewById calls. Each public method pairs a MethodTracer.i entry with an o exit using the
 * same value on every return or throw path.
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

public final class LivePkMultiRightHeaderViewBinding implements ViewBinding {
  /**
   * The bound view itself, cast to ConstraintLayout by bind, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must resolve to an IconFontTextView; the typed assignment from findViewById throws
   * ClassCastException if the layout holds another widget under this id.
   */
  @NonNull
  public final IconFontTextView mMicroIcon;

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
   * This one is an SVGAEnableImageView, unlike the two plain SVGAImageView fields below, so the
   * layout must declare that exact type or a subclass of it.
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
   * Private and reached only through bind, which has already null-checked each argument, so no
   * field here is ever null.
   */
  private LivePkMultiRightHeaderViewBinding(@NonNull ConstraintLayout rootView,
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
    // The tracer bracket around this read uses the same value on entry and exit.
    MethodTracer.i(50209);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(50209);
    return root;
  }

  @NonNull
  public static LivePkMultiRightHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(50206);
    // With no parent, the root has no parent-derived layout params and stays detached until the
    // caller adds it.
    LivePkMultiRightHeaderViewBinding binding = inflate(inflater, null, false);
    MethodTracer.o(50206);
    return binding;
  }

  @NonNull
  public static LivePkMultiRightHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(50207);
    // The parent goes to the inflater only for layout-param generation; attachToRoot stays false,
    // and any attaching happens in the branch below.
    View root = inflater.inflate(R.layout.live_pk_multi_right_header_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }

    // Any missing id surfaces here as a NullPointerException from bind, before the binding reaches
    // the caller.
    LivePkMultiRightHeaderViewBinding binding = bind(root);
    MethodTracer.o(50207);
    return binding;
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static LivePkMultiRightHeaderViewBinding bind(@NonNull View rootView) {
    // Assigned in exactly one else branch, the first failed lookup, then used to build the
    // exception message.
    String missingId;
    MethodTracer.i(50208);
    // The icon is checked first, so a layout missing it reports mMicroIcon even when later views
    // are also absent.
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
                // The lookup is typed to SVGAEnableImageView, so this id must map to that widget
                // type, not to a plain SVGAImageView.
                SVGAEnableImageView mMultiRightRoomSvga = rootView.findViewById(R.id.mMultiRightRoomSvga);
                if (mMultiRightRoomSvga != null) {
                  SVGAImageView markTimeRightHeaderSvga = rootView.findViewById(R.id.markTimeRightHeaderSvga);
                  if (markTimeRightHeaderSvga != null) {
                    SVGAImageView markTimeRightSvga = rootView.findViewById(R.id.markTimeRightSvga);
                    if (markTimeRightSvga != null) {
                      TextView markTimeRightTimeTv = rootView.findViewById(R.id.markTimeRightTimeTv);
                      if (markTimeRightTimeTv != null) {
                        // Casting rootView assumes a ConstraintLayout root; another root type
                        // fails here with ClassCastException once all ten children are found.
                        LivePkMultiRightHeaderViewBinding binding = new LivePkMultiRightHeaderViewBinding((ConstraintLayout) rootView, mMicroIcon, mMultiRightContributeLayout, mMultiRightResultFrame, mMultiRightRoomCover, mMultiRightRoomCoverBg, mMultiRightRoomName, mMultiRightRoomSvga, markTimeRightHeaderSvga, markTimeRightSvga, markTimeRightTimeTv);
                        // The success path exits the tracer here, and the failure path exits once
                        // before the throw.
                        MethodTracer.o(50208);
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
    // For example, if only markTimeRightSvga is absent, the message is "Missing required view with
    // ID: markTimeRightSvga".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(50208);
    throw exception;
  }
}
