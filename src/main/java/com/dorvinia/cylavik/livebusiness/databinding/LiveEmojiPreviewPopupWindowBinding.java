/*
 * Binds the live_emoji_preview_popup_window layout, a ConstraintLayout root with an SVGA animation
 * view and a name TextView, to a typed holder. inflate delegates to inflateWithParent with no
 * parent, and that inflates and then calls bind. So bind is where every path resolves and checks
 * the two children, returning a binding only when both exist.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveEmojiPreviewPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SVGAImageView svgaEmoji;

  @NonNull
  public final TextView tvEmojiName;

  private LiveEmojiPreviewPopupWindowBinding(@NonNull ConstraintLayout root,
      @NonNull SVGAImageView svgaEmoji, @NonNull TextView tvEmojiName) {
    this.root = root;
    this.svgaEmoji = svgaEmoji;
    this.tvEmojiName = tvEmojiName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(98688);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(98688);
    return layout;
  }

  @NonNull
  public static LiveEmojiPreviewPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(98685);
    LiveEmojiPreviewPopupWindowBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
    MethodTracer.o(98685);
    return binding;
  }

  @NonNull
  public static LiveEmojiPreviewPopupWindowBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(98686);
    // The parent only supplies layout params here. Attaching is done once, by the addView below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_emoji_preview_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LiveEmojiPreviewPopupWindowBinding binding = bind(root);
    MethodTracer.o(98686);
    return binding;
  }

  @NonNull
  public static LiveEmojiPreviewPopupWindowBinding bind(@NonNull View rootView) {
    MethodTracer.i(98687);
    int id = R.id.svgaEmoji;
    SVGAImageView svgaEmoji = (SVGAImageView)rootView.findViewById(id);
    if (svgaEmoji != null) {
      // id is overwritten before each lookup, so after a failed lookup it still names the missing
      // view. For example, if svgaEmoji is found but tvEmojiName is not, the error names
      // tvEmojiName.
      id = R.id.tvEmojiName;
      TextView tvEmojiName = (TextView)rootView.findViewById(id);
      if (tvEmojiName != null) {
        // Both children were found; the root is cast to ConstraintLayout, which throws
        // ClassCastException for any other root type.
        LiveEmojiPreviewPopupWindowBinding binding = new LiveEmojiPreviewPopupWindowBinding((ConstraintLayout)rootView, svgaEmoji, tvEmojiName);
        MethodTracer.o(98687);
        return binding;
      }
    }

    // Reached only when a lookup returned null. The message is the fixed prefix plus the resource
    // name that getResourceName gives for id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(98687);
    throw exception;
  }
}
