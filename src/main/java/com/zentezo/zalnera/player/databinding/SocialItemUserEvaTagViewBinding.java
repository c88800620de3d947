/*
 * Turns the social_item_user_eva_tag_view layout into a typed holder for its LinearLayout root and
 * two TextViews. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each child by ID and throws a NullPointerException naming the first one absent; otherwise it
 * wraps the views in a new instance. Each static method brackets its work with MethodTracer.i and
 * MethodTracer.o under a number of its own, calling o before each return and before the exception
 * bind throws.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class SocialItemUserEvaTagViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView evaTagCount;

    @NonNull
    public final TextView evaTagText;

    private SocialItemUserEvaTagViewBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView evaTagCount,
                                            @NonNull TextView evaTagText) {
        this.rootView = rootView;
        this.evaTagCount = evaTagCount;
        this.evaTagText = evaTagText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemUserEvaTagViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(67974);
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view group itself.
        SocialItemUserEvaTagViewBinding socialItemUserEvaTagView = inflate(inflater, null, false);
        MethodTracer.o(67974);
        return socialItemUserEvaTagView;
    }

    @NonNull
    public static SocialItemUserEvaTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(67975);
        // Passing parent with the attach flag false lets the inflater build the root's layout
        // params for parent, while adding is left to the check below. That check calls
        // parent.addView, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.social_item_user_eva_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialItemUserEvaTagViewBinding binding = bind(root);
        MethodTracer.o(67975);
        return binding;
    }

    @NonNull
    public static SocialItemUserEvaTagViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(67976);
        // Records the ID of the first required view that is missing.
        String missingId;
        missingId:
        {
            // findViewById searches rootView and its descendants, and the lookups run in field
            // order. If both IDs are absent, the exception reads "Missing required view with ID:
            // evaTagCount".
            TextView evaTagCount = rootView.findViewById(R.id.evaTagCount);
            if (evaTagCount == null) {
                missingId = "evaTagCount";
                break missingId;
            }
            TextView evaTagText = rootView.findViewById(R.id.evaTagText);
            if (evaTagText == null) {
                missingId = "evaTagText";
                break missingId;
            }
            // Reached only when both lookups found views; the cast requires rootView to be a
            // LinearLayout.
            SocialItemUserEvaTagViewBinding binding = new SocialItemUserEvaTagViewBinding((LinearLayout) rootView, evaTagCount,
                    evaTagText);
            MethodTracer.o(67976);
            return binding;
        }
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(67976);
        throw exception;
    }
}
