/*
 * Binds a RelativeLayout root for a music panel: a bottom bar, a song list, an empty-state view, a
 * playback control, an add-song button, a title bar and a back icon. bind looks up the seven
 * children in a fixed nested order and builds the binding only when all are found. When a child is
 * missing, it throws a NullPointerException naming the first missing id, after closing the tracer
 * pair. getRoot and getRootLayout return the same root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music.LiveMusicControlView;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveMusicPpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout liveMusicBottom;
    @NonNull
    public final RecyclerView musicListView;
    @NonNull
    public final PPEmptyView songEmptyView;
    @NonNull
    public final LiveMusicControlView musicControl;
    @NonNull
    public final ShapeTvTextView addSongButton;
    @NonNull
    public final FrameLayout musicTitle;
    @NonNull
    public final IconFontTextView musicTitleBack;

    /**
     * Arguments follow the field order. Each parameter keeps its resource id name and is stored in
     * a shorter public field, for example flLiveMusicBottom into liveMusicBottom.
     */
    private FragmentLiveMusicPpBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout flLiveMusicBottom,
                                       @NonNull RecyclerView liveMusicListView,
                                       @NonNull PPEmptyView liveSongEmptyView,
                                       @NonNull LiveMusicControlView mLiveMusicControl,
                                       @NonNull ShapeTvTextView tvAddSongButton,
                                       @NonNull FrameLayout tvLiveMusicTitle,
                                       @NonNull IconFontTextView tvLiveMusicTitleBack) {
        this.rootLayout = rootLayout;
        this.liveMusicBottom = flLiveMusicBottom;
        this.musicListView = liveMusicListView;
        this.songEmptyView = liveSongEmptyView;
        this.musicControl = mLiveMusicControl;
        this.addSongButton = tvAddSongButton;
        this.musicTitle = tvLiveMusicTitle;
        this.musicTitleBack = tvLiveMusicTitleBack;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The i and o calls share one id, and o runs before the root is returned.
        MethodTracer.i(21281);
        RelativeLayout relativeLayout = getRootLayout();
        MethodTracer.o(21281);
        return relativeLayout;
    }

    @NonNull
    public static FragmentLiveMusicPpBinding bind(@NonNull View rootView) {
        MethodTracer.i(21280);
        // childViewId is updated before every lookup, so on failure it names the child that was
        // not found.
        int childViewId = R.id.flLiveMusicBottom;
        View flLiveMusicBottom = ViewBindings.findChildViewById(rootView, childViewId);
        if (null != flLiveMusicBottom) {
            childViewId = R.id.liveMusicListView;
            View musicListView = ViewBindings.findChildViewById(rootView, childViewId);
            if (null != musicListView) {
                childViewId = R.id.liveSongEmptyView;
                View liveSongEmptyView = ViewBindings.findChildViewById(rootView, childViewId);
                if (null != liveSongEmptyView) {
                    // The control view is a LiveMusicControlView; like the other children it is
                    // held as a plain View until every lookup has succeeded.
                    childViewId = R.id.mLiveMusicControl;
                    View mLiveMusicControlView = ViewBindings.findChildViewById(rootView, childViewId);
                    if (null != mLiveMusicControlView) {
                        childViewId = R.id.tvAddSongButton;
                        View tvAddSongButtonView = ViewBindings.findChildViewById(rootView, childViewId);
                        if (null != tvAddSongButtonView) {
                            // The view under R.id.tvLiveMusicTitle is cast to FrameLayout and
                            // stored in musicTitle, so that id must mark a FrameLayout in the
                            // layout.
                            childViewId = R.id.tvLiveMusicTitle;
                            View tvLiveMusicTitleView = ViewBindings.findChildViewById(rootView, childViewId);
                            if (null != tvLiveMusicTitleView) {
                                // The back icon is the seventh and last lookup; finding it means
                                // every required child is present.
                                childViewId = R.id.tvLiveMusicTitleBack;
                                View tvLiveMusicTitleBackView = ViewBindings.findChildViewById(rootView, childViewId);
                                if (null != tvLiveMusicTitleBackView) {
                                    // The casts happen only here, so a wrong view type throws
                                    // ClassCastException at this call rather than the missing-view
                                    // error.
                                    FragmentLiveMusicPpBinding musicPpBinding = new FragmentLiveMusicPpBinding((RelativeLayout) rootView,
                                            (FrameLayout) flLiveMusicBottom, (RecyclerView) musicListView,
                                            (PPEmptyView) liveSongEmptyView, (LiveMusicControlView) mLiveMusicControlView,
                                            (ShapeTvTextView) tvAddSongButtonView, (FrameLayout) tvLiveMusicTitleView,
                                            (IconFontTextView) tvLiveMusicTitleBackView);
                                    MethodTracer.o(21280);
                                    return musicPpBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the first four children found but tvAddSongButton missing, childViewId is
        // R.id.tvAddSongButton, and the title views are never searched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(childViewId)));
        MethodTracer.o(21280);
        throw nullPointerException;
    }


}
