/*
 * Binds a view tree whose root is a ConstraintLayout to fourteen typed child-view fields. The
 * static bind method looks up each child by resource id in a fixed order. Only when all fourteen
 * are found does it call the private constructor, which stores them. A missing child stops the
 * lookup and raises a NullPointerException naming that id. The fields are final, so callers can
 * read them but not replace them, and getRoot hands back the same root that bind was given.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveGudieAnchorEnterRoomTipViewBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRootLayout and getRoot both return
     * this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Field names do not always match the ids: arrowIcon comes from R.id.arrowIv, closeText from
     * closeTv, goToLiveText from goToLiveTv and timeDownText from timeDownTv, so search the layout
     * by id rather than by field name.
     */
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView closeText;
    @NonNull
    public final ShapeableImageView containerBg;
    @NonNull
    public final TextView goToLiveText;
    @NonNull
    public final ConstraintLayout gotoLiveContainer;
    @NonNull
    public final TextView guideLiveDesc;
    @NonNull
    public final GradientTextView guideLiveGuideTitle;
    @NonNull
    public final IconFontTextView guideLiveUserName;
    @NonNull
    public final ImageView guidePortrait;
    @NonNull
    public final CommonEffectWalrusView guideSvga;
    @NonNull
    public final ConstraintLayout guideTimeContainer;
    @NonNull
    public final ImageView ivGuideDecoration;
    @NonNull
    public final TextView timeDownText;
    @NonNull
    public final IconFontTextView tvGuideUserNameEnd;

    /**
     * Being private, this is reached only from bind, after every lookup has succeeded, so each
     * argument is non-null. A new child view must be added to the parameter list, the assignments
     * and the call in bind together, in matching positions.
     */
    private LiveGudieAnchorEnterRoomTipViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
            @NonNull TextView closeText, @NonNull ShapeableImageView containerBg, @NonNull TextView goToLiveText,
            @NonNull ConstraintLayout gotoLiveContainer, @NonNull TextView guideLiveDesc,
            @NonNull GradientTextView guideLiveGuideTitle, @NonNull IconFontTextView guideLiveUserName,
            @NonNull ImageView guidePortrait, @NonNull CommonEffectWalrusView guideSvga,
            @NonNull ConstraintLayout guideTimeContainer, @NonNull ImageView ivGuideDecoration,
            @NonNull TextView timeDownText, @NonNull IconFontTextView tvGuideUserNameEnd) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.closeText = closeText;
        this.containerBg = containerBg;
        this.goToLiveText = goToLiveText;
        this.gotoLiveContainer = gotoLiveContainer;
        this.guideLiveDesc = guideLiveDesc;
        this.guideLiveGuideTitle = guideLiveGuideTitle;
        this.guideLiveUserName = guideLiveUserName;
        this.guidePortrait = guidePortrait;
        this.guideSvga = guideSvga;
        this.guideTimeContainer = guideTimeContainer;
        this.ivGuideDecoration = ivGuideDecoration;
        this.timeDownText = timeDownText;
        this.tvGuideUserNameEnd = tvGuideUserNameEnd;
    }

    /**
     * Returns the root typed as ConstraintLayout for callers that need layout-specific methods;
     * getRoot returns the same object typed as View.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The tracer entry and exit calls share the number 21761, and the exit runs before the
        // return so the entry is matched.
        MethodTracer.i(21761);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21761);
        return root;
    }

    /**
     * Looks up each required child under rootView by id, and the first lookup that returns null
     * breaks out of the labelled block with id still holding that view's id. For example, if
     * arrowIv is found but closeTv is not, id is left equal to R.id.closeTv, none of the later ids
     * are checked, and the exception message ends in id/closeTv.
     */
    @NonNull
    public static LiveGudieAnchorEnterRoomTipViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(21760);
        // Declared outside the block so its last assigned value survives the break and can name
        // the missing view.
        int id;
        // break missingId jumps to the code after this block. The label and the later String local
        // share a name but live in separate Java namespaces, so they do not clash.
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.closeTv;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.containerBg;
            ShapeableImageView containerBg = ViewBindings.findChildViewById(rootView, id);
            if (containerBg == null) {
                break missingId;
            }

            id = R.id.goToLiveTv;
            TextView goToLiveText = ViewBindings.findChildViewById(rootView, id);
            if (goToLiveText == null) {
                break missingId;
            }

            id = R.id.gotoLiveContainer;
            ConstraintLayout gotoLiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (gotoLiveContainer == null) {
                break missingId;
            }

            id = R.id.guideLiveDesc;
            TextView guideLiveDesc = ViewBindings.findChildViewById(rootView, id);
            if (guideLiveDesc == null) {
                break missingId;
            }

            id = R.id.guideLiveGuideTitle;
            GradientTextView guideLiveGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (guideLiveGuideTitle == null) {
                break missingId;
            }

            id = R.id.guideLiveUserName;
            IconFontTextView guideLiveUserName = ViewBindings.findChildViewById(rootView, id);
            if (guideLiveUserName == null) {
                break missingId;
            }

            id = R.id.guidePortrait;
            ImageView guidePortrait = ViewBindings.findChildViewById(rootView, id);
            if (guidePortrait == null) {
                break missingId;
            }

            id = R.id.guideSvga;
            CommonEffectWalrusView guideSvga = ViewBindings.findChildViewById(rootView, id);
            if (guideSvga == null) {
                break missingId;
            }

            id = R.id.guideTimeContainer;
            ConstraintLayout guideTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (guideTimeContainer == null) {
                break missingId;
            }

            id = R.id.ivGuideDecoration;
            ImageView ivGuideDecoration = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideDecoration == null) {
                break missingId;
            }

            id = R.id.timeDownTv;
            TextView timeDownText = ViewBindings.findChildViewById(rootView, id);
            if (timeDownText == null) {
                break missingId;
            }

            id = R.id.tvGuideUserNameEnd;
            IconFontTextView tvGuideUserNameEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideUserNameEnd == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // every child was found.
            LiveGudieAnchorEnterRoomTipViewBinding binding = new LiveGudieAnchorEnterRoomTipViewBinding((ConstraintLayout) rootView, arrowIcon, closeText, containerBg, goToLiveText, gotoLiveContainer, guideLiveDesc, guideLiveGuideTitle, guideLiveUserName, guidePortrait, guideSvga, guideTimeContainer, ivGuideDecoration, timeDownText, tvGuideUserNameEnd);
            MethodTracer.o(21760);
            return binding;
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace call is made before throwing, so the failure path also closes the 21760
        // entry.
        MethodTracer.o(21760);
        throw e;
    }
}
