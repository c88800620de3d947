/*
 * Binds an invite dialog layout with a FrameLayout root to typed references for its tab bar, close
 * icon, card layout, share view and ViewPager. The static bind looks up five child IDs in turn and
 * passes them to a private constructor. If any one is missing, it throws a NullPointerException
 * naming that ID. All references are final, and getRoot returns the root given to bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomShare.widget.LiveInviteShareView;
import com.zalnera.base.widgets.PPTabsFansBarView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogInviteEnterRoomBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final IconFontTextView mLiveIERBlack;

    @NonNull
    public final LinearLayout mLiveIERCardLayout;

    @NonNull
    public final LiveInviteShareView mLiveIERSharePart;

    @NonNull
    public final PPTabsFansBarView mLiveIERBar;

    @NonNull
    public final ViewPager mLiveIERViewPager;

    /**
     * The parameter order starts with mLiveIERBar, unlike the order in which the fields are
     * declared. bind passes its arguments in this same order, so each view reaches the field with
     * the matching name.
     */
    private LiveDialogInviteEnterRoomBinding(@NonNull FrameLayout rootView, @NonNull PPTabsFansBarView mLiveIERBar, @NonNull IconFontTextView mLiveIERBlack, @NonNull LinearLayout mLiveIERCardLayout, @NonNull LiveInviteShareView mLiveIERSharePart, @NonNull ViewPager mLiveIERViewPager) {
        this.rootView = rootView;
        this.mLiveIERBar = mLiveIERBar;
        this.mLiveIERBlack = mLiveIERBlack;
        this.mLiveIERCardLayout = mLiveIERCardLayout;
        this.mLiveIERSharePart = mLiveIERSharePart;
        this.mLiveIERViewPager = mLiveIERViewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        MethodTracer.i(21583);
        // nonRoot is only a local copy of rootView, read between the tracer calls.
        FrameLayout nonRoot = this.rootView;
        MethodTracer.o(21583);
        return nonRoot;
    }

    @NonNull
    public static LiveDialogInviteEnterRoomBinding bind(@NonNull View rootView) {
        // Every exit from bind closes MethodTracer 21582, both on success and before the throw.
        MethodTracer.i(21582);
        // id changes before each of the five lookups. When one fails, it still names the ID that
        // was not found.
        int id = R.id.mLiveIERBar;
        // A view with this ID but another class throws ClassCastException at the cast, before the
        // null check.
        PPTabsFansBarView mLiveIERBar = (PPTabsFansBarView) ViewBindings.findChildViewById(rootView, id);
        if (mLiveIERBar != null) {
            id = R.id.mLiveIERBlack;
            IconFontTextView mLiveIERBlack = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (mLiveIERBlack != null) {
                id = R.id.mLiveIERCardLayout;
                LinearLayout mLiveIERCardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (mLiveIERCardLayout != null) {
                    id = R.id.mLiveIERSharePart;
                    LiveInviteShareView mLiveIERSharePart = (LiveInviteShareView) ViewBindings.findChildViewById(rootView, id);
                    if (mLiveIERSharePart != null) {
                        id = R.id.mLiveIERViewPager;
                        ViewPager mLiveIERViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                        if (mLiveIERViewPager != null) {
                            // All five children were found, so the root is cast to FrameLayout. A
                            // root of any other type throws ClassCastException here.
                            LiveDialogInviteEnterRoomBinding bind = new LiveDialogInviteEnterRoomBinding((FrameLayout) rootView, mLiveIERBar, mLiveIERBlack, mLiveIERCardLayout, mLiveIERSharePart, mLiveIERViewPager);
                            MethodTracer.o(21582);
                            return bind;
                        }
                    }
                }
            }
        }
        // Example: if only mLiveIERViewPager is missing, four lookups pass and id stays
        // R.id.mLiveIERViewPager. The message then ends with its full resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21582);
        throw nullPointerException;
    }
}
