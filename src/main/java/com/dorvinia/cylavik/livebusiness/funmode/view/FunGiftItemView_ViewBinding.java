/*
 * Connects the gift cell's annotated fields to the child views of its inflated layout and later
 * releases them. The constructor runs when the view calls ButterKnife.bind in init; it finds each
 * view by id and casts it to the field's type. unbind clears the same six fields and the target
 * reference, and a second call throws IllegalStateException.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class FunGiftItemView_ViewBinding implements Unbinder {
  private FunGiftItemView target;

  @UiThread
  public FunGiftItemView_ViewBinding(FunGiftItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type. Layout changes must therefore keep these ids and types.
    target.mGiftImage = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'mGiftImage'", ImageView.class);
    target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
    target.mGiftPrice = Utils.findRequiredViewAsType(source, R.id.gift_price, "field 'mGiftPrice'", TextView.class);
    target.mGiftCharm = Utils.findRequiredViewAsType(source, R.id.gift_charm, "field 'mGiftCharm'", TextView.class);
    // mSelectView is a plain View, so only its presence is checked, not its type.
    target.mSelectView = Utils.findRequiredView(source, R.id.gift_select_background, "field 'mSelectView'");
    target.coinIcon = Utils.findRequiredViewAsType(source, R.id.coin_icon, "field 'coinIcon'", IconFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunGiftItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the "already cleared" check.
    this.target = null;

    target.mGiftImage = null;
    target.mGiftName = null;
    target.mGiftPrice = null;
    target.mGiftCharm = null;
    target.mSelectView = null;
    target.coinIcon = null;
  }
}
