/*
 * Binds a layout rooted in a ConstraintLayout that must contain six children: a RecyclerView,
 * three TextViews and two views kept as plain View. Both inflate methods funnel into bind, which
 * resolves the children in a fixed order. It aborts at the first missing one with a
 * NullPointerException naming it, and otherwise constructs the binding. Callers then reach the
 * children through the public final fields without further lookups.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class UserEditPersonalTagViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvPersonalTag;
    @NonNull
    public final TextView tvTagChoiceType;
    /**
     * Declared as plain View, so whatever view class carries this ID is accepted, and only its
     * absence can make bind fail for it.
     */
    @NonNull
    public final View tvTagRedPoint;
    @NonNull
    public final TextView tvTagSelectCount;
    @NonNull
    public final TextView tvTagTitle;
    @NonNull
    public final View verticalView;

    /**
     * Private, so bind is the only way an instance is made, and bind calls it only after every
     * lookup returned non-null.
     */
    private UserEditPersonalTagViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvPersonalTag, @NonNull TextView tvTagChoiceType,
            @NonNull View tvTagRedPoint, @NonNull TextView tvTagSelectCount,
            @NonNull TextView tvTagTitle, @NonNull View verticalView) {
        this.rootView = rootView;
        this.rvPersonalTag = rvPersonalTag;
        this.tvTagChoiceType = tvTagChoiceType;
        this.tvTagRedPoint = tvTagRedPoint;
        this.tvTagSelectCount = tvTagSelectCount;
        this.tvTagTitle = tvTagTitle;
        this.verticalView = verticalView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(89283);
        ConstraintLayout constraintLayout = getRootView();
        MethodTracer.o(89283);
        return constraintLayout;
    }

    @NonNull
    public static UserEditPersonalTagViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(89280);
        // Inflates with no parent and without attaching, so the root's layout_ attributes from the
        // XML are not applied. The caller gets back a root that no ViewGroup holds yet.
        UserEditPersonalTagViewBinding userEditPersonalTagViewBinding = inflate(inflater, null,
                false);
        MethodTracer.o(89280);
        return userEditPersonalTagViewBinding;
    }

    @NonNull
    public static UserEditPersonalTagViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(89281);
        // attachToParent is never forwarded to the inflater. parent only shapes the root's layout
        // parameters, and the addView below performs the attach, which needs a non-null parent.
        View root = inflater.inflate(R.layout.user_edit_personal_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserEditPersonalTagViewBinding userEditPersonalTagViewBinding = bind(root);
        MethodTracer.o(89281);
        return userEditPersonalTagViewBinding;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static UserEditPersonalTagViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(89282);
        // Holds the name of the view being looked up, reported if it is missing
        String idName;
        // A lookup that returns null breaks out of this block, skipping every later lookup and the
        // constructor.
        missingId: {
            idName = "rvPersonalTag";
            RecyclerView rvPersonalTag = (RecyclerView) rootView.findViewById(R.id.rvPersonalTag);
            if (rvPersonalTag == null) {
                break missingId;
            }

            idName = "tvTagChoiceType";
            TextView tvTagChoiceType = (TextView) rootView.findViewById(R.id.tvTagChoiceType);
            if (tvTagChoiceType == null) {
                break missingId;
            }

            idName = "tvTagRedPoint";
            // Unlike the TextView lookups around it, this result is not cast, so no
            // ClassCastException can come from this step.
            View tvTagRedPoint = rootView.findViewById(R.id.tvTagRedPoint);
            if (tvTagRedPoint == null) {
                break missingId;
            }

            idName = "tvTagSelectCount";
            TextView tvTagSelectCount = (TextView) rootView.findViewById(R.id.tvTagSelectCount);
            if (tvTagSelectCount == null) {
                break missingId;
            }

            idName = "tvTagTitle";
            TextView tvTagTitle = (TextView) rootView.findViewById(R.id.tvTagTitle);
            if (tvTagTitle == null) {
                break missingId;
            }

            idName = "verticalView";
            View verticalView = rootView.findViewById(R.id.verticalView);
            if (verticalView == null) {
                break missingId;
            }

            // The root is cast only here, after all six children were found, so a root of the
            // wrong type surfaces as ClassCastException rather than as a missing-view error.
            UserEditPersonalTagViewBinding userEditPersonalTagViewBinding = new UserEditPersonalTagViewBinding(
                    (ConstraintLayout) rootView, rvPersonalTag, tvTagChoiceType, tvTagRedPoint,
                    tvTagSelectCount, tvTagTitle, verticalView);
            MethodTracer.o(89282);
            return userEditPersonalTagViewBinding;
        }
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(idName));
        MethodTracer.o(89282);
        throw nullPointerException;
    }
}
