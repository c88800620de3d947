/*
 * Turns the item_home_header_play_game layout into a holder with one public final field for each
 * of its five required children: an avatar, two TextViews, a ShapeTvTextView and a nested
 * RelativeLayout. The one-argument inflate delegates to the three-argument one. That one inflates
 * detached, attaches to parent if asked, and passes the root to bind. bind resolves the children
 * in a fixed order and stops at the first absent one, so a holder exists only when all five were
 * found. The fields are set once in the private constructor and never change.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHomeHeaderPlayGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names differ from the reported IDs. A missing avatar is reported as
     * cvPlaygameCardAvatar, the camel-case form of its resource name cv_playgame_card_avatar, and
     * not as cardAvatar.
     */
    @NonNull
    public final CircleImageView cardAvatar;

    @NonNull
    public final TextView cardDesc;

    @NonNull
    public final ShapeTvTextView cardGame;

    @NonNull
    public final RelativeLayout cardBgContainer;

    @NonNull
    public final TextView onlinePeople;

    /**
     * Arguments are positional and must match the call in bind. cardDesc and onlinePeople are both
     * TextViews, so swapping them would still compile but would bind each field to the wrong view.
     */
    private ItemHomeHeaderPlayGameBinding(@NonNull RelativeLayout rootView,
                                          @NonNull CircleImageView cardAvatar,
                                          @NonNull TextView cardDesc, @NonNull ShapeTvTextView cardGame,
                                          @NonNull RelativeLayout cardBgContainer,
                                          @NonNull TextView onlinePeople) {
        this.rootView = rootView;
        this.cardAvatar = cardAvatar;
        this.cardDesc = cardDesc;
        this.cardGame = cardGame;
        this.cardBgContainer = cardBgContainer;
        this.onlinePeople = onlinePeople;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(90220);
        RelativeLayout root = rootView;
        MethodTracer.o(90220);
        return root;
    }

    @NonNull
    public static ItemHomeHeaderPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(90217);
         // The result is a detached root, because no parent is given and nothing is attached.
         ItemHomeHeaderPlayGameBinding tmp = inflate(inflater, null, false);
        MethodTracer.o(90217);
         return tmp;
    }

    @NonNull
    public static ItemHomeHeaderPlayGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(90218);
        // The root is created unattached. With a non-null parent the inflater can still derive its
        // layout params, and the addView below does the attaching. That call needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_header_play_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemHomeHeaderPlayGameBinding tmp = bind(root);
        MethodTracer.o(90218);
        return tmp;
    }

    @NonNull
    public static ItemHomeHeaderPlayGameBinding bind(@NonNull View rootView) {
        // rootView must be this layout's RelativeLayout root, since it is cast to that type only
        // after all five lookups succeed.
        MethodTracer.i(90219);
        // Every child view is required; the first missing one is reported by its ID name
        String missingId = "cvPlaygameCardAvatar";
        // Lookups run avatar, description, game label, background container, then online-people
        // text. For example, if both cv_playgame_card_desc and tv_playgame_card_online_people are
        // absent, only cvPlaygameCardDesc is named, because the search stops at the second step.
        CircleImageView cardAvatar = (CircleImageView) rootView.findViewById(R.id.cv_playgame_card_avatar);
        if (cardAvatar == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(90219);
            throw nullPointerException;
        } else {
            // missingId is reassigned right before each lookup, so the message always names the
            // view being searched at that moment.
            missingId = "cvPlaygameCardDesc";
            TextView cardDesc = (TextView) rootView.findViewById(R.id.cv_playgame_card_desc);
            if (cardDesc == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                MethodTracer.o(90219);
                throw nullPointerException;
            } else {
                missingId = "cvPlaygameCardGame";
                ShapeTvTextView cardGame = (ShapeTvTextView) rootView.findViewById(R.id.cv_playgame_card_game);
                if (cardGame == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                    MethodTracer.o(90219);
                    throw nullPointerException;
                } else {
                    missingId = "rlCardBgContainer";
                    // Each result is cast to its expected class. A view with this ID but of
                    // another type fails with ClassCastException instead of the missing-view
                    // message.
                    RelativeLayout cardBgContainer = (RelativeLayout) rootView.findViewById(R.id.rl_card_bg_container);
                    if (cardBgContainer == null) {
                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                        MethodTracer.o(90219);
                        throw nullPointerException;
                    } else {
                        missingId = "tvPlaygameCardOnlinePeople";
                        TextView onlinePeople = (TextView) rootView.findViewById(R.id.tv_playgame_card_online_people);
                        if (onlinePeople == null) {
                            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                            MethodTracer.o(90219);
                            throw nullPointerException;
                        } else {
                            // All five lookups returned non-null views by this point, which is
                            // what the @NonNull fields rely on.
                            ItemHomeHeaderPlayGameBinding itemHomeHeaderPlayGameBinding = new ItemHomeHeaderPlayGameBinding((RelativeLayout) rootView, cardAvatar, cardDesc, cardGame, cardBgContainer, onlinePeople);
                            MethodTracer.o(90219);
                            return itemHomeHeaderPlayGameBinding;
                        }
                    }
                }
            }
        }
    }
}
