/*
 * Holds the views of the unnamed gift dialog layout, rooted in a ConstraintLayout. inflate builds
 * the layout without attaching it, adds it to parent when asked, and binds the new root. bind
 * finds seven required children in a fixed order and casts the root only after all of them are
 * found. A missing child raises a NullPointerException naming the first absent resource.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 未起名的礼物对话框
 */
public final class UserProfileViewNotNamingGiftDialogBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the root to it; getRoot hands back this same
     * object as a View.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final IconFontTextView giftTypeIcon;
    @NonNull
    public final ImageView bandImage;
    @NonNull
    public final ImageView dialogBgImage;
    @NonNull
    public final ImageView giftIconImage;
    @NonNull
    public final LinearLayout giftValueContainer;
    @NonNull
    public final TextView giftNameText;
    @NonNull
    public final TextView giftValueText;

    private UserProfileViewNotNamingGiftDialogBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull IconFontTextView giftTypeIcon,
        @NonNull ImageView bandImage,
        @NonNull ImageView dialogBgImage,
        @NonNull ImageView giftIconImage,
        @NonNull LinearLayout giftValueContainer,
        @NonNull TextView giftNameText,
        @NonNull TextView giftValueText
    ) {
        this.rootLayout = rootLayout;
        this.giftTypeIcon = giftTypeIcon;
        this.bandImage = bandImage;
        this.dialogBgImage = dialogBgImage;
        this.giftIconImage = giftIconImage;
        this.giftValueContainer = giftValueContainer;
        this.giftNameText = giftNameText;
        this.giftValueText = giftValueText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(34417);
        // getRoot delegates to getRootLayout between the tracer calls, so both return one
        // instance.
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(34417);
        return layout;
    }

    @NonNull
    public static UserProfileViewNotNamingGiftDialogBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        MethodTracer.i(34415);
        // attachToRoot is false so parent only supplies layout parameters, and attachment depends
        // on the flag below.
        View root = inflater.inflate(R.layout.user_profile_view_not_naming_gift_dialog, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileViewNotNamingGiftDialogBinding out = bind(root);
        MethodTracer.o(34415);
        return out;
    }

    @NonNull
    public static UserProfileViewNotNamingGiftDialogBinding bind(@NonNull View rootView) {
        MethodTracer.i(34416);
        int id;
        // id tracks the lookup in progress, so a null result falls through to the throw with that
        // id; for example, a missing tvGiftName after five found views gives a message naming
        // R.id.tvGiftName.
        missingId: {
            id = R.id.iftvGiftType;
            IconFontTextView giftTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftTypeIcon != null) {
                id = R.id.ivBand;
                ImageView bandImage = ViewBindings.findChildViewById(rootView, id);
                if (bandImage != null) {
                    id = R.id.ivGiftDialogBg;
                    ImageView dialogBgImage = ViewBindings.findChildViewById(rootView, id);
                    if (dialogBgImage != null) {
                        id = R.id.ivGiftIcon;
                        ImageView giftIconImage = ViewBindings.findChildViewById(rootView, id);
                        if (giftIconImage != null) {
                            id = R.id.llGiftValueContainer;
                            LinearLayout giftValueContainer = ViewBindings.findChildViewById(rootView, id);
                            if (giftValueContainer != null) {
                                id = R.id.tvGiftName;
                                TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
                                if (giftNameText != null) {
                                    id = R.id.tvGiftValue;
                                    TextView giftValueText = ViewBindings.findChildViewById(rootView, id);
                                    if (giftValueText != null) {
                                        // The cast happens only after all seven lookups succeed; a
                                        // root of another type would raise ClassCastException
                                        // rather than the missing-view message.
                                        UserProfileViewNotNamingGiftDialogBinding binding = new UserProfileViewNotNamingGiftDialogBinding(
                                            (ConstraintLayout) rootView, giftTypeIcon, bandImage, dialogBgImage, giftIconImage,
                                            giftValueContainer, giftNameText, giftValueText);
                                        MethodTracer.o(34416);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing id into its qualified resource name, and the exit
        // tracer call precedes the throw.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(34416);
        throw e;
    }
}
