/*
 * Binds the view_control_music_live layout, which is inflated straight into a caller-supplied
 * parent and then bound on that parent, so the binding's root is the caller's group rather than a
 * new view. bind resolves ten children by id in a fixed order and builds the binding only when
 * every one is found: three LinearLayouts, a text label, four IconFontTextViews, an LZSeekBar and
 * a RelativeLayout. The first absent id stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.LZSeekBar;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewControlMusicLiveBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout liveMicoLayout;

    @NonNull
    public final LinearLayout manualAddLocationBtn;

    /**
     * Several ids carry an Id suffix or a snake_case form that the field names drop; for example,
     * orderControlText is found under R.id.orderControlTextId. Layout edits must keep the id names
     * that bind uses.
     */
    @NonNull
    public final TextView orderControlText;

    @NonNull
    public final IconFontTextView orderControlView;

    @NonNull
    public final IconFontTextView playControlView;

    @NonNull
    public final LZSeekBar playSeekBar;

    /**
     * playVolumeMax and playVolumeMin share a type, and bind tells them apart only by id.
     */
    @NonNull
    public final IconFontTextView playVolumeMax;

    @NonNull
    public final IconFontTextView playVolumeMin;

    @NonNull
    public final LinearLayout refreshBtn;

    @NonNull
    public final RelativeLayout volumeControlView;

    private ViewControlMusicLiveBinding(@NonNull View rootView,
                                        @NonNull LinearLayout liveMicoLayout,
                                        @NonNull LinearLayout manualAddLocationBtn,
                                        @NonNull TextView orderControlText,
                                        @NonNull IconFontTextView orderControlView,
                                        @NonNull IconFontTextView playControlView,
                                        @NonNull LZSeekBar playSeekBar,
                                        @NonNull IconFontTextView playVolumeMax,
                                        @NonNull IconFontTextView playVolumeMin,
                                        @NonNull LinearLayout refreshBtn,
                                        @NonNull RelativeLayout volumeControlView) {
        this.rootView = rootView;
        this.liveMicoLayout = liveMicoLayout;
        this.manualAddLocationBtn = manualAddLocationBtn;
        this.orderControlText = orderControlText;
        this.orderControlView = orderControlView;
        this.playControlView = playControlView;
        this.playSeekBar = playSeekBar;
        this.playVolumeMax = playVolumeMax;
        this.playVolumeMin = playVolumeMin;
        this.refreshBtn = refreshBtn;
        this.volumeControlView = volumeControlView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind received; when the binding comes from inflate, that is the parent.
        return rootView;
    }

    @NonNull
    public static ViewControlMusicLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        MethodTracer.i(22468);
        // The two-argument inflate attaches only when parent is non-null, and bind(parent) needs
        // the attached children. A null parent is therefore rejected first, with the message
        // "parent".
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22468);
            throw e;
        }
        // The return value is ignored; the children now live under parent, which is what bind
        // searches.
        inflater.inflate(R.layout.view_control_music_live, parent);
        ViewControlMusicLiveBinding binding = bind(parent);
        MethodTracer.o(22468);
        return binding;
    }

    @NonNull
    public static ViewControlMusicLiveBinding bind(@NonNull View rootView) {
        MethodTracer.i(22469);
        // Look up each required child; on the first missing one, break out with its id.
        int id;
        // For example, if playSeekBar is missing, the five views before it were found, and id
        // holds R.id.playSeekBarId as control leaves the block. The remaining four are never
        // looked up.
        missingId: {
            id = R.id.live_mico_layout;
            LinearLayout liveMicoLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveMicoLayout == null) {
                break missingId;
            }

            id = R.id.manual_add_location_btn;
            LinearLayout manualAddLocationBtn = ViewBindings.findChildViewById(rootView, id);
            if (manualAddLocationBtn == null) {
                break missingId;
            }

            id = R.id.orderControlTextId;
            TextView orderControlText = ViewBindings.findChildViewById(rootView, id);
            if (orderControlText == null) {
                break missingId;
            }

            id = R.id.orderControlViewId;
            IconFontTextView orderControlView = ViewBindings.findChildViewById(rootView, id);
            if (orderControlView == null) {
                break missingId;
            }

            id = R.id.playControlViewId;
            IconFontTextView playControlView = ViewBindings.findChildViewById(rootView, id);
            if (playControlView == null) {
                break missingId;
            }

            id = R.id.playSeekBarId;
            LZSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playSeekBar == null) {
                break missingId;
            }

            id = R.id.playVolumeMaxId;
            IconFontTextView playVolumeMax = ViewBindings.findChildViewById(rootView, id);
            if (playVolumeMax == null) {
                break missingId;
            }

            id = R.id.playVolumeMinId;
            IconFontTextView playVolumeMin = ViewBindings.findChildViewById(rootView, id);
            if (playVolumeMin == null) {
                break missingId;
            }

            id = R.id.refresh_btn;
            LinearLayout refreshBtn = ViewBindings.findChildViewById(rootView, id);
            if (refreshBtn == null) {
                break missingId;
            }

            id = R.id.volume_control_view;
            RelativeLayout volumeControlView = ViewBindings.findChildViewById(rootView, id);
            if (volumeControlView == null) {
                break missingId;
            }

            // rootView is passed uncast, so any View containing all ten ids is accepted as the
            // root.
            ViewControlMusicLiveBinding binding = new ViewControlMusicLiveBinding(rootView, liveMicoLayout,
                    manualAddLocationBtn, orderControlText, orderControlView, playControlView, playSeekBar,
                    playVolumeMax, playVolumeMin, refreshBtn, volumeControlView);
            MethodTracer.o(22469);
            return binding;
        }
        // Converts the numeric id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call with this method's number runs before the throw, as it does on the return
        // path.
        MethodTracer.o(22469);
        throw npe;
    }
}
