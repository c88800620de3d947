/*
 * Binds an already inflated layout, whose root must be a ConstraintLayout, to typed fields for an
 * inner ConstraintLayout, an icon-font back view, a title TextView and a ViewPager2. bind looks up
 * the four children by resource id in a fixed order. Only when every one is found does it pass
 * them, with the cast root, to the private constructor. The first id that is not found stops the
 * search and is named in a NullPointerException. Callers then read the views through the public
 * final fields, and the root through getRoot or getRootLayout.
 */
package com.zalnera.minigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.minigame.R;

public final class MinigameDialogGameInvitePlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout gameInvitePlayLayout;
    @NonNull
    public final PPIconFontTextView backIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 invitePlayPager;

    /**
     * Private, so every instance comes from bind, and only after all four views were found
     * non-null.
     */
    private MinigameDialogGameInvitePlayBinding(@NonNull ConstraintLayout rootLayout,
                                                @NonNull ConstraintLayout gameInvitePlayLayout,
                                                @NonNull PPIconFontTextView backIcon,
                                                @NonNull TextView titleText,
                                                @NonNull ViewPager2 invitePlayPager) {
        this.rootLayout = rootLayout;
        this.gameInvitePlayLayout = gameInvitePlayLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.invitePlayPager = invitePlayPager;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MinigameDialogGameInvitePlayBinding bind(@NonNull View rootView) {
        MethodTracer.i(44406);
        int id;
        // A break out of this labeled block skips the return and lands on the error path; id then
        // still holds the id whose lookup came back null.
        missingId:
        {
            id = R.id.clGameInvitePlay;
            ConstraintLayout gameInvitePlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameInvitePlayLayout == null) {
                break missingId;
            }

            id = R.id.iftvBack;
            PPIconFontTextView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vpInvitePlay;
            ViewPager2 invitePlayPager = ViewBindings.findChildViewById(rootView, id);
            if (invitePlayPager == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when it is not a ConstraintLayout, even
            // if all children were found.
            MinigameDialogGameInvitePlayBinding binding = new MinigameDialogGameInvitePlayBinding((ConstraintLayout) rootView, gameInvitePlayLayout,
                    backIcon, titleText, invitePlayPager);
            MethodTracer.o(44406);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44406);
        throw nullPointerException;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44407);
        View root = getRootLayout();
        MethodTracer.o(44407);
        return root;
    }
}
