/*
 * Binds dialog_live_boxgift, giving typed access to its RelativeLayout root and seven required
 * children: a content layout, cancel and ok texts, a title, an icon-font checkbox, a follow row
 * and a further text line. The inflate overloads build the layout and pass its root to bind. bind
 * looks up each child in a fixed order and constructs the binding only when all are present,
 * throwing a NullPointerException that names the first missing ID otherwise.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class DialogLiveBoxgiftBinding implements ViewBinding {
    /**
     * Filled by casting the root given to bind, so the layout's outermost element must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Filled from R.id.content_linear_layout, and reported as contentLinearLayout if absent.
     */
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * cancelText and okText come from R.id.dialog_cancel and R.id.dialog_ok, so failures are
     * reported as dialogCancel and dialogOk.
     */
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView okText;
    @NonNull
    public final TextView titleText;
    /**
     * An IconFontTextView from R.id.live_checkbox rather than a CheckBox widget, so any checked
     * state has to be kept by the code that uses it.
     */
    @NonNull
    public final IconFontTextView checkbox;
    @NonNull
    public final LinearLayout needFollowLayout;
    /**
     * Filled from R.id.textView3; a failed lookup reports "textView3", not this field's name.
     */
    @NonNull
    public final TextView subtitleText;

    private DialogLiveBoxgiftBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull LinearLayout contentLayout,
        @NonNull TextView cancelText,
        @NonNull TextView okText,
        @NonNull TextView titleText,
        @NonNull IconFontTextView checkbox,
        @NonNull LinearLayout needFollowLayout,
        @NonNull TextView subtitleText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.cancelText = cancelText;
        this.okText = okText;
        this.titleText = titleText;
        this.checkbox = checkbox;
        this.needFollowLayout = needFollowLayout;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static DialogLiveBoxgiftBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(85335);
        // With no parent, the root is returned detached and without container layout params.
        DialogLiveBoxgiftBinding dialogLiveBoxgiftBinding = inflate(inflater, null, false);
        MethodTracer.o(85335);
        return dialogLiveBoxgiftBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(85338);
        RelativeLayout rootLayout = getRootLayout();
        MethodTracer.o(85338);
        return rootLayout;
    }

    @NonNull
    public static DialogLiveBoxgiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        MethodTracer.i(85336);
        // Attachment is kept off so that the inflater returns the layout's own root for bind. If
        // the caller asks for attachment, the root is added to parent by hand below.
        android.view.View root = inflater.inflate(R.layout.dialog_live_boxgift, parent, false);
        // parent is dereferenced on this path, so attachToRoot true requires a non-null parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        DialogLiveBoxgiftBinding bind = bind(root);
        MethodTracer.o(85336);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogLiveBoxgiftBinding bind(@NonNull View rootView) {
        MethodTracer.i(85337);
        // Holds the camel-case ID of the first view not found. The nested checks stop there, so
        // only one missing view is ever reported.
        String missingId;
        LinearLayout contentLayout = rootView.findViewById(R.id.content_linear_layout);
        if (contentLayout != null) {
            TextView cancelText = rootView.findViewById(R.id.dialog_cancel);
            if (cancelText != null) {
                TextView okText = rootView.findViewById(R.id.dialog_ok);
                if (okText != null) {
                    TextView titleText = rootView.findViewById(R.id.dialog_title);
                    if (titleText != null) {
                        IconFontTextView checkbox = rootView.findViewById(R.id.live_checkbox);
                        if (checkbox != null) {
                            LinearLayout needFollowLayout = rootView.findViewById(R.id.ll_need_follow);
                            if (needFollowLayout != null) {
                                TextView subtitleText = rootView.findViewById(R.id.textView3);
                                if (subtitleText != null) {
                                    // Throws ClassCastException if rootView is not a
                                    // RelativeLayout, even though all seven children were found.
                                    DialogLiveBoxgiftBinding dialogLiveBoxgiftBinding = new DialogLiveBoxgiftBinding((RelativeLayout) rootView, contentLayout, cancelText, okText, titleText, checkbox, needFollowLayout, subtitleText);
                                    MethodTracer.o(85337);
                                    return dialogLiveBoxgiftBinding;
                                }
                                missingId = "textView3";
                            } else {
                                missingId = "llNeedFollow";
                            }
                        } else {
                            missingId = "liveCheckbox";
                        }
                    } else {
                        missingId = "dialogTitle";
                    }
                } else {
                    missingId = "dialogOk";
                }
            } else {
                missingId = "dialogCancel";
            }
        } else {
            missingId = "contentLinearLayout";
        }
        // Example: a layout with every view except ll_need_follow produces "Missing required view
        // with ID: llNeedFollow", and textView3 is never looked up.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(85337);
        throw nullPointerException;
    }
}
