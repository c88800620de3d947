/*
 * Binds the popup_live_announced layout, rooted at a LivePopupShadow, and exposes eight child
 * views: five TextViews, a LinearLayout, an IconFontTextView and a LivePopupShadow. The
 * one-argument inflate delegates to the three-argument one, which inflates without attaching,
 * optionally adds the view to a parent, and then calls bind. bind looks up each child by its
 * live_popup_* ID in field order, throws on the first one missing, and only then calls the private
 * constructor, so every instance has all eight fields set. Because bind also casts the root, it
 * must receive the layout's own LivePopupShadow root rather than a container holding it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.popup.LivePopupShadow;

public final class PopupLiveAnnouncedBinding implements ViewBinding {
    /**
     * Typed as LivePopupShadow so getRoot can return the popup's root class directly.
     */
    @NonNull
    private final LivePopupShadow rootView;

    /**
     * Found through R.id.live_popup_content_tv, the first ID bind checks.
     */
    @NonNull
    public final TextView contentTv;

    /**
     * Found through R.id.live_popup_layout; declared here as a LinearLayout, so the view under
     * that ID in this layout must be one.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView liveSub;

    /**
     * Found through R.id.live_popup_report_icofont and typed IconFontTextView, so the cast in bind
     * fails if the layout uses another class for that ID.
     */
    @NonNull
    public final IconFontTextView reportIcofont;

    @NonNull
    public final TextView reportTv;

    /**
     * Found through R.id.live_popup_shadow_layout; findViewById also tests the root, so this field
     * can refer to the root itself when the root carries that ID.
     */
    @NonNull
    public final LivePopupShadow shadow;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView topicTv;

    /**
     * Private, so bind is the only producer of instances and every field has passed its lookup.
     */
    private PopupLiveAnnouncedBinding(@NonNull LivePopupShadow rootView,
                                      @NonNull TextView contentTv,
                                      @NonNull LinearLayout layout,
                                      @NonNull TextView liveSub,
                                      @NonNull IconFontTextView reportIcofont,
                                      @NonNull TextView reportTv,
                                      @NonNull LivePopupShadow shadow,
                                      @NonNull TextView timeTv,
                                      @NonNull TextView topicTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.layout = layout;
        this.liveSub = liveSub;
        this.reportIcofont = reportIcofont;
        this.reportTv = reportTv;
        this.shadow = shadow;
        this.timeTv = timeTv;
        this.topicTv = topicTv;
    }

    @Override
    @NonNull
    public LivePopupShadow getRoot() {
        MethodTracer.i(107830);
        LivePopupShadow root = rootView;
        MethodTracer.o(107830);
        return root;
    }

    @NonNull
    public static PopupLiveAnnouncedBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(107827);
        // Both parent and attachToParent defaults are chosen so no addView call is made on the
        // null parent.
        PopupLiveAnnouncedBinding binding = inflate(inflater, null, false);
        MethodTracer.o(107827);
        return binding;
    }

    @NonNull
    public static PopupLiveAnnouncedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        MethodTracer.i(107828);
        // attachToRoot is false so inflate returns the LivePopupShadow root that bind casts; with
        // attachToParent true, parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.popup_live_announced, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a failing lookup still leaves the view attached to parent.
        PopupLiveAnnouncedBinding binding = bind(root);
        MethodTracer.o(107828);
        return binding;
    }

    @NonNull
    public static PopupLiveAnnouncedBinding bind(@NonNull View rootView) {
        MethodTracer.i(107829);
        // The failure messages name each view after its full ID, such as livePopupContentTv, not
        // after the shorter field name such as contentTv.
        TextView contentTv = (TextView) rootView.findViewById(R.id.live_popup_content_tv);
        if (contentTv == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupContentTv"));
            MethodTracer.o(107829);
            throw e;
        }

        // If this ID is missing, the message is "Missing required view with ID: livePopupLayout";
        // contentTv has already been found and is simply dropped with the throw.
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.live_popup_layout);
        if (layout == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupLayout"));
            MethodTracer.o(107829);
            throw e;
        }

        TextView liveSub = (TextView) rootView.findViewById(R.id.live_popup_live_sub);
        if (liveSub == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupLiveSub"));
            MethodTracer.o(107829);
            throw e;
        }

        // A view with this ID that is not an IconFontTextView makes the cast throw
        // ClassCastException, which is not caught here.
        IconFontTextView reportIcofont = (IconFontTextView) rootView.findViewById(R.id.live_popup_report_icofont);
        if (reportIcofont == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupReportIcofont"));
            MethodTracer.o(107829);
            throw e;
        }

        TextView reportTv = (TextView) rootView.findViewById(R.id.live_popup_report_tv);
        if (reportTv == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupReportTv"));
            MethodTracer.o(107829);
            throw e;
        }

        // Looked up through findViewById like the others, so it is checked even when it turns out
        // to be the root.
        LivePopupShadow shadow = (LivePopupShadow) rootView.findViewById(R.id.live_popup_shadow_layout);
        if (shadow == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupShadowLayout"));
            MethodTracer.o(107829);
            throw e;
        }

        TextView timeTv = (TextView) rootView.findViewById(R.id.live_popup_time_tv);
        if (timeTv == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupTimeTv"));
            MethodTracer.o(107829);
            throw e;
        }

        TextView topicTv = (TextView) rootView.findViewById(R.id.live_popup_topic_tv);
        // The last lookup; reaching the constructor means all eight views were found with the
        // expected classes.
        if (topicTv == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupTopicTv"));
            MethodTracer.o(107829);
            throw e;
        }

        // The root cast throws ClassCastException unless rootView is a LivePopupShadow; it runs
        // only after all eight lookups succeed.
        PopupLiveAnnouncedBinding binding = new PopupLiveAnnouncedBinding((LivePopupShadow) rootView, contentTv,
                layout, liveSub, reportIcofont, reportTv, shadow, timeTv, topicTv);
        // Every exit of bind, including the eight throws, passes the same number to MethodTracer.o
        // as the opening MethodTracer.i call.
        MethodTracer.o(107829);
        return binding;
    }
}
