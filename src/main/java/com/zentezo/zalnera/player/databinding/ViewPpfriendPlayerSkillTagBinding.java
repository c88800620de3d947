/*
 * Binds the two text children of the view_ppfriend_player_skill_tag layout, which has a
 * LinearLayout root, to typed fields. inflate produces the root and passes it to bind. bind finds
 * skillComment and then skillName, and throws a NullPointerException naming the first one that is
 * missing.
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
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class ViewPpfriendPlayerSkillTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView skillComment;
    @NonNull
    public final FontTextView skillName;

    private ViewPpfriendPlayerSkillTagBinding(@NonNull LinearLayout rootView, @NonNull TextView skillComment,
                                              @NonNull FontTextView skillName) {
        this.rootView = rootView;
        this.skillComment = skillComment;
        this.skillName = skillName;
    }

    @NonNull
    public static ViewPpfriendPlayerSkillTagBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(70320);
        ViewPpfriendPlayerSkillTagBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(70320);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(70323);
        LinearLayout rootView = getRootLayout();
        MethodTracer.o(70323);
        return rootView;
    }

    /**
     * Inflates without attaching so the new root is returned, attaches it to parent only when
     * asked (parent must then be non-null), and binds it.
     */
    @NonNull
    public static ViewPpfriendPlayerSkillTagBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(70321);
        View root = inflater.inflate(R.layout.view_ppfriend_player_skill_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPpfriendPlayerSkillTagBinding bind = bind(root);
        MethodTracer.o(70321);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * skillComment is checked first, so if both are missing the error names skillComment.
     * skillName must be a FontTextView and the root must be a LinearLayout, or the casts fail with
     * a ClassCastException.
     */
    @NonNull
    public static ViewPpfriendPlayerSkillTagBinding bind(@NonNull View rootView) {
        MethodTracer.i(70322);
        // Name of the first required view that is absent
        String missingId;
        TextView skillComment = rootView.findViewById(R.id.skillComment);
        if (skillComment != null) {
            FontTextView skillName = rootView.findViewById(R.id.skillName);
            if (skillName != null) {
                ViewPpfriendPlayerSkillTagBinding viewPpfriendPlayerSkillTagBinding = new ViewPpfriendPlayerSkillTagBinding(
                        (LinearLayout) rootView, skillComment, skillName);
                MethodTracer.o(70322);
                return viewPpfriendPlayerSkillTagBinding;
            }
            missingId = "skillName";
        } else {
            missingId = "skillComment";
        }
        // For example, a missing skillName gives "Missing required view with ID: skillName".
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        MethodTracer.o(70322);
        throw nullPointerException;
    }
}
