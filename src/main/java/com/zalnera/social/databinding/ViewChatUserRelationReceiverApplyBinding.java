/*
 * Binds the receiver-side relation-apply layout: inflate builds the view tree, and bind looks up
 * twelve required child views by ID. bind passes them, with the root cast to ConstraintLayout, to
 * a private constructor that stores them in public final fields. Lookups run in a fixed order and
 * stop at the first missing view, whose ID name goes into a NullPointerException message. A caller
 * therefore either gets a binding with every field set or an exception, never a partial binding,
 * and getRoot returns the same object as getRootLayout.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.social.R;

public final class ViewChatUserRelationReceiverApplyBinding implements ViewBinding {

    /**
     * The root of the inflated layout is kept private and reached through getRootLayout, or
     * through getRoot, which delegates to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout relationApplyLayout;

    @NonNull
    public final RoundedImageView iconImage;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final TextView alreadyOptText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView countDownText;

    @NonNull
    public final TextView relationDescText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View lineView;

    /**
     * Only called from bind after every lookup has returned a view, so each argument is non-null.
     */
    private ViewChatUserRelationReceiverApplyBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout relationApplyLayout, @NonNull RoundedImageView iconImage, @NonNull LinearLayout bottomContainer, @NonNull TextView agreeText, @NonNull TextView alreadyOptText, @NonNull TextView cancelText, @NonNull TextView countDownText, @NonNull TextView relationDescText, @NonNull TextView titleText, @NonNull View lineView) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.relationApplyLayout = relationApplyLayout;
        this.iconImage = iconImage;
        this.bottomContainer = bottomContainer;
        this.agreeText = agreeText;
        this.alreadyOptText = alreadyOptText;
        this.cancelText = cancelText;
        this.countDownText = countDownText;
        this.relationDescText = relationDescText;
        this.titleText = titleText;
        this.lineView = lineView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root is detached and the caller
     * must add it to a view hierarchy itself.
     */
    @NonNull
    public static ViewChatUserRelationReceiverApplyBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(112340);
        ViewChatUserRelationReceiverApplyBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(112340);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(112343);
        // Delegating to getRootLayout keeps both accessors returning the same ConstraintLayout.
        ConstraintLayout rootLayout2 = getRootLayout();
        MethodTracer.o(112343);
        return rootLayout2;
    }

    @NonNull
    public static ViewChatUserRelationReceiverApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(112341);
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the root to it. Adding happens below only when attachToParent is true, and the binding's
        // root is the layout's own root, not parent.
        View root = inflater.inflate(R.layout.view_chat_user_relation_receiver_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so the child lookups
        // search the same tree in both cases.
        ViewChatUserRelationReceiverApplyBinding bind = bind(root);
        MethodTracer.o(112341);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Searches rootView's tree with findViewById in the order clBottom, clContent,
     * clRelationApply, ivIcon, llBottom, tvAgree, tvAlreadyOpt, tvCancel, tvCountDown,
     * tvRelationDesc, tvTitle, viewLine. For example, if tvCountDown is absent, the first eight
     * lookups succeed, the ninth returns null, missingId becomes "tvCountDown", and the lookups
     * for tvRelationDesc, tvTitle and viewLine never run.
     */
    @NonNull
    public static ViewChatUserRelationReceiverApplyBinding bind(@NonNull View rootView) {
        MethodTracer.i(112342);
        ConstraintLayout bottomLayout = rootView.findViewById(R.id.clBottom);
        String missingId;
        if (bottomLayout != null) {
            ConstraintLayout contentLayout = rootView.findViewById(R.id.clContent);
            if (contentLayout != null) {
                ConstraintLayout relationApplyLayout = rootView.findViewById(R.id.clRelationApply);
                if (relationApplyLayout != null) {
                    RoundedImageView iconImage = rootView.findViewById(R.id.ivIcon);
                    if (iconImage != null) {
                        LinearLayout bottomContainer = rootView.findViewById(R.id.llBottom);
                        if (bottomContainer != null) {
                            TextView agreeText = rootView.findViewById(R.id.tvAgree);
                            if (agreeText != null) {
                                TextView alreadyOptText = rootView.findViewById(R.id.tvAlreadyOpt);
                                if (alreadyOptText != null) {
                                    TextView cancelText = rootView.findViewById(R.id.tvCancel);
                                    if (cancelText != null) {
                                        TextView countDownText = rootView.findViewById(R.id.tvCountDown);
                                        if (countDownText != null) {
                                            TextView relationDescText = rootView.findViewById(R.id.tvRelationDesc);
                                            if (relationDescText != null) {
                                                TextView titleText = rootView.findViewById(R.id.tvTitle);
                                                if (titleText != null) {
                                                    View lineView = rootView.findViewById(R.id.viewLine);
                                                    if (lineView != null) {
                                                        // rootView is cast to ConstraintLayout only here, so
                                                        // a root of another type throws ClassCastException
                                                        // even when all twelve children were found.
                                                        ViewChatUserRelationReceiverApplyBinding viewChatUserRelationReceiverApplyBinding = new ViewChatUserRelationReceiverApplyBinding((ConstraintLayout) rootView, bottomLayout, contentLayout, relationApplyLayout, iconImage, bottomContainer, agreeText, alreadyOptText, cancelText, countDownText, relationDescText, titleText, lineView);
                                                        MethodTracer.o(112342);
                                                        return viewChatUserRelationReceiverApplyBinding;
                                                    }
                                                    missingId = "viewLine";
                                                } else {
                                                    missingId = "tvTitle";
                                                }
                                            } else {
                                                missingId = "tvRelationDesc";
                                            }
                                        } else {
                                            missingId = "tvCountDown";
                                        }
                                    } else {
                                        missingId = "tvCancel";
                                    }
                                } else {
                                    missingId = "tvAlreadyOpt";
                                }
                            } else {
                                missingId = "tvAgree";
                            }
                        } else {
                            missingId = "llBottom";
                        }
                    } else {
                        missingId = "ivIcon";
                    }
                } else {
                    missingId = "clRelationApply";
                }
            } else {
                missingId = "clContent";
            }
        } else {
            missingId = "clBottom";
        }
        // Every failed branch falls through to this point. The tracer exit call runs before the
        // throw, so entry and exit stay paired on the error path just as on the success path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(112342);
        throw nullPointerException;
    }
}
