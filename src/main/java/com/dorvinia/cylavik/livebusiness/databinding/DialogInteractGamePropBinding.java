/*
 * Binds dialog_interact_game_prop, exposing its RelativeLayout root and eight required children:
 * close and confirm controls, a RecyclerView of props, a tip view, a receiver list view, an inner
 * root layout, and a title with its area. inflate builds the layout and passes its root to bind.
 * bind looks the children up in a fixed order and creates the binding only if all are found,
 * otherwise it throws a NullPointerException naming the first absent ID. Callers reach the views
 * through the public final fields, and through getRoot or getRootLayout for the root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.widget.NoTargetUserTipView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveGiftReceiverListView;

public final class DialogInteractGamePropBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind, so the layout's outermost element must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Looked up under the bare ID R.id.close. A failed lookup is therefore reported as "close",
     * not under this field's name.
     */
    @NonNull
    public final ImageView closeButton;
    /**
     * Typed as TextView, so any TextView subclass under R.id.confirm_button satisfies bind.
     */
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final RecyclerView propList;
    /**
     * Filled from R.id.receiver_popup. The element under that ID must be a NoTargetUserTipView or
     * a subclass, or the assignment fails.
     */
    @NonNull
    public final NoTargetUserTipView receiverPopup;
    @NonNull
    public final LiveGiftReceiverListView receiversView;
    /**
     * Filled from R.id.root. Because findViewById also matches the view it is called on, this is
     * the same object as rootLayout if the top element itself carries that ID; otherwise it is a
     * nested RelativeLayout.
     */
    @NonNull
    public final RelativeLayout contentRoot;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleArea;

    /**
     * Private, so instances exist only after bind has confirmed all eight children are non-null.
     * Arguments are passed positionally, so the order here must match the call in bind.
     */
    private DialogInteractGamePropBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull ImageView closeButton,
        @NonNull TextView confirmButton,
        @NonNull RecyclerView propList,
        @NonNull NoTargetUserTipView receiverPopup,
        @NonNull LiveGiftReceiverListView receiversView,
        @NonNull RelativeLayout contentRoot,
        @NonNull TextView title,
        @NonNull RelativeLayout titleArea
    ) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.propList = propList;
        this.receiverPopup = receiverPopup;
        this.receiversView = receiversView;
        this.contentRoot = contentRoot;
        this.title = title;
        this.titleArea = titleArea;
    }

    @androidx.annotation.NonNull
    public static DialogInteractGamePropBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Each MethodTracer.i call here is paired with a MethodTracer.o carrying the same number
        // on every way out, including the throw in bind.
        MethodTracer.i(86413);
        // With a null parent and no attachment, the root comes back detached and without container
        // layout params.
        DialogInteractGamePropBinding dialogInteractGamePropBinding = inflate(inflater, null, false);
        MethodTracer.o(86413);
        return dialogInteractGamePropBinding;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        MethodTracer.i(86416);
        RelativeLayout rootLayout = getRootLayout();
        MethodTracer.o(86416);
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static DialogInteractGamePropBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
        MethodTracer.i(86414);
        // The inflater gets parent, so it can build layout params, but it is told not to attach.
        // It therefore returns the layout's own root, which bind expects, rather than parent.
        android.view.View root = inflater.inflate(R.layout.dialog_interact_game_prop, parent, false);
        // parent is dereferenced when attachToRoot is true, so callers requesting attachment must
        // pass a non-null parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        DialogInteractGamePropBinding bind = bind(root);
        MethodTracer.o(86414);
        return bind;
    }

    @androidx.annotation.NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @androidx.annotation.NonNull
    public static DialogInteractGamePropBinding bind(@androidx.annotation.NonNull View rootView) {
        MethodTracer.i(86415);
        // Assigned by whichever lookup fails first. The nested ifs stop at that point, so later
        // IDs are never searched.
        String missingId;
        // Order of lookups fixes which ID is reported when several are absent. For example, if
        // both prop_list and title are missing, only propList appears in the message.
        ImageView closeButton = rootView.findViewById(R.id.close);
        if (closeButton != null) {
            TextView confirmButton = rootView.findViewById(R.id.confirm_button);
            if (confirmButton != null) {
                RecyclerView propList = rootView.findViewById(R.id.prop_list);
                if (propList != null) {
                    NoTargetUserTipView receiverPopup = rootView.findViewById(R.id.receiver_popup);
                    if (receiverPopup != null) {
                        LiveGiftReceiverListView receiversView = rootView.findViewById(R.id.receivers_view);
                        if (receiversView != null) {
                            RelativeLayout contentRoot = rootView.findViewById(R.id.root);
                            if (contentRoot != null) {
                                TextView title = rootView.findViewById(R.id.title);
                                if (title != null) {
                                    RelativeLayout titleArea = rootView.findViewById(R.id.title_area);
                                    if (titleArea != null) {
                                        // The cast requires rootView to be a RelativeLayout; any
                                        // other root throws ClassCastException even after every
                                        // lookup has succeeded.
                                        DialogInteractGamePropBinding dialogInteractGamePropBinding = new DialogInteractGamePropBinding((RelativeLayout) rootView, closeButton, confirmButton, propList, receiverPopup, receiversView, contentRoot, title, titleArea);
                                        MethodTracer.o(86415);
                                        return dialogInteractGamePropBinding;
                                    }
                                    missingId = "titleArea";
                                } else {
                                    missingId = "title";
                                }
                            } else {
                                missingId = "root";
                            }
                        } else {
                            missingId = "receiversView";
                        }
                    } else {
                        missingId = "receiverPopup";
                    }
                } else {
                    missingId = "propList";
                }
            } else {
                missingId = "confirmButton";
            }
        } else {
            missingId = "close";
        }
        // The message names the camel-case ID. If receivers_view is absent, it reads "Missing
        // required view with ID: receiversView".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(86415);
        throw nullPointerException;
    }
}
