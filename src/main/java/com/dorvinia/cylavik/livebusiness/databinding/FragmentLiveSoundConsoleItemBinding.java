/*
 * Wraps the fragment_live_sound_console_item layout in typed, non-null references to its root
 * RelativeLayout and four children: a RoundedImageView, an ImageView, a TextView and an
 * IconFontTextView. The inflate overloads inflate the layout and pass it to bind, which can also
 * take a view that is already inflated. bind checks the four IDs in order and throws a
 * NullPointerException naming the first one missing. Each traced method closes MethodTracer.i with
 * a MethodTracer.o of the same number on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

@SuppressWarnings("unused")
public final class FragmentLiveSoundConsoleItemBinding implements ViewBinding {
  /**
   * Private; getRootLayout returns it as a RelativeLayout and getRoot as a View, the same object
   * either way.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RoundedImageView itemImage;

  @NonNull
  public final ImageView itemIsAdjustable;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final IconFontTextView itemSignIftv;

  private FragmentLiveSoundConsoleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemImage, @NonNull ImageView itemIsAdjustable,
      @NonNull TextView itemName, @NonNull IconFontTextView itemSignIftv) {
    this.rootLayout = rootView;
    this.itemImage = itemImage;
    this.itemIsAdjustable = itemIsAdjustable;
    this.itemName = itemName;
    this.itemSignIftv = itemSignIftv;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(83853);
    RelativeLayout root = this.getRootLayout();
    MethodTracer.o(83853);
    return root;
  }

  @NonNull
  public static FragmentLiveSoundConsoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(83850);
    // With no parent, the item root gets no layout parameters from a parent and is not attached
    // anywhere.
    FragmentLiveSoundConsoleItemBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(83850);
    return binding;
  }

  @NonNull
  public static FragmentLiveSoundConsoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(83851);
    // attachToRoot is false, so the optional parent only supplies layout parameters. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_live_sound_console_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    FragmentLiveSoundConsoleItemBinding binding = bind(view);
    MethodTracer.o(83851);
    return binding;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static FragmentLiveSoundConsoleItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(83852);
    String missingId;
    RoundedImageView itemImage = rootView.findViewById(R.id.item_image);
    if (itemImage != null) {
      ImageView itemIsAdjustable = rootView.findViewById(R.id.item_is_adjustable);
      if (itemIsAdjustable != null) {
        TextView itemName = rootView.findViewById(R.id.item_name);
        if (itemName != null) {
          IconFontTextView itemSignIftv = rootView.findViewById(R.id.item_sign_iftv);
          if (itemSignIftv != null) {
            // The cast requires the root given to bind to be a RelativeLayout; any other type
            // throws ClassCastException after all four lookups succeed.
            FragmentLiveSoundConsoleItemBinding binding = new FragmentLiveSoundConsoleItemBinding((RelativeLayout)rootView,
                itemImage, itemIsAdjustable, itemName, itemSignIftv);
            MethodTracer.o(83852);
            return binding;
          }

          missingId = "itemSignIftv";
        } else {
          missingId = "itemName";
        }
      } else {
        missingId = "itemIsAdjustable";
      }
    } else {
      missingId = "itemImage";
    }

    // Example: if item_image and item_is_adjustable are found but item_name is not, the message
    // ends with itemName and item_sign_iftv is never looked up.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(83852);
    throw exception;
  }
}
