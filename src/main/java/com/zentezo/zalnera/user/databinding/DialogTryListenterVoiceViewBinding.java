/*
 * Binds the dialog_try_listenter_voice_view layout to an object holding its RelativeLayout root
 * and eight child views: a progress area, a background layout, an icon, a switch row, a progress
 * bar, an SVGA animation view and two IconFontTextViews. inflate creates the view and passes it to
 * bind. bind checks the children one by one and either builds the instance or throws, naming the
 * first absent view. The field names and the resource ids differ for two views, so a maintainer
 * matching fields to the XML must go by the lookups in bind rather than by the names.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class DialogTryListenterVoiceViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Filled from the view with id flTryVoiceDialogBg, not from an id named after this field.
     */
    @NonNull
    public final RelativeLayout dialogBg;
    @NonNull
    public final IconFontTextView tvCloseVoiceView;
    @NonNull
    public final LinearLayout llTryListenterSwitchOthers;
    @NonNull
    public final SVGAImageView svgaTryListenterVoice;
    /**
     * Filled from the view with id flTryListenterVoicePbLayout.
     */
    @NonNull
    public final FrameLayout voicePbLayout;
    @NonNull
    public final ImageView ivTryListenterVoiceIcon;
    @NonNull
    public final ProgressBar pbTryListenterVoiceProgress;
    @NonNull
    public final IconFontTextView tvTryListenterVoiceTime;

    /**
     * The parameter order differs from the field declaration order and matches the order of
     * lookups in bind. Both IconFontTextView parameters share a type, so a reordering mistake here
     * or in bind would compile and silently swap the close button with the time label.
     */
    private DialogTryListenterVoiceViewBinding(@NonNull RelativeLayout rootView2, @NonNull FrameLayout voicePbLayout2, @NonNull RelativeLayout dialogBg2, @NonNull ImageView ivTryListenterVoiceIcon2, @NonNull LinearLayout llTryListenterSwitchOthers2, @NonNull ProgressBar pbTryListenterVoiceProgress2, @NonNull SVGAImageView svgaTryListenterVoice2, @NonNull IconFontTextView tvCloseVoiceView2, @NonNull IconFontTextView tvTryListenterVoiceTime2) {
        this.rootView = rootView2;
        this.voicePbLayout = voicePbLayout2;
        this.dialogBg = dialogBg2;
        this.ivTryListenterVoiceIcon = ivTryListenterVoiceIcon2;
        this.llTryListenterSwitchOthers = llTryListenterSwitchOthers2;
        this.pbTryListenterVoiceProgress = pbTryListenterVoiceProgress2;
        this.svgaTryListenterVoice = svgaTryListenterVoice2;
        this.tvCloseVoiceView = tvCloseVoiceView2;
        this.tvTryListenterVoiceTime = tvTryListenterVoiceTime2;
    }

    @NonNull
    public static DialogTryListenterVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(84706);
        // No parent is given, so the root gets no LayoutParams until it is placed in a container.
        DialogTryListenterVoiceViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(84706);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(84709);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(84709);
        return root;
    }

    @NonNull
    public static DialogTryListenterVoiceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(84707);
        // attachToRoot is false so the call returns the inflated RelativeLayout rather than
        // parent; parent still shapes its LayoutParams.
        View inflate = inflater.inflate(R.layout.dialog_try_listenter_voice_view, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        DialogTryListenterVoiceViewBinding bind = bind(inflate);
        MethodTracer.o(84707);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static DialogTryListenterVoiceViewBinding bind(@NonNull View rootView2) {
        MethodTracer.i(84708);
        // Up to eight lookups run in this nested order, and each failure stops the chain. For
        // example, a layout with everything except svgaTryListenterVoice fails with "Missing
        // required view with ID: svgaTryListenterVoice", and the two text views after it are never
        // searched.
        FrameLayout frameLayout = (FrameLayout) rootView2.findViewById(R.id.flTryListenterVoicePbLayout);
        String missingId;
        if (frameLayout != null) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView2.findViewById(R.id.flTryVoiceDialogBg);
            if (relativeLayout != null) {
                ImageView imageView = (ImageView) rootView2.findViewById(R.id.ivTryListenterVoiceIcon);
                if (imageView != null) {
                    LinearLayout linearLayout = (LinearLayout) rootView2.findViewById(R.id.llTryListenterSwitchOthers);
                    if (linearLayout != null) {
                        ProgressBar progressBar = (ProgressBar) rootView2.findViewById(R.id.pbTryListenterVoiceProgress);
                        if (progressBar != null) {
                            SVGAImageView sVGAImageView = (SVGAImageView) rootView2.findViewById(R.id.svgaTryListenterVoice);
                            if (sVGAImageView != null) {
                                IconFontTextView iconFontTextView = (IconFontTextView) rootView2.findViewById(R.id.tvCloseVoiceView);
                                if (iconFontTextView != null) {
                                    IconFontTextView iconFontTextView2 = (IconFontTextView) rootView2.findViewById(R.id.tvTryListenterVoiceTime);
                                    if (iconFontTextView2 != null) {
                                        // The root cast to RelativeLayout happens only after all
                                        // children are found; a different root type throws
                                        // ClassCastException here.
                                        DialogTryListenterVoiceViewBinding dialogTryListenterVoiceViewBinding = new DialogTryListenterVoiceViewBinding((RelativeLayout) rootView2, frameLayout, relativeLayout, imageView, linearLayout, progressBar, sVGAImageView, iconFontTextView, iconFontTextView2);
                                        MethodTracer.o(84708);
                                        return dialogTryListenterVoiceViewBinding;
                                    }
                                    missingId = "tvTryListenterVoiceTime";
                                } else {
                                    missingId = "tvCloseVoiceView";
                                }
                            } else {
                                missingId = "svgaTryListenterVoice";
                            }
                        } else {
                            missingId = "pbTryListenterVoiceProgress";
                        }
                    } else {
                        missingId = "llTryListenterSwitchOthers";
                    }
                } else {
                    missingId = "ivTryListenterVoiceIcon";
                }
            } else {
                // For the two renamed views the message uses the resource id name, not the field
                // name, so this error reads flTryVoiceDialogBg even though the field is dialogBg.
                missingId = "flTryVoiceDialogBg";
            }
        } else {
            missingId = "flTryListenterVoicePbLayout";
        }
        // Both exits make the closing MethodTracer call with the same number before leaving.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(84708);
        throw nullPointerException;
    }
}
