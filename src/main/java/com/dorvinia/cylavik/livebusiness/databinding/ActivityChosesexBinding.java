/*
 * Binds the activity_chosesex layout, whose root is a FrameLayout, to eight typed child fields: a
 * content container, a root frame, two titles, three choice text views and a confirm text view.
 * Both inflate methods create the view tree and hand its root to bind, and bind can also be called
 * on a tree inflated elsewhere. bind resolves the children one at a time in declaration order and
 * either returns a fully populated object or throws a NullPointerException naming the first child
 * it could not find. No field can be null after construction, because construction is reached only
 * when every lookup succeeded.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityChosesexBinding implements ViewBinding {
    /**
     * Kept private; callers obtain it through getRoot, which returns this exact reference without
     * wrapping or copying.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final FrameLayout flSexRoot;

    @NonNull
    public final TextView sexTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvGirl;

    @NonNull
    public final TextView tvMan;

    @NonNull
    public final TextView tvNoLimite;

    @NonNull
    public final TextView tvSure;

    private ActivityChosesexBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer,
                                    @NonNull FrameLayout flSexRoot, @NonNull TextView sexTitle, @NonNull TextView title,
                                    @NonNull TextView tvGirl, @NonNull TextView tvMan, @NonNull TextView tvNoLimite,
                                    @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.flSexRoot = flSexRoot;
        this.sexTitle = sexTitle;
        this.title = title;
        this.tvGirl = tvGirl;
        this.tvMan = tvMan;
        this.tvNoLimite = tvNoLimite;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Entry and exit MethodTracer calls share one number per method; keep them paired around
        // any code added here.
        MethodTracer.i(100791);
        FrameLayout root = rootView;
        MethodTracer.o(100791);
        return root;
    }

    /**
     * Same as the three-argument inflate with a null parent and no attachment, so the root view is
     * returned detached.
     */
    @NonNull
    public static ActivityChosesexBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(100788);
        ActivityChosesexBinding result = inflate(inflater, null, false);
        MethodTracer.o(100788);
        return result;
    }

    @NonNull
    public static ActivityChosesexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        MethodTracer.i(100789);
        // Attachment is always false here so the inflater returns the layout root itself; if it
        // attached, the returned view would be the parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_chosesex, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityChosesexBinding result = bind(root);
        MethodTracer.o(100789);
        return result;
    }

    @NonNull
    public static ActivityChosesexBinding bind(@NonNull View rootView) {
        MethodTracer.i(100790);
        String missingId;
        // Breaking out of this block skips construction and lands on the throw; because missingId
        // is overwritten just before each lookup, the message always names the lookup that failed.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so when several IDs are
            // absent only the earliest one in this sequence is reported.
            missingId = "contentContainer";
            LinearLayout contentContainer = rootView.findViewById(R.id.content_container);
            if (contentContainer == null) {
                break missingId;
            }

            missingId = "flSexRoot";
            FrameLayout flSexRoot = rootView.findViewById(R.id.fl_sex_root);
            if (flSexRoot == null) {
                break missingId;
            }

            missingId = "sexTitle";
            TextView sexTitle = rootView.findViewById(R.id.sex_title);
            if (sexTitle == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "tvGirl";
            TextView tvGirl = rootView.findViewById(R.id.tv_girl);
            if (tvGirl == null) {
                break missingId;
            }

            missingId = "tvMan";
            TextView tvMan = rootView.findViewById(R.id.tv_man);
            if (tvMan == null) {
                break missingId;
            }

            // Example: with every earlier view present and tv_no_limite absent, missingId is
            // "tvNoLimite" at the break, and tv_sure is never looked up.
            missingId = "tvNoLimite";
            TextView tvNoLimite = rootView.findViewById(R.id.tv_no_limite);
            if (tvNoLimite == null) {
                break missingId;
            }

            missingId = "tvSure";
            TextView tvSure = rootView.findViewById(R.id.tv_sure);
            if (tvSure == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; passing a view of another type to bind throws a
            // ClassCastException here, after all eight lookups have already passed.
            ActivityChosesexBinding binding = new ActivityChosesexBinding((FrameLayout) rootView, contentContainer,
                    flSexRoot, sexTitle, title, tvGirl, tvMan, tvNoLimite, tvSure);
            MethodTracer.o(100790);
            return binding;
        }
        MethodTracer.o(100790);
        // Reached only through a break, so missingId is always one of the eight names assigned
        // above and never unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
