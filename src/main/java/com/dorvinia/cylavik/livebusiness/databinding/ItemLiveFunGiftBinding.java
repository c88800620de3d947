/*
 * Holds the six child views of a gift item: coin icon, charm and value text, image, name and a
 * selection background. They come from a layout that is inflated straight into a caller-supplied
 * parent. Unlike the detached-root bindings elsewhere here, inflate takes no attach flag: the
 * inflated content joins the parent, and the parent itself becomes the binding's root. bind
 * resolves each child by ID in a fixed order and throws on the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemLiveFunGiftBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received. After inflate it is the
   * caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final IconFontTextView coinIcon;

  @NonNull
  public final TextView giftCharm;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final View giftSelectBackground;

  @NonNull
  public final TextView giftValue;

  private ItemLiveFunGiftBinding(@NonNull View root, @NonNull IconFontTextView coinIcon,
      @NonNull TextView giftCharm, @NonNull ImageView giftImage, @NonNull TextView giftName,
      @NonNull View giftSelectBackground, @NonNull TextView giftValue) {
    this.root = root;
    this.coinIcon = coinIcon;
    this.giftCharm = giftCharm;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftSelectBackground = giftSelectBackground;
    this.giftValue = giftValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveFunGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(90621);
    // Explicit check despite @NonNull, since the annotation is not enforced at run time. A null
    // parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(90621);
      throw e;
    }
    // The two-argument inflate attaches the content to parent because parent is non-null. Its
    // return value is unused because the parent is what gets bound.
    inflater.inflate(R.layout.item_live_fun_gift, parent);
    // Binding the parent means every lookup searches the parent and all its descendants, not only
    // the newly inflated views.
    ItemLiveFunGiftBinding _result = ItemLiveFunGiftBinding.bind(parent);
    MethodTracer.o(90621);
    return _result;
  }

  @NonNull
  public static ItemLiveFunGiftBinding bind(@NonNull View rootView) {
    MethodTracer.i(90622);
    String missingId;
    // The first missing ID wins. For example, without gift_image the message is "Missing required
    // view with ID: giftImage", and the later giftName and giftValue lookups never run.
    missingId: {
      IconFontTextView coinIcon = rootView.findViewById(R.id.coin_icon);
      if (coinIcon == null) {
        missingId = "coinIcon";
        break missingId;
      }

      TextView giftCharm = rootView.findViewById(R.id.gift_charm);
      if (giftCharm == null) {
        missingId = "giftCharm";
        break missingId;
      }

      ImageView giftImage = rootView.findViewById(R.id.gift_image);
      if (giftImage == null) {
        missingId = "giftImage";
        break missingId;
      }

      TextView giftName = rootView.findViewById(R.id.gift_name);
      if (giftName == null) {
        missingId = "giftName";
        break missingId;
      }

      View giftSelectBackground = rootView.findViewById(R.id.gift_select_background);
      if (giftSelectBackground == null) {
        missingId = "giftSelectBackground";
        break missingId;
      }

      TextView giftValue = rootView.findViewById(R.id.gift_value);
      if (giftValue == null) {
        missingId = "giftValue";
        break missingId;
      }

      // rootView is stored uncast, so a root of any View type is accepted.
      ItemLiveFunGiftBinding _result = new ItemLiveFunGiftBinding(rootView, coinIcon, giftCharm,
          giftImage, giftName, giftSelectBackground, giftValue);
      MethodTracer.o(90622);
      return _result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(90622);
    throw e;
  }
}
