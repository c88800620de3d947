/*
 * Gives typed access to the dialog_square_to_room layout: a LinearLayout root holding four
 * ImageViews and three TextViews. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind. Both routes end in bind, which looks up each view by
 * ID in field-name order. It then builds the binding, or throws a NullPointerException naming the
 * first missing view.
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

import com.zalnera.social.R;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so all
 * seven view fields of an instance are non-null.
 */
public final class DialogSquareToRoomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The four image fields are declared and looked up alphabetically (ivFour, ivOne, ivThree,
     * ivTwo), not by the number in their names. Code that handles them by number has to order them
     * itself.
     */
    @NonNull
    public final ImageView ivFour;

    @NonNull
    public final ImageView ivOne;

    @NonNull
    public final ImageView ivThree;

    @NonNull
    public final ImageView ivTwo;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvName;

    /**
     * The four ImageView parameters sit next to each other with the same type. A reordering in
     * bind's call would compile but attach each field to the wrong image.
     */
    private DialogSquareToRoomBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull ImageView ivFour, @NonNull ImageView ivOne,
                                      @NonNull ImageView ivThree, @NonNull ImageView ivTwo,
                                      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
                                      @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.ivFour = ivFour;
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(112906);
        LinearLayout root = getRootLayout();
        MethodTracer.o(112906);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * The parent is null here, so the root's layout_* attributes are not applied until the caller
     * adds the view somewhere.
     */
    @NonNull
    public static DialogSquareToRoomBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(112903);
        DialogSquareToRoomBinding dialogSquareToRoomBinding = inflate(inflater, null, false);
        MethodTracer.o(112903);
        return dialogSquareToRoomBinding;
    }

    /**
     * The root is never attached by the inflater itself. With attachToParent true, parent.addView
     * is called, so parent must then be non-null.
     */
    @NonNull
    public static DialogSquareToRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(112904);
        View root = inflater.inflate(R.layout.dialog_square_to_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run on the inflated root only, so views elsewhere in parent are never
        // matched.
        DialogSquareToRoomBinding bind = bind(root);
        MethodTracer.o(112904);
        return bind;
    }

    @NonNull
    public static DialogSquareToRoomBinding bind(@NonNull View rootView) {
        MethodTracer.i(112905);
        // Views are looked up in order; the first one missing is named in the exception.
        String missingId;
        missingId:
        {
            // Lookups stop at the first null. For example, if iv_three and iv_two are both absent,
            // the error names ivThree, because it is looked up before ivTwo.
            missingId = "ivFour";
            ImageView ivFour = (ImageView) rootView.findViewById(R.id.iv_four);
            if (ivFour == null) {
                break missingId;
            }

            missingId = "ivOne";
            ImageView ivOne = (ImageView) rootView.findViewById(R.id.iv_one);
            if (ivOne == null) {
                break missingId;
            }

            missingId = "ivThree";
            ImageView ivThree = (ImageView) rootView.findViewById(R.id.iv_three);
            if (ivThree == null) {
                break missingId;
            }

            missingId = "ivTwo";
            ImageView ivTwo = (ImageView) rootView.findViewById(R.id.iv_two);
            if (ivTwo == null) {
                break missingId;
            }

            missingId = "tvCancel";
            TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            missingId = "tvConfirm";
            TextView tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
            if (tvConfirm == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // This is reached only when all seven lookups succeeded. rootView must be a
            // LinearLayout, or this cast throws ClassCastException instead of the
            // NullPointerException used for missing views.
            DialogSquareToRoomBinding dialogSquareToRoomBinding = new DialogSquareToRoomBinding((LinearLayout) rootView,
                    ivFour, ivOne, ivThree, ivTwo, tvCancel, tvConfirm, tvName);
            MethodTracer.o(112905);
            return dialogSquareToRoomBinding;
        }
        // The message is the fixed prefix plus the name held at the break, for example "Missing
        // required view with ID: tvConfirm". MethodTracer.o runs before the throw, as it does
        // before the return.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(112905);
        throw e;
    }
}
