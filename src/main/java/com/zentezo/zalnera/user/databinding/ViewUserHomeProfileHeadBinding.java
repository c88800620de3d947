/*
 * Holds direct references to the views of the user home profile header layout so callers can reach
 * them without repeated lookups. inflate adds that layout into a given parent and then hands the
 * parent to bind, so the parent itself becomes the binding's root. bind searches under that root
 * for each required view in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. When every view is found, bind passes them all to the
 * private constructor, which stores them in public final fields. Both static methods wrap their
 * work in MethodTracer.i and MethodTracer.o calls that share one id per method, including on the
 * paths that throw.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.view.FloatBannerView;
import com.zentezo.zalnera.user.ui.view.UserHomeVideoButton;
import com.zentezo.zalnera.user.profile.ui.widget.UserIdentifyInfoView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.common.views.UserPersonalTagShowView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.UserLevelLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.ConvenientBanner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewUserHomeProfileHeadBinding implements ViewBinding {
    /**
     * Root handed to bind and returned by getRoot. When the binding comes from inflate, this is
     * the caller's parent group that the layout was added to, not a view taken from the layout
     * itself.
     */
    @NonNull
    private final View rootView;

    /**
     * Bound from R.id.bottomBg. It is the first view bind looks for, so a layout without it fails
     * with missing id bottomBg before any other lookup is made.
     */
    @NonNull
    public final View bottomBg;

    /**
     * Bound from R.id.fl_banner_view. The error text for this view uses the label flBannerView,
     * not the resource name, so search for both when tracing a failure.
     */
    @NonNull
    public final FloatBannerView bannerView;

    /**
     * Bound from R.id.viewUserIdentifyInfo, the next-to-last lookup in bind.
     */
    @NonNull
    public final UserIdentifyInfoView userIdentifyInfoView;

    /**
     * Bound from R.id.viewUserLabelInfo, the final lookup in bind. The binding is built only after
     * this view is found.
     */
    @NonNull
    public final UserPersonalTagShowView userLabelInfoView;

    /**
     * Bound from R.id.fl_header_title, reported as flHeaderTitle when missing.
     */
    @NonNull
    public final FrameLayout headerTitleLayout;

    /**
     * Bound from R.id.header_back_btn, reported as headerBackBtn when missing.
     */
    @NonNull
    public final IconFontTextView headerBackButton;

    /**
     * Bound from R.id.header_more_btn, reported as headerMoreBtn when missing.
     */
    @NonNull
    public final IconFontTextView headerMoreButton;

    /**
     * Bound from R.id.homeVideoButton. Its type is the custom UserHomeVideoButton view, so the
     * layout entry must be that class or a subclass.
     */
    @NonNull
    public final UserHomeVideoButton homeVideoButton;

    /**
     * Bound from R.id.iconIntimacyMore.
     */
    @NonNull
    public final IconFontTextView intimacyMoreIcon;

    /**
     * Bound from R.id.intimacyMyAvatar, a CircleImageView from the hdodenhof circleimageview
     * library.
     */
    @NonNull
    public final CircleImageView intimacyMyAvatar;

    /**
     * Bound from R.id.intimacyTargetAvatar, looked up right after intimacyMyAvatar.
     */
    @NonNull
    public final CircleImageView intimacyTargetAvatar;

    /**
     * Bound from R.id.ivUserPortraitTitle.
     */
    @NonNull
    public final ImageView userPortraitTitleImage;

    /**
     * Bound from R.id.levelView.
     */
    @NonNull
    public final UserLevelLayout levelView;

    /**
     * Bound from R.id.llRelationEmptry. The field name differs from the id, so search for the id
     * when editing the layout.
     */
    @NonNull
    public final LinearLayout relationEmptyLayout;

    /**
     * Bound from R.id.mUserAge. bind holds it under the name mUserAge before it reaches this
     * field.
     */
    @NonNull
    public final TextView userAgeText;

    /**
     * Bound from R.id.svgaImageView, an SVGAImageView from the svgaplayer library.
     */
    @NonNull
    public final SVGAImageView svgaImage;

    /**
     * Bound from R.id.tv_new, reported as tvNew when missing.
     */
    @NonNull
    public final TextView newText;

    /**
     * Bound from R.id.tvPlayerUserOnline.
     */
    @NonNull
    public final TextView playerUserOnlineText;

    /**
     * Bound from R.id.tvUserNickname. Its type is AppCompatTextView rather than plain TextView, so
     * the layout view must be of that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView userNicknameText;

    /**
     * Bound from R.id.tvUserNicknameTitle.
     */
    @NonNull
    public final TextView userNicknameTitleText;

    /**
     * Bound from R.id.viewStubMatchLock. A ViewStub removes itself from the hierarchy when
     * inflated, so after that this field still points at the detached stub, not at the inflated
     * content.
     */
    @NonNull
    public final ViewStub matchLockStub;

    /**
     * Bound from R.id.viewStubMatchUnLock; note the capital L in the id. The same ViewStub rule
     * applies as for matchLockStub.
     */
    @NonNull
    public final ViewStub matchUnlockStub;

    /**
     * Bound from R.id.clUserNameAndStatus, the third lookup in bind.
     */
    @NonNull
    public final ConstraintLayout userNameAndStatusLayout;

    /**
     * Bound from R.id.clUserMatch, the second lookup in bind.
     */
    @NonNull
    public final ConstraintLayout userMatchLayout;

    /**
     * Bound from R.id.convenientBanner. The field, id and error label all share one name.
     */
    @NonNull
    public final ConvenientBanner convenientBanner;

    /**
     * Bound from R.id.infoViewHolder and typed as a plain TextView.
     */
    @NonNull
    public final TextView infoViewHolder;

    /**
     * Bound from R.id.intimacyLayout, typed as RoundConstraintLayout.
     */
    @NonNull
    public final RoundConstraintLayout intimacyLayout;

    /**
     * Bound from R.id.tvIntimacyValue. It is typed IconFontTextView rather than TextView, so the
     * layout entry must use that class.
     */
    @NonNull
    public final IconFontTextView intimacyValueText;

    /**
     * Bound from R.id.llUserAgeLayout.
     */
    @NonNull
    public final LinearLayout userAgeLayout;

    /**
     * Bound from R.id.mGuestRecordLayout.
     */
    @NonNull
    public final LinearLayout guestRecordLayout;

    /**
     * Bound from R.id.mTvLiveState. The field keeps the id's name unchanged.
     */
    @NonNull
    public final TextView mTvLiveState;

    /**
     * Bound from R.id.mIconGenderIconView, typed IconFontTextView.
     */
    @NonNull
    public final IconFontTextView genderIcon;

    /**
     * Bound from R.id.mIdentityContainer.
     */
    @NonNull
    public final LinearLayout identityContainer;

    /**
     * Bound from R.id.liveStateLayout.
     */
    @NonNull
    public final LinearLayout liveStateLayout;

    /**
     * Bound from R.id.layoutPlayUserOnline. The constructor receives it as playUserOnlineLayout,
     * and bind holds it as mOnlineLayout.
     */
    @NonNull
    public final LinearLayout layoutPlayUserOnline;

    /**
     * Bound from R.id.mGuestRecordTip, typed only as View, so callers must cast it before using
     * any subclass API.
     */
    @NonNull
    public final View guestRecordTip;

    /**
     * Bound from R.id.ivPlace.
     */
    @NonNull
    public final ImageView placeImage;

    /**
     * Bound from R.id.vPlayerUserOnline, typed only as View.
     */
    @NonNull
    public final View playerUserOnlineView;

    /**
     * Bound from R.id.view_online, reported as viewOnline when missing. It reaches the constructor
     * as onlineView.
     */
    @NonNull
    public final View mOnlineView;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null. The
     * argument list in bind must line up with these parameters one for one. Many parameters share
     * a type: several LinearLayouts, several plain Views and several IconFontTextViews. Two
     * swapped arguments of the same type would still compile but would put the wrong view into a
     * field, so check both lists together when adding or moving a view.
     */
    private ViewUserHomeProfileHeadBinding(@NonNull View rootView, @NonNull View bottomBg,
            @NonNull ConstraintLayout userMatchLayout, @NonNull ConstraintLayout userNameAndStatusLayout,
            @NonNull ConvenientBanner convenientBanner, @NonNull FloatBannerView bannerView,
            @NonNull FrameLayout headerTitleLayout, @NonNull IconFontTextView headerBackButton,
            @NonNull IconFontTextView headerMoreButton, @NonNull UserHomeVideoButton homeVideoButton,
            @NonNull IconFontTextView intimacyMoreIcon, @NonNull TextView infoViewHolder,
            @NonNull RoundConstraintLayout intimacyLayout, @NonNull CircleImageView intimacyMyAvatar,
            @NonNull CircleImageView intimacyTargetAvatar, @NonNull ImageView placeImage,
            @NonNull ImageView userPortraitTitleImage, @NonNull LinearLayout playUserOnlineLayout,
            @NonNull UserLevelLayout levelView, @NonNull LinearLayout liveStateLayout,
            @NonNull LinearLayout relationEmptyLayout, @NonNull LinearLayout userAgeLayout,
            @NonNull LinearLayout guestRecordLayout, @NonNull View guestRecordTip,
            @NonNull IconFontTextView genderIcon, @NonNull LinearLayout identityContainer,

            @NonNull TextView mTvLiveState,
            @NonNull TextView userAgeText, @NonNull SVGAImageView svgaImage,
            @NonNull IconFontTextView intimacyValueText, @NonNull TextView newText,
            @NonNull TextView playerUserOnlineText, @NonNull AppCompatTextView userNicknameText,
            @NonNull TextView userNicknameTitleText, @NonNull View playerUserOnlineView, @NonNull View onlineView,
            @NonNull ViewStub matchLockStub, @NonNull ViewStub matchUnlockStub,
            @NonNull UserIdentifyInfoView userIdentifyInfoView, @NonNull UserPersonalTagShowView userLabelInfoView) {
        this.rootView = rootView;
        this.bottomBg = bottomBg;
        this.userMatchLayout = userMatchLayout;
        this.userNameAndStatusLayout = userNameAndStatusLayout;
        this.convenientBanner = convenientBanner;
        this.bannerView = bannerView;
        this.headerTitleLayout = headerTitleLayout;
        this.headerBackButton = headerBackButton;
        this.headerMoreButton = headerMoreButton;
        this.homeVideoButton = homeVideoButton;
        this.intimacyMoreIcon = intimacyMoreIcon;
        this.infoViewHolder = infoViewHolder;
        this.intimacyLayout = intimacyLayout;
        this.intimacyMyAvatar = intimacyMyAvatar;
        this.intimacyTargetAvatar = intimacyTargetAvatar;
        this.userPortraitTitleImage = userPortraitTitleImage;
        this.levelView = levelView;
        this.relationEmptyLayout = relationEmptyLayout;
        this.userAgeLayout = userAgeLayout;
        this.guestRecordLayout = guestRecordLayout;
        this.genderIcon = genderIcon;
        this.identityContainer = identityContainer;
        this.mTvLiveState = mTvLiveState;
        this.userAgeText = userAgeText;
        this.svgaImage = svgaImage;
        this.intimacyValueText = intimacyValueText;
        this.newText = newText;
        this.playerUserOnlineText = playerUserOnlineText;
        this.userNicknameText = userNicknameText;
        this.userNicknameTitleText = userNicknameTitleText;
        this.matchLockStub = matchLockStub;
        this.matchUnlockStub = matchUnlockStub;
        this.userIdentifyInfoView = userIdentifyInfoView;
        this.userLabelInfoView = userLabelInfoView;
        // The field name differs from the parameter here: playUserOnlineLayout is the view from
        // R.id.layoutPlayUserOnline.
        this.layoutPlayUserOnline = playUserOnlineLayout;
        this.liveStateLayout = liveStateLayout;
        this.guestRecordTip = guestRecordTip;
        this.placeImage = placeImage;
        this.playerUserOnlineView = playerUserOnlineView;
        // onlineView is the view from R.id.view_online, stored under a field with an m prefix.
        this.mOnlineView = onlineView;
    }

    /**
     * Returns the root given to bind, with no tracer calls. After inflate, that root is the
     * caller's parent group.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the profile header layout directly into parent and then binds against parent. The
     * two-argument LayoutInflater.inflate attaches the new views whenever its root is non-null.
     * Because the lookups then search the whole parent subtree, a view with the same id that was
     * already in parent may be found instead of the new one. There is no way to get a detached
     * copy from this method.
     */
    @NonNull
    public static ViewUserHomeProfileHeadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(89413);
        // Although parent is annotated @NonNull, this explicit check turns a null parent into
        // NullPointerException("parent") before anything is inflated. The tracer is closed before
        // the throw so its i and o calls stay paired.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(89413);
            throw nullPointerException;
        }

        // The return value is ignored, because the inflated content now lives inside parent and is
        // found through it.
        inflater.inflate(R.layout.view_user_home_profile_head, parent);
        // Binding against parent makes parent the root that getRoot returns.
        ViewUserHomeProfileHeadBinding bind = bind(parent);
        MethodTracer.o(89413);
        return bind;
    }

    /**
     * Looks up each required view under rootView in a fixed order, using nested null checks.
     * Before each lookup, missingId is set to that view's label. When a lookup returns null,
     * control leaves every nested block and reaches the single throw at the end, and no later view
     * is searched. Example: bottomBg is found and clUserMatch is absent, so the message is
     * "Missing required view with ID: clUserMatch". Because findViewById is generic, a view of the
     * wrong class fails with a ClassCastException at its assignment, not with this message.
     */
    @NonNull
    public static ViewUserHomeProfileHeadBinding bind(@NonNull View rootView) {
        MethodTracer.i(89414);
        String missingId;
        final ConstraintLayout clUserMatch;
        final ConstraintLayout clUserNameAndStatus;
        final ConvenientBanner convenientBanner;
        final FloatBannerView flBannerView;
        final FrameLayout flHeaderTitle;
        final IconFontTextView headerBackBtn;
        final IconFontTextView headerMoreBtn;
        final UserHomeVideoButton homeVideoButton;
        final IconFontTextView iconIntimacyMore;
        final TextView infoViewHolder;
        final RoundConstraintLayout intimacyLayout;
        final CircleImageView intimacyMyAvatar;
        final CircleImageView intimacyTargetAvatar;
        final ImageView ivPlace;
        // missingId always holds the label of the view being searched at that moment, not the last
        // one found.
        missingId = "bottomBg";
        final View bottomBg = rootView.findViewById(R.id.bottomBg);
        if (bottomBg != null) {
            missingId = "clUserMatch";
            clUserMatch = rootView.findViewById(R.id.clUserMatch);
            if (clUserMatch != null) {
                missingId = "clUserNameAndStatus";
                clUserNameAndStatus = rootView.findViewById(R.id.clUserNameAndStatus);
                if (clUserNameAndStatus != null) {
                    missingId = "convenientBanner";
                    convenientBanner = rootView.findViewById(R.id.convenientBanner);
                    if (convenientBanner != null) {
                        missingId = "flBannerView";
                        // The labels in missingId are camel-case names and do not always match the
                        // resource id; here the id is fl_banner_view.
                        flBannerView = rootView.findViewById(R.id.fl_banner_view);
                        if (flBannerView != null) {
                            missingId = "flHeaderTitle";
                            flHeaderTitle = rootView.findViewById(R.id.fl_header_title);
                            if (flHeaderTitle != null) {
                                missingId = "headerBackBtn";
                                headerBackBtn = rootView.findViewById(R.id.header_back_btn);
                                if (headerBackBtn != null) {
                                    missingId = "headerMoreBtn";
                                    headerMoreBtn = rootView.findViewById(R.id.header_more_btn);
                                    if (headerMoreBtn != null) {
                                        missingId = "homeVideoButton";
                                        homeVideoButton = rootView.findViewById(R.id.homeVideoButton);
                                        if (homeVideoButton != null) {
                                            missingId = "iconIntimacyMore";
                                            iconIntimacyMore = rootView.findViewById(R.id.iconIntimacyMore);
                                            if (iconIntimacyMore != null) {
                                                missingId = "infoViewHolder";
                                                infoViewHolder = rootView.findViewById(R.id.infoViewHolder);
                                                if (infoViewHolder != null) {
                                                    missingId = "intimacyLayout";
                                                    intimacyLayout = rootView.findViewById(R.id.intimacyLayout);
                                                    if (intimacyLayout != null) {
                                                        missingId = "intimacyMyAvatar";
                                                        intimacyMyAvatar = rootView.findViewById(R.id.intimacyMyAvatar);
                                                        if (intimacyMyAvatar != null) {
                                                            missingId = "intimacyTargetAvatar";
                                                            intimacyTargetAvatar = rootView.findViewById(R.id.intimacyTargetAvatar);
                                                            if (intimacyTargetAvatar != null) {
                                                                missingId = "ivPlace";
                                                                ivPlace = rootView.findViewById(R.id.ivPlace);
                                                                if (ivPlace != null) {
                                                                    missingId = "ivUserPortraitTitle";
                                                                    // Declared inline instead of at the top, as are all
                                                                    // the later lookups; each is scoped to the branch
                                                                    // where the earlier views were found.
                                                                    final ImageView ivUserPortraitTitle =
                                                                            rootView.findViewById(R.id.ivUserPortraitTitle);
                                                                    if (ivUserPortraitTitle != null) {
                                                                        missingId = "layoutPlayUserOnline";
                                                                        // Held as mOnlineLayout here, but ends up in the
                                                                        // field layoutPlayUserOnline.
                                                                        final LinearLayout mOnlineLayout =
                                                                                rootView.findViewById(R.id.layoutPlayUserOnline);
                                                                        if (mOnlineLayout != null) {
                                                                            missingId = "levelView";
                                                                            final UserLevelLayout mLevelView =
                                                                                    rootView.findViewById(R.id.levelView);
                                                                            if (mLevelView != null) {
                                                                                missingId = "liveStateLayout";
                                                                                final LinearLayout liveStateLayout =
                                                                                        rootView.findViewById(R.id.liveStateLayout);
                                                                                if (liveStateLayout != null) {
                                                                                    missingId = "llRelationEmptry";
                                                                                    final LinearLayout llRelationEmptry =
                                                                                            rootView.findViewById(R.id.llRelationEmptry);
                                                                                    if (llRelationEmptry != null) {
                                                                                        missingId = "llUserAgeLayout";
                                                                                        final LinearLayout llUserAgeLayout =
                                                                                                rootView.findViewById(R.id.llUserAgeLayout);
                                                                                        if (llUserAgeLayout != null) {
                                                                                            missingId = "mGuestRecordLayout";
                                                                                            final LinearLayout mGuestRecordLayout =
                                                                                                    rootView.findViewById(R.id.mGuestRecordLayout);
                                                                                            if (mGuestRecordLayout != null) {
                                                                                                missingId = "mGuestRecordTip";
                                                                                                final View mGuestRecordTip =
                                                                                                        rootView.findViewById(R.id.mGuestRecordTip);
                                                                                                if (mGuestRecordTip != null) {
                                                                                                    missingId = "mIconGenderIconView";
                                                                                                    final IconFontTextView mIconGenderIconView =
                                                                                                            rootView.findViewById(R.id.mIconGenderIconView);
                                                                                                    if (mIconGenderIconView != null) {
                                                                                                        missingId = "mIdentityContainer";
                                                                                                        final LinearLayout mIdentityContainer =
                                                                                                                rootView.findViewById(R.id.mIdentityContainer);
                                                                                                        if (mIdentityContainer != null) {
                                                                                                            missingId = "mTvLiveState";
                                                                                                            final TextView mTvLiveState =
                                                                                                                    rootView.findViewById(R.id.mTvLiveState);
                                                                                                            if (mTvLiveState != null) {
                                                                                                                missingId = "mUserAge";
                                                                                                                // mUserAge ends up in the field userAgeText.
                                                                                                                final TextView mUserAge =
                                                                                                                        rootView.findViewById(R.id.mUserAge);
                                                                                                                if (mUserAge != null) {
                                                                                                                    missingId = "svgaImageView";
                                                                                                                    final SVGAImageView svgaImageView =
                                                                                                                            rootView.findViewById(R.id.svgaImageView);
                                                                                                                    if (svgaImageView != null) {
                                                                                                                        missingId = "tvIntimacyValue";
                                                                                                                        final IconFontTextView tvIntimacyValue =
                                                                                                                                rootView.findViewById(R.id.tvIntimacyValue);
                                                                                                                        if (tvIntimacyValue != null) {
                                                                                                                            missingId = "tvNew";
                                                                                                                            final TextView tvNew =
                                                                                                                                    rootView.findViewById(R.id.tv_new);
                                                                                                                            if (tvNew != null) {
                                                                                                                                missingId = "tvPlayerUserOnline";
                                                                                                                                final TextView tvPlayerUserOnline =
                                                                                                                                        rootView.findViewById(R.id.tvPlayerUserOnline);
                                                                                                                                if (tvPlayerUserOnline != null) {
                                                                                                                                    missingId = "tvUserNickname";
                                                                                                                                    final AppCompatTextView tvUserNickname =
                                                                                                                                            rootView.findViewById(R.id.tvUserNickname);
                                                                                                                                    if (tvUserNickname != null) {
                                                                                                                                        missingId = "tvUserNicknameTitle";
                                                                                                                                        final TextView tvUserNicknameTitle =
                                                                                                                                                rootView.findViewById(R.id.tvUserNicknameTitle);
                                                                                                                                        if (tvUserNicknameTitle != null) {
                                                                                                                                            missingId = "vPlayerUserOnline";
                                                                                                                                            final View vPlayerUserOnline =
                                                                                                                                                    rootView.findViewById(R.id.vPlayerUserOnline);
                                                                                                                                            if (vPlayerUserOnline != null) {
                                                                                                                                                missingId = "viewOnline";
                                                                                                                                                final View viewOnline =
                                                                                                                                                        rootView.findViewById(R.id.view_online);
                                                                                                                                                if (viewOnline != null) {
                                                                                                                                                    missingId = "viewStubMatchLock";
                                                                                                                                                    // A ViewStub leaves the hierarchy once it is
                                                                                                                                                    // inflated, so calling bind again after either stub
                                                                                                                                                    // has been inflated can stop at one of these two
                                                                                                                                                    // lookups.
                                                                                                                                                    final ViewStub viewStubMatchLock =
                                                                                                                                                            rootView.findViewById(R.id.viewStubMatchLock);
                                                                                                                                                    if (viewStubMatchLock != null) {
                                                                                                                                                        missingId = "viewStubMatchUnLock";
                                                                                                                                                        final ViewStub viewStubMatchUnLock =
                                                                                                                                                                rootView.findViewById(R.id.viewStubMatchUnLock);
                                                                                                                                                        if (viewStubMatchUnLock != null) {
                                                                                                                                                            missingId = "viewUserIdentifyInfo";
                                                                                                                                                            final UserIdentifyInfoView viewUserIdentifyInfo =
                                                                                                                                                                    rootView.findViewById(R.id.viewUserIdentifyInfo);
                                                                                                                                                            if (viewUserIdentifyInfo != null) {
                                                                                                                                                                missingId = "viewUserLabelInfo";
                                                                                                                                                                final UserPersonalTagShowView viewUserLabelInfo =
                                                                                                                                                                        rootView.findViewById(R.id.viewUserLabelInfo);
                                                                                                                                                                if (viewUserLabelInfo != null) {
                                                                                                                                                                    // Closes the tracer before returning. The
                                                                                                                                                                    // constructor call cannot fail on null, because
                                                                                                                                                                    // every argument was checked above.
                                                                                                                                                                    MethodTracer.o(89414);
                                                                                                                                                                    // Arguments are passed in the same order as the
                                                                                                                                                                    // lookups, which is also the constructor's parameter
                                                                                                                                                                    // order. A new view needs a matching slot in both
                                                                                                                                                                    // places.
                                                                                                                                                                    return new ViewUserHomeProfileHeadBinding(rootView,
                                                                                                                                                                            bottomBg, clUserMatch,
                                                                                                                                                                            clUserNameAndStatus, convenientBanner, flBannerView,
                                                                                                                                                                            flHeaderTitle, headerBackBtn, headerMoreBtn,
                                                                                                                                                                            homeVideoButton, iconIntimacyMore, infoViewHolder,
                                                                                                                                                                            intimacyLayout, intimacyMyAvatar, intimacyTargetAvatar,
                                                                                                                                                                            ivPlace, ivUserPortraitTitle, mOnlineLayout, mLevelView,
                                                                                                                                                                            liveStateLayout, llRelationEmptry, llUserAgeLayout,
                                                                                                                                                                            mGuestRecordLayout, mGuestRecordTip,
                                                                                                                                                                            mIconGenderIconView, mIdentityContainer,mTvLiveState, mUserAge,
                                                                                                                                                                            svgaImageView, tvIntimacyValue, tvNew, tvPlayerUserOnline,
                                                                                                                                                                            tvUserNickname, tvUserNicknameTitle,
                                                                                                                                                                            vPlayerUserOnline, viewOnline, viewStubMatchLock,
                                                                                                                                                                            viewStubMatchUnLock, viewUserIdentifyInfo,
                                                                                                                                                                            viewUserLabelInfo);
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

        // Reached whenever any lookup returned null; missingId still holds the label of that first
        // absent view.
        NullPointerException nullPointerException =
                new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the tracer before throwing, so the entry call made at the top of bind is matched
        // on this path too.
        MethodTracer.o(89414);
        throw nullPointerException;
    }
}
