/*
 * Binds the trend message editor layout, twenty-three child views in all, so callers use typed
 * fields in place of id lookups. bind searches below a given view in a fixed order and builds the
 * binding only if every id is found; otherwise it throws, naming the first id that is missing.
 * inflate adds the layout to a supplied parent and binds that parent, so the parent itself is the
 * root. Each method brackets its work with MethodTracer.i and MethodTracer.o using one shared
 * number, and calls o before returning or throwing.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendSpecialEditText;
import com.zalnera.common.emotion.EmojiPanelLayout;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class SocialViewTrendEmojiMsgEditorBinding implements ViewBinding {

    /**
     * Bound to id btnAt, a different view from editorAtButton, which is bound to editor_at_btn;
     * the same split holds for btnEmoji against editor_emoji_btn and for btnPic against
     * editor_pic_btn.
     */
    @NonNull
    public final PPIconFontTextView btnAt;

    @NonNull
    public final PPIconFontTextView btnEmoji;

    @NonNull
    public final PPIconFontTextView btnPic;

    /**
     * Bound to id tvCommentCount.
     */
    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final ConstraintLayout editorContentPreviewLayout;

    @NonNull
    public final IconFontTextView editorEmojiButton;

    @NonNull
    public final EmojiPanelLayout editorEmojiPanel;

    /**
     * Holds the ViewStub found under id editor_image. A ViewStub removes itself from its parent
     * when it is inflated, so this field keeps pointing at the stub, not at whatever replaces it.
     */
    @NonNull
    public final ViewStub editorImageStub;

    @NonNull
    public final IconFontTextView editorPicButton;

    @NonNull
    public final TextView editorSendButton;

    /**
     * Bound to id tvFakeEditText and typed as AppCompatTextView, so the view in the layout must be
     * that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView fakeEditText;

    @NonNull
    public final RelativeLayout emojiMsgEditorLayout;

    /**
     * Bound to id editor_at_btn.
     */
    @NonNull
    public final IconFontTextView editorAtButton;

    @NonNull
    public final TrendSpecialEditText editorContent;

    @NonNull
    public final RelativeLayout editorContentInputLayout;

    @NonNull
    public final RelativeLayout editorContentLayout;

    /**
     * Bound to id ivTrendLike and cast to IconFontTextView.
     */
    @NonNull
    public final IconFontTextView trendLikeIcon;

    @NonNull
    public final LinearLayout socialTrendCommentLayout;

    /**
     * Bound to id llSocialTrendContent but cast to TextView, so that view must stay a TextView or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView socialTrendContentText;

    @NonNull
    public final LinearLayout socialTrendLikeLayout;

    /**
     * Bound to id music_editor_content_preview_layout.
     */
    @NonNull
    public final RoundConstraintLayout musicEditorPreviewLayout;

    /**
     * Bound to id rv_trend_quick_reply.
     */
    @NonNull
    public final RecyclerView quickReplyList;

    /**
     * Bound to id tvLikeCount; the comment item binding uses the same id, but each bind searches
     * only below its own view.
     */
    @NonNull
    public final TextView likeCountText;

    /**
     * The view passed to bind; after inflate it is the caller's parent ViewGroup.
     */
    @NonNull
    private final View rootView;

    /**
     * Parameters follow bind's lookup order, which differs from field declaration order, and bind
     * passes them by position. Several pairs share a type, such as the four IconFontTextViews or
     * the three RelativeLayouts, so a one-sided reorder would compile and quietly swap views.
     */
    private SocialViewTrendEmojiMsgEditorBinding(@NonNull View rootView, @NonNull PPIconFontTextView btnAt, @NonNull PPIconFontTextView btnEmoji, @NonNull PPIconFontTextView btnPic, @NonNull IconFontTextView editorAtButton, @NonNull TrendSpecialEditText editorContent, @NonNull RelativeLayout editorContentInputLayout, @NonNull RelativeLayout editorContentLayout, @NonNull ConstraintLayout editorContentPreviewLayout, @NonNull IconFontTextView editorEmojiButton, @NonNull EmojiPanelLayout editorEmojiPanel, @NonNull ViewStub editorImageStub, @NonNull IconFontTextView editorPicButton, @NonNull TextView editorSendButton, @NonNull RelativeLayout emojiMsgEditorLayout, @NonNull IconFontTextView trendLikeIcon, @NonNull LinearLayout socialTrendCommentLayout, @NonNull TextView socialTrendContentText, @NonNull LinearLayout socialTrendLikeLayout, @NonNull RoundConstraintLayout musicEditorPreviewLayout, @NonNull RecyclerView quickReplyList, @NonNull TextView commentCountText, @NonNull AppCompatTextView fakeEditText, @NonNull TextView likeCountText) {
        this.rootView = rootView;
        this.btnAt = btnAt;
        this.btnEmoji = btnEmoji;
        this.btnPic = btnPic;
        this.editorAtButton = editorAtButton;
        this.editorContent = editorContent;
        this.editorContentInputLayout = editorContentInputLayout;
        this.editorContentLayout = editorContentLayout;
        this.editorContentPreviewLayout = editorContentPreviewLayout;
        this.editorEmojiButton = editorEmojiButton;
        this.editorEmojiPanel = editorEmojiPanel;
        this.editorImageStub = editorImageStub;
        this.editorPicButton = editorPicButton;
        this.editorSendButton = editorSendButton;
        this.emojiMsgEditorLayout = emojiMsgEditorLayout;
        this.trendLikeIcon = trendLikeIcon;
        this.socialTrendCommentLayout = socialTrendCommentLayout;
        this.socialTrendContentText = socialTrendContentText;
        this.socialTrendLikeLayout = socialTrendLikeLayout;
        this.musicEditorPreviewLayout = musicEditorPreviewLayout;
        this.quickReplyList = quickReplyList;
        this.commentCountText = commentCountText;
        this.fakeEditText = fakeEditText;
        this.likeCountText = likeCountText;
    }

    /**
     * Each step assigns id before its lookup so the final exception can name the view that failed.
     * For example, with every view present except tvCommentCount, the first twenty lookups
     * succeed, id holds R.id.tvCommentCount, and the message reads "Missing required view with ID:
     * " plus that resource name. A view found under the right id but with the wrong class fails
     * sooner, with a ClassCastException.
     */
    @NonNull
    public static SocialViewTrendEmojiMsgEditorBinding bind(@NonNull View view) {
        MethodTracer.i(39658);
        int id = R.id.btnAt;
        PPIconFontTextView btnAt = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
        if (btnAt != null) {
            id = R.id.btnEmoji;
            PPIconFontTextView btnEmoji = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
            if (btnEmoji != null) {
                id = R.id.btnPic;
                PPIconFontTextView btnPic = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
                if (btnPic != null) {
                    // From here the at, emoji and pic controls are looked up a second time under
                    // the editor_*_btn ids, each as an IconFontTextView distinct from the
                    // PPIconFontTextView fields above.
                    id = R.id.editor_at_btn;
                    IconFontTextView editorAtButton = (IconFontTextView) ViewBindings.findChildViewById(view, id);
                    if (editorAtButton != null) {
                        id = R.id.editor_content;
                        TrendSpecialEditText editorContent = (TrendSpecialEditText) ViewBindings.findChildViewById(view, id);
                        if (editorContent != null) {
                            id = R.id.editor_content_input_layout;
                            RelativeLayout editorContentInputLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (editorContentInputLayout != null) {
                                id = R.id.editor_content_layout;
                                RelativeLayout editorContentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (editorContentLayout != null) {
                                    id = R.id.editor_content_preview_layout;
                                    ConstraintLayout editorContentPreviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (editorContentPreviewLayout != null) {
                                        id = R.id.editor_emoji_btn;
                                        IconFontTextView editorEmojiButton = (IconFontTextView) ViewBindings.findChildViewById(view, id);
                                        if (editorEmojiButton != null) {
                                            id = R.id.editor_emoji_panel;
                                            EmojiPanelLayout editorEmojiPanel = (EmojiPanelLayout) ViewBindings.findChildViewById(view, id);
                                            if (editorEmojiPanel != null) {
                                                id = R.id.editor_image;
                                                // The stub must still be in the hierarchy when bind
                                                // runs, because a ViewStub detaches itself when it
                                                // is inflated. Calling bind after
                                                // editorImageStub.inflate() would no longer find a
                                                // ViewStub under editor_image.
                                                ViewStub editorImageStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                                                if (editorImageStub != null) {
                                                    id = R.id.editor_pic_btn;
                                                    IconFontTextView editorPicButton = (IconFontTextView) ViewBindings.findChildViewById(view, id);
                                                    if (editorPicButton != null) {
                                                        id = R.id.editor_send_btn;
                                                        TextView editorSendButton = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (editorSendButton != null) {
                                                            id = R.id.emoji_msg_editor_layout;
                                                            RelativeLayout emojiMsgEditorLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (emojiMsgEditorLayout != null) {
                                                                id = R.id.ivTrendLike;
                                                                IconFontTextView trendLikeIcon = (IconFontTextView) ViewBindings.findChildViewById(view, id);
                                                                if (trendLikeIcon != null) {
                                                                    id = R.id.llSocialTrendComment;
                                                                    LinearLayout socialTrendCommentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (socialTrendCommentLayout != null) {
                                                                        // This id has an ll prefix but is looked up and cast
                                                                        // as a TextView, unlike its two LinearLayout
                                                                        // neighbours.
                                                                        id = R.id.llSocialTrendContent;
                                                                        TextView socialTrendContentText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (socialTrendContentText != null) {
                                                                            id = R.id.llSocialTrendLike;
                                                                            LinearLayout socialTrendLikeLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (socialTrendLikeLayout != null) {
                                                                                id = R.id.music_editor_content_preview_layout;
                                                                                RoundConstraintLayout musicEditorPreviewLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (musicEditorPreviewLayout != null) {
                                                                                    id = R.id.rv_trend_quick_reply;
                                                                                    RecyclerView quickReplyList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                    if (quickReplyList != null) {
                                                                                        id = R.id.tvCommentCount;
                                                                                        TextView commentCountText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (commentCountText != null) {
                                                                                            id = R.id.tvFakeEditText;
                                                                                            AppCompatTextView fakeEditText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (fakeEditText != null) {
                                                                                                // The last lookup; the binding is built only after
                                                                                                // this one succeeds, so a partly bound instance
                                                                                                // never escapes.
                                                                                                id = R.id.tvLikeCount;
                                                                                                TextView likeCountText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (likeCountText != null) {
                                                                                                    SocialViewTrendEmojiMsgEditorBinding socialViewTrendEmojiMsgEditorBinding = new SocialViewTrendEmojiMsgEditorBinding(view, btnAt, btnEmoji, btnPic, editorAtButton, editorContent, editorContentInputLayout, editorContentLayout, editorContentPreviewLayout, editorEmojiButton, editorEmojiPanel, editorImageStub, editorPicButton, editorSendButton, emojiMsgEditorLayout, trendLikeIcon, socialTrendCommentLayout, socialTrendContentText, socialTrendLikeLayout, musicEditorPreviewLayout, quickReplyList, commentCountText, fakeEditText, likeCountText);
                                                                                                    MethodTracer.o(39658);
                                                                                                    return socialViewTrendEmojiMsgEditorBinding;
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
        // Reached only when some lookup returned null; id holds the failing resource id at this
        // point.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        MethodTracer.o(39658);
        throw nullPointerException;
    }

    /**
     * Uses the two-argument inflate, which attaches the layout to viewGroup, and then binds the
     * parent itself. Since bind returns the first match among the parent's children, views already
     * in viewGroup with the same ids could be picked up.
     */
    @NonNull
    public static SocialViewTrendEmojiMsgEditorBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        MethodTracer.i(39657);
        // Null is rejected explicitly because @NonNull is not checked at runtime; the exception
        // message is "parent".
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.social_view_trend_emoji_msg_editor, viewGroup);
            SocialViewTrendEmojiMsgEditorBinding bind = bind(viewGroup);
            MethodTracer.o(39657);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(39657);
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
