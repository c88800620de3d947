/*
 * Gives typed access to the card root and four children of the live_item_my_fans_medal layout.
 * Both inflate overloads inflate the layout detached, optionally add it to a parent, and pass the
 * inflated root to bind. bind finds each child by ID, casts the root to CardView and builds the
 * binding. A missing child stops binding with a NullPointerException that names it.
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

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemMyFansMedalBinding implements ViewBinding {
  /**
   * Typed as CardView, so bind requires the layout root to be a CardView; getRootCard returns it
   * without widening the type to View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final IconFontTextView selectIcon;

  @NonNull
  public final CardView shadow;

  private LiveItemMyFansMedalBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView nameView, @NonNull IconFontTextView selectIcon,
      @NonNull CardView shadow) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameView = nameView;
    this.selectIcon = selectIcon;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootCard, so both accessors return the same object.
    MethodTracer.i(84303);
    CardView root = getRootCard();
    MethodTracer.o(84303);
    return root;
  }

  @NonNull
  public CardView getRootCard() {
    return rootView;
  }

  @NonNull
  public static LiveItemMyFansMedalBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84300);
    // With no parent, the inflated root is not attached anywhere and no container turns its XML
    // layout attributes into layout parameters.
    LiveItemMyFansMedalBinding binding = inflate(inflater, null, false);
    MethodTracer.o(84300);
    return binding;
  }

  @NonNull
  public static LiveItemMyFansMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84301);
    // Always passes false to LayoutInflater, so parent only supplies layout parameters and the
    // returned view is the inflated root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.live_item_my_fans_medal, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveItemMyFansMedalBinding binding = bind(root);
    MethodTracer.o(84301);
    return binding;
  }

  @NonNull
  public static LiveItemMyFansMedalBinding bind(@NonNull View rootView) {
    MethodTracer.i(84302);
    // missingId names the first required view that could not be found
    String missingId;
    // Lookups run in field order and the first null breaks to the throw; for example, if only the
    // select icon is absent, missingId is myFansMedalSelectIcon.
    missing: {
      missingId = "myFansMedalIcon";
      ImageView icon = rootView.findViewById(R.id.my_fans_medal_icon);
      if (icon == null) {
        break missing;
      }

      missingId = "myFansMedalName";
      TextView nameView = rootView.findViewById(R.id.my_fans_medal_name);
      if (nameView == null) {
        break missing;
      }

      missingId = "myFansMedalSelectIcon";
      IconFontTextView selectIcon = rootView.findViewById(R.id.my_fans_medal_select_icon);
      if (selectIcon == null) {
        break missing;
      }

      missingId = "myFansMedalShadow";
      CardView shadow = rootView.findViewById(R.id.my_fans_medal_shadow);
      if (shadow == null) {
        break missing;
      }

      // The root cast throws ClassCastException if the bound view is not a CardView; shadow is a
      // separate CardView child, not the root.
      LiveItemMyFansMedalBinding res = new LiveItemMyFansMedalBinding((CardView) rootView, icon,
          nameView, selectIcon, shadow);
    MethodTracer.o(84302);
    return res;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84302);
    throw nullPointerException;
  }
}
