/*
 * Binds R.layout.view_chat_consumption_card. Its children are an SVGAImageView, a RecyclerView, a
 * LinearLayout and a TextView. inflate builds the tree, and bind resolves these children by ID and
 * keeps them with the root LinearLayout. MethodTracer.i and MethodTracer.o share one number per
 * method on every exit.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.social.R;

public final class ViewChatConsumptionCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout chatEnterLiveLayout;

  @NonNull
  public final TextView tipsTextView;

  @NonNull
  public final SVGAImageView svgaView;

  /**
   * Here svgaView comes right after the root, unlike the field order. The four children all have
   * different types, so a misordered call fails to compile.
   */
  private ViewChatConsumptionCardBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView svgaView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout chatEnterLiveLayout, @NonNull TextView tipsTextView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.chatEnterLiveLayout = chatEnterLiveLayout;
    this.tipsTextView = tipsTextView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(110697);
    LinearLayout root = this.root;
    MethodTracer.o(110697);
    return root;
  }

  @NonNull
  public static ViewChatConsumptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(110694);
    ViewChatConsumptionCardBinding binding = inflate(inflater, null, false);
    MethodTracer.o(110694);
    return binding;
  }

  @NonNull
  public static ViewChatConsumptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(110695);
    // Inflates without attaching so the layout root itself reaches bind. A true attachToParent
    // adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_consumption_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatConsumptionCardBinding binding = bind(root);
    MethodTracer.o(110695);
    return binding;
  }

  @NonNull
  public static ViewChatConsumptionCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(110696);
    // Each lookup records the view's name first, so a failed one breaks out with it.
    String missingId;
    missingId: {
      missingId = "ivSvga";
      // The first lookup, so if iv_svga is absent no other child is checked and the message names
      // "ivSvga".
      SVGAImageView svgaView = rootView.findViewById(R.id.iv_svga);
      if (svgaView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvChatEnterLive";
      // The view under tvChatEnterLive is read as a LinearLayout. The cast that comes with the
      // generic findViewById throws ClassCastException if the layout puts another class there.
      LinearLayout chatEnterLiveLayout = rootView.findViewById(R.id.tvChatEnterLive);
      if (chatEnterLiveLayout == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tipsTextView = rootView.findViewById(R.id.tv_tips);
      if (tipsTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      ViewChatConsumptionCardBinding binding = new ViewChatConsumptionCardBinding((LinearLayout) rootView,
          svgaView, recyclerView, chatEnterLiveLayout, tipsTextView);
      MethodTracer.o(110696);
      return binding;
    }
    // Example: with tv_tips absent, the message is "Missing required view with ID: tvTips".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(110696);
    throw exception;
  }
}
