/*
 * Gives typed access to the social_layout_evaluate_details_info layout: a LinearLayout root
 * holding an ImageView, a TextView, an IconFontTextView and a TagFlowLayout. The inflate overloads
 * build the tree and delegate to bind. bind fetches the four children by ID and throws a
 * NullPointerException naming the first absent one, or else returns a new instance holding them.
 * All three static methods trace entry and exit through MethodTracer, with one number per method.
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
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.flowlayout.TagFlowLayout;

public final class SocialLayoutEvaluateDetailsInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView evaInfoIcon;

    @NonNull
    public final TextView evaInfoOrderCount;

    /**
     * Declared as IconFontTextView, so the view under mEvaInfoRate must be of that type or the
     * lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final IconFontTextView evaInfoRate;

    @NonNull
    public final TagFlowLayout evaInfoTags;

    private SocialLayoutEvaluateDetailsInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView evaInfoIcon, @NonNull TextView evaInfoOrderCount,
            @NonNull IconFontTextView evaInfoRate, @NonNull TagFlowLayout evaInfoTags) {
        this.rootView = rootView;
        this.evaInfoIcon = evaInfoIcon;
        this.evaInfoOrderCount = evaInfoOrderCount;
        this.evaInfoRate = evaInfoRate;
        this.evaInfoTags = evaInfoTags;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialLayoutEvaluateDetailsInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        MethodTracer.i(72175);
        // Equivalent to inflate(inflater, null, false): no layout params come from a parent and
        // nothing is attached.
        SocialLayoutEvaluateDetailsInfoBinding socialLayoutEvaluateDetailsInfo = inflate(inflater, null, false);
        MethodTracer.o(72175);
        return socialLayoutEvaluateDetailsInfo;
    }

    @NonNull
    public static SocialLayoutEvaluateDetailsInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(72176);
        // The inflater is never asked to attach. The root is added by addView below only when
        // attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.social_layout_evaluate_details_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialLayoutEvaluateDetailsInfoBinding binding = bind(root);
        MethodTracer.o(72176);
        return binding;
    }

    @NonNull
    public static SocialLayoutEvaluateDetailsInfoBinding bind(@NonNull View rootView) {
        MethodTracer.i(72177);
        // Records the ID of the first required view that is missing.
        String missingId;
        missingId:
        {
            // The four checks run top to bottom, so when several IDs are absent only the first one
            // is reported, starting with mEvaInfoIcon.
            ImageView evaInfoIcon = rootView.findViewById(R.id.mEvaInfoIcon);
            if (evaInfoIcon == null) {
                missingId = "mEvaInfoIcon";
                break missingId;
            }
            TextView evaInfoOrderCount = rootView.findViewById(R.id.mEvaInfoOrderCount);
            if (evaInfoOrderCount == null) {
                missingId = "mEvaInfoOrderCount";
                break missingId;
            }
            IconFontTextView evaInfoRate = rootView.findViewById(R.id.mEvaInfoRate);
            if (evaInfoRate == null) {
                missingId = "mEvaInfoRate";
                break missingId;
            }
            TagFlowLayout evaInfoTags = rootView.findViewById(R.id.mEvaInfoTags);
            if (evaInfoTags == null) {
                missingId = "mEvaInfoTags";
                break missingId;
            }
            // rootView is cast to LinearLayout here, so bind accepts only a LinearLayout that
            // holds these IDs, such as the root of this layout.
            SocialLayoutEvaluateDetailsInfoBinding binding = new SocialLayoutEvaluateDetailsInfoBinding((LinearLayout) rootView,
                    evaInfoIcon, evaInfoOrderCount, evaInfoRate, evaInfoTags);
            MethodTracer.o(72177);
            return binding;
        }
        // MethodTracer.o is called before throwing so every enter on this path is matched by an
        // exit.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(72177);
        throw exception;
    }
}
