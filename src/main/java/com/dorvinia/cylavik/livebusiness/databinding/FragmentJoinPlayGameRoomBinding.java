/*
 * Binds the views of the fragment_join_play_game_room layout to typed fields: an apply button, a
 * circular avatar image, a nickname text and a tip text, all under a RelativeLayout root. Callers
 * either inflate the layout with one of the two inflate methods, both of which end in bind, or
 * call bind on a view tree they already hold. bind looks up each child by resource ID and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding has all four
 * fields set. Every method pairs a MethodTracer.i call with a MethodTracer.o call carrying the
 * same argument before each return or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentJoinPlayGameRoomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView btnApply;

    @NonNull
    public final CircleImageView cvJoinAvatar;

    @NonNull
    public final TextView cvJoinNickname;

    @NonNull
    public final TextView cvJoinTip;

    /**
     * Private, so instances come only from bind, which has already null-checked every view; the
     * references are stored exactly as given.
     */
    private FragmentJoinPlayGameRoomBinding(@NonNull RelativeLayout root,
                                            @NonNull TextView btnApply,
                                            @NonNull CircleImageView cvJoinAvatar,
                                            @NonNull TextView cvJoinNickname,
                                            @NonNull TextView cvJoinTip) {
        this.root = root;
        this.btnApply = btnApply;
        this.cvJoinAvatar = cvJoinAvatar;
        this.cvJoinNickname = cvJoinNickname;
        this.cvJoinTip = cvJoinTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that bind obtained by casting the view it was given; the tracer exit
        // call runs before the return so the entry call is matched.
        MethodTracer.i(106042);
        RelativeLayout rLayout = root;
        MethodTracer.o(106042);
        return rLayout;
    }

    @NonNull
    public static FragmentJoinPlayGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the inflated root gets no layout parameters from a
        // container; the work is done by the three-argument overload.
        MethodTracer.i(106039);
        FragmentJoinPlayGameRoomBinding binding = inflate(inflater, null, false);
        MethodTracer.o(106039);
        return binding;
    }

    @NonNull
    public static FragmentJoinPlayGameRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(106040);
        // Inflating with false even when a parent is given lets the parent supply layout
        // parameters without adding the view; attaching is then done by hand below. A true
        // attachToParent needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.fragment_join_play_game_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentJoinPlayGameRoomBinding binding = bind(root);
        MethodTracer.o(106040);
        return binding;
    }

    @NonNull
    public static FragmentJoinPlayGameRoomBinding bind(@NonNull View rootView) {
        MethodTracer.i(106041);
        // Each lookup records its name first so a missing view can be reported after the block.
        String missingId;
        // A null lookup breaks out of this block with missingId still holding that lookup's name,
        // skipping the constructor. Example: if btn_apply is found but cv_join_avatar is not, the
        // message ends in cvJoinAvatar and the last two lookups never run.
        missingId:
        {
            missingId = "btnApply";
            TextView btnApply = rootView.findViewById(R.id.btn_apply);
            if (btnApply == null) {
                break missingId;
            }

            missingId = "cvJoinAvatar";
            CircleImageView cvJoinAvatar = rootView.findViewById(R.id.cv_join_avatar);
            if (cvJoinAvatar == null) {
                break missingId;
            }

            missingId = "cvJoinNickname";
            TextView cvJoinNickname = rootView.findViewById(R.id.cv_join_nickname);
            if (cvJoinNickname == null) {
                break missingId;
            }

            missingId = "cvJoinTip";
            TextView cvJoinTip = rootView.findViewById(R.id.cv_join_tip);
            if (cvJoinTip == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a RelativeLayout; any other type
            // throws ClassCastException here, after all four lookups have succeeded.
            FragmentJoinPlayGameRoomBinding tmp = new FragmentJoinPlayGameRoomBinding((RelativeLayout) rootView,
                    btnApply, cvJoinAvatar, cvJoinNickname, cvJoinTip);
            MethodTracer.o(106041);
            return tmp;
        }
        // Reached only through a break; the tracer exit is called before throwing so the entry
        // call at the top is still matched.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(106041);
        throw exception;
    }
}
