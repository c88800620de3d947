/*
 * Binds the two TextViews tvTip and tvToSee of one layout to public fields. inflate inflates
 * live_view_chat_list_game_guide_view into the given parent and then binds that parent, so the
 * parent is the binding's root. bind looks the ids up in order and throws a NullPointerException
 * naming the first one absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewChatListGameGuideViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView toSee;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked are non-null.
   */
  private LiveViewChatListGameGuideViewBinding(@NonNull View rootView, @NonNull TextView tip,
      @NonNull TextView toSee) {
    this.rootView = rootView;
    this.tip = tip;
    this.toSee = toSee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewChatListGameGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22173);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22173);
      throw e;
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent itself,
    // not the return value, is handed to bind.
    inflater.inflate(R.layout.live_view_chat_list_game_guide_view, parent);
    LiveViewChatListGameGuideViewBinding binding = bind(parent);
    MethodTracer.o(22173);
    return binding;
  }

  @NonNull
  public static LiveViewChatListGameGuideViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(22174);
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tvTip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvToSee;
      TextView toSee = ViewBindings.findChildViewById(rootView, id);
      if (toSee == null) {
        break missingId;
      }

      LiveViewChatListGameGuideViewBinding binding = new LiveViewChatListGameGuideViewBinding(rootView, tip,
          toSee);
      MethodTracer.o(22174);
      return binding;
    }
    // id still holds the lookup that failed; for example a missing tvToSee is reported by that
    // name, since tvTip was found first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22174);
    throw e;
  }
}
