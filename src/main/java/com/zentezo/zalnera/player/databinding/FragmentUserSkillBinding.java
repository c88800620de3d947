/*
 * Binds the fragment_user_skill layout's four looked-up views to typed fields, with the root held
 * as a NestedScrollView. Both inflate methods end in bind, which checks the views in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.SkillCardTitleInfoView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;

public final class FragmentUserSkillBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Looked up by R.id.fl_certification and reported as flCertification when missing.
     */
    @NonNull
    public final ClipFrameLayout certificationLayout;

    /**
     * Looked up by R.id.fragment_root. findViewById also tests the view it is called on, so this
     * can be the root itself if the root carries that id.
     */
    @NonNull
    public final NestedScrollView fragmentRoot;

    @NonNull
    public final ImageView levelNamePic;

    @NonNull
    public final SkillCardTitleInfoView userSkillList;

    /**
     * Private, so instances come only from bind, after all four views have been found.
     */
    private FragmentUserSkillBinding(@NonNull NestedScrollView rootView,
                                     @NonNull ClipFrameLayout certificationLayout,
                                     @NonNull NestedScrollView fragmentRoot, @NonNull ImageView levelNamePic,
                                     @NonNull SkillCardTitleInfoView userSkillList) {
        this.rootView = rootView;
        this.certificationLayout = certificationLayout;
        this.fragmentRoot = fragmentRoot;
        this.levelNamePic = levelNamePic;
        this.userSkillList = userSkillList;
    }

    /**
     * Returns the same root as getRootView, widened to View for the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(64832);
        NestedScrollView root = getRootView();
        MethodTracer.o(64832);
        return root;
    }

    @NonNull
    public NestedScrollView getRootView() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's layout attributes do not become
     * params.
     */
    @NonNull
    public static FragmentUserSkillBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(64829);
        FragmentUserSkillBinding binding = inflate(inflater, null, false);
        MethodTracer.o(64829);
        return binding;
    }

    /**
     * Uses parent only for layout params and does the attaching separately through addView, which
     * needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static FragmentUserSkillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(64830);
        View root = inflater.inflate(R.layout.fragment_user_skill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentUserSkillBinding binding = bind(root);
        MethodTracer.o(64830);
        return binding;
    }

    /**
     * Each missingId assignment comes before its lookup, so a break reports the right name. If the
     * layout has none of the ids, the first lookup already fails and the message ends in
     * flCertification.
     */
    @NonNull
    public static FragmentUserSkillBinding bind(@NonNull View rootView) {
        MethodTracer.i(64831);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        missingId:
        {
            missingId = "flCertification";
            ClipFrameLayout certificationLayout = rootView.findViewById(R.id.fl_certification);
            if (certificationLayout == null) {
                break missingId;
            }

            missingId = "fragmentRoot";
            NestedScrollView fragmentRoot = rootView.findViewById(R.id.fragment_root);
            if (fragmentRoot == null) {
                break missingId;
            }

            missingId = "levelNamePic";
            ImageView levelNamePic = rootView.findViewById(R.id.levelNamePic);
            if (levelNamePic == null) {
                break missingId;
            }

            missingId = "userSkillList";
            SkillCardTitleInfoView userSkillList = rootView.findViewById(R.id.userSkillList);
            if (userSkillList == null) {
                break missingId;
            }

            // Reached only with all four views found; the cast throws ClassCastException if the
            // root is not a NestedScrollView.
            FragmentUserSkillBinding binding = new FragmentUserSkillBinding((NestedScrollView) rootView,
                    certificationLayout, fragmentRoot, levelNamePic, userSkillList);
            MethodTracer.o(64831);
            return binding;
        }
        // missingId holds the name set just before the failed lookup; the tracer exit runs before
        // the throw.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(64831);
        throw e;
    }
}
