/*
 * Binds user_profile_activity_user_gift_wall_layout, a FrameLayout root containing a RecyclerView
 * with id list_gift_wall, which is exposed as giftWallList. The inflate overloads build the view
 * tree, attach it on request and hand it to bind. bind looks up the list and builds the binding if
 * the list is found; otherwise it throws a NullPointerException naming list_gift_wall. The
 * RecyclerView is handed over exactly as found, with no adapter or layout manager set here.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class UserProfileActivityUserGiftWallLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The field name differs from the id list_gift_wall, so search the layout by the id, not by
     * the field name.
     */
    @NonNull
    public final RecyclerView giftWallList;

    /**
     * The parameter listGiftWall carries the id's spelling and is stored in giftWallList.
     */
    private UserProfileActivityUserGiftWallLayoutBinding(@NonNull FrameLayout rootView,
                                                         @NonNull RecyclerView listGiftWall) {
        this.rootView = rootView;
        this.giftWallList = listGiftWall;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(72339);
        FrameLayout root = getRootView();
        MethodTracer.o(72339);
        return root;
    }

    @NonNull
    public static UserProfileActivityUserGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(72336);
        UserProfileActivityUserGiftWallLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(72336);
        return inflate;
    }

    @NonNull
    public static UserProfileActivityUserGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent,
                                                                       boolean attachToParent) {
        MethodTracer.i(72337);
        View root = inflater.inflate(R.layout.user_profile_activity_user_gift_wall_layout, parent, false);
        if (attachToParent) {
            // bind searches only inside root, so attaching the view to the parent first does not
            // change what bind finds.
            parent.addView(root);
        }
        UserProfileActivityUserGiftWallLayoutBinding bind = bind(root);
        MethodTracer.o(72337);
        return bind;
    }

    @NonNull
    public static UserProfileActivityUserGiftWallLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(72338);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.list_gift_wall;
            // A view with id list_gift_wall that is not a RecyclerView throws ClassCastException
            // here, not the missing-view error.
            RecyclerView giftWallList = (RecyclerView) rootView.findViewById(id);
            if (giftWallList == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after the list is found, so a wrong root type shows
            // up only after a successful lookup.
            UserProfileActivityUserGiftWallLayoutBinding userProfileActivityUserGiftWallLayoutBinding = new UserProfileActivityUserGiftWallLayoutBinding((FrameLayout) rootView, giftWallList);
            MethodTracer.o(72338);
            return userProfileActivityUserGiftWallLayoutBinding;
        }
        // Reached only through the break, with id equal to R.id.list_gift_wall, since that is the
        // only lookup.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(72338);
        throw nullPointerException;
    }
}
