/*
 * Binds the layout_evaluate_details_skill_item view tree, rooted at a LinearLayout, to six
 * required children: four TextViews and two ImageViews. Both inflate overloads inflate the layout
 * and hand the root to bind. bind looks each child up once, in a fixed order. It either returns a
 * binding holding all six or throws naming the first one not found. Public fields drop the
 * mEvaItem prefix of the ids, so comment holds the view from mEvaItemComment, date the one from
 * mEvaItemDate, and so on.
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

public final class LayoutEvaluateDetailsSkillItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView satisfy;

    @NonNull
    public final TextView tagsText;

    @NonNull
    public final ImageView userAvatar;

    @NonNull
    public final TextView userName;

    /**
     * Private, so instances come only from bind; the arguments are positional and four are
     * TextViews, so swapping two of them compiles and silently wires the wrong views.
     */
    private LayoutEvaluateDetailsSkillItemBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView comment, @NonNull TextView date, @NonNull ImageView satisfy,
                                                  @NonNull TextView tagsText, @NonNull ImageView userAvatar, @NonNull TextView userName) {
        this.rootView = rootView;
        this.comment = comment;
        this.date = date;
        this.satisfy = satisfy;
        this.tagsText = tagsText;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    /**
     * Same object as getRootLayout, typed as View for the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(69495);
        LinearLayout root = getRootLayout();
        MethodTracer.o(69495);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutEvaluateDetailsSkillItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(69492);
        // Delegates with no parent and no attach, so the returned root is detached and its layout
        // params are not built from any parent.
        LayoutEvaluateDetailsSkillItemBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(69492);
        return inflate;
    }

    @NonNull
    public static LayoutEvaluateDetailsSkillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(69493);
        // Passing the parent lets its layout params be built for the root, while false keeps the
        // inflated root as the return value so it can be attached separately.
        View root = inflater.inflate(R.layout.layout_evaluate_details_skill_item, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutEvaluateDetailsSkillItemBinding bind = bind(root);
        MethodTracer.o(69493);
        return bind;
    }

    @NonNull
    public static LayoutEvaluateDetailsSkillItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(69494);
        // Leaves the block with the name of the first required view that is missing
        String idName;
        missingId:
        {
            // idName is reassigned before each lookup so that, when a break leaves the block, it
            // still holds the name of the view just searched for.
            idName = "mEvaItemComment";
            TextView mEvaItemComment = rootView.findViewById(R.id.mEvaItemComment);
            if (mEvaItemComment == null) {
                break missingId;
            }

            idName = "mEvaItemDate";
            TextView mEvaItemDate = rootView.findViewById(R.id.mEvaItemDate);
            if (mEvaItemDate == null) {
                break missingId;
            }

            idName = "mEvaItemSatisfy";
            ImageView mEvaItemSatisfy = rootView.findViewById(R.id.mEvaItemSatisfy);
            if (mEvaItemSatisfy == null) {
                break missingId;
            }

            idName = "mEvaItemTagsText";
            TextView mEvaItemTagsText = rootView.findViewById(R.id.mEvaItemTagsText);
            if (mEvaItemTagsText == null) {
                break missingId;
            }

            idName = "mEvaItemUserAvatar";
            ImageView mEvaItemUserAvatar = rootView.findViewById(R.id.mEvaItemUserAvatar);
            if (mEvaItemUserAvatar == null) {
                break missingId;
            }

            idName = "mEvaItemUserName";
            TextView mEvaItemUserName = rootView.findViewById(R.id.mEvaItemUserName);
            if (mEvaItemUserName == null) {
                break missingId;
            }

            // All six lookups have succeeded here; the cast requires the root to be a LinearLayout
            // or it throws ClassCastException.
            LayoutEvaluateDetailsSkillItemBinding binding = new LayoutEvaluateDetailsSkillItemBinding((LinearLayout) rootView,
                    mEvaItemComment, mEvaItemDate, mEvaItemSatisfy, mEvaItemTagsText, mEvaItemUserAvatar,
                    mEvaItemUserName);
            MethodTracer.o(69494);
            return binding;
        }
        // Example: if mEvaItemDate is absent, the block is left at its check, the message reads
        // Missing required view with ID: mEvaItemDate, and the four later views are never looked
        // up; MethodTracer.o is called with the entry number before throwing, as on the return
        // path.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(idName));
        MethodTracer.o(69494);
        throw exception;
    }
}
