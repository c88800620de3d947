/*
 * Binds the user-doing-thing item layout: a LinearLayout root with gender, identity, portrait,
 * name and status views, a SpectrumAnimView tag, a status row and an inner item layout. The
 * three-argument inflate creates a detached root, optionally adds it to a parent, and passes it to
 * bind; the one-argument form does the same with no parent. bind finds the eight children by ID in
 * declaration order and throws a NullPointerException naming the first one missing, so a returned
 * binding always has every field set.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;

public final class ViewUserDoingThingItemBinding implements ViewBinding {
    /**
     * Typed as LinearLayout; bind's cast means any other root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final IconFontTextView genderView;
    @NonNull
    public final ImageView identityView;
    /**
     * Required like the rest; the layout must hold a SpectrumAnimView under
     * live_media_card_playing_tag or bind fails.
     */
    @NonNull
    public final SpectrumAnimView liveMediaCardPlayingTag;
    @NonNull
    public final LinearLayout llStatu;
    /**
     * Uses R.id.name_view, the same ID looked up by ViewShareEntranceBinding and
     * ViewUserItemBinding; each binding searches only the subtree of the root it is given.
     */
    @NonNull
    public final TextView nameView;
    @NonNull
    public final RoundedImageView portraitView;
    @NonNull
    public final TextView statusView;
    /**
     * Found by findViewById, which also matches the root itself. This is therefore the root only
     * if the root view carries user_doing_thing_item_layout; otherwise it is a distinct nested
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout userDoingThingItemLayout;

    /**
     * Private; only bind constructs it, after confirming each argument is non-null.
     */
    private ViewUserDoingThingItemBinding(@NonNull LinearLayout rootView,
                                          @NonNull IconFontTextView genderView,
                                          @NonNull ImageView identityView,
                                          @NonNull SpectrumAnimView liveMediaCardPlayingTag,
                                          @NonNull LinearLayout llStatu,
                                          @NonNull TextView nameView,
                                          @NonNull RoundedImageView portraitView,
                                          @NonNull TextView statusView,
                                          @NonNull LinearLayout userDoingThingItemLayout) {
        this.rootView = rootView;
        this.genderView = genderView;
        this.identityView = identityView;
        this.liveMediaCardPlayingTag = liveMediaCardPlayingTag;
        this.llStatu = llStatu;
        this.nameView = nameView;
        this.portraitView = portraitView;
        this.statusView = statusView;
        this.userDoingThingItemLayout = userDoingThingItemLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Forwards to getRootLayout within a matching MethodTracer.i and MethodTracer.o pair.
        MethodTracer.i(113153);
        LinearLayout rootLayout = getRootLayout();
        MethodTracer.o(113153);
        return rootLayout;
    }

    @NonNull
    public static ViewUserDoingThingItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(113150);
        // A null parent and a false attach flag give a root with no container-derived layout
        // params; the caller decides where it goes.
        ViewUserDoingThingItemBinding binding = inflate(inflater, null, false);
        MethodTracer.o(113150);
        return binding;
    }

    @NonNull
    public static ViewUserDoingThingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(113151);
        // Never attaches during inflation; parent, when given, only shapes the root's layout
        // params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.view_user_doing_thing_item, parent, false);
        // Here parent must be non-null even though it is annotated @Nullable, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewUserDoingThingItemBinding binding = bind(root);
        MethodTracer.o(113151);
        return binding;
    }

    /**
     * Untraced accessor returning the stored root; getRoot forwards here.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewUserDoingThingItemBinding bind(@NonNull View rootView) {
        // Traced with one number at entry and on every exit, including each of the eight failure
        // branches.
        MethodTracer.i(113152);
        // The order of checks sets which absence gets reported. If gender_view and status_view are
        // both missing, only "genderView" appears, because the method throws at the first null.
        int id = R.id.gender_view;
        IconFontTextView genderView =  rootView.findViewById(id);
        if (genderView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("genderView"));
            MethodTracer.o(113152);
            throw nullPointerException;
        } else {
            id = R.id.identity_view;
            ImageView identityView =  rootView.findViewById(id);
            if (identityView == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("identityView"));
                MethodTracer.o(113152);
                throw nullPointerException;
            } else {
                id = R.id.live_media_card_playing_tag;
                SpectrumAnimView liveMediaCardPlayingTag =  rootView.findViewById(id);
                if (liveMediaCardPlayingTag == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("liveMediaCardPlayingTag"));
                    MethodTracer.o(113152);
                    throw nullPointerException;
                } else {
                    // Bound from R.id.ll_statu; the message for its absence is "llStatu".
                    id = R.id.ll_statu;
                    LinearLayout llStatu =  rootView.findViewById(id);
                    if (llStatu == null) {
                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("llStatu"));
                        MethodTracer.o(113152);
                        throw nullPointerException;
                    } else {
                        id = R.id.name_view;
                        TextView nameView =  rootView.findViewById(id);
                        if (nameView == null) {
                            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("nameView"));
                            MethodTracer.o(113152);
                            throw nullPointerException;
                        } else {
                            id = R.id.portrait_view;
                            // RoundedImageView comes from an outside library; a view under
                            // portrait_view of another class throws ClassCastException at this
                            // assignment rather than failing the null check.
                            RoundedImageView portraitView =  rootView.findViewById(id);
                            if (portraitView == null) {
                                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("portraitView"));
                                MethodTracer.o(113152);
                                throw nullPointerException;
                            } else {
                                id = R.id.status_view;
                                TextView statusView =  rootView.findViewById(id);
                                if (statusView == null) {
                                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("statusView"));
                                    MethodTracer.o(113152);
                                    throw nullPointerException;
                                } else {
                                    id = R.id.user_doing_thing_item_layout;
                                    LinearLayout userDoingThingItemLayout =  rootView.findViewById(id);
                                    if (userDoingThingItemLayout == null) {
                                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("userDoingThingItemLayout"));
                                        MethodTracer.o(113152);
                                        throw nullPointerException;
                                    } else {
                                        // Reached only after all eight lookups succeed; the root
                                        // is searched and then stored with a LinearLayout cast.
                                        ViewUserDoingThingItemBinding binding = new ViewUserDoingThingItemBinding((LinearLayout) rootView, genderView, identityView, liveMediaCardPlayingTag, llStatu, nameView, portraitView, statusView, userDoingThingItemLayout);
                                        MethodTracer.o(113152);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
