/*
 * Binds the album preview screen: a ConstraintLayout root with audio, back and download buttons, a
 * page-number text and an auto-running pager. The inflate overloads create the layout, optionally
 * attach it, and pass the root to bind, which finds all five children by id in a fixed order. If
 * any is missing bind throws naming the first missing id; otherwise it builds the binding, whose
 * fields then never change. bind and getRoot are bracketed by paired MethodTracer calls sharing
 * one number, while the inflate overloads call bind without tracing themselves.
 */
package com.zentezo.zalnera.user.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.AutoRunViewPager;

/**
 * 相册预览
 */
public final class UserProfileAlbumPreviewFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot through getRootView; bind fills it by casting its argument, so the bound
     * view must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final PPIconFontTextView audioButton;

    public final PPIconFontTextView backButton;

    public final PPIconFontTextView downloadButton;

    public final AppCompatTextView pageNumText;

    public final AutoRunViewPager viewPager;

    private UserProfileAlbumPreviewFragmentBinding(ConstraintLayout rootView,
                                                   PPIconFontTextView audioButton,
                                                   PPIconFontTextView backButton,
                                                   PPIconFontTextView downloadButton,
                                                   AppCompatTextView pageNumText,
                                                   AutoRunViewPager viewPager) {
        this.rootView = rootView;
        this.audioButton = audioButton;
        this.backButton = backButton;
        this.downloadButton = downloadButton;
        this.pageNumText = pageNumText;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34213);
        ConstraintLayout value = getRootView();
        MethodTracer.o(34213);
        return value;
    }
    @NonNull
    public static UserProfileAlbumPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false the root is created unattached and without parent layout
        // params, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileAlbumPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand only on request, so bind
        // receives the layout's own ConstraintLayout; attachToParent true needs a non-null parent
        // because addView is called on it.
        View root = inflater.inflate(R.layout.user_profile_album_preview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static UserProfileAlbumPreviewFragmentBinding bind(View rootView) {
        MethodTracer.i(34212);
        int id;
        missingId:
        {
            // id is set before each lookup so a break leaves it naming the missing view; the order
            // tvAudio, tvBack, tvDownload, tvNum, viewPager decides which id is reported when
            // several are missing.
            id = R.id.tvAudio;
            PPIconFontTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvAudio == null) {
                break missingId;
            }

            id = R.id.tvBack;
            PPIconFontTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            PPIconFontTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvNum;
            AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.viewPager;
            AutoRunViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Arguments map by position: tvAudio becomes audioButton, tvBack backButton,
            // tvDownload downloadButton and tvNum pageNumText. The first three share a type, so
            // swapping them would compile but mix up the buttons. A non-ConstraintLayout root
            // makes the cast throw ClassCastException.
            UserProfileAlbumPreviewFragmentBinding binding = new UserProfileAlbumPreviewFragmentBinding((ConstraintLayout) rootView, tvAudio, tvBack, tvDownload, tvNum, viewPager);
            MethodTracer.o(34212);
            return binding;
        }
        // getResourceName turns the saved id into its package:type/entry name for the message, and
        // the exit call runs before the throw so the trace entry is closed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34212);
        throw e;
    }
}
