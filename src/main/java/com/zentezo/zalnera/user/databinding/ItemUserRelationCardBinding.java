/*
 * Binds the item_user_relation_card layout, whose root is a ConstraintLayout, to twelve final
 * child-view fields: avatar with image and SVGA backgrounds, nickname, a relation text with an
 * IconFontTextView beside it in a LinearLayout, and the relation time. The inflate overloads
 * create the view and pass it to bind. bind looks up each child by ID in a fixed order and either
 * builds the binding or throws NullPointerException naming the first missing child. getRoot, the
 * inflate methods and bind each bracket their work with MethodTracer.i and MethodTracer.o under
 * one number per method.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.view.FilletBgTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ItemUserRelationCardBinding implements ViewBinding {
    /**
     * The layout's top view, exposed only through getRoot; it is the exact view handed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Final and assigned only in the constructor, which bind reaches after every lookup is
     * non-null, so these fields are never null.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clHead;

    @NonNull
    public final ImageView headIvImageBg;

    @NonNull
    public final SVGAImageView headSvgImageBg;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivImageBg;

    @NonNull
    public final LinearLayout llRelation;

    @NonNull
    public final SVGAImageView svgImageBg;

    /**
     * Declared as a plain TextView, so any TextView subclass under R.id.tvNick passes the cast.
     * ItemUserRelationBinding instead requires an AppCompatTextView for its tvNick.
     */
    @NonNull
    public final TextView tvNick;

    /**
     * bind casts to FilletBgTextView, so a plain TextView under R.id.tvRelationTime passes the
     * null check but throws ClassCastException.
     */
    @NonNull
    public final FilletBgTextView tvRelationTime;

    @NonNull
    public final TextView tvUserRelation;

    @NonNull
    public final IconFontTextView userRelationIcon;

    /**
     * Private so that only bind, after its null checks, can create instances. Argument order must
     * match the call in bind, because same-typed parameters (three ConstraintLayout, two
     * ImageView, two SVGAImageView, two TextView) could be swapped without a compile error.
     */
    private ItemUserRelationCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clHead, @NonNull ImageView headIvImageBg,
            @NonNull SVGAImageView headSvgImageBg, @NonNull RoundedImageView ivAvatar,
            @NonNull ImageView ivImageBg, @NonNull LinearLayout llRelation,
            @NonNull SVGAImageView svgImageBg, @NonNull TextView tvNick,
            @NonNull FilletBgTextView tvRelationTime, @NonNull TextView tvUserRelation,
            @NonNull IconFontTextView userRelationIcon) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clHead = clHead;
        this.headIvImageBg = headIvImageBg;
        this.headSvgImageBg = headSvgImageBg;
        this.ivAvatar = ivAvatar;
        this.ivImageBg = ivImageBg;
        this.llRelation = llRelation;
        this.svgImageBg = svgImageBg;
        this.tvNick = tvNick;
        this.tvRelationTime = tvRelationTime;
        this.tvUserRelation = tvUserRelation;
        this.userRelationIcon = userRelationIcon;
    }

    /**
     * Returns the stored root with no lookup, between its own tracer enter and exit.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(83974);
        ConstraintLayout constraintLayout = this.rootView;
        MethodTracer.o(83974);
        return constraintLayout;
    }

    /**
     * Delegates with a null parent and no attach, so the XML root's layout_ attributes are not
     * resolved against a container and the caller must add the view itself.
     */
    @NonNull
    public static ItemUserRelationCardBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(83971);
        ItemUserRelationCardBinding itemUserRelationCardBinding = inflate(inflater, null, false);
        MethodTracer.o(83971);
        return itemUserRelationCardBinding;
    }

    /**
     * attachToRoot is false even when attaching, because inflate returns the parent, not the new
     * view, when it attaches, and bind needs the layout root. The parent still shapes the root's
     * layout parameters.
     */
    @NonNull
    public static ItemUserRelationCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(83972);
        View root = inflater.inflate(R.layout.item_user_relation_card, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemUserRelationCardBinding itemUserRelationCardBinding = bind(root);
        MethodTracer.o(83972);
        return itemUserRelationCardBinding;
    }

    /**
     * Works on any view whose subtree holds these IDs. The root must be a ConstraintLayout or the
     * final cast throws ClassCastException.
     */
    @NonNull
    public static ItemUserRelationCardBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(83973);
        // Lookups are nested and stop at the first null. For example, if the first six views are
        // found but R.id.llRelation is absent, the last five lookups are skipped and the message
        // is "Missing required view with ID: llRelation".
        ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(R.id.clContent);
        if (clContent != null) {
            // This layout uses R.id.clHead, while item_user_relation uses cl_head for its head
            // container, so code shared between the two cannot rely on one ID.
            ConstraintLayout clHead = (ConstraintLayout) rootView.findViewById(R.id.clHead);
            if (clHead != null) {
                ImageView headIvImageBg = (ImageView) rootView.findViewById(R.id.headIvImageBg);
                if (headIvImageBg != null) {
                    SVGAImageView headSvgImageBg = (SVGAImageView) rootView.findViewById(R.id.headSvgImageBg);
                    if (headSvgImageBg != null) {
                        RoundedImageView ivAvatar = (RoundedImageView) rootView.findViewById(R.id.ivAvatar);
                        if (ivAvatar != null) {
                            ImageView ivImageBg = (ImageView) rootView.findViewById(R.id.ivImageBg);
                            if (ivImageBg != null) {
                                LinearLayout llRelation = (LinearLayout) rootView.findViewById(R.id.llRelation);
                                if (llRelation != null) {
                                    SVGAImageView svgImageBg = (SVGAImageView) rootView.findViewById(R.id.svgImageBg);
                                    if (svgImageBg != null) {
                                        TextView tvNick = (TextView) rootView.findViewById(R.id.tvNick);
                                        if (tvNick != null) {
                                            FilletBgTextView tvRelationTime = (FilletBgTextView) rootView.findViewById(R.id.tvRelationTime);
                                            if (tvRelationTime != null) {
                                                TextView tvUserRelation = (TextView) rootView.findViewById(R.id.tvUserRelation);
                                                if (tvUserRelation != null) {
                                                    IconFontTextView userRelationIcon = (IconFontTextView) rootView.findViewById(R.id.userRelationIcon);
                                                    if (userRelationIcon != null) {
                                                        // Reached only after all twelve lookups succeed. The
                                                        // exit call precedes the return so the tracer pair
                                                        // closes.
                                                        ItemUserRelationCardBinding itemUserRelationCardBinding = new ItemUserRelationCardBinding((ConstraintLayout) rootView, clContent, clHead, headIvImageBg, headSvgImageBg, ivAvatar, ivImageBg, llRelation, svgImageBg, tvNick, tvRelationTime, tvUserRelation, userRelationIcon);
                                                        MethodTracer.o(83973);
                                                        return itemUserRelationCardBinding;
                                                    }
                                                    // The if above has no else, so falling out of it
                                                    // means userRelationIcon was null.
                                                    missingId = "userRelationIcon";
                                                } else {
                                                    missingId = "tvUserRelation";
                                                }
                                            } else {
                                                missingId = "tvRelationTime";
                                            }
                                        } else {
                                            missingId = "tvNick";
                                        }
                                    } else {
                                        missingId = "svgImageBg";
                                    }
                                } else {
                                    missingId = "llRelation";
                                }
                            } else {
                                missingId = "ivImageBg";
                            }
                        } else {
                            missingId = "ivAvatar";
                        }
                    } else {
                        missingId = "headSvgImageBg";
                    }
                } else {
                    missingId = "headIvImageBg";
                }
            } else {
                missingId = "clHead";
            }
        } else {
            missingId = "clContent";
        }
        // The one throw for every failure branch, with MethodTracer.o called first so the enter
        // and exit calls still pair on failure.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(83973);
        throw nullPointerException;
    }
}
