/*
 * Binds the public_trend_bar_layout bar: a LinearLayout root with an image view, five
 * IconFontTextView buttons and a text view for the input count. inflate creates the layout, adds
 * it to the parent when asked, and passes the root to bind. bind looks up the seven children one
 * at a time in a fixed order, each with its own null check that throws NullPointerException naming
 * the missing ID, so the first absent view stops the rest. bind, inflate and getRoot each call
 * MethodTracer.o before every return or throw, under a number of their own.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class PublicTrendBarLayoutBinding implements ViewBinding {
    @NonNull
    private final  LinearLayout rootLayout;

    @NonNull
    public final  AppCompatImageView ivTemplate;

    @NonNull
    public final  IconFontTextView tvAt;

    @NonNull
    public final  IconFontTextView tvAudio;

    @NonNull
    public final  IconFontTextView tvEmoji;

    /**
     * Bound to the view with ID tv_input_text_count, so search for that ID rather than the field
     * name when tracing this view in XML.
     */
    @NonNull
    public final  TextView inputTextCountView;

    @NonNull
    public final  IconFontTextView tvPic;

    @NonNull
    public final  IconFontTextView tvVideo;

    private PublicTrendBarLayoutBinding(@NonNull  LinearLayout rootView, @NonNull  AppCompatImageView ivTemplate, @NonNull  IconFontTextView tvAt, @NonNull  IconFontTextView tvAudio, @NonNull  IconFontTextView tvEmoji, @NonNull  TextView inputTextCountView, @NonNull  IconFontTextView tvPic, @NonNull  IconFontTextView tvVideo) {
        this.rootLayout = rootView;
        this.ivTemplate = ivTemplate;
        this.tvAt = tvAt;
        this.tvAudio = tvAudio;
        this.tvEmoji = tvEmoji;
        this.inputTextCountView = inputTextCountView;
        this.tvPic = tvPic;
        this.tvVideo = tvVideo;
    }

    @NonNull
    public static PublicTrendBarLayoutBinding bind(@NonNull View view) {
        MethodTracer.i(39627);

        // Lookups run in this order: iv_template, tv_at, tv_audio, tv_emoji, tv_input_text_count,
        // tv_pic, tv_video. A view missing earlier in the list hides whether later ones exist,
        // because bind throws before reaching them.
        AppCompatImageView ivTemplate = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_template);
        if (ivTemplate == null) {
            // The message is built from the full resource name of the ID, so a layout without
            // iv_template reports that name; MethodTracer.o is called before the throw, just as on
            // the success path.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.iv_template))));
            MethodTracer.o(39627);
            throw nullPointerException;
        }

        // Each following block repeats the same pattern with its own ID: find, check for null,
        // build the message from that ID, call MethodTracer.o, throw.
        IconFontTextView tvAt = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_at);
        if (tvAt == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.tv_at))));
            MethodTracer.o(39627);
            throw nullPointerException;
        }

        IconFontTextView tvAudio = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_audio);
        if (tvAudio == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.tv_audio))));
            MethodTracer.o(39627);
            throw nullPointerException;
        }

        IconFontTextView tvEmoji = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_emoji);
        if (tvEmoji == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.tv_emoji))));
            MethodTracer.o(39627);
            throw nullPointerException;
        }

        // The field name differs from the layout ID; the lookup and the error message both use
        // tv_input_text_count.
        TextView inputTextCountView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_input_text_count);
        if (inputTextCountView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.tv_input_text_count))));
            MethodTracer.o(39627);
            throw nullPointerException;
        }

        IconFontTextView tvPic = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_pic);
        if (tvPic == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.tv_pic))));
            MethodTracer.o(39627);
            throw nullPointerException;
        }

        IconFontTextView tvVideo = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_video);
        if (tvVideo == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.tv_video))));
            MethodTracer.o(39627);
            throw nullPointerException;
        }

        // All seven children are non-null here; the root is cast to LinearLayout, and a different
        // root type fails with ClassCastException.
        PublicTrendBarLayoutBinding publicTrendBarLayoutBinding = new PublicTrendBarLayoutBinding((LinearLayout) view, ivTemplate, tvAt, tvAudio, tvEmoji, inputTextCountView, tvPic, tvVideo);
        MethodTracer.o(39627);
        return publicTrendBarLayoutBinding;
    }

    @NonNull
    public static PublicTrendBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39626);
        // The inflater is called with attach set to false so root is the inflated bar itself;
        // passing parent still lets it build layout params.
        View root = inflater.inflate(R.layout.public_trend_bar_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        // A missing child makes bind throw, so inflate then exits without reaching its own
        // MethodTracer.o call.
        PublicTrendBarLayoutBinding bind = bind(root);
        MethodTracer.o(39626);
        return bind;
    }

    @NonNull
    public  LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot returns the stored root through getRootLayout, bracketed by tracer calls with a
        // number distinct from the ones used by bind and inflate.
        MethodTracer.i(39628);
        LinearLayout rootLayout = getRootLayout();
        MethodTracer.o(39628);
        return rootLayout;
    }
}
