/*
 * Binds the view_game_main_item layout to typed references to its child views. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind, and callers
 * that already hold an inflated view can call bind directly. bind looks up six children by id and
 * wraps them, together with the root, in a new binding whose fields are final and set once by the
 * private constructor. If any expected child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewGameMainItemBinding implements ViewBinding {
  /**
   * The layout's outer view itself. bind casts whatever root it is given to CardView, so the
   * layout's top element must be a CardView.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView gameCardImage;

  @NonNull
  public final LinearLayout gameInfoLayout;

  @NonNull
  public final LinearLayout gameRoomCreateLayout;

  /**
   * Resolved separately by the rlGameCardView id. It is a child reference and is not the same
   * field as root.
   */
  @NonNull
  public final CardView gameCardView;

  @NonNull
  public final TextView gameRoomNameText;

  @NonNull
  public final TextView gameRoomNumText;

  private ViewGameMainItemBinding(@NonNull CardView rootView, @NonNull ImageView gameCardImage,
      @NonNull LinearLayout gameInfoLayout, @NonNull LinearLayout gameRoomCreateLayout,
      @NonNull CardView gameCardView, @NonNull TextView gameRoomNameText,
      @NonNull TextView gameRoomNumText) {
    this.root = rootView;
    this.gameCardImage = gameCardImage;
    this.gameInfoLayout = gameInfoLayout;
    this.gameRoomCreateLayout = gameRoomCreateLayout;
    this.gameCardView = gameCardView;
    this.gameRoomNameText = gameRoomNameText;
    this.gameRoomNumText = gameRoomNumText;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(109104);
    CardView cardView = getRootCardView();
    MethodTracer.o(109104);
    return cardView;
  }

  @NonNull
  public CardView getRootCardView() {
    return root;
  }

  @NonNull
  public static ViewGameMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(109101);
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere, so the caller must add it to a hierarchy itself.
    ViewGameMainItemBinding viewGameMainItemBinding = inflate(inflater, null, false);
    MethodTracer.o(109101);
    return viewGameMainItemBinding;
  }

  @NonNull
  public static ViewGameMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(109102);
    // attachToRoot is always false here and attaching is done by the explicit addView below, so a
    // non-null parent still supplies layout params during inflation. If attachToParent is true
    // while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_game_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewGameMainItemBinding viewGameMainItemBinding = bind(root);
    MethodTracer.o(109102);
    return viewGameMainItemBinding;
  }

  @NonNull
  public static ViewGameMainItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(109103);
    String missingId;
    // Each failed lookup sets missingId and breaks out of this labeled block. Control then skips
    // the constructor and return and reaches the throw below, so later ids are never searched. For
    // example, if llGameInfoLayout is absent, missingId becomes "llGameInfoLayout" and the four
    // lookups after it do not run.
    missingIdBlock: {
      ImageView gameCardImage = rootView.findViewById(R.id.ivGameCardView);
      if (gameCardImage == null) {
        missingId = "ivGameCardView";
        break missingIdBlock;
      }

      LinearLayout gameInfoLayout = rootView.findViewById(R.id.llGameInfoLayout);
      if (gameInfoLayout == null) {
        missingId = "llGameInfoLayout";
        break missingIdBlock;
      }

      LinearLayout gameRoomCreateLayout = rootView.findViewById(R.id.llGameRoomCreateView);
      if (gameRoomCreateLayout == null) {
        missingId = "llGameRoomCreateView";
        break missingIdBlock;
      }

      CardView gameCardView = rootView.findViewById(R.id.rlGameCardView);
      if (gameCardView == null) {
        missingId = "rlGameCardView";
        break missingIdBlock;
      }

      TextView gameRoomNameText = rootView.findViewById(R.id.tvGameRoomName);
      if (gameRoomNameText == null) {
        missingId = "tvGameRoomName";
        break missingIdBlock;
      }

      TextView gameRoomNumText = rootView.findViewById(R.id.tvGameRoomNum);
      if (gameRoomNumText == null) {
        missingId = "tvGameRoomNum";
        break missingIdBlock;
      }

      // The cast runs only after all six lookups succeed. A root of any type other than CardView
      // throws ClassCastException at this point.
      ViewGameMainItemBinding viewGameMainItemBinding = new ViewGameMainItemBinding((CardView) rootView, gameCardImage, gameInfoLayout, gameRoomCreateLayout, gameCardView, gameRoomNameText, gameRoomNumText);
      MethodTracer.o(109103);
      return viewGameMainItemBinding;
    }
    // The message ends with the id name from the failed lookup, e.g. "Missing required view with
    // ID: tvGameRoomNum".
    NullPointerException expression = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(109103);
    throw expression;
  }
}
