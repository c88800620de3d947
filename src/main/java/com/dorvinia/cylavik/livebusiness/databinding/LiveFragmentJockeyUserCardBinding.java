/*
 * Collects typed references to the views of an already inflated jockey user card layout, so
 * callers can reach them without their own id lookups. The static bind method looks up each
 * required child id in a fixed order and casts the root to ConstraintLayout. It then passes
 * everything to the private constructor, which only stores the references. If any lookup comes
 * back null, bind stops at that id and throws a NullPointerException naming it. Once built, the
 * object exposes the views through public final fields and the root through getRoot or
 * getRootLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.AvatarFrameView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.common.widget.CommonOfficialGloryView;
import com.zalnera.common.widget.DynamicGradientTextView;
import com.zalnera.component.ui.widget.PPFlowLayout;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Instances hold references and nothing else. Every field is final and assigned once, and the
 * constructor is private, so bind is the only way to obtain one.
 */
public final class LiveFragmentJockeyUserCardBinding implements ViewBinding {
    /**
     * The cast root view. bind also passes the same reference as rootContainer, so both fields
     * point to one object.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Public fields are assigned once in the constructor and never reassigned. Callers may change
     * the state of these views but not which views the binding holds.
     */
    @NonNull
    public final AvatarFrameView jockeyAvatarFrame;
    @NonNull
    public final AppCompatTextView chatButton;
    @NonNull
    public final PPIconFontTextView moreButton;
    @NonNull
    public final FrameLayout openGiftPanelButton;
    @NonNull
    public final AppCompatTextView subscribeButton;
    @NonNull
    public final ClipFrameLayout videoContainer;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ConstraintLayout pkLevelLayout;
    @NonNull
    public final CommonOfficialGloryView officeGloryView;
    @NonNull
    public final PPFlowLayout signAnchorsFlowLayout;
    @NonNull
    public final ShapeableImageView background;
    @NonNull
    public final ShapeableImageView backgroundCover;
    /**
     * Declared as a plain View, so any widget carrying the ivHeadBg id satisfies the lookup. The
     * other fields need their exact widget class or a subclass.
     */
    @NonNull
    public final View headBackground;
    @NonNull
    public final ShapeableImageView jockeyAvatar;
    @NonNull
    public final ShapeableImageView pkLevelBackground;
    @NonNull
    public final AppCompatImageView pkLevelIcon;
    @NonNull
    public final LinearLayoutCompat bottomLayout;
    /**
     * Not looked up by id. bind passes the cast root here, so this is the same object as
     * rootLayout and as the value of getRoot.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final DynamicGradientTextView jockeyName;
    @NonNull
    public final AppCompatTextView officeGloryTitle;
    @NonNull
    public final AppCompatTextView pkLevelName;
    @NonNull
    public final AppCompatTextView pkLevelTitle;
    @NonNull
    public final PPIconFontTextView pkStartCount;
    @NonNull
    public final ShapeTvTextView roomCategory;
    @NonNull
    public final AppCompatTextView signAnchorsTitle;
    @NonNull
    public final AppCompatTextView signature;
    @NonNull
    public final AppCompatTextView waveBand;
    /**
     * Refers to the stub itself. Inflating a ViewStub removes it from its parent, so after
     * inflation this field no longer points at a view in the hierarchy, and the inflated content
     * has to be reached through what inflate returns.
     */
    @NonNull
    public final ViewStub cuteCompanionStub;

    /**
     * Only stores the given references. Every null check happens in bind before this runs, so the
     * non-null arguments are guaranteed by the lookup chain rather than here. Argument order must
     * match the field list, because many neighbouring parameters share a type (several
     * AppCompatTextView and ShapeableImageView) and a swapped pair would still compile.
     */
    private LiveFragmentJockeyUserCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AvatarFrameView jockeyAvatarFrame, @NonNull AppCompatTextView chatButton,
            @NonNull PPIconFontTextView moreButton, @NonNull FrameLayout openGiftPanelButton,
            @NonNull AppCompatTextView subscribeButton, @NonNull ClipFrameLayout videoContainer,
            @NonNull ConstraintLayout content, @NonNull ConstraintLayout pkLevelLayout,
            @NonNull CommonOfficialGloryView officeGloryView, @NonNull PPFlowLayout signAnchorsFlowLayout,
            @NonNull ShapeableImageView background, @NonNull ShapeableImageView backgroundCover,
            @NonNull View headBackground, @NonNull ShapeableImageView jockeyAvatar,
            @NonNull ShapeableImageView pkLevelBackground, @NonNull AppCompatImageView pkLevelIcon,
            @NonNull LinearLayoutCompat bottomLayout, @NonNull ConstraintLayout rootContainer,
            @NonNull NestedScrollView scrollContent, @NonNull DynamicGradientTextView jockeyName,
            @NonNull AppCompatTextView officeGloryTitle, @NonNull AppCompatTextView pkLevelName,
            @NonNull AppCompatTextView pkLevelTitle, @NonNull PPIconFontTextView pkStartCount,
            @NonNull ShapeTvTextView roomCategory, @NonNull AppCompatTextView signAnchorsTitle,
            @NonNull AppCompatTextView signature, @NonNull AppCompatTextView waveBand,
            @NonNull ViewStub cuteCompanionStub) {
        this.rootLayout = rootLayout;
        this.jockeyAvatarFrame = jockeyAvatarFrame;
        this.chatButton = chatButton;
        this.moreButton = moreButton;
        this.openGiftPanelButton = openGiftPanelButton;
        this.subscribeButton = subscribeButton;
        this.videoContainer = videoContainer;
        this.content = content;
        this.pkLevelLayout = pkLevelLayout;
        this.officeGloryView = officeGloryView;
        this.signAnchorsFlowLayout = signAnchorsFlowLayout;
        this.background = background;
        this.backgroundCover = backgroundCover;
        this.headBackground = headBackground;
        this.jockeyAvatar = jockeyAvatar;
        this.pkLevelBackground = pkLevelBackground;
        this.pkLevelIcon = pkLevelIcon;
        this.bottomLayout = bottomLayout;
        this.rootContainer = rootContainer;
        this.scrollContent = scrollContent;
        this.jockeyName = jockeyName;
        this.officeGloryTitle = officeGloryTitle;
        this.pkLevelName = pkLevelName;
        this.pkLevelTitle = pkLevelTitle;
        this.pkStartCount = pkStartCount;
        this.roomCategory = roomCategory;
        this.signAnchorsTitle = signAnchorsTitle;
        this.signature = signature;
        this.waveBand = waveBand;
        this.cuteCompanionStub = cuteCompanionStub;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type, so callers needing layout-specific
     * calls avoid a cast. Unlike getRoot, it has no trace calls.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies the ViewBinding contract by delegating to getRootLayout. The two MethodTracer
     * calls around the delegation carry the same number, so entry and exit are paired.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21683);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21683);
        return constraintLayout;
    }

    /**
     * Requires rootView to be the inflated root of this layout and to be a ConstraintLayout. Each
     * step assigns id before searching, so when a search returns null, id still holds the id that
     * was not found. Example: if every view is present except tvPkLevelName, twenty lookups pass
     * and the twenty-first returns null. Control then leaves the nested ifs, and the exception
     * message carries the resource name of tvPkLevelName.
     */
    @NonNull
    public static LiveFragmentJockeyUserCardBinding bind(@NonNull View rootView) {
        // Entry trace. Both the success path and the missing-view path call MethodTracer.o with
        // this same number before returning or throwing, so the pair stays balanced on those
        // paths.
        MethodTracer.i(21682);
        int id;
        // Labeled block. Success returns from inside it, and any null lookup falls out of it to
        // the error path below, because none of the nested ifs has an else branch.
        missingId:
        {
            // Ids are tried in alphabetical order of their names, from aFvJockey to
            // viewStubCuteCompanion. So when several views are missing, the alphabetically first
            // missing id is the one reported, and the later ones are never searched.
            id = R.id.aFvJockey;
            // findChildViewById searches the children of rootView and returns null when nothing
            // matches. The typed assignment also throws ClassCastException if the view found under
            // the id is of an incompatible class, which skips the missing-id message entirely.
            AvatarFrameView jockeyAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (jockeyAvatarFrame != null) {
                id = R.id.btnChat;
                AppCompatTextView chatButton = ViewBindings.findChildViewById(rootView, id);
                if (chatButton != null) {
                    id = R.id.btnMore;
                    PPIconFontTextView moreButton = ViewBindings.findChildViewById(rootView, id);
                    if (moreButton != null) {
                        id = R.id.btnOpenGiftPanel;
                        FrameLayout openGiftPanelButton = ViewBindings.findChildViewById(rootView, id);
                        if (openGiftPanelButton != null) {
                            id = R.id.btnSubscribe;
                            AppCompatTextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
                            if (subscribeButton != null) {
                                id = R.id.cflVideoContainer;
                                ClipFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
                                if (videoContainer != null) {
                                    id = R.id.clContent;
                                    ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
                                    if (content != null) {
                                        id = R.id.clPkLevel;
                                        ConstraintLayout pkLevelLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (pkLevelLayout != null) {
                                            id = R.id.flowLayoutOfficeGlory;
                                            CommonOfficialGloryView officeGloryView = ViewBindings.findChildViewById(rootView, id);
                                            if (officeGloryView != null) {
                                                id = R.id.flowLayoutSignAnchors;
                                                PPFlowLayout signAnchorsFlowLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (signAnchorsFlowLayout != null) {
                                                    id = R.id.ivBg;
                                                    ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
                                                    if (background != null) {
                                                        id = R.id.ivBgCover;
                                                        ShapeableImageView backgroundCover = ViewBindings.findChildViewById(rootView, id);
                                                        if (backgroundCover != null) {
                                                            id = R.id.ivHeadBg;
                                                            // Accepts any View here, matching the plain View
                                                            // type of the headBackground field.
                                                            View headBackground = ViewBindings.findChildViewById(rootView, id);
                                                            if (headBackground != null) {
                                                                id = R.id.ivJockeyAvatar;
                                                                ShapeableImageView jockeyAvatar = ViewBindings.findChildViewById(rootView, id);
                                                                if (jockeyAvatar != null) {
                                                                    id = R.id.ivPkLevelBg;
                                                                    ShapeableImageView pkLevelBackground = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pkLevelBackground != null) {
                                                                        id = R.id.ivPkLevelIcon;
                                                                        AppCompatImageView pkLevelIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (pkLevelIcon != null) {
                                                                            id = R.id.llBottomLayout;
                                                                            LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (bottomLayout != null) {
                                                                                // The root is cast only here, after the first
                                                                                // seventeen lookups have succeeded. A root that is
                                                                                // not a ConstraintLayout throws ClassCastException
                                                                                // at this point, so in that case the remaining ids
                                                                                // are never checked. The same reference is later
                                                                                // passed as both rootLayout and rootContainer.
                                                                                ConstraintLayout jockeyUserCardRootLayout = (ConstraintLayout) rootView;

                                                                                // Lookups resume with the scroll view and text
                                                                                // views. Because id is reassigned before each
                                                                                // search, a failure from here on still reports the
                                                                                // right name.
                                                                                id = R.id.scrollContent;
                                                                                NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
                                                                                if (scrollContent != null) {
                                                                                    id = R.id.tvJockeyName;
                                                                                    DynamicGradientTextView jockeyName = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (jockeyName != null) {
                                                                                        id = R.id.tvOfficeGloryTitle;
                                                                                        AppCompatTextView officeGloryTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (officeGloryTitle != null) {
                                                                                            id = R.id.tvPkLevelName;
                                                                                            AppCompatTextView pkLevelName = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (pkLevelName != null) {
                                                                                                id = R.id.tvPkLevelTitle;
                                                                                                AppCompatTextView pkLevelTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pkLevelTitle != null) {
                                                                                                    id = R.id.tvPkStartCount;
                                                                                                    PPIconFontTextView pkStartCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (pkStartCount != null) {
                                                                                                        id = R.id.tvRoomCategory;
                                                                                                        // Requires ShapeTvTextView, so a plain text view
                                                                                                        // under tvRoomCategory fails with ClassCastException
                                                                                                        // rather than a null result.
                                                                                                        ShapeTvTextView roomCategory = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (roomCategory != null) {
                                                                                                            id = R.id.tvSignAnchorsTitle;
                                                                                                            AppCompatTextView signAnchorsTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (signAnchorsTitle != null) {
                                                                                                                id = R.id.tvSignature;
                                                                                                                AppCompatTextView signature = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (signature != null) {
                                                                                                                    id = R.id.tvWaveBand;
                                                                                                                    AppCompatTextView waveBand = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (waveBand != null) {
                                                                                                                        id = R.id.viewStubCuteCompanion;
                                                                                                                        // The stub is found only while it is still in the
                                                                                                                        // hierarchy. Calling bind on a tree whose stub has
                                                                                                                        // already been inflated fails here and reports
                                                                                                                        // viewStubCuteCompanion as missing.
                                                                                                                        ViewStub cuteCompanionStub = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (cuteCompanionStub != null) {
                                                                                                                            // Reached only when all twenty-eight lookups
                                                                                                                            // succeed. The cast root fills both the first
                                                                                                                            // constructor slot and the rootContainer slot.
                                                                                                                            LiveFragmentJockeyUserCardBinding binding = new LiveFragmentJockeyUserCardBinding(jockeyUserCardRootLayout,
                                                                                                                                    jockeyAvatarFrame, chatButton, moreButton,
                                                                                                                                    openGiftPanelButton, subscribeButton, videoContainer,
                                                                                                                                    content, pkLevelLayout, officeGloryView,
                                                                                                                                    signAnchorsFlowLayout, background, backgroundCover,
                                                                                                                                    headBackground, jockeyAvatar, pkLevelBackground,
                                                                                                                                    pkLevelIcon, bottomLayout, jockeyUserCardRootLayout,
                                                                                                                                    scrollContent, jockeyName, officeGloryTitle,
                                                                                                                                    pkLevelName, pkLevelTitle, pkStartCount, roomCategory,
                                                                                                                                    signAnchorsTitle, signature, waveBand, cuteCompanionStub);
                                                                                                                            // Exit trace before returning, closing the pair
                                                                                                                            // opened at entry.
                                                                                                                            MethodTracer.o(21682);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The break only ends the labeled block, which would end here anyway. Control arrives
            // here exactly when some lookup returned null.
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/entry resource name, so
        // the message is readable. It throws Resources.NotFoundException instead if the id has no
        // resource entry.
        String missingIdName = rootView.getResources().getResourceName(id);
        // Failing with an exception rather than returning null means callers never hold a partly
        // bound object.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        // Exit trace before the throw, keeping the entry and exit calls paired on the failure path
        // as well.
        MethodTracer.o(21682);
        throw exception;
    }
}
