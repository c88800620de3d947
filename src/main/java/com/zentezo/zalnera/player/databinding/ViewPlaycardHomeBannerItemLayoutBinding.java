/*
 * Wraps the layout view_playcard_home_banner_item_layout, a RelativeLayout root holding an inner
 * RelativeLayout and an ImageView. inflate builds the tree and passes it to bind, which checks
 * both ids and then builds the binding or throws a NullPointerException naming the missing one.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewPlaycardHomeBannerItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Found under R.id.cv_banner_layout. It is a RelativeLayout distinct from the lookup of the
     * root itself, which bind takes directly as its argument.
     */
    @NonNull
    public final RelativeLayout bannerLayout;
    @NonNull
    public final ImageView bannerImage;

    private ViewPlaycardHomeBannerItemLayoutBinding(@NonNull RelativeLayout rootView2, @NonNull RelativeLayout bannerLayout2, @NonNull ImageView bannerImage2) {
        this.rootView = rootView2;
        this.bannerLayout = bannerLayout2;
        this.bannerImage = bannerImage2;
    }

    @NonNull
    public static ViewPlaycardHomeBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(53227);
        ViewPlaycardHomeBannerItemLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(53227);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(53230);
        RelativeLayout rootLayout = getRootLayout();
        MethodTracer.o(53230);
        return rootLayout;
    }

    /**
     * Inflation never attaches, so the root is returned rather than parent. A true attachToParent
     * needs a non-null parent, or addView throws NullPointerException. Attachment happens before
     * bind, so a failing bind leaves the view already in parent.
     */
    @NonNull
    public static ViewPlaycardHomeBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(53228);
        View inflate = inflater.inflate(R.layout.view_playcard_home_banner_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        ViewPlaycardHomeBannerItemLayoutBinding bind = bind(inflate);
        MethodTracer.o(53228);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Looks up cv_banner_layout first, then iv_banner. If both are missing, only cvBannerLayout is
     * reported. The root is cast to RelativeLayout only after both lookups succeed.
     */
    @NonNull
    public static ViewPlaycardHomeBannerItemLayoutBinding bind(@NonNull View rootView2) {
        String str;
        MethodTracer.i(53229);
        RelativeLayout relativeLayout = (RelativeLayout) rootView2.findViewById(R.id.cv_banner_layout);
        if (relativeLayout != null) {
            ImageView imageView = (ImageView) rootView2.findViewById(R.id.iv_banner);
            if (imageView != null) {
                ViewPlaycardHomeBannerItemLayoutBinding viewPlaycardHomeBannerItemLayoutBinding = new ViewPlaycardHomeBannerItemLayoutBinding((RelativeLayout) rootView2, relativeLayout, imageView);
                MethodTracer.o(53229);
                return viewPlaycardHomeBannerItemLayoutBinding;
            }
            // Reached when cv_banner_layout was found but iv_banner was not, so the message reads
            // Missing required view with ID: ivBanner.
            str = "ivBanner";
        } else {
            str = "cvBannerLayout";
        }
        // Built before MethodTracer.o and thrown after it, so the exit call also runs on the
        // failure path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(53229);
        throw nullPointerException;
    }
}
