/*
 * Holds typed references to the nine child views of one player row plus its LinearLayout root.
 * Both inflate overloads end in bind: the short one passes a null parent and false, the long one
 * inflates unattached, adds the view to the parent only on request, then binds. bind looks the
 * nine views up in declaration order, stopping at the first missing one to throw a
 * NullPointerException that names it. Each method pairs MethodTracer.i with MethodTracer.o on
 * every exit path.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GiftrewardChoosePlayerItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final FrameLayout avatarLayout;

    @NonNull
    public final TextView chooseButton;

    @NonNull
    public final LinearLayout gaPart;

    @NonNull
    public final IconFontTextView genderIcon;

    @NonNull
    public final TextView lastTipText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView signatureText;

    /**
     * Private, so instances come only from bind, which has already confirmed every argument is
     * non-null.
     */
    private GiftrewardChoosePlayerItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ageText, @NonNull CircleImageView avatarImage, @NonNull FrameLayout avatarLayout, @NonNull TextView chooseButton, @NonNull LinearLayout gaPart, @NonNull IconFontTextView genderIcon, @NonNull TextView lastTipText, @NonNull TextView nameText, @NonNull TextView signatureText) {
        this.rootView = rootView;
        this.ageText = ageText;
        this.avatarImage = avatarImage;
        this.avatarLayout = avatarLayout;
        this.chooseButton = chooseButton;
        this.gaPart = gaPart;
        this.genderIcon = genderIcon;
        this.lastTipText = lastTipText;
        this.nameText = nameText;
        this.signatureText = signatureText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance on each call; the tracer calls wrap even this plain read.
        MethodTracer.i(4621);
        LinearLayout linearLayout = this.rootView;
        MethodTracer.o(4621);
        return linearLayout;
    }

    @NonNull
    public static GiftrewardChoosePlayerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(4618);
        // The result is neither attached nor given parent-derived LayoutParams, because no parent
        // exists to build them.
        GiftrewardChoosePlayerItemViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(4618);
        return inflate;
    }

    @NonNull
    public static GiftrewardChoosePlayerItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(4619);
        // Inflated with attach false so the parent can still supply LayoutParams; adding is done
        // below, so attachToParent true requires a non-null parent or addView throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.giftreward_choose_player_item_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        GiftrewardChoosePlayerItemViewBinding bind = bind(view);
        MethodTracer.o(4619);
        return bind;
    }

    @NonNull
    public static GiftrewardChoosePlayerItemViewBinding bind(@NonNull View rootView) {
        // Holds the name of the first view found missing; only the failure branches assign it.
        String id;
        MethodTracer.i(4620);
        // Each lookup runs only if all earlier ones succeeded: if age, avatar and avatarLayout are
        // found but the choose button is not, id becomes grChooseplayerItemChooseBtn and the
        // remaining five ids are never searched.
        TextView ageText = (TextView) rootView.findViewById(R.id.gr_chooseplayer_item_age);
        if (ageText != null) {
            CircleImageView avatarImage = (CircleImageView) rootView.findViewById(R.id.gr_chooseplayer_item_avatar);
            if (avatarImage != null) {
                FrameLayout avatarLayout = (FrameLayout) rootView.findViewById(R.id.gr_chooseplayer_item_avatar_layout);
                if (avatarLayout != null) {
                    TextView chooseButton = (TextView) rootView.findViewById(R.id.gr_chooseplayer_item_choose_btn);
                    if (chooseButton != null) {
                        LinearLayout gaPart = (LinearLayout) rootView.findViewById(R.id.gr_chooseplayer_item_ga_part);
                        if (gaPart != null) {
                            // Typed as IconFontTextView, so the view under this id must be one or
                            // the cast throws ClassCastException instead of reaching the null
                            // check.
                            IconFontTextView genderIcon = (IconFontTextView) rootView.findViewById(R.id.gr_chooseplayer_item_gender);
                            if (genderIcon != null) {
                                TextView lastTipText = (TextView) rootView.findViewById(R.id.gr_chooseplayer_item_last_tip);
                                if (lastTipText != null) {
                                    TextView nameText = (TextView) rootView.findViewById(R.id.gr_chooseplayer_item_name);
                                    if (nameText != null) {
                                        TextView signatureText = (TextView) rootView.findViewById(R.id.gr_chooseplayer_item_signature);
                                        if (signatureText != null) {
                                            // The root is cast to LinearLayout, so a root of
                                            // another type fails here after all nine children were
                                            // found.
                                            GiftrewardChoosePlayerItemViewBinding giftrewardChoosePlayerItemViewBinding = new GiftrewardChoosePlayerItemViewBinding((LinearLayout) rootView, ageText, avatarImage, avatarLayout, chooseButton, gaPart, genderIcon, lastTipText, nameText, signatureText);
                                            MethodTracer.o(4620);
                                            return giftrewardChoosePlayerItemViewBinding;
                                        }
                                        id = "grChooseplayerItemSignature";
                                    } else {
                                        id = "grChooseplayerItemName";
                                    }
                                } else {
                                    id = "grChooseplayerItemLastTip";
                                }
                            } else {
                                id = "grChooseplayerItemGender";
                            }
                        } else {
                            id = "grChooseplayerItemGaPart";
                        }
                    } else {
                        id = "grChooseplayerItemChooseBtn";
                    }
                } else {
                    id = "grChooseplayerItemAvatarLayout";
                }
            } else {
                id = "grChooseplayerItemAvatar";
            }
        } else {
            id = "grChooseplayerItemAge";
        }
        // For example, a row with no age view produces Missing required view with ID:
        // grChooseplayerItemAge; o runs before the throw to match the earlier i.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(4620);
        throw nullPointerException;
    }
}
