/*
 * Binds the follow player guide layout to typed fields for its top background and three text
 * views. Callers either inflate through an inflate overload, which ends in bind, or pass an
 * already inflated root straight to bind. bind looks up each child by ID and returns the binding,
 * or throws if a child is missing. Traced methods pair MethodTracer.i and MethodTracer.o with one
 * number, and o runs before each return or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveLayoutFollowPlayerGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout topBg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView title;

  private LiveLayoutFollowPlayerGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout topBg, @NonNull TextView desc, @NonNull TextView follow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.topBg = topBg;
    this.desc = desc;
    this.follow = follow;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(105328);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(105328);
    return linearLayout;
  }

  @NonNull
  public static LiveLayoutFollowPlayerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(105325);
    // Inflates with no parent, so the root gets no layout params from a parent.
    LiveLayoutFollowPlayerGuideBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(105325);
    return inflate;
  }

  @NonNull
  public static LiveLayoutFollowPlayerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105326);
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // When attachToParent is true the root is added here instead, and parent must then be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.live_layout_follow_player_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveLayoutFollowPlayerGuideBinding inflate = bind(root);
    MethodTracer.o(105326);
    return inflate;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutFollowPlayerGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    MethodTracer.i(105327);
    String missingId;
    // Each lookup first stores its ID name in missingId, and a null result breaks out of the
    // labelled block. The exception below therefore names the first missing view, for example
    // "tvFollow" when rlTopBg and tvDes were found.
    missingId: {
      missingId = "rlTopBg";
      RelativeLayout topBg = rootView.findViewById(R.id.rlTopBg);
      if (topBg == null) {
        break missingId;
      }
      missingId = "tvDes";
      TextView desc = rootView.findViewById(R.id.tvDes);
      if (desc == null) {
        break missingId;
      }
      missingId = "tvFollow";
      TextView follow = rootView.findViewById(R.id.tvFollow);
      if (follow == null) {
        break missingId;
      }
      missingId = "tvTile";
      TextView title = rootView.findViewById(R.id.tvTile);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      LiveLayoutFollowPlayerGuideBinding liveLayoutFollowPlayerGuideBinding = new LiveLayoutFollowPlayerGuideBinding((LinearLayout) rootView,
              topBg, desc, follow, title);
      MethodTracer.o(105327);
      return liveLayoutFollowPlayerGuideBinding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(105327);
    throw nullPointerException;
  }
}
