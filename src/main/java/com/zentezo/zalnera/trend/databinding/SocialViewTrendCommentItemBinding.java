/*
 * Binds one trend comment row so callers reach its views as typed fields instead of repeated id
 * lookups. bind looks up fifteen child ids under a given view in a fixed order and builds the
 * binding only when every one is found. inflate fills a supplied parent with the layout and then
 * binds that parent, so the parent becomes the root. Each method pairs MethodTracer.i and
 * MethodTracer.o with the same number, and o is called before every return and before every throw.
 * The constructor is private, so each instance comes from bind and holds views that were all
 * found.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendCommentImageView;
import com.zalnera.common.widget.CutHorizontalLinearLayout;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;

public final class SocialViewTrendCommentItemBinding implements ViewBinding {

    @NonNull
    public final TextView commentContent;

    @NonNull
    public final TextView commentCreateTime;

    /**
     * Typed only as View, so bind does no cast here and any view class carrying
     * trend_comment_highlight is accepted.
     */
    @NonNull
    public final View commentHighlight;

    @NonNull
    public final TrendCommentImageView commentNineImage;

    @NonNull
    public final TextView commentReplyContent;

    @NonNull
    public final UserIconHollowImageView commentUserHead;

    @NonNull
    public final TextView commentUserName;

    @NonNull
    public final CutHorizontalLinearLayout commentUserNameLayout;

    @NonNull
    public final LinearLayoutCompat contentContainer;

    /**
     * Bound to id ic_like, the first id bind checks, so if several views are missing this is the
     * one the error names.
     */
    @NonNull
    public final ImageView icLike;

    @NonNull
    public final LinearLayout likeLayout;

    /**
     * Bound to id tvLikeCount, which the editor binding also uses; each bind searches only below
     * the view it is given.
     */
    @NonNull
    public final TextView likeCount;

    /**
     * Bound to id trend_iv_quick_comment_img.
     */
    @NonNull
    public final AppCompatImageView quickCommentImage;

    /**
     * Bound to id tvRobot, the last id bind checks.
     */
    @NonNull
    public final ShapeTvTextView robotText;

    /**
     * The exact view passed to bind; after inflate this is the caller's parent ViewGroup, not a
     * view created from the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Bound to id rvSubComment.
     */
    @NonNull
    public final RecyclerView subCommentList;

    /**
     * Parameters follow bind's lookup order, not field order, and bind passes them by position.
     * Five of them are TextViews, so reordering only one side would still compile but would
     * silently swap which text view each field holds.
     */
    private SocialViewTrendCommentItemBinding(@NonNull View rootView, @NonNull ImageView icLike, @NonNull RecyclerView subCommentList, @NonNull TextView commentContent, @NonNull TextView commentCreateTime, @NonNull View commentHighlight, @NonNull TrendCommentImageView commentNineImage, @NonNull TextView commentReplyContent, @NonNull UserIconHollowImageView commentUserHead, @NonNull TextView commentUserName, @NonNull CutHorizontalLinearLayout commentUserNameLayout, @NonNull AppCompatImageView quickCommentImage, @NonNull LinearLayout likeLayout, @NonNull LinearLayoutCompat contentContainer, @NonNull TextView likeCount, @NonNull ShapeTvTextView robotText) {
        this.rootView = rootView;
        this.icLike = icLike;
        this.subCommentList = subCommentList;
        this.commentContent = commentContent;
        this.commentCreateTime = commentCreateTime;
        this.commentHighlight = commentHighlight;
        this.commentNineImage = commentNineImage;
        this.commentReplyContent = commentReplyContent;
        this.commentUserHead = commentUserHead;
        this.commentUserName = commentUserName;
        this.commentUserNameLayout = commentUserNameLayout;
        this.quickCommentImage = quickCommentImage;
        this.likeLayout = likeLayout;
        this.contentContainer = contentContainer;
        this.likeCount = likeCount;
        this.robotText = robotText;
    }

    /**
     * Before each lookup the method stores that id in id, so when a lookup returns null, id still
     * names the failed view. For example, if trend_comment_user_name is absent, the nine earlier
     * lookups succeed, id holds R.id.trend_comment_user_name, and the exception text is "Missing
     * required view with ID: " followed by that resource's full name. A view that exists but has
     * another class fails earlier, with a ClassCastException from the cast.
     */
    @NonNull
    public static SocialViewTrendCommentItemBinding bind(@NonNull View view) {
        // Declared ahead of the nested ifs because its assignment happens inside the condition
        // below.
        View commentHighlight;
        MethodTracer.i(39654);
        int id = R.id.ic_like;
        ImageView icLike = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icLike != null) {
            id = R.id.rvSubComment;
            RecyclerView subCommentList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (subCommentList != null) {
                id = R.id.trend_comment_content;
                TextView commentContent = (TextView) ViewBindings.findChildViewById(view, id);
                if (commentContent != null) {
                    id = R.id.trend_comment_create_time;
                    TextView commentCreateTime = (TextView) ViewBindings.findChildViewById(view, id);
                    // The && short-circuits: if commentCreateTime is null, id is never switched
                    // and the error names trend_comment_create_time. Otherwise id is set to
                    // trend_comment_highlight before that lookup, so a missing highlight is
                    // reported under its own id.
                    if (commentCreateTime != null && (commentHighlight = ViewBindings.findChildViewById(view, (id = R.id.trend_comment_highlight))) != null) {
                        id = R.id.trend_comment_nine_image;
                        TrendCommentImageView commentNineImage = (TrendCommentImageView) ViewBindings.findChildViewById(view, id);
                        if (commentNineImage != null) {
                            id = R.id.trend_comment_reply_content;
                            TextView commentReplyContent = (TextView) ViewBindings.findChildViewById(view, id);
                            if (commentReplyContent != null) {
                                id = R.id.trend_comment_user_head;
                                UserIconHollowImageView commentUserHead = (UserIconHollowImageView) ViewBindings.findChildViewById(view, id);
                                if (commentUserHead != null) {
                                    id = R.id.trend_comment_user_name;
                                    TextView commentUserName = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (commentUserName != null) {
                                        id = R.id.trend_comment_user_name_layout;
                                        CutHorizontalLinearLayout commentUserNameLayout = (CutHorizontalLinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (commentUserNameLayout != null) {
                                            id = R.id.trend_iv_quick_comment_img;
                                            AppCompatImageView quickCommentImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                            if (quickCommentImage != null) {
                                                id = R.id.trend_like_layout;
                                                LinearLayout likeLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (likeLayout != null) {
                                                    id = R.id.trend_ll_content_container;
                                                    LinearLayoutCompat contentContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                                    if (contentContainer != null) {
                                                        id = R.id.tvLikeCount;
                                                        TextView likeCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (likeCount != null) {
                                                            id = R.id.tvRobot;
                                                            ShapeTvTextView robotText = (ShapeTvTextView) ViewBindings.findChildViewById(view, id);
                                                            if (robotText != null) {
                                                                SocialViewTrendCommentItemBinding binding = new SocialViewTrendCommentItemBinding(view, icLike, subCommentList, commentContent, commentCreateTime, commentHighlight, commentNineImage, commentReplyContent, commentUserHead, commentUserName, commentUserNameLayout, quickCommentImage, likeLayout, contentContainer, likeCount, robotText);
                                                                MethodTracer.o(39654);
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
        // Reached only after some lookup returned null; the thrown exception carries the resource
        // name of whichever id was last assigned.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        MethodTracer.o(39654);
        throw nullPointerException;
    }

    @NonNull
    public static SocialViewTrendCommentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        MethodTracer.i(39653);
        // @NonNull is not enforced at runtime, so a null parent is turned into an explicit
        // NullPointerException named "parent".
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.social_view_trend_comment_item, viewGroup);
            SocialViewTrendCommentItemBinding bind = bind(viewGroup);
            MethodTracer.o(39653);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(39653);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the view given to bind, which after inflate is the parent that received the
        // layout.
        return this.rootView;
    }
}
