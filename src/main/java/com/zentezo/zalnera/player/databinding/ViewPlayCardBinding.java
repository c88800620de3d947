/*
 * Binds the view_play_card layout to typed references for its root LinearLayout and eighteen child
 * views, so callers reach those views through fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every child by id, in a
 * fixed order, and stops with a NullPointerException that names the first one it cannot find. The
 * resulting object holds only these references and changes no view itself.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewPlayCardBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; it comes from a cast in bind, so
     * the View given to bind must itself be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final FrameLayout flRecyclerviewContainer;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Like svgaPlay below, this is an SVGAImageView from the svgaplayer library rather than a
     * plain ImageView, so the layout must declare that exact class for the id.
     */
    @NonNull
    public final SVGAImageView ivVoiceWave;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final LinearLayout llVoice;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SVGAImageView svgaPlay;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvEnter;

    @NonNull
    public final TextView tvFloatTips;

    @NonNull
    public final IconFontTextView tvGender;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final IconFontTextView tvPlayIcon;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final TextView tvVoiceTime;

    /**
     * Private so that instances come only from bind, which passes a reference here only after
     * finding it non-null.
     */
    private ViewPlayCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAvatar,
        @NonNull FrameLayout flIcon, @NonNull FrameLayout flRecyclerviewContainer,
        @NonNull ImageView ivAvatar, @NonNull SVGAImageView ivVoiceWave, @NonNull LinearLayout llTips,
        @NonNull LinearLayout llVoice, @NonNull RecyclerView recyclerView,
        @NonNull SVGAImageView svgaPlay, @NonNull TextView tvAge, @NonNull TextView tvDes,
        @NonNull TextView tvEnter, @NonNull TextView tvFloatTips, @NonNull IconFontTextView tvGender,
        @NonNull TextView tvName, @NonNull IconFontTextView tvPlayIcon, @NonNull TextView tvValue,
        @NonNull TextView tvVoiceTime) {
        this.rootView = rootView;
        this.flAvatar = flAvatar;
        this.flIcon = flIcon;
        this.flRecyclerviewContainer = flRecyclerviewContainer;
        this.ivAvatar = ivAvatar;
        this.ivVoiceWave = ivVoiceWave;
        this.llTips = llTips;
        this.llVoice = llVoice;
        this.recyclerView = recyclerView;
        this.svgaPlay = svgaPlay;
        this.tvAge = tvAge;
        this.tvDes = tvDes;
        this.tvEnter = tvEnter;
        this.tvFloatTips = tvFloatTips;
        this.tvGender = tvGender;
        this.tvName = tvName;
        this.tvPlayIcon = tvPlayIcon;
        this.tvValue = tvValue;
        this.tvVoiceTime = tvVoiceTime;
    }

    /**
     * Returns the outermost view of the layout; when inflated without attaching, callers must add
     * this view to a container themselves.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's XML layout params are not resolved against any ViewGroup
     * and the root is not attached anywhere.
     */
    @NonNull
    public static ViewPlayCardBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(70795);
        ViewPlayCardBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(70795);
        return inflate;
    }

    /**
     * parent is given to the inflater only so the root's layout params can be built from it;
     * attaching is done here by addView instead. parent must be non-null whenever attachToParent
     * is true, or addView throws a NullPointerException.
     */
    @NonNull
    public static ViewPlayCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // MethodTracer.i and MethodTracer.o take the same number, and o is called before each
        // return or throw, so every exit from the method closes the pair opened here.
        MethodTracer.i(70796);
        View root = inflater.inflate(R.layout.view_play_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach and reads the same root, so the returned binding
        // refers to the views now inside parent.
        ViewPlayCardBinding inflate = bind(root);
        MethodTracer.o(70796);
        return inflate;
    }

    @NonNull
    public static ViewPlayCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(70797);
        // Each lookup records its view name first, so a missing view is reported by name.
        String missingId;
        // The labeled block lets any failed lookup jump straight to the throw below, with
        // missingId still holding that view's name. Reaching the end of the block means all
        // eighteen lookups succeeded. For example, if tv_age is absent, the first nine lookups
        // pass, missingId is then "tvAge", and the message ends in "tvAge".
        missingId: {
            missingId = "flAvatar";
            FrameLayout flAvatar = rootView.findViewById(R.id.fl_avatar);
            if (flAvatar == null) {
                break missingId;
            }

            missingId = "flIcon";
            FrameLayout flIcon = rootView.findViewById(R.id.fl_icon);
            if (flIcon == null) {
                break missingId;
            }

            missingId = "flRecyclerviewContainer";
            FrameLayout flRecyclerviewContainer = rootView.findViewById(R.id.fl_recyclerview_container);
            if (flRecyclerviewContainer == null) {
                break missingId;
            }

            missingId = "ivAvatar";
            ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            missingId = "ivVoiceWave";
            SVGAImageView ivVoiceWave = rootView.findViewById(R.id.iv_voice_wave);
            if (ivVoiceWave == null) {
                break missingId;
            }

            missingId = "llTips";
            LinearLayout llTips = rootView.findViewById(R.id.ll_tips);
            if (llTips == null) {
                break missingId;
            }

            missingId = "llVoice";
            LinearLayout llVoice = rootView.findViewById(R.id.ll_voice);
            if (llVoice == null) {
                break missingId;
            }

            // The recorded name is "recyclerview", spelled like the id, so a failure here reports
            // a name that differs in case from the field recyclerView.
            missingId = "recyclerview";
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "svgaPlay";
            SVGAImageView svgaPlay = rootView.findViewById(R.id.svgaPlay);
            if (svgaPlay == null) {
                break missingId;
            }

            missingId = "tvAge";
            TextView tvAge = rootView.findViewById(R.id.tv_age);
            if (tvAge == null) {
                break missingId;
            }

            missingId = "tvDes";
            TextView tvDes = rootView.findViewById(R.id.tv_des);
            if (tvDes == null) {
                break missingId;
            }

            missingId = "tvEnter";
            TextView tvEnter = rootView.findViewById(R.id.tv_enter);
            if (tvEnter == null) {
                break missingId;
            }

            missingId = "tvFloatTips";
            TextView tvFloatTips = rootView.findViewById(R.id.tv_float_tips);
            if (tvFloatTips == null) {
                break missingId;
            }

            missingId = "tvGender";
            IconFontTextView tvGender = rootView.findViewById(R.id.tv_gender);
            if (tvGender == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvPlayIcon";
            IconFontTextView tvPlayIcon = rootView.findViewById(R.id.tv_play_icon);
            if (tvPlayIcon == null) {
                break missingId;
            }

            missingId = "tvValue";
            TextView tvValue = rootView.findViewById(R.id.tv_value);
            if (tvValue == null) {
                break missingId;
            }

            missingId = "tvVoiceTime";
            TextView tvVoiceTime = rootView.findViewById(R.id.tv_voice_time);
            if (tvVoiceTime == null) {
                break missingId;
            }

            // findViewById searches rootView and all of its descendants, so the children may sit
            // at any depth; only the root itself has to be a LinearLayout for this cast to
            // succeed.
            ViewPlayCardBinding result = new ViewPlayCardBinding((LinearLayout) rootView, flAvatar, flIcon,
                flRecyclerviewContainer, ivAvatar, ivVoiceWave, llTips, llVoice, recyclerView,
                svgaPlay, tvAge, tvDes, tvEnter, tvFloatTips, tvGender, tvName, tvPlayIcon, tvValue,
                tvVoiceTime);
            MethodTracer.o(70797);
            return result;
        }

        // The exception is built first and the trace pair is closed before the throw, so the
        // failure path ends the trace exactly as the success path does.
        RuntimeException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(70797);
        throw exception;
    }
}
