/*
 * Binds the view_game_match_grid_item layout, a CardView holding one image and two text views, to
 * typed fields. The inflate overloads inflate the layout and hand its root to bind. bind resolves
 * the three children by id in a fixed order and builds the binding, or throws NullPointerException
 * naming the first child it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewGameMatchGridItemBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to CardView, so the layout's top element must be a
   * CardView.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final TextView titleText;

  private ViewGameMatchGridItemBinding(@NonNull CardView rootView, @NonNull ImageView cardImage,
      @NonNull TextView onlineText, @NonNull TextView titleText) {
    this.root = rootView;
    this.cardImage = cardImage;
    this.onlineText = onlineText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(36949);
    CardView cardView = getRootCardView();
    MethodTracer.o(36949);
    return cardView;
  }

  @NonNull
  public CardView getRootCardView() {
    return root;
  }

  @NonNull
  public static ViewGameMatchGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(36946);
    // A null parent leaves the root detached and without parent layout params; the caller attaches
    // it later.
    ViewGameMatchGridItemBinding viewGameMatchGridItemBinding = inflate(inflater, null, false);
    MethodTracer.o(36946);
    return viewGameMatchGridItemBinding;
  }

  @NonNull
  public static ViewGameMatchGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(36947);
    // Inflates with attachToRoot false so the parent only contributes layout params. Attaching
    // happens through addView, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.view_game_match_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewGameMatchGridItemBinding viewGameMatchGridItemBinding = bind(root);
    MethodTracer.o(36947);
    return viewGameMatchGridItemBinding;
  }

  @NonNull
  public static ViewGameMatchGridItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(36948);
    String missingId;
    // The names reported in the exception are camelCase forms of the snake_case resource ids used
    // for lookup. A missing R.id.tv_match_card_image is reported as "tvMatchCardImage", so search
    // the layout XML for the snake_case form when tracing a failure.
    missingIdBlock: {
      ImageView cardImage = rootView.findViewById(R.id.tv_match_card_image);
      if (cardImage == null) {
        missingId = "tvMatchCardImage";
        break missingIdBlock;
      }

      TextView onlineText = rootView.findViewById(R.id.tv_match_card_online);
      if (onlineText == null) {
        missingId = "tvMatchCardOnline";
        break missingIdBlock;
      }

      TextView titleText = rootView.findViewById(R.id.tv_match_card_title);
      if (titleText == null) {
        missingId = "tvMatchCardTitle";
        break missingIdBlock;
      }

      // Reached only when all three lookups succeed. A root that is not a CardView fails here with
      // ClassCastException.
      ViewGameMatchGridItemBinding viewGameMatchGridItemBinding = new ViewGameMatchGridItemBinding((CardView) rootView, cardImage, onlineText, titleText);
      MethodTracer.o(36948);
      return viewGameMatchGridItemBinding;
    }
    NullPointerException expression = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(36948);
    throw expression;
  }
}
