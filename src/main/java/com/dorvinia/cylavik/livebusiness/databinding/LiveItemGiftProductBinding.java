/*
 * Binds the live_item_gift_product layout, a ConstraintLayout root holding eight LzGiftItemViewV2
 * cells, to a typed holder with one public field per cell. Both inflate paths end in bind, which
 * resolves the cells in order from item_view_1 to item_view_8 and stops at the first missing one.
 * A binding is constructed only when all eight are present, so every cell field of a returned
 * binding is non-null.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LzGiftItemViewV2;

public final class LiveItemGiftProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The cells are separate fields numbered 1 to 8, not an array; each number matches the ID suffix
   * that bind looks up for it.
   */
  @NonNull
  public final LzGiftItemViewV2 itemView1;

  @NonNull
  public final LzGiftItemViewV2 itemView2;

  @NonNull
  public final LzGiftItemViewV2 itemView3;

  @NonNull
  public final LzGiftItemViewV2 itemView4;

  @NonNull
  public final LzGiftItemViewV2 itemView5;

  @NonNull
  public final LzGiftItemViewV2 itemView6;

  @NonNull
  public final LzGiftItemViewV2 itemView7;

  @NonNull
  public final LzGiftItemViewV2 itemView8;

  private LiveItemGiftProductBinding(@NonNull ConstraintLayout root,
      @NonNull LzGiftItemViewV2 itemView1, @NonNull LzGiftItemViewV2 itemView2,
      @NonNull LzGiftItemViewV2 itemView3, @NonNull LzGiftItemViewV2 itemView4,
      @NonNull LzGiftItemViewV2 itemView5, @NonNull LzGiftItemViewV2 itemView6,
      @NonNull LzGiftItemViewV2 itemView7, @NonNull LzGiftItemViewV2 itemView8) {
    this.root = root;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.itemView4 = itemView4;
    this.itemView5 = itemView5;
    this.itemView6 = itemView6;
    this.itemView7 = itemView7;
    this.itemView8 = itemView8;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(63477);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(63477);
    return layout;
  }

  @NonNull
  public static LiveItemGiftProductBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(63474);
    LiveItemGiftProductBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
    MethodTracer.o(63474);
    return binding;
  }

  @NonNull
  public static LiveItemGiftProductBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(63475);
    // attachToParent is not passed to the inflater. The parent is used only for layout params, and
    // the addView below performs the single attach when requested, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.live_item_gift_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LiveItemGiftProductBinding binding = bind(root);
    MethodTracer.o(63475);
    return binding;
  }

  @NonNull
  public static LiveItemGiftProductBinding bind(@NonNull View rootView) {
    MethodTracer.i(63476);
    // id always holds the ID of the lookup in progress, so when a null result drops out of the
    // nested checks it identifies the failing cell. For example, with cells 1 to 3 present and
    // cell 4 absent, id is item_view_4, and cells 5 to 8 are never looked up.
    int id = R.id.item_view_1;
    LzGiftItemViewV2 itemView1 = (LzGiftItemViewV2) rootView.findViewById(id);
    if (itemView1 != null) {
      id = R.id.item_view_2;
      LzGiftItemViewV2 itemView2 = (LzGiftItemViewV2) rootView.findViewById(id);
      if (itemView2 != null) {
        id = R.id.item_view_3;
        LzGiftItemViewV2 itemView3 = (LzGiftItemViewV2) rootView.findViewById(id);
        if (itemView3 != null) {
          id = R.id.item_view_4;
          LzGiftItemViewV2 itemView4 = (LzGiftItemViewV2) rootView.findViewById(id);
          if (itemView4 != null) {
            id = R.id.item_view_5;
            LzGiftItemViewV2 itemView5 = (LzGiftItemViewV2) rootView.findViewById(id);
            if (itemView5 != null) {
              id = R.id.item_view_6;
              LzGiftItemViewV2 itemView6 = (LzGiftItemViewV2) rootView.findViewById(id);
              if (itemView6 != null) {
                id = R.id.item_view_7;
                LzGiftItemViewV2 itemView7 = (LzGiftItemViewV2) rootView.findViewById(id);
                if (itemView7 != null) {
                  id = R.id.item_view_8;
                  LzGiftItemViewV2 itemView8 = (LzGiftItemViewV2) rootView.findViewById(id);
                  if (itemView8 != null) {
                    // Reached only when all eight lookups succeed. The root is cast to
                    // ConstraintLayout, which throws ClassCastException if the layout root has
                    // another type.
                    LiveItemGiftProductBinding binding = new LiveItemGiftProductBinding((ConstraintLayout)rootView, itemView1, itemView2, itemView3, itemView4, itemView5, itemView6, itemView7, itemView8);
                    MethodTracer.o(63476);
                    return binding;
                  }
                }
              }
            }
          }
        }
      }
    }

    // This is the shared failure path for all eight checks; it builds the message from the
    // resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(63476);
    throw exception;
  }
}
