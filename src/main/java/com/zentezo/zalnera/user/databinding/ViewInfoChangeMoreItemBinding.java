/*
 * Binds the child views of an item layout whose inflated content is added straight into a
 * caller-supplied parent. The parent itself then serves as the binding root. inflate requires that
 * parent, attaches the layout to it, and then runs bind on the parent. bind checks seven child ids
 * in a fixed order and reports the first one missing. Unlike the other bindings, there is no
 * single-argument inflate and no attachToParent flag, and getRoot does no MethodTracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewInfoChangeMoreItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is the parent passed to inflate, or whatever view is
   * given to bind, with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final IconFontTextView tvItemDelete;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final IconFontTextView tvItemMore;

  /**
   * Named like a text view but typed as View, so it is stored without a cast.
   */
  @NonNull
  public final View tvItemRedPoint;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Called only from bind with views already confirmed to be non-null.
   */
  private ViewInfoChangeMoreItemBinding(@NonNull View rootView,
      @NonNull FrameLayout flItemContainer, @NonNull RelativeLayout leftContainer,
      @NonNull IconFontTextView tvItemDelete, @NonNull TextView tvItemDesc,
      @NonNull IconFontTextView tvItemMore, @NonNull View tvItemRedPoint,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.flItemContainer = flItemContainer;
    this.leftContainer = leftContainer;
    this.tvItemDelete = tvItemDelete;
    this.tvItemDesc = tvItemDesc;
    this.tvItemMore = tvItemMore;
    this.tvItemRedPoint = tvItemRedPoint;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent from inflate when created that way, not a view inflated from the layout.
    return this.rootView;
  }

  @NonNull
  public static ViewInfoChangeMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(85621);
    // Checked explicitly despite @NonNull, because the parent is both the attach target and the
    // binding root.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(85621);
      throw exception;
    } else {
      // With a non-null root, LayoutInflater.inflate(int, ViewGroup) attaches the layout to it.
      // The children therefore end up inside parent, which is why bind is run on parent rather
      // than on a returned view.
      inflater.inflate(R.layout.view_info_change_more_item, parent);
      ViewInfoChangeMoreItemBinding binding = bind(parent);
      MethodTracer.o(85621);
      return binding;
    }
  }

  @NonNull
  public static ViewInfoChangeMoreItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(85622);
    // Records the field name for the first lookup that fails. Only one name is ever reported.
    String missingId;
    // The ids mix styles (fl_item_container, leftContainer, tv_item_redPoint), but the messages
    // below always use the Java field name.
    FrameLayout flItemContainer = ((FrameLayout) rootView.findViewById(R.id.fl_item_container));
    if (flItemContainer != null) {
      RelativeLayout leftContainer = ((RelativeLayout) rootView.findViewById(R.id.leftContainer));
      if (leftContainer != null) {
        IconFontTextView tvItemDelete = ((IconFontTextView) rootView.findViewById(R.id.tv_item_delete));
        if (tvItemDelete != null) {
          TextView tvItemDesc = ((TextView) rootView.findViewById(R.id.tv_item_desc));
          if (tvItemDesc != null) {
            IconFontTextView tvItemMore = ((IconFontTextView) rootView.findViewById(R.id.tv_item_more));
            if (tvItemMore != null) {
              View tvItemRedPoint = rootView.findViewById(R.id.tv_item_redPoint);
              if (tvItemRedPoint != null) {
                TextView tvItemTitle = ((TextView) rootView.findViewById(R.id.tv_item_title));
                if (tvItemTitle != null) {
                  // Reached only after all seven lookups succeed. The root is passed through
                  // uncast.
                  ViewInfoChangeMoreItemBinding binding = new ViewInfoChangeMoreItemBinding(rootView, flItemContainer, leftContainer, tvItemDelete, tvItemDesc, tvItemMore, tvItemRedPoint, tvItemTitle);
                  MethodTracer.o(85622);
                  return binding;
                }

                missingId = "tvItemTitle";
              } else {
                missingId = "tvItemRedPoint";
              }
            } else {
              missingId = "tvItemMore";
            }
          } else {
            missingId = "tvItemDesc";
          }
        } else {
          missingId = "tvItemDelete";
        }
      } else {
        missingId = "leftContainer";
      }
    } else {
      missingId = "flItemContainer";
    }

    // Example: with no leftContainer the message is "Missing required view with ID:
    // leftContainer", and lookups after it are not attempted.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(85622);
    throw exception;
  }
}
