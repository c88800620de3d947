/*
 * Binds a match card whose RelativeLayout root holds an image view and an IconFontTextView.
 * inflate builds the layout detached from parent, adds it only when asked, and binds the new
 * layout itself, so the binding's root is the card rather than the parent. bind casts the root
 * first, then resolves the two children in order and throws on the first one absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewPphomeHeaderMatchSisterCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final ImageView matchImageView;
    @NonNull
    public final IconFontTextView matchTextView;

    private ViewPphomeHeaderMatchSisterCardBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull RelativeLayout containerLayout, @NonNull ImageView matchImageView,
                                                   @NonNull IconFontTextView matchTextView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.matchImageView = matchImageView;
        this.matchTextView = matchTextView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewPphomeHeaderMatchSisterCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(22698);
        // Casting before the lookups means a root of another type raises ClassCastException ahead
        // of any missing-view check.
        RelativeLayout root = (RelativeLayout) rootView;
        int id = R.id.iv_matchRoom;
        ImageView matchImageView = ViewBindings.findChildViewById(rootView, id);
        if (matchImageView != null) {
            // Reached only after the image view was found; if the text view is then missing, id
            // stays R.id.tv_match for the message.
            id = R.id.tv_match;
            IconFontTextView matchTextView = ViewBindings.findChildViewById(rootView, id);
            if (matchTextView != null) {
                ViewPphomeHeaderMatchSisterCardBinding viewPphomeHeaderMatchSisterCardBinding = new ViewPphomeHeaderMatchSisterCardBinding(root, root, matchImageView, matchTextView);
                MethodTracer.o(22698);
                return viewPphomeHeaderMatchSisterCardBinding;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22698);
        throw missingIdException;
    }

    @NonNull
    public static ViewPphomeHeaderMatchSisterCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @NonNull ViewGroup parent,
                                                                 boolean attachToParent) {
        MethodTracer.i(22697);
        // Passing false uses parent only for layout parameters without attaching, so the next step
        // alone decides whether the card joins the parent.
        View root = inflater.inflate(R.layout.view_pphome_header_match_sister_card, parent, false);
        if (attachToParent) {
            // addView places the card after the parent's existing children.
            parent.addView(root);
        }
        // Binds the inflated card, not parent, whether or not it was attached.
        ViewPphomeHeaderMatchSisterCardBinding viewPphomeHeaderMatchSisterCardBinding = bind(root);
        MethodTracer.o(22697);
        return viewPphomeHeaderMatchSisterCardBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22699);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(22699);
        return root;
    }
}
