/*
 * Inflates or binds a layout whose root is a SmartRefreshLayout holding an empty-state view and a
 * RecyclerView. inflate builds the view tree from R.layout.minigame_fragment_game_invite_play,
 * optionally adds it to a parent, and then goes through bind. bind finds the two children by id
 * and throws a NullPointerException naming the first one missing. The root is stored twice, as
 * rootLayout and as refreshLayout.
 */
package com.zalnera.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.minigame.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MinigameFragmentGameInvitePlayBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootLayout;
    @NonNull
    public final PPEmptyView emptyView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView invitePlayList;

    private MinigameFragmentGameInvitePlayBinding(@NonNull SmartRefreshLayout rootLayout,
                                                  @NonNull PPEmptyView emptyView,
                                                  @NonNull SmartRefreshLayout refreshLayout,
                                                  @NonNull RecyclerView invitePlayList) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.invitePlayList = invitePlayList;
    }

    @NonNull
    public SmartRefreshLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MinigameFragmentGameInvitePlayBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        MethodTracer.i(44421);
        // Inflating with attachToRoot false returns the layout's own root, not the parent, so bind
        // receives the SmartRefreshLayout; passing parent still lets the inflater build layout
        // params for it.
        View root = inflater.inflate(R.layout.minigame_fragment_game_invite_play, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        MinigameFragmentGameInvitePlayBinding binding = bind(root);
        MethodTracer.o(44421);
        return binding;
    }

    @NonNull
    public static MinigameFragmentGameInvitePlayBinding bind(@NonNull View rootView) {
        MethodTracer.i(44422);
        int id;
        missingId:
        {
            id = R.id.evEmpty;
            PPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The refresh layout is the root itself, so it is cast rather than looked up and
            // cannot take the missing-id path; a root of another class throws ClassCastException.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.rvInvitePlay;
            RecyclerView invitePlayList = ViewBindings.findChildViewById(rootView, id);
            if (invitePlayList == null) {
                break missingId;
            }

            // rootView and refreshLayout are the same object, so rootLayout and refreshLayout
            // refer to one view.
            MinigameFragmentGameInvitePlayBinding binding = new MinigameFragmentGameInvitePlayBinding((SmartRefreshLayout) rootView, emptyView, refreshLayout,
                    invitePlayList);
            MethodTracer.o(44422);
            return binding;
        }
        // id holds R.id.evEmpty or R.id.rvInvitePlay, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44422);
        throw nullPointerException;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44423);
        View root = getRootLayout();
        MethodTracer.o(44423);
        return root;
    }
}
