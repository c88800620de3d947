/*
 * Binds an already inflated ConstraintLayout-rooted screen to fifteen typed child views. These are
 * a game container, two buttons, an option panel, a loading view, tips text and icons, a kick
 * container, and two RoundConstraintLayout entries with their text views. bind looks them up by
 * resource id in a fixed order. The first id that comes back null ends the search and is named in
 * a NullPointerException, and only a complete set reaches the private constructor. Several field
 * names differ from their ids, so the id each field is filled from is noted on it.
 */
package com.zalnera.minigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.loading.widget.PPLoadingView;
import com.zalnera.minigame.R;
import com.zalnera.minigame.ui.widget.MiniGameButton;
import com.zalnera.minigame.ui.widget.MiniGameContainerView;
import com.zalnera.minigame.ui.widget.MiniGameKickContainer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class MinigameFragmentSealGameBinding implements ViewBinding {
    /**
     * Not bound by id: it is the root view passed to bind, exposed through getRootLayout and
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Filled from R.id.clInvitePlayEntrance; same RoundConstraintLayout type as mallContainer.
     */
    @NonNull
    public final RoundConstraintLayout invitePlayEntrance;
    /**
     * Filled from R.id.container.
     */
    @NonNull
    public final MiniGameContainerView container;
    /**
     * Filled from R.id.gameDecorationBg.
     */
    @NonNull
    public final AppCompatImageView decorationBackground;
    /**
     * Filled from R.id.game_loading_view.
     */
    @NonNull
    public final PPLoadingView loadingView;
    /**
     * Filled from R.id.game_option_btn; it shares the MiniGameButton type with startButton, so
     * swapping their ids would not be caught by a cast.
     */
    @NonNull
    public final MiniGameButton optionButton;
    /**
     * Filled from R.id.game_option_panel.
     */
    @NonNull
    public final LinearLayout optionPanel;
    /**
     * Filled from R.id.game_start_btn.
     */
    @NonNull
    public final MiniGameButton startButton;
    /**
     * Filled from R.id.game_tips.
     */
    @NonNull
    public final TextView gameTips;
    /**
     * Filled from R.id.gameWerewolfMicBtn.
     */
    @NonNull
    public final AppCompatImageView micButton;
    /**
     * Filled from R.id.ivIcon.
     */
    @NonNull
    public final ImageView icon;
    /**
     * Filled from R.id.ivInvitePlay.
     */
    @NonNull
    public final ImageView invitePlayIcon;
    /**
     * Filled from R.id.kick_container.
     */
    @NonNull
    public final MiniGameKickContainer kickContainer;
    /**
     * Filled from R.id.ppMallContainerView.
     */
    @NonNull
    public final RoundConstraintLayout mallContainer;
    /**
     * Filled from R.id.tvInvitePlay.
     */
    @NonNull
    public final TextView invitePlayText;
    /**
     * Filled from R.id.tvMallName.
     */
    @NonNull
    public final TextView mallNameText;

    /**
     * Private, so instances come only from bind, which has checked all fifteen views; arguments
     * are assigned to fields of the same name in the same order.
     */
    private MinigameFragmentSealGameBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull RoundConstraintLayout invitePlayEntrance,
                                            @NonNull MiniGameContainerView container,
                                            @NonNull AppCompatImageView decorationBackground,
                                            @NonNull PPLoadingView loadingView,
                                            @NonNull MiniGameButton optionButton,
                                            @NonNull LinearLayout optionPanel,
                                            @NonNull MiniGameButton startButton,
                                            @NonNull TextView gameTips,
                                            @NonNull AppCompatImageView micButton,
                                            @NonNull ImageView icon,
                                            @NonNull ImageView invitePlayIcon,
                                            @NonNull MiniGameKickContainer kickContainer,
                                            @NonNull RoundConstraintLayout mallContainer,
                                            @NonNull TextView invitePlayText,
                                            @NonNull TextView mallNameText) {
        this.rootLayout = rootLayout;
        this.invitePlayEntrance = invitePlayEntrance;
        this.container = container;
        this.decorationBackground = decorationBackground;
        this.loadingView = loadingView;
        this.optionButton = optionButton;
        this.optionPanel = optionPanel;
        this.startButton = startButton;
        this.gameTips = gameTips;
        this.micButton = micButton;
        this.icon = icon;
        this.invitePlayIcon = invitePlayIcon;
        this.kickContainer = kickContainer;
        this.mallContainer = mallContainer;
        this.invitePlayText = invitePlayText;
        this.mallNameText = mallNameText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Expects a view whose layout is already inflated; it creates no views and only finds and
     * casts existing ones, so calling it twice on the same root yields two bindings over the same
     * views.
     */
    @NonNull
    public static MinigameFragmentSealGameBinding bind(@NonNull View rootView) {
        MethodTracer.i(44430);
        int id;
        // Every lookup below follows one pattern: set id, search, and break out of this block on
        // null. Because id is assigned before each search, the error path knows which lookup
        // failed; if both game_tips and ivIcon are absent, only game_tips is reported.
        missingId:
        {
            id = R.id.clInvitePlayEntrance;
            // findChildViewById takes its result type from the variable; a view of a different
            // class under this id throws ClassCastException instead of returning null.
            RoundConstraintLayout invitePlayEntrance = ViewBindings.findChildViewById(rootView, id);
            if (invitePlayEntrance == null) {
                break missingId;
            }

            id = R.id.container;
            MiniGameContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.gameDecorationBg;
            AppCompatImageView decorationBackground = ViewBindings.findChildViewById(rootView, id);
            if (decorationBackground == null) {
                break missingId;
            }

            id = R.id.game_loading_view;
            PPLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.game_option_btn;
            MiniGameButton optionButton = ViewBindings.findChildViewById(rootView, id);
            if (optionButton == null) {
                break missingId;
            }

            id = R.id.game_option_panel;
            LinearLayout optionPanel = ViewBindings.findChildViewById(rootView, id);
            if (optionPanel == null) {
                break missingId;
            }

            id = R.id.game_start_btn;
            MiniGameButton startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.game_tips;
            TextView gameTips = ViewBindings.findChildViewById(rootView, id);
            if (gameTips == null) {
                break missingId;
            }

            id = R.id.gameWerewolfMicBtn;
            AppCompatImageView micButton = ViewBindings.findChildViewById(rootView, id);
            if (micButton == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivInvitePlay;
            ImageView invitePlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (invitePlayIcon == null) {
                break missingId;
            }

            id = R.id.kick_container;
            MiniGameKickContainer kickContainer = ViewBindings.findChildViewById(rootView, id);
            if (kickContainer == null) {
                break missingId;
            }

            id = R.id.ppMallContainerView;
            RoundConstraintLayout mallContainer = ViewBindings.findChildViewById(rootView, id);
            if (mallContainer == null) {
                break missingId;
            }

            id = R.id.tvInvitePlay;
            TextView invitePlayText = ViewBindings.findChildViewById(rootView, id);
            if (invitePlayText == null) {
                break missingId;
            }

            id = R.id.tvMallName;
            TextView mallNameText = ViewBindings.findChildViewById(rootView, id);
            if (mallNameText == null) {
                break missingId;
            }

            // The root is cast, not searched for; a root that is not a ConstraintLayout throws
            // ClassCastException even after all fifteen children were found.
            MinigameFragmentSealGameBinding binding = new MinigameFragmentSealGameBinding((ConstraintLayout) rootView, invitePlayEntrance, container,
                    decorationBackground, loadingView, optionButton, optionPanel, startButton,
                    gameTips, micButton, icon, invitePlayIcon, kickContainer,
                    mallContainer, invitePlayText, mallNameText);
            MethodTracer.o(44430);
            return binding;
        }
        // getResourceName yields the failing id's full name, for example
        // package:id/kick_container, which concat appends to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44430);
        throw nullPointerException;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44431);
        // Returns the same object as getRootLayout, widened to View for the ViewBinding contract.
        View root = getRootLayout();
        MethodTracer.o(44431);
        return root;
    }
}
