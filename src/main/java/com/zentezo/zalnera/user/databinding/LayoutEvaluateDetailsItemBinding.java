/*
 * Binds the layout_evaluate_details_item layout, whose root is a ConstraintLayout, to seven final
 * fields: text views for comment, date, tags, title and user name, and image views for satisfy and
 * user avatar. Each ID carries an mEvaItem prefix that the field names drop. The inflate overloads
 * feed bind, which looks up each child in order and throws NullPointerException naming the first
 * missing ID. Each method other than the constructor brackets itself with MethodTracer.i and
 * MethodTracer.o.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class LayoutEvaluateDetailsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names drop the ID prefix: comment is bound from R.id.mEvaItemComment, date from
     * R.id.mEvaItemDate, and so on for the rest.
     */
    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView satisfy;

    @NonNull
    public final TextView tagsText;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView userAvatar;

    @NonNull
    public final TextView userName;

    /**
     * Private so that instances come only from bind. The five TextView and two ImageView
     * parameters must stay in the order used by the call in bind, since a swap compiles but
     * misroutes views.
     */
    private LayoutEvaluateDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView comment,
            @NonNull TextView date, @NonNull ImageView satisfy, @NonNull TextView tagsText,
            @NonNull TextView title, @NonNull ImageView userAvatar, @NonNull TextView userName) {
        this.rootView = rootView;
        this.comment = comment;
        this.date = date;
        this.satisfy = satisfy;
        this.tagsText = tagsText;
        this.title = title;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(91401);
        ConstraintLayout constraintLayout = this.rootView;
        MethodTracer.o(91401);
        return constraintLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the returned root.
     */
    @NonNull
    public static LayoutEvaluateDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91394);
        LayoutEvaluateDetailsItemBinding layoutEvaluateDetailsItemBinding = inflate(inflater, null, false);
        MethodTracer.o(91394);
        return layoutEvaluateDetailsItemBinding;
    }

    /**
     * Inflates without attaching and adds the view manually, because inflate returns the parent
     * when attaching and bind needs the layout root. attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static LayoutEvaluateDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91396);
        View root = inflater.inflate(R.layout.layout_evaluate_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutEvaluateDetailsItemBinding layoutEvaluateDetailsItemBinding = bind(root);
        MethodTracer.o(91396);
        return layoutEvaluateDetailsItemBinding;
    }

    @NonNull
    public static LayoutEvaluateDetailsItemBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(91398);
        // The chain stops at the first null. Unlike the other bindings, the message uses the
        // resource ID rather than the field name: if R.id.mEvaItemSatisfy is absent, after comment
        // and date are found, the text is "Missing required view with ID: mEvaItemSatisfy".
        TextView comment = (TextView) rootView.findViewById(R.id.mEvaItemComment);
        if (comment != null) {
            TextView date = (TextView) rootView.findViewById(R.id.mEvaItemDate);
            if (date != null) {
                ImageView satisfy = (ImageView) rootView.findViewById(R.id.mEvaItemSatisfy);
                if (satisfy != null) {
                    TextView tagsText = (TextView) rootView.findViewById(R.id.mEvaItemTagsText);
                    if (tagsText != null) {
                        TextView title = (TextView) rootView.findViewById(R.id.mEvaItemTitle);
                        if (title != null) {
                            ImageView userAvatar = (ImageView) rootView.findViewById(R.id.mEvaItemUserAvatar);
                            if (userAvatar != null) {
                                TextView userName = (TextView) rootView.findViewById(R.id.mEvaItemUserName);
                                if (userName != null) {
                                    // All seven lookups succeeded. rootView is cast here, so a
                                    // root that is not a ConstraintLayout throws
                                    // ClassCastException at this point.
                                    LayoutEvaluateDetailsItemBinding layoutEvaluateDetailsItemBinding = new LayoutEvaluateDetailsItemBinding((ConstraintLayout) rootView, comment, date, satisfy, tagsText, title, userAvatar, userName);
                                    MethodTracer.o(91398);
                                    return layoutEvaluateDetailsItemBinding;
                                }
                                missingId = "mEvaItemUserName";
                            } else {
                                missingId = "mEvaItemUserAvatar";
                            }
                        } else {
                            missingId = "mEvaItemTitle";
                        }
                    } else {
                        missingId = "mEvaItemTagsText";
                    }
                } else {
                    missingId = "mEvaItemSatisfy";
                }
            } else {
                missingId = "mEvaItemDate";
            }
        } else {
            missingId = "mEvaItemComment";
        }
        // Shared throw for every failure branch; the tracer exit runs before it so the enter and
        // exit calls stay paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(91398);
        throw nullPointerException;
    }
}
