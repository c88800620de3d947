/*
 * Binds the fourteen child views of the social_dialog_waiting_answer layout, whose root is a
 * ConstraintLayout, to final fields so the dialog code can set text, images and click handlers
 * without its own lookups. A binding comes from inflate, which builds the tree and passes it to
 * bind, or from bind alone on a tree that already exists. bind walks the ids in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names it. A binding is built
 * only when every view is found. Field names do not always match the ids: answerBtn is
 * mWAAnswerBtn, titleLayout is mWATitle, and matchText is tv_match.
 */
package com.zentezo.zalnera.player.databinding;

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
import com.zentezo.zalnera.player.R;
import com.zalnera.common.widget.SVGAEnableImageView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SocialDialogWaitingAnswerBinding implements ViewBinding {
    /**
     * The layout root, held separately from contentLayout, which is a child found by the id
     * cl_content inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView headAperture;
    /**
     * Typed as SVGAEnableImageView, so the view with id mWAAnswerBtn must be that class or bind
     * fails on the cast.
     */
    @NonNull
    public final SVGAEnableImageView answerBtn;
    @NonNull
    public final ImageView cardBg;
    @NonNull
    public final IconFontTextView closeBtn;
    @NonNull
    public final FontTextView orderCount;
    @NonNull
    public final LinearLayout orderInfo;
    @NonNull
    public final FontTextView orderName;
    @NonNull
    public final FontTextView orderValue;
    /**
     * CircleImageView comes from the de.hdodenhof circleimageview library, and the mWAPortrait
     * view must be of that type.
     */
    @NonNull
    public final CircleImageView portrait;
    @NonNull
    public final FontTextView tipDesc;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView userName;
    @NonNull
    public final FontTextView matchText;

    /**
     * Private and reached only from bind after all fourteen lookups succeeded, so every public
     * field is non-null for the life of the binding.
     */
    private SocialDialogWaitingAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView headAperture, @NonNull SVGAEnableImageView answerBtn, @NonNull ImageView cardBg, @NonNull IconFontTextView closeBtn, @NonNull FontTextView orderCount, @NonNull LinearLayout orderInfo, @NonNull FontTextView orderName, @NonNull FontTextView orderValue, @NonNull CircleImageView portrait, @NonNull FontTextView tipDesc, @NonNull ConstraintLayout titleLayout, @NonNull TextView userName, @NonNull FontTextView matchText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headAperture = headAperture;
        this.answerBtn = answerBtn;
        this.cardBg = cardBg;
        this.closeBtn = closeBtn;
        this.orderCount = orderCount;
        this.orderInfo = orderInfo;
        this.orderName = orderName;
        this.orderValue = orderValue;
        this.portrait = portrait;
        this.tipDesc = tipDesc;
        this.titleLayout = titleLayout;
        this.userName = userName;
        this.matchText = matchText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Each method here calls MethodTracer.i at entry and MethodTracer.o with the same number
        // on each exit; getRoot does no work beyond returning the stored root.
        MethodTracer.i(43546);
        ConstraintLayout root = rootView;
        MethodTracer.o(43546);
        return root;
    }

    @NonNull
    public static SocialDialogWaitingAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(43543);
        // With a null parent and no attach, the root is neither attached nor given parent layout
        // params.
        SocialDialogWaitingAnswerBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(43543);
        return inflate;
    }

    @NonNull
    public static SocialDialogWaitingAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(43544);
        // attachToRoot stays false even when the caller asks to attach, so inflate returns the
        // layout root itself, which bind needs; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.social_dialog_waiting_answer, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        SocialDialogWaitingAnswerBinding bind = bind(root);
        MethodTracer.o(43544);
        return bind;
    }

    @NonNull
    public static SocialDialogWaitingAnswerBinding bind(@NonNull View rootView) {
        // Holds the name of the first view found missing; each lookup is nested in the previous
        // one's success branch, so later ids are never checked once one fails.
        String missingId;
        MethodTracer.i(43545);
        // The error names here are camelCase forms of snake_case ids, so a missing cl_content is
        // reported as clContent rather than by its resource name; the same holds for
        // iv_head_aperture and tv_match.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_content);
        if (contentLayout == null) {
            missingId = "clContent";
        } else {
            ImageView headAperture = (ImageView) rootView.findViewById(R.id.iv_head_aperture);
            if (headAperture == null) {
                missingId = "ivHeadAperture";
            } else {
                SVGAEnableImageView answerBtn = (SVGAEnableImageView) rootView.findViewById(R.id.mWAAnswerBtn);
                if (answerBtn == null) {
                    missingId = "mWAAnswerBtn";
                } else {
                    ImageView cardBg = (ImageView) rootView.findViewById(R.id.mWACardBg);
                    if (cardBg == null) {
                        missingId = "mWACardBg";
                    } else {
                        IconFontTextView closeBtn = (IconFontTextView) rootView.findViewById(R.id.mWACloseBtn);
                        if (closeBtn == null) {
                            missingId = "mWACloseBtn";
                        } else {
                            FontTextView orderCount = (FontTextView) rootView.findViewById(R.id.mWAOrderCount);
                            if (orderCount == null) {
                                missingId = "mWAOrderCount";
                            } else {
                                LinearLayout orderInfo = (LinearLayout) rootView.findViewById(R.id.mWAOrderInfo);
                                if (orderInfo == null) {
                                    missingId = "mWAOrderInfo";
                                } else {
                                    FontTextView orderName = (FontTextView) rootView.findViewById(R.id.mWAOrderName);
                                    if (orderName == null) {
                                        missingId = "mWAOrderName";
                                    } else {
                                        FontTextView orderValue = (FontTextView) rootView.findViewById(R.id.mWAOrderValue);
                                        if (orderValue == null) {
                                            missingId = "mWAOrderValue";
                                        } else {
                                            CircleImageView portrait = (CircleImageView) rootView.findViewById(R.id.mWAPortrait);
                                            if (portrait == null) {
                                                missingId = "mWAPortrait";
                                            } else {
                                                FontTextView tipDesc = (FontTextView) rootView.findViewById(R.id.mWATipDesc);
                                                if (tipDesc == null) {
                                                    missingId = "mWATipDesc";
                                                } else {
                                                    // mWATitle must be a ConstraintLayout; a view with
                                                    // that id of another class throws ClassCastException
                                                    // before the remaining checks run.
                                                    ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(R.id.mWATitle);
                                                    if (titleLayout == null) {
                                                        missingId = "mWATitle";
                                                    } else {
                                                        TextView userName = (TextView) rootView.findViewById(R.id.mWAUserName);
                                                        if (userName == null) {
                                                            missingId = "mWAUserName";
                                                        } else {
                                                            FontTextView matchText = (FontTextView) rootView.findViewById(R.id.tv_match);
                                                            if (matchText != null) {
                                                                // The root is cast to ConstraintLayout only after
                                                                // every child is found, so a wrong root type
                                                                // surfaces as ClassCastException rather than as a
                                                                // missing-id message.
                                                                SocialDialogWaitingAnswerBinding socialDialogWaitingAnswerBinding = new SocialDialogWaitingAnswerBinding((ConstraintLayout) rootView, contentLayout, headAperture, answerBtn, cardBg, closeBtn, orderCount, orderInfo, orderName, orderValue, portrait, tipDesc, titleLayout, userName, matchText);
                                                                MethodTracer.o(43545);
                                                                return socialDialogWaitingAnswerBinding;
                                                            }
                                                            missingId = "tvMatch";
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
                }
            }
        }
        // For example, if only tv_match is absent, every earlier check passes and the message
        // reads "Missing required view with ID: tvMatch".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // MethodTracer.o runs before the throw, so the exceptional path closes the same number as
        // the normal return.
        MethodTracer.o(43545);
        throw nullPointerException;
    }
}
