/*
 * Binds the item_user_relation layout, whose root is a ConstraintLayout, to one final field for
 * each of nineteen required child views: containers, guidelines, avatar, image and SVGA animation
 * backgrounds, nickname, description, relation level and relation time. Both inflate overloads
 * create the view tree and hand it to bind, and bind can also be called directly on a view
 * inflated elsewhere. bind looks each child up by resource ID in a fixed nested order and builds
 * the object only when every lookup succeeds. The first missing child stops the search with a
 * NullPointerException naming it. getRoot, both inflate methods and bind each open with
 * MethodTracer.i and close with MethodTracer.o using one number per method.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.view.FilletBgTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class ItemUserRelationBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, private and reachable only through getRoot; it is the
     * same object that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set only by the private constructor, which bind calls after
     * checking every lookup, so none of them is ever null for the life of this binding.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clHead;

    @NonNull
    public final FrameLayout flText;

    /**
     * The six Guideline fields are required like every other child, so a layout that drops a
     * guideline fails in bind even if no caller reads that field.
     */
    @NonNull
    public final Guideline guideTimeRight;

    @NonNull
    public final Guideline guideTimeTop;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final ImageView headIvImageBg;

    /**
     * headSvgImageBg and svgImageBg are SVGAImageView instances, paired with the plain ImageView
     * backgrounds headIvImageBg and ivImageBg; the layout must declare the SVGA class under these
     * IDs or the casts in bind fail.
     */
    @NonNull
    public final SVGAImageView headSvgImageBg;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivImageBg;

    /**
     * Declared as FilletBgTextView, a text view, despite its iv prefix; bind casts to that class,
     * so an ImageView under R.id.ivRelationTime would pass the null check and then throw
     * ClassCastException.
     */
    @NonNull
    public final FilletBgTextView ivRelationTime;

    @NonNull
    public final ImageView ivTxtBg;

    @NonNull
    public final SVGAImageView svgImageBg;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final AppCompatTextView tvNick;

    @NonNull
    public final ShapeTvTextView tvRelationLevel;

    /**
     * Private so that instances come only from bind, which has already checked every argument.
     * Argument order must match the call in bind, because many parameters share a type (three
     * ConstraintLayout, six Guideline, three ImageView, two SVGAImageView), and a swapped pair
     * would still compile but point fields at the wrong views.
     */
    private ItemUserRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clHead, @NonNull FrameLayout flText, @NonNull Guideline guideTimeRight,
            @NonNull Guideline guideTimeTop, @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop, @NonNull ImageView headIvImageBg,
            @NonNull SVGAImageView headSvgImageBg, @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivImageBg,
            @NonNull FilletBgTextView ivRelationTime, @NonNull ImageView ivTxtBg,
            @NonNull SVGAImageView svgImageBg, @NonNull TextView tvDes,
            @NonNull AppCompatTextView tvNick, @NonNull ShapeTvTextView tvRelationLevel) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clHead = clHead;
        this.flText = flText;
        this.guideTimeRight = guideTimeRight;
        this.guideTimeTop = guideTimeTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.headIvImageBg = headIvImageBg;
        this.headSvgImageBg = headSvgImageBg;
        this.ivAvatar = ivAvatar;
        this.ivImageBg = ivImageBg;
        this.ivRelationTime = ivRelationTime;
        this.ivTxtBg = ivTxtBg;
        this.svgImageBg = svgImageBg;
        this.tvDes = tvDes;
        this.tvNick = tvNick;
        this.tvRelationLevel = tvRelationLevel;
    }

    /**
     * Returns the stored root without any lookup; the tracer calls only bracket the field read.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(88139);
        ConstraintLayout constraintLayout = this.rootView;
        MethodTracer.o(88139);
        return constraintLayout;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the layout_ attributes on the XML
     * root are not resolved against any container, and the view stays detached until the caller
     * adds it.
     */
    @NonNull
    public static ItemUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(88136);
        ItemUserRelationBinding itemUserRelationBinding = inflate(inflater, null, false);
        MethodTracer.o(88136);
        return itemUserRelationBinding;
    }

    /**
     * Always inflates with attachToRoot false, because LayoutInflater.inflate returns the parent
     * rather than the new view when it attaches, and bind needs the layout's own root. Passing
     * parent still lets the root's layout parameters be built for that parent's type.
     */
    @NonNull
    public static ItemUserRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(88137);
        View root = inflater.inflate(R.layout.item_user_relation, parent, false);
        // Attaching requires a non-null parent: with attachToParent true and parent null, addView
        // throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing a required ID makes bind throw here; the exception passes straight
        // through, so the MethodTracer.o call below is not reached on that path.
        ItemUserRelationBinding itemUserRelationBinding = bind(root);
        MethodTracer.o(88137);
        return itemUserRelationBinding;
    }

    /**
     * rootView may come from any inflation, not only the methods above. findViewById searches
     * rootView and its descendants. rootView itself must be a ConstraintLayout, otherwise the cast
     * at construction fails with ClassCastException after all lookups have succeeded.
     */
    @NonNull
    public static ItemUserRelationBinding bind(@NonNull View rootView) {
        // Set to the field name of the first lookup that returned null; each failure branch
        // assigns it once, and the success path returns before it is read.
        String missingId;
        MethodTracer.i(88138);
        // Lookups are nested and stop at the first null, so only the earliest missing view is
        // reported. For example, if clContent and clHead are found but R.id.flText is absent, the
        // other sixteen lookups never run, and the message reads "Missing required view with ID:
        // flText".
        ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(R.id.clContent);
        if (clContent != null) {
            // The resource ID here is cl_head, while the field and the error text use clHead;
            // iv_txt_bg and ivTxtBg split the same way, so search the layout XML for the
            // underscored form when one of these fails.
            ConstraintLayout clHead = (ConstraintLayout) rootView.findViewById(R.id.cl_head);
            if (clHead != null) {
                FrameLayout flText = (FrameLayout) rootView.findViewById(R.id.flText);
                if (flText != null) {
                    Guideline guideTimeRight = (Guideline) rootView.findViewById(R.id.guideTimeRight);
                    if (guideTimeRight != null) {
                        Guideline guideTimeTop = (Guideline) rootView.findViewById(R.id.guideTimeTop);
                        if (guideTimeTop != null) {
                            Guideline guidelineBottom = (Guideline) rootView.findViewById(R.id.guidelineBottom);
                            if (guidelineBottom != null) {
                                Guideline guidelineLeft = (Guideline) rootView.findViewById(R.id.guidelineLeft);
                                if (guidelineLeft != null) {
                                    Guideline guidelineRight = (Guideline) rootView.findViewById(R.id.guidelineRight);
                                    if (guidelineRight != null) {
                                        Guideline guidelineTop = (Guideline) rootView.findViewById(R.id.guidelineTop);
                                        if (guidelineTop != null) {
                                            ImageView headIvImageBg = (ImageView) rootView.findViewById(R.id.headIvImageBg);
                                            if (headIvImageBg != null) {
                                                SVGAImageView headSvgImageBg = (SVGAImageView) rootView.findViewById(R.id.headSvgImageBg);
                                                if (headSvgImageBg != null) {
                                                    RoundedImageView ivAvatar = (RoundedImageView) rootView.findViewById(R.id.ivAvatar);
                                                    if (ivAvatar != null) {
                                                        ImageView ivImageBg = (ImageView) rootView.findViewById(R.id.ivImageBg);
                                                        if (ivImageBg != null) {
                                                            FilletBgTextView ivRelationTime = (FilletBgTextView) rootView.findViewById(R.id.ivRelationTime);
                                                            if (ivRelationTime != null) {
                                                                ImageView ivTxtBg = (ImageView) rootView.findViewById(R.id.iv_txt_bg);
                                                                if (ivTxtBg != null) {
                                                                    SVGAImageView svgImageBg = (SVGAImageView) rootView.findViewById(R.id.svgImageBg);
                                                                    if (svgImageBg != null) {
                                                                        TextView tvDes = (TextView) rootView.findViewById(R.id.tvDes);
                                                                        if (tvDes != null) {
                                                                            AppCompatTextView tvNick = (AppCompatTextView) rootView.findViewById(R.id.tvNick);
                                                                            if (tvNick != null) {
                                                                                ShapeTvTextView tvRelationLevel = (ShapeTvTextView) rootView.findViewById(R.id.tvRelationLevel);
                                                                                if (tvRelationLevel != null) {
                                                                                    // Reached only when all nineteen lookups returned a
                                                                                    // view. The exit call comes before the return so the
                                                                                    // tracer pair for this method is closed on success.
                                                                                    ItemUserRelationBinding itemUserRelationBinding = new ItemUserRelationBinding((ConstraintLayout) rootView, clContent, clHead, flText, guideTimeRight, guideTimeTop, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, headIvImageBg, headSvgImageBg, ivAvatar, ivImageBg, ivRelationTime, ivTxtBg, svgImageBg, tvDes, tvNick, tvRelationLevel);
                                                                                    MethodTracer.o(88138);
                                                                                    return itemUserRelationBinding;
                                                                                }
                                                                                // The if above has no else, so falling out of it is
                                                                                // the tvRelationLevel failure path; the name is set
                                                                                // here and used by the shared throw below.
                                                                                missingId = "tvRelationLevel";
                                                                            } else {
                                                                                missingId = "tvNick";
                                                                            }
                                                                        } else {
                                                                            missingId = "tvDes";
                                                                        }
                                                                    } else {
                                                                        missingId = "svgImageBg";
                                                                    }
                                                                } else {
                                                                    missingId = "ivTxtBg";
                                                                }
                                                            } else {
                                                                missingId = "ivRelationTime";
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
                                            missingId = "guidelineTop";
                                        }
                                    } else {
                                        missingId = "guidelineRight";
                                    }
                                } else {
                                    missingId = "guidelineLeft";
                                }
                            } else {
                                missingId = "guidelineBottom";
                            }
                        } else {
                            missingId = "guideTimeTop";
                        }
                    } else {
                        missingId = "guideTimeRight";
                    }
                } else {
                    missingId = "flText";
                }
            } else {
                missingId = "clHead";
            }
        } else {
            missingId = "clContent";
        }
        // The single throw point for every failure branch. MethodTracer.o runs before the throw so
        // this method's enter and exit calls still pair up when binding fails.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(88138);
        throw nullPointerException;
    }
}
