/*
 * Binds the view_live_manager_list_item layout to typed fields for its avatar image, container,
 * two text labels and nickname text. The inflate overloads create the tree and pass its root to
 * bind. bind looks up five children by id in a fixed order, casts the root to RelativeLayout and
 * wraps them in an instance with unchanging fields. The first child that cannot be found ends
 * binding with a NullPointerException carrying that field's name. Each method opens and closes a
 * MethodTracer bracket with one shared number, closing it before returning or throwing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveManagerListItemBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view bind received, after the cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLiveManagerAvatar;

    @NonNull
    public final RelativeLayout liveManagerContainer;

    @NonNull
    public final TextView tvLiveManagerBanTip;

    @NonNull
    public final TextView tvLiveManagerCancel;

    @NonNull
    public final TextView tvLiveManagerNickname;

    /**
     * Only bind calls this, and only once every lookup has produced a view, so no field is ever
     * null.
     */
    private ViewLiveManagerListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLiveManagerAvatar,
                                           @NonNull RelativeLayout liveManagerContainer,
                                           @NonNull TextView tvLiveManagerBanTip, @NonNull TextView tvLiveManagerCancel,
                                           @NonNull TextView tvLiveManagerNickname) {
        this.rootView = rootView;
        this.ivLiveManagerAvatar = ivLiveManagerAvatar;
        this.liveManagerContainer = liveManagerContainer;
        this.tvLiveManagerBanTip = tvLiveManagerBanTip;
        this.tvLiveManagerCancel = tvLiveManagerCancel;
        this.tvLiveManagerNickname = tvLiveManagerNickname;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        MethodTracer.i(102710);
        RelativeLayout root = this.rootView;
        MethodTracer.o(102710);
        return root;
    }

    @NonNull
    public static ViewLiveManagerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(102707);
        // Delegates with no parent and no attaching; the returned root is detached and has no
        // parent-derived layout params.
        ViewLiveManagerListItemBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(102707);
        return inflate;
    }

    @NonNull
    public static ViewLiveManagerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        MethodTracer.i(102708);
        // Passing the parent but false lets the inflater size the root for that parent without
        // adding it; addView follows only when attachToParent is true, which then requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.view_live_manager_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveManagerListItemBinding bind = bind(root);
        MethodTracer.o(102708);
        return bind;
    }

    @NonNull
    public static ViewLiveManagerListItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(102709);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingName;
        // A null lookup jumps past the construction to the throw, with missingName still holding
        // the name set just before that lookup. For example, if iv_live_manager_avatar and
        // tv_live_manager_cancel are both absent, the block exits at the first step and only
        // "ivLiveManagerAvatar" is reported.
        missingId: {
            missingName = "ivLiveManagerAvatar";
            ImageView ivLiveManagerAvatar = rootView.findViewById(R.id.iv_live_manager_avatar);
            if (ivLiveManagerAvatar == null) {
                break missingId;
            }

            missingName = "liveManagerContainer";
            RelativeLayout liveManagerContainer = rootView.findViewById(R.id.live_manager_container);
            if (liveManagerContainer == null) {
                break missingId;
            }

            missingName = "tvLiveManagerBanTip";
            TextView tvLiveManagerBanTip = rootView.findViewById(R.id.tv_live_manager_ban_tip);
            if (tvLiveManagerBanTip == null) {
                break missingId;
            }

            missingName = "tvLiveManagerCancel";
            TextView tvLiveManagerCancel = rootView.findViewById(R.id.tv_live_manager_cancel);
            if (tvLiveManagerCancel == null) {
                break missingId;
            }

            missingName = "tvLiveManagerNickname";
            TextView tvLiveManagerNickname = rootView.findViewById(R.id.tv_live_manager_nickname);
            if (tvLiveManagerNickname == null) {
                break missingId;
            }

            // Runs only when all five children were found; a root that is not a RelativeLayout
            // fails the cast with ClassCastException.
            ViewLiveManagerListItemBinding viewLiveManagerListItemBinding = new ViewLiveManagerListItemBinding((RelativeLayout) rootView,
                    ivLiveManagerAvatar, liveManagerContainer, tvLiveManagerBanTip, tvLiveManagerCancel, tvLiveManagerNickname);
            MethodTracer.o(102709);
            return viewLiveManagerListItemBinding;
        }
        // The thrown text ends in the field name, e.g. "Missing required view with ID:
        // ivLiveManagerAvatar", not in the layout id.
        NullPointerException e = new NullPointerException("Missing required view with ID: "
                .concat(missingName));
        MethodTracer.o(102709);
        throw e;
    }
}
