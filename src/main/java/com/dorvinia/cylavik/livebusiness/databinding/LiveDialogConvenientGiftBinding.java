/*
 * Binds the ten required views of the convenient gift dialog layout to public final fields: a
 * check box, a gift image and eight text views. bind looks up each ID beneath the root in turn and
 * throws a NullPointerException naming the first ID it cannot find; otherwise it builds the
 * binding through the private constructor, whose parameter order differs from the lookup order.
 * getRoot exposes the same root ConstraintLayout that getRootLayout returns, typed as a View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Keeps references only. The check box state, texts and image are set and read through these views
 * by the code that owns the binding.
 */
public final class LiveDialogConvenientGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView desc01Text;
    @NonNull
    public final TextView desc02Text;
    @NonNull
    public final TextView desc03Text;
    @NonNull
    public final CheckBox giftCheckBox;
    @NonNull
    public final TextView giftConfirmText;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView giftNameText;
    @NonNull
    public final TextView giftPriceText;
    @NonNull
    public final TextView giftTipsText;
    @NonNull
    public final TextView giftToNameText;

    /**
     * Private, so bind is the only way to create an instance. Arguments are positional and mostly
     * TextView, so a mismatch with the order of bind's call would swap views without any error.
     */
    private LiveDialogConvenientGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc01Text,
                                           @NonNull TextView desc02Text, @NonNull TextView desc03Text,
                                           @NonNull CheckBox giftCheckBox, @NonNull TextView giftConfirmText,
                                           @NonNull ImageView giftImage, @NonNull TextView giftNameText,
                                           @NonNull TextView giftPriceText, @NonNull TextView giftTipsText,
                                           @NonNull TextView giftToNameText) {
        this.rootView = rootView;
        this.desc01Text = desc01Text;
        this.desc02Text = desc02Text;
        this.desc03Text = desc03Text;
        this.giftCheckBox = giftCheckBox;
        this.giftConfirmText = giftConfirmText;
        this.giftImage = giftImage;
        this.giftNameText = giftNameText;
        this.giftPriceText = giftPriceText;
        this.giftTipsText = giftTipsText;
        this.giftToNameText = giftToNameText;
    }

    /**
     * Looks up the ten views beneath rootView in nested checks and keeps the ID being tried in id.
     * The first null ends the chain with id naming the missing view, and the constructor runs only
     * when all ten are found.
     */
    @NonNull
    public static LiveDialogConvenientGiftBinding bind(@NonNull View rootView) {
        MethodTracer.i(21522);
        // The seven convenientGift IDs are checked before desc01Tv, desc02Tv and desc03Tv, so a
        // layout missing both convenientGiftCb and desc03Tv is reported as missing only
        // convenientGiftCb.
        int id = R.id.convenientGiftCb;
        // The result is cast to CheckBox on assignment, so a different view class under this ID
        // throws a ClassCastException instead of reaching the missing-view error.
        CheckBox giftCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (giftCheckBox != null) {
            id = R.id.convenientGiftConfirmTv;
            TextView giftConfirmText = ViewBindings.findChildViewById(rootView, id);
            if (giftConfirmText != null) {
                id = R.id.convenientGiftIv;
                ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
                if (giftImage != null) {
                    id = R.id.convenientGiftNameTv;
                    TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
                    if (giftNameText != null) {
                        id = R.id.convenientGiftPriceTv;
                        TextView giftPriceText = ViewBindings.findChildViewById(rootView, id);
                        if (giftPriceText != null) {
                            id = R.id.convenientGiftTipsTv;
                            TextView giftTipsText = ViewBindings.findChildViewById(rootView, id);
                            if (giftTipsText != null) {
                                id = R.id.convenientGiftToNameTv;
                                TextView giftToNameText = ViewBindings.findChildViewById(rootView, id);
                                if (giftToNameText != null) {
                                    id = R.id.desc01Tv;
                                    TextView desc01Text = ViewBindings.findChildViewById(rootView, id);
                                    if (desc01Text != null) {
                                        id = R.id.desc02Tv;
                                        TextView desc02Text = ViewBindings.findChildViewById(rootView, id);
                                        if (desc02Text != null) {
                                            id = R.id.desc03Tv;
                                            TextView desc03Text = ViewBindings.findChildViewById(rootView, id);
                                            if (desc03Text != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // all ten children are found, so a root of another
                                                // type fails here with a ClassCastException.
                                                LiveDialogConvenientGiftBinding binding = new LiveDialogConvenientGiftBinding(
                                                        (ConstraintLayout) rootView, desc01Text, desc02Text, desc03Text,
                                                        giftCheckBox, giftConfirmText, giftImage, giftNameText,
                                                        giftPriceText, giftTipsText, giftToNameText);
                                                MethodTracer.o(21522);
                                                return binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached with id still set to the failed lookup. For a layout without desc02Tv,
        // getResourceName yields a package:type/entry name, and the message ends in :id/desc02Tv.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace before throwing, so the i call at the top is matched on this path as
        // well as on the return path.
        MethodTracer.o(21522);
        throw nullPointerException;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Delegates to getRootLayout inside its own tracer bracket and returns the same root, widened
     * to View.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21523);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21523);
        return root;
    }
}
