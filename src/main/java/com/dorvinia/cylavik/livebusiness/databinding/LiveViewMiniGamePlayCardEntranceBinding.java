/*
 * Binds the views of a play-card entrance layout to typed fields so callers can reach them without
 * repeated id lookups. inflate adds the layout's content to a required parent and then hands that
 * parent to bind. bind looks up nine required child views in a fixed order and builds the binding
 * only when all of them are found. A missing view stops the lookup at the first gap and raises a
 * NullPointerException naming that view's resource id. Each MethodTracer.i call is paired with a
 * MethodTracer.o call carrying the same number before every return or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so a
 * binding never changes after creation.
 */
public final class LiveViewMiniGamePlayCardEntranceBinding implements ViewBinding {
    /**
     * The view that was searched for children; after inflate it is the parent container passed in,
     * not a separately inflated view.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout gameDescLayout;
    @NonNull
    public final ImageView firstRechargeIcon;
    @NonNull
    public final ImageView gameAuthIcon;
    @NonNull
    public final TextView gameDesc;
    @NonNull
    public final TextView openText;
    @NonNull
    public final PPIconFontTextView rightArrow;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final GradientTextView title;
    @NonNull
    public final WalrusAnimView playCardAnim;

    /**
     * Stores views that bind has already checked and does no null checks of its own.
     */
    private LiveViewMiniGamePlayCardEntranceBinding(@NonNull View rootView, @NonNull ConstraintLayout gameDescLayout,
            @NonNull ImageView firstRechargeIcon, @NonNull ImageView gameAuthIcon, @NonNull TextView gameDesc,
            @NonNull TextView openText, @NonNull PPIconFontTextView rightArrow, @NonNull TextView subTitle,
            @NonNull GradientTextView title, @NonNull WalrusAnimView playCardAnim) {
        this.rootView = rootView;
        this.gameDescLayout = gameDescLayout;
        this.firstRechargeIcon = firstRechargeIcon;
        this.gameAuthIcon = gameAuthIcon;
        this.gameDesc = gameDesc;
        this.openText = openText;
        this.rightArrow = rightArrow;
        this.subTitle = subTitle;
        this.title = title;
        this.playCardAnim = playCardAnim;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Despite the Nullable annotation, a null parent is rejected with a NullPointerException whose
     * message is "parent". The tracer exit runs first, so the i/o calls stay paired on this path
     * too.
     */
    @NonNull
    public static LiveViewMiniGamePlayCardEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        MethodTracer.i(22340);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(22340);
            throw nullPointerException;
        }
        // The two-argument inflate with a non-null root attaches the layout's content to parent,
        // so bind below searches parent itself for the child ids.
        inflater.inflate(R.layout.live_view_mini_game_play_card_entrance, parent);
        LiveViewMiniGamePlayCardEntranceBinding bind = bind(parent);
        MethodTracer.o(22340);
        return bind;
    }

    /**
     * Works on any view that holds the nine ids below as descendants, including one inflated
     * elsewhere; rootView itself is kept as the root.
     */
    @NonNull
    public static LiveViewMiniGamePlayCardEntranceBinding bind(@NonNull View rootView) {
        MethodTracer.i(22341);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookup order decides which id is reported. If clGameDesc and ivFirstRecharge are
            // found but ivGameAuth is not, id still holds R.id.ivGameAuth when the block is left,
            // and the message names it.
            id = R.id.clGameDesc;
            ConstraintLayout gameDescLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameDescLayout == null) {
                break missingId;
            }

            id = R.id.ivFirstRecharge;
            ImageView firstRechargeIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstRechargeIcon == null) {
                break missingId;
            }

            id = R.id.ivGameAuth;
            ImageView gameAuthIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameAuthIcon == null) {
                break missingId;
            }

            id = R.id.tvGameDesc;
            TextView gameDesc = ViewBindings.findChildViewById(rootView, id);
            if (gameDesc == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView openText = ViewBindings.findChildViewById(rootView, id);
            if (openText == null) {
                break missingId;
            }

            id = R.id.tvRightArrow;
            PPIconFontTextView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            GradientTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.wavPlayCard;
            WalrusAnimView playCardAnim = ViewBindings.findChildViewById(rootView, id);
            if (playCardAnim == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null, so every NonNull field holds a
            // real view.
            LiveViewMiniGamePlayCardEntranceBinding liveViewMiniGamePlayCardEntranceBinding = new LiveViewMiniGamePlayCardEntranceBinding(
                    rootView, gameDescLayout, firstRechargeIcon, gameAuthIcon, gameDesc, openText, rightArrow, subTitle,
                    title, playCardAnim);
            MethodTracer.o(22341);
            return liveViewMiniGamePlayCardEntranceBinding;
        }
        // getResourceName turns the numeric id left by the failed lookup into its full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22341);
        throw nullPointerException;
    }
}
