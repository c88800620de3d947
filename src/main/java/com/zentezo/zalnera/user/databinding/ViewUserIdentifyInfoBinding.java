/*
 * Binds the user identity info layout: a ConstraintLayout root holding an id container, an id
 * label, city, fans and user id texts, and two divider views. The one-argument inflate delegates
 * to the three-argument form with no parent. That form inflates without attaching, optionally adds
 * the result to parent, then passes the inflated view to bind. bind checks seven child ids in
 * order and throws a NullPointerException naming the first missing one. getRoot and getRootLayout
 * both return the stored root.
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
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class ViewUserIdentifyInfoBinding implements ViewBinding {
    /**
     * The inflated layout view itself, not a parent group, unlike the roots of the other two
     * bindings. bind fills it by casting rootView to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final ConstraintLayout idContainer;

    @NonNull
    public final RoundTextView idLabel;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final TextView userIdText;

    /**
     * The parameter order differs from the field order: the dividers come last here but first
     * among the fields. bind passes its arguments in this parameter order.
     */
    private ViewUserIdentifyInfoBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout idContainer,
            @NonNull RoundTextView idLabel, @NonNull TextView cityText, @NonNull TextView fansText,
            @NonNull TextView userIdText, @NonNull View divider1, @NonNull View divider2) {
        this.root = root;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.idContainer = idContainer;
        this.idLabel = idLabel;
        this.cityText = cityText;
        this.fansText = fansText;
        this.userIdText = userIdText;
    }

    /**
     * With no parent, no parent layout params are applied to the inflated root, and the result
     * stays detached for the caller to add.
     */
    @NonNull
    public static ViewUserIdentifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(90028);
        final ViewUserIdentifyInfoBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(90028);
        return inflate;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(90031);
        final ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(90031);
        return rootLayout;
    }

    /**
     * Always inflates with attachToRoot set to false and then attaches by hand with addView, so
     * parent only supplies layout params unless attachToParent is true. Passing attachToParent
     * true requires a non-null parent, because addView is then called on it.
     */
    @NonNull
    public static ViewUserIdentifyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(90029);
        final Object root = inflater.inflate(R.layout.view_user_identify_info, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        final ViewUserIdentifyInfoBinding inflate = bind((View) root);
        MethodTracer.o(90029);
        return inflate;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    /**
     * All seven children are searched before the root is cast. A root of the wrong class therefore
     * passes every lookup and then fails with a ClassCastException rather than the missing-id
     * message. Example: if tvCity is absent, the message is "Missing required view with ID:
     * tvCity", after clIdContainer and rtvIdLabel were found.
     */
    @NonNull
    public static ViewUserIdentifyInfoBinding bind(@NonNull View rootView) {
        MethodTracer.i(90030);
        String missingId;
        final ConstraintLayout clIdContainer;
        final RoundTextView rtvIdLabel;
        final TextView tvCity;
        final TextView tvFans;
        final TextView tvUserId;
        final View vDivider1;
        final View vDivider2;
        missingId = "clIdContainer";
        clIdContainer = rootView.findViewById(R.id.clIdContainer);
        if (clIdContainer != null) {
            missingId = "rtvIdLabel";
            rtvIdLabel = rootView.findViewById(R.id.rtvIdLabel);
            if (rtvIdLabel != null) {
                missingId = "tvCity";
                tvCity = rootView.findViewById(R.id.tvCity);
                if (tvCity != null) {
                    missingId = "tvFans";
                    tvFans = rootView.findViewById(R.id.tvFans);
                    if (tvFans != null) {
                        missingId = "tvUserId";
                        tvUserId = rootView.findViewById(R.id.tvUserId);
                        if (tvUserId != null) {
                            missingId = "vDivider1";
                            vDivider1 = rootView.findViewById(R.id.vDivider1);
                            if (vDivider1 != null) {
                                missingId = "vDivider2";
                                vDivider2 = rootView.findViewById(R.id.vDivider2);
                                if (vDivider2 != null) {
                                    MethodTracer.o(90030);
                                    return new ViewUserIdentifyInfoBinding((ConstraintLayout)
                                            rootView, clIdContainer, rtvIdLabel, tvCity, tvFans,
                                            tvUserId, vDivider1, vDivider2);
                                }
                            }
                        }
                    }
                }
            }
        }
        NullPointerException nullPointerException =
                new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(90030);
        throw nullPointerException;
    }
}
