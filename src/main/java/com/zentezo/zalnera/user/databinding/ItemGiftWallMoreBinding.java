/*
 * Binds the item_gift_wall_more row, exposing its icon, text and inner background container as
 * typed fields. inflate builds the row and passes its root to bind. bind returns an instance only
 * when all three children are present and otherwise throws a NullPointerException with the missing
 * field's name.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 更多item模板
 */
public final class ItemGiftWallMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IconFontTextView icMore;

  /**
   * Found by the itemBg id under the root, while the root itself comes from the cast in bind. Both
   * are ConstraintLayouts, so a type mismatch in this lookup surfaces as ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final TextView tvMore;

  private ItemGiftWallMoreBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconFontTextView icMore, @NonNull ConstraintLayout itemBg,
      @NonNull TextView tvMore) {
    this.rootLayout = rootLayout;
    this.icMore = icMore;
    this.itemBg = itemBg;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(88836);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(88836);
    return root;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root is detached.
   */
  @NonNull
  public static ItemGiftWallMoreBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88833);
    ItemGiftWallMoreBinding result = inflate(inflater, null, false);
    MethodTracer.o(88833);
    return result;
  }

  @NonNull
  public static ItemGiftWallMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88834);
    View root = inflater.inflate(R.layout.item_gift_wall_more, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is invoked on it
    // directly.
    if (attachToParent) {
       parent.addView(root);
    }
    ItemGiftWallMoreBinding result = bind(root);
    MethodTracer.o(88834);
    return result;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemGiftWallMoreBinding bind(@NonNull View rootView) {
    MethodTracer.i(88835);
    int id;
    String missingName;
    // Missing views are checked in the order icMore, itemBg, tvMore. If ic_more is absent, the
    // message is "Missing required view with ID: icMore" and the other two lookups never run.
    missingId: {
      id = R.id.ic_more;
      IconFontTextView icMore = rootView.findViewById(id);
      if (icMore == null) {
        missingName = "icMore";
        break missingId;
      }

      id = R.id.itemBg;
      ConstraintLayout itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        missingName = "itemBg";
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        missingName = "tvMore";
        break missingId;
      }

      ItemGiftWallMoreBinding result = new ItemGiftWallMoreBinding((ConstraintLayout) rootView,
          icMore, itemBg, tvMore);
      MethodTracer.o(88835);
      return result;
    }
    // MethodTracer.o runs before the throw so the traced block is always closed.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(88835);
    throw exception;
  }
}
