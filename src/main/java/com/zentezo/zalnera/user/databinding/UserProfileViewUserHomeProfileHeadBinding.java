/*
 * Gives typed access to the user home header: a title bar with back and more buttons, a head info
 * view, a page background, and a guest record area with a red point. inflate inflates
 * R.layout.user_profile_view_user_home_profile_head straight into the given parent, then binds
 * that parent. bind looks up eleven required children by id and throws, naming the first one
 * missing. Only bind uses a MethodTracer entry and exit; inflate and getRoot have no tracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileHomeHeadInfoView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 用户主页的个人信息区域展示
 */
public final class UserProfileViewUserHomeProfileHeadBinding implements ViewBinding {
    /**
     * Kept as a plain View and never cast, so bind accepts any view as the root; after inflate it
     * is the parent that was passed in.
     */
    private final View root;

    public final ConstraintLayout headContainer;

    public final ConstraintLayout headerTitle;

    public final IconFontTextView backButton;

    public final IconFontTextView moreButton;

    public final UserProfileHomeHeadInfoView headInfoView;

    public final AppCompatImageView pageBg;

    public final ImageView portraitTitle;

    public final RoundConstraintLayout guestRecordLayout;

    /**
     * Bound as a plain View; bind only checks that redPointVisitor exists.
     */
    public final View redPoint;

    public final ImageView guestIcon;

    public final TextView nicknameTitle;

    /**
     * Private, so only bind creates instances, after all eleven lookups returned non-null views.
     */
    private UserProfileViewUserHomeProfileHeadBinding(View rootView,
            ConstraintLayout headContainer,
            ConstraintLayout headerTitle,
            IconFontTextView backButton,
            IconFontTextView moreButton,
            UserProfileHomeHeadInfoView headInfoView,
            AppCompatImageView pageBg,
            ImageView portraitTitle,
            RoundConstraintLayout guestRecordLayout,
            View redPoint,
            ImageView guestIcon,
            TextView nicknameTitle) {
        this.root = rootView;
        this.headContainer = headContainer;
        this.headerTitle = headerTitle;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.headInfoView = headInfoView;
        this.pageBg = pageBg;
        this.portraitTitle = portraitTitle;
        this.guestRecordLayout = guestRecordLayout;
        this.redPoint = redPoint;
        this.guestIcon = guestIcon;
        this.nicknameTitle = nicknameTitle;
    }

    /**
     * Returns the view given to bind, with no tracer calls; after inflate this is the caller's
     * parent, not a view made by the inflater.
     */
    @Override
    public View getRoot() {
        return root;
    }
    /**
     * Inflates the header layout with parent as the root and no attach flag, so the inflated views
     * are added to parent at once. parent is then bound, which means the eleven ids must be found
     * under parent. A second call on the same parent adds a second copy of the layout.
     */
    @NonNull
    public static UserProfileViewUserHomeProfileHeadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is only a hint, so an explicit check throws a NullPointerException with the
        // message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.user_profile_view_user_home_profile_head, parent);
        return bind(parent);
    }


    /**
     * Resolves eleven required children of rootView by id in a fixed order and stores rootView
     * itself as the root. On the first null lookup it throws a NullPointerException naming that
     * id; no cast is applied to rootView.
     */
    public static UserProfileViewUserHomeProfileHeadBinding bind(View rootView) {
        MethodTracer.i(34459);
        // Each lookup breaks out to the error below as soon as a required view is missing.
        int id;
        missingId:
        {
            // id is set before every lookup, so on a break it holds the id that failed. The ids
            // mix camelCase and snake_case, such as clHeadContainer and fl_header_title, and must
            // match the layout exactly.
            id = R.id.clHeadContainer;
            ConstraintLayout headContainer = ViewBindings.findChildViewById(rootView, id);
            if (headContainer == null) {
                break missingId;
            }

            id = R.id.fl_header_title;
            ConstraintLayout headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.header_back_btn;
            IconFontTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.header_more_btn;
            IconFontTextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.homeHeadInfoView;
            UserProfileHomeHeadInfoView headInfoView = ViewBindings.findChildViewById(rootView, id);
            if (headInfoView == null) {
                break missingId;
            }

            id = R.id.ivUserPageBg;
            AppCompatImageView pageBg = ViewBindings.findChildViewById(rootView, id);
            if (pageBg == null) {
                break missingId;
            }

            id = R.id.ivUserPortraitTitle;
            ImageView portraitTitle = ViewBindings.findChildViewById(rootView, id);
            if (portraitTitle == null) {
                break missingId;
            }

            id = R.id.mGuestRecordLayout;
            RoundConstraintLayout guestRecordLayout = ViewBindings.findChildViewById(rootView, id);
            if (guestRecordLayout == null) {
                break missingId;
            }

            id = R.id.redPointVisitor;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.tvGuestIcon;
            ImageView guestIcon = ViewBindings.findChildViewById(rootView, id);
            if (guestIcon == null) {
                break missingId;
            }

            id = R.id.tvUserNicknameTitle;
            TextView nicknameTitle = ViewBindings.findChildViewById(rootView, id);
            if (nicknameTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is passed through unchanged as
            // the root.
            UserProfileViewUserHomeProfileHeadBinding viewBinding = new UserProfileViewUserHomeProfileHeadBinding(
                    rootView, headContainer, headerTitle, backButton, moreButton, headInfoView, pageBg,
                    portraitTitle, guestRecordLayout, redPoint, guestIcon, nicknameTitle);
            MethodTracer.o(34459);
            return viewBinding;
        }
        // Error path after a break: the numeric id becomes its resource name. For example, if
        // header_more_btn is missing while the views before it are found, the message ends with
        // that id's name in package:id/header_more_btn form.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The tracer exit is recorded before the throw, so the entry made at the top of bind is
        // closed on this path too.
        MethodTracer.o(34459);
        throw exception;
    }
}
