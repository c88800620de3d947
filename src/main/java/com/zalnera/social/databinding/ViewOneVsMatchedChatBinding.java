/*
 * Binds the one-vs-one matched chat layout, whose views are inflated into a caller-supplied parent
 * that becomes the binding's root. inflate attaches the layout's views to the parent and passes
 * the parent to bind. bind requires six children: two circular avatars, an icon-font delete view
 * and three text views. It looks them up in a fixed order and throws a NullPointerException naming
 * the first one missing. No cast is applied to the root, so any View type can serve as the root.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewOneVsMatchedChatBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final CircleImageView myAvatar;

    @NonNull
    public final CircleImageView otherAvatar;

    @NonNull
    public final IconFontTextView deleteIcon;

    @NonNull
    public final TextView matchSucTipText;

    @NonNull
    public final TextView sceneTipText;

    @NonNull
    public final TextView textView;

    private ViewOneVsMatchedChatBinding(@NonNull View rootView, @NonNull CircleImageView myAvatar, @NonNull CircleImageView otherAvatar, @NonNull IconFontTextView deleteIcon, @NonNull TextView matchSucTipText, @NonNull TextView sceneTipText, @NonNull TextView textView) {
        this.rootView = rootView;
        this.myAvatar = myAvatar;
        this.otherAvatar = otherAvatar;
        this.deleteIcon = deleteIcon;
        this.matchSucTipText = matchSucTipText;
        this.sceneTipText = sceneTipText;
        this.textView = textView;
    }

    @NonNull
    public static ViewOneVsMatchedChatBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(113093);
        // The layout's views can only be merged into an existing group, so a null parent is
        // rejected before any inflation.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(113093);
            throw nullPointerException;
        }
        // Attaching via the two-argument inflate means bind searches parent's full subtree, so a
        // parent that already holds views with the same IDs could make findViewById return those
        // earlier ones.
        inflater.inflate(R.layout.view_one_vs_matched_chat, parent);
        ViewOneVsMatchedChatBinding bind = bind(parent);
        MethodTracer.o(113093);
        return bind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The order is iv_my_avatar, iv_other_avatar, tv_delete, tv_match_suc_tip, tv_scene_tip,
     * tv_text. For example, when only tv_scene_tip is absent, four lookups succeed, missingId
     * becomes "tvSceneTip", and tv_text is never looked up.
     */
    @NonNull
    public static ViewOneVsMatchedChatBinding bind(@NonNull View rootView) {
        MethodTracer.i(113094);
        CircleImageView myAvatar = rootView.findViewById(R.id.iv_my_avatar);
        String missingId;
        if (myAvatar != null) {
            CircleImageView otherAvatar = rootView.findViewById(R.id.iv_other_avatar);
            if (otherAvatar != null) {
                IconFontTextView deleteIcon = rootView.findViewById(R.id.tv_delete);
                if (deleteIcon != null) {
                    TextView matchSucTipText = rootView.findViewById(R.id.tv_match_suc_tip);
                    if (matchSucTipText != null) {
                        TextView sceneTipText = rootView.findViewById(R.id.tv_scene_tip);
                        if (sceneTipText != null) {
                            TextView textView = rootView.findViewById(R.id.tv_text);
                            if (textView != null) {
                                // Reached only after all six lookups returned non-null, so every
                                // public field of the new binding is set.
                                ViewOneVsMatchedChatBinding viewOneVsMatchedChatBinding = new ViewOneVsMatchedChatBinding(rootView, myAvatar, otherAvatar, deleteIcon, matchSucTipText, sceneTipText, textView);
                                MethodTracer.o(113094);
                                return viewOneVsMatchedChatBinding;
                            }
                            missingId = "tvText";
                        } else {
                            missingId = "tvSceneTip";
                        }
                    } else {
                        missingId = "tvMatchSucTip";
                    }
                } else {
                    missingId = "tvDelete";
                }
            } else {
                missingId = "ivOtherAvatar";
            }
        } else {
            missingId = "ivMyAvatar";
        }
        // All failed branches converge here. The tracer exit call comes before the throw so the
        // method's entry and exit remain paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(113094);
        throw nullPointerException;
    }
}
