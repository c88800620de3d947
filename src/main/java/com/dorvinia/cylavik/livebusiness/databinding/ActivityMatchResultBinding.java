/*
 * Provides typed access to the activity_match_result layout, a LinearLayout root holding a content
 * frame plus a header with a left button and a title, where the header views use custom widget
 * classes from the authentication package. The inflate methods build the tree and pass its root to
 * bind, which resolves the three children in order and throws naming the first one absent. An
 * instance exists only when all three were found, and its fields never change afterwards.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityMatchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Typed as IconFontTextView, so the view in the layout must be that class; findViewById's
     * generic return is assigned without a check, and a mismatch surfaces as a ClassCastException
     * in bind.
     */
    @NonNull
    public final IconFontTextView headerLeftButton;

    @NonNull
    public final MarqueeControlTextView headerTitle;

    private ActivityMatchResultBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
                                       @NonNull IconFontTextView headerLeftButton,
                                       @NonNull MarqueeControlTextView headerTitle) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.headerLeftButton = headerLeftButton;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Each method pairs its entry and exit MethodTracer calls with the same number, covering
        // every way out.
        MethodTracer.i(89113);
        LinearLayout root = rootView;
        MethodTracer.o(89113);
        return root;
    }

    @NonNull
    public static ActivityMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(89110);
        ActivityMatchResultBinding result = inflate(inflater, null, false);
        MethodTracer.o(89110);
        return result;
    }

    @NonNull
    public static ActivityMatchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        MethodTracer.i(89111);
        // Attachment is off so the returned view is the layout root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.activity_match_result, parent, false);
        // Passing true requires a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityMatchResultBinding result = bind(root);
        MethodTracer.o(89111);
        return result;
    }

    @NonNull
    public static ActivityMatchResultBinding bind(@NonNull View rootView) {
        MethodTracer.i(89112);
        String missingId;
        // Breaking out skips construction and jumps to the throw; missingId names the lookup that
        // just failed.
        missingId: {
            // Names reported on failure follow the resource IDs, not the fields: "flContent" for
            // contentFrame and "headerLeftButtonTv" for headerLeftButton. Example: with fl_content
            // present and header_left_button_tv absent, the message ends in "headerLeftButtonTv"
            // and headerTitle is never looked up.
            missingId = "flContent";
            FrameLayout contentFrame = rootView.findViewById(R.id.fl_content);
            if (contentFrame == null) {
                break missingId;
            }

            missingId = "headerLeftButtonTv";
            IconFontTextView headerLeftButton = rootView.findViewById(R.id.header_left_button_tv);
            if (headerLeftButton == null) {
                break missingId;
            }

            missingId = "headerTitle";
            MarqueeControlTextView headerTitle = rootView.findViewById(R.id.header_title);
            if (headerTitle == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other type throws a ClassCastException here after
            // all three lookups pass.
            ActivityMatchResultBinding binding = new ActivityMatchResultBinding((LinearLayout) rootView, contentFrame,
                    headerLeftButton, headerTitle);
            MethodTracer.o(89112);
            return binding;
        }
        MethodTracer.o(89112);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
