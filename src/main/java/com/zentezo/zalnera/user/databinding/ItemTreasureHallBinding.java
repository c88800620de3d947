/*
 * Binds the item_treasure_hall row, whose root is a RoundConstraintLayout, exposing the container,
 * count text, icon and title as typed fields. inflate builds the row and passes its root to bind.
 * bind returns an instance only when all four children are found and otherwise throws a
 * NullPointerException naming the first missing field.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class ItemTreasureHallBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootLayout;

  /**
   * Looked up by the rclRootContainer id. Since findViewById also matches the view it is called
   * on, this is the root object itself if the root carries that id, and a child otherwise.
   */
  @NonNull
  public final RoundConstraintLayout rclRootContainer;

  @NonNull
  public final TextView treasureCount;

  @NonNull
  public final ImageView treasureIcon;

  @NonNull
  public final TextView treasureTitle;

  private ItemTreasureHallBinding(@NonNull RoundConstraintLayout rootLayout,
      @NonNull RoundConstraintLayout rclRootContainer, @NonNull TextView treasureCount,
      @NonNull ImageView treasureIcon, @NonNull TextView treasureTitle) {
    this.rootLayout = rootLayout;
    this.rclRootContainer = rclRootContainer;
    this.treasureCount = treasureCount;
    this.treasureIcon = treasureIcon;
    this.treasureTitle = treasureTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(89818);
    RoundConstraintLayout root = getRootLayout();
    MethodTracer.o(89818);
    return root;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root detached.
   */
  @NonNull
  public static ItemTreasureHallBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(89815);
    ItemTreasureHallBinding result = inflate(inflater, null, false);
    MethodTracer.o(89815);
    return result;
  }

  @NonNull
  public static ItemTreasureHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(89816);
    // The parent is given to the inflater with attach false so the layout params fit it, and the
    // attach decision comes from the flag below.
    View root = inflater.inflate(R.layout.item_treasure_hall, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
       parent.addView(root);
    }
    ItemTreasureHallBinding result = bind(root);
    MethodTracer.o(89816);
    return result;
  }

  @NonNull
  public RoundConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemTreasureHallBinding bind(@NonNull View rootView) {
    MethodTracer.i(89817);
    int id;
    String missingName;
    // The order is rclRootContainer, treasureCount, treasureIcon, treasureTitle. For example, a
    // layout without treasureIcon yields "Missing required view with ID: treasureIcon" after the
    // first two lookups succeed.
    missingId: {
      id = R.id.rclRootContainer;
      RoundConstraintLayout rclRootContainer = rootView.findViewById(id);
      if (rclRootContainer == null) {
        missingName = "rclRootContainer";
        break missingId;
      }

      id = R.id.treasureCount;
      TextView treasureCount = rootView.findViewById(id);
      if (treasureCount == null) {
        missingName = "treasureCount";
        break missingId;
      }

      id = R.id.treasureIcon;
      ImageView treasureIcon = rootView.findViewById(id);
      if (treasureIcon == null) {
        missingName = "treasureIcon";
        break missingId;
      }

      id = R.id.treasureTitle;
      TextView treasureTitle = rootView.findViewById(id);
      if (treasureTitle == null) {
        missingName = "treasureTitle";
        break missingId;
      }

      // The root must be a RoundConstraintLayout for this cast, matching the type of the private
      // root field returned by getRootLayout.
      ItemTreasureHallBinding result = new ItemTreasureHallBinding((RoundConstraintLayout) rootView,
          rclRootContainer, treasureCount, treasureIcon, treasureTitle);
      MethodTracer.o(89817);
      return result;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(89817);
    throw exception;
  }
}
