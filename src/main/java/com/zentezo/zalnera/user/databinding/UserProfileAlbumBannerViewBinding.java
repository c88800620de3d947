/*
 * Binds a banner widget and its page-number text that are inflated directly into a caller's
 * container. inflate requires a parent, inflates the layout into it and then binds that parent, so
 * the binding's root is the container itself. bind finds both children by id and throws naming the
 * first missing one. getRoot returns the stored view without tracing, while inflate and bind are
 * bracketed by paired MethodTracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.banner.Banner;

public final class UserProfileAlbumBannerViewBinding implements ViewBinding {
    /**
     * Held as a plain View because bind accepts any view; with inflate it is the parent container.
     */
    private final View rootView;

    public final Banner banner;

    public final AppCompatTextView pageNumIndicator;

    private UserProfileAlbumBannerViewBinding(View rootView, Banner banner,
                                              AppCompatTextView pageNumIndicator) {
        this.rootView = rootView;
        this.banner = banner;
        this.pageNumIndicator = pageNumIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static UserProfileAlbumBannerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(34208);
        // A null parent is rejected before inflating, because the layout is added straight into
        // parent and parent then becomes the binding root; the exit call runs first so the trace
        // stays paired.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(34208);
            throw e;
        } else {
            // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's
            // views become children of parent here.
            inflater.inflate(R.layout.user_profile_album_banner_view, parent);
            // Binding parent, not the inflated result, lets bind search the container the views
            // were just added to.
            UserProfileAlbumBannerViewBinding binding = bind(parent);
            MethodTracer.o(34208);
            return binding;
        }
    }

    public static UserProfileAlbumBannerViewBinding bind(View rootView) {
        MethodTracer.i(34209);
        int id;
        missingId:
        {
            // id is recorded before each lookup so a break leaves it naming the missing view;
            // banner is checked before pageNumIndicator, so it is reported first when both are
            // absent.
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.pageNumIndicator;
            AppCompatTextView pageNumIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageNumIndicator == null) {
                break missingId;
            }

            UserProfileAlbumBannerViewBinding binding = new UserProfileAlbumBannerViewBinding(rootView, banner,
                    pageNumIndicator);
            MethodTracer.o(34209);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34209);
        throw e;
    }
}
