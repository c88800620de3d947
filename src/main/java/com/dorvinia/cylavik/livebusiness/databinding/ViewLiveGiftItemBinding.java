/*
 * Binds a gift grid item with ten views: a coin icon-font view, a progress bar with its container
 * and text, an item image, name, tag and value texts, a selection background view, and the image's
 * relative-layout container. inflate attaches the layout's views into the given parent and binds
 * the parent as the root. bind can also wrap any view that already holds all ten IDs. Every
 * reference is fixed at construction, and the binding sets no content itself.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveGiftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IconFontTextView coinIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemTag;

  @NonNull
  public final TextView itemValue;

  /**
   * This field is looked up as a plain View, so any view type in the layout satisfies it.
   */
  @NonNull
  public final View selectBackground;

  @NonNull
  public final RelativeLayout imageContent;

  private ViewLiveGiftItemBinding(@NonNull View rootView, @NonNull IconFontTextView coinIcon,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressText, @NonNull ImageView itemImage, @NonNull TextView itemName,
      @NonNull TextView itemTag, @NonNull TextView itemValue, @NonNull View selectBackground,
      @NonNull RelativeLayout imageContent) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemTag = itemTag;
    this.itemValue = itemValue;
    this.selectBackground = selectBackground;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(98416);
    // Annotations do not stop a null at runtime, so this check turns a null parent into an
    // exception named parent before inflation. Binding parent afterwards means getRoot returns the
    // same container that was passed in.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(98416);
      throw e;
    }
    inflater.inflate(R.layout.view_live_gift_item, parent);
    ViewLiveGiftItemBinding result = bind(parent);
    MethodTracer.o(98416);
    return result;
  }

  @NonNull
  public static ViewLiveGiftItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(98417);
    String missingId;
    // The ten lookups run in field order, and the first absent ID sets missingId and exits the
    // block. For example, a root with every view except the selection background throws 'Missing
    // required view with ID: giftSelectBackground', and the later views are not looked up.
    missingCheck:
    {
      // Each assignment relies on findViewById's generic return type. An ID found on a view of a
      // different type therefore fails with ClassCastException here rather than later, where the
      // field is used.
      IconFontTextView coinIcon = rootView.findViewById(R.id.coin_icon);
      if (coinIcon == null) {
        missingId = "coinIcon";
        break missingCheck;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.gift_box_progress);
      if (progressBar == null) {
        missingId = "giftBoxProgress";
        break missingCheck;
      }

      LinearLayout progressLayout = rootView.findViewById(R.id.gift_box_progress_layout);
      if (progressLayout == null) {
        missingId = "giftBoxProgressLayout";
        break missingCheck;
      }

      TextView progressText = rootView.findViewById(R.id.gift_box_progress_text);
      if (progressText == null) {
        missingId = "giftBoxProgressText";
        break missingCheck;
      }

      ImageView itemImage = rootView.findViewById(R.id.gift_item_img);
      if (itemImage == null) {
        missingId = "giftItemImg";
        break missingCheck;
      }

      TextView itemName = rootView.findViewById(R.id.gift_item_name);
      if (itemName == null) {
        missingId = "giftItemName";
        break missingCheck;
      }

      TextView itemTag = rootView.findViewById(R.id.gift_item_tag);
      if (itemTag == null) {
        missingId = "giftItemTag";
        break missingCheck;
      }

      TextView itemValue = rootView.findViewById(R.id.gift_item_value);
      if (itemValue == null) {
        missingId = "giftItemValue";
        break missingCheck;
      }

      View selectBackground = rootView.findViewById(R.id.gift_select_background);
      if (selectBackground == null) {
        missingId = "giftSelectBackground";
        break missingCheck;
      }

      RelativeLayout imageContent = rootView.findViewById(R.id.rl_imgcontent);
      if (imageContent == null) {
        missingId = "rlImgcontent";
        break missingCheck;
      }

      ViewLiveGiftItemBinding result = new ViewLiveGiftItemBinding(rootView, coinIcon, progressBar,
          progressLayout, progressText, itemImage, itemName, itemTag, itemValue,
          selectBackground, imageContent);
      MethodTracer.o(98417);
      return result;
    }
    // The message is built from missingId, which every break path sets. The exception is created
    // before the paired MethodTracer.o call, so that call also runs when binding fails.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(98417);
    throw e;
  }
}
