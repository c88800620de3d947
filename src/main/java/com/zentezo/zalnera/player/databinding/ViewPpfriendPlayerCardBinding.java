/*
 * Binds a scrolling player card made of a NestedScrollView, a PPFriendCardViewScrollBar and three
 * section views (album, comment and service) that are found by ID inside a container. There is no
 * detached inflate: inflate adds the layout's views into the given parent and binds against that
 * parent. bind checks the five IDs in order and throws a NullPointerException naming the first one
 * it cannot find. When all five are present, it stores them with the container as the root.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PPFriendCardViewScrollBar;
import com.zentezo.zalnera.player.ui.widget.PPFriendPlayerAlbumView;
import com.zentezo.zalnera.player.ui.widget.PPFriendPlayerComment;
import com.zentezo.zalnera.player.ui.widget.PPFriendPlayerService;

public final class ViewPpfriendPlayerCardBinding implements ViewBinding {
    /**
     * Whatever container was passed to inflate or bind, not a view created here, so after inflate
     * getRoot returns the caller's own parent.
     */
    @NonNull
    private final View rootView;

    /**
     * Field name and resource ID differ: this is R.id.mFriendPlayerCardView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Found by ID mPPFriendScrollBar, independently of scrollView, so nothing here ties the bar to
     * that scroll view.
     */
    @NonNull
    public final PPFriendCardViewScrollBar scrollBar;

    @NonNull
    public final PPFriendPlayerAlbumView albumView;

    @NonNull
    public final PPFriendPlayerComment commentView;

    @NonNull
    public final PPFriendPlayerService serviceView;

    /**
     * Private, so instances exist only after bind has confirmed all five views are non-null.
     */
    private ViewPpfriendPlayerCardBinding(@NonNull View rootView,
                                          @NonNull NestedScrollView scrollView,
                                          @NonNull PPFriendCardViewScrollBar scrollBar,
                                          @NonNull PPFriendPlayerAlbumView albumView,
                                          @NonNull PPFriendPlayerComment commentView,
                                          @NonNull PPFriendPlayerService serviceView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.scrollBar = scrollBar;
        this.albumView = albumView;
        this.commentView = commentView;
        this.serviceView = serviceView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPpfriendPlayerCardBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        MethodTracer.i(71426);
        // Checked at run time despite @NonNull, because the two-argument inflate attaches only
        // when a root is given; a null parent fails here with the message "parent".
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(71426);
            throw nullPointerException;
        }
        // With a non-null root, this form attaches the inflated views to parent, so the result is
        // ignored and bind searches parent itself.
        inflater.inflate(R.layout.view_ppfriend_player_card, parent);
        ViewPpfriendPlayerCardBinding viewPpfriendPlayerCardBinding = bind(parent);
        MethodTracer.o(71426);
        return viewPpfriendPlayerCardBinding;
    }

    @NonNull
    public static ViewPpfriendPlayerCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(71427);
        String missingId;
        // Checks stop at the first missing view. For example, if the scroll view and scroll bar
        // exist but ppFriendPlayerAlbumView does not, the comment and service views are never
        // looked up and the message names "ppFriendPlayerAlbumView".
        NestedScrollView scrollView = rootView.findViewById(R.id.mFriendPlayerCardView);
        if (scrollView == null) {
            missingId = "mFriendPlayerCardView";
        }
        else
        {
            PPFriendCardViewScrollBar scrollBar = rootView.findViewById(R.id.mPPFriendScrollBar);
            if (scrollBar == null) {
                missingId = "mPPFriendScrollBar";
            }
            else
            {
                PPFriendPlayerAlbumView albumView = rootView.findViewById(R.id.ppFriendPlayerAlbumView);
                if (albumView == null) {
                    missingId = "ppFriendPlayerAlbumView";
                }
                else
                {
                    PPFriendPlayerComment commentView = rootView.findViewById(R.id.ppFriendPlayerComment);
                    if (commentView == null) {
                        missingId = "ppFriendPlayerComment";
                    }
                    else
                    {
                        PPFriendPlayerService serviceView = rootView.findViewById(R.id.ppFriendPlayerService);
                        if (serviceView == null) {
                            missingId = "ppFriendPlayerService";
                        }
                        else
                        {
                            // No cast is applied to rootView, so bind accepts a root of any View
                            // type, unlike the bindings here that cast their root.
                            ViewPpfriendPlayerCardBinding viewPpfriendPlayerCardBinding = new ViewPpfriendPlayerCardBinding(rootView, scrollView, scrollBar, albumView, commentView, serviceView);
                            MethodTracer.o(71427);
                            return viewPpfriendPlayerCardBinding;
                        }
                    }
                }
            }
        }
        // Paired with the entry call through MethodTracer.o before throwing, as on the returning
        // path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(71427);
        throw nullPointerException;
    }
}
