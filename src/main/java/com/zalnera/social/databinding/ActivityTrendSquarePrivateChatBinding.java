/*
 * Gives typed access to the views of the activity_trend_square_private_chat layout, so callers
 * don't look each one up by ID. Both inflate methods inflate that layout and pass its root to
 * bind. bind calls findViewById for each required view in a fixed order and casts each result to
 * its field's type. If all are found it passes them to the private constructor; otherwise it
 * throws a NullPointerException naming the first view it could not find. The root must be a
 * FrameLayout, because bind casts it to one, and getRoot and getRootLayout both return that same
 * object.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.walrus.widget.WalrusAnimView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.RongYunMessageListView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

/**
 * The constructor is private and is called only from bind after every lookup has returned
 * non-null, so no field of an instance is ever null.
 */
public final class ActivityTrendSquarePrivateChatBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, not a child of it. It is private and is
     * reached through getRootLayout typed as FrameLayout, or through getRoot typed as View.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * This is a plain View, so bind applies no cast to it. It comes from R.id.bg_view, and if that
     * ID is absent the error reports "bgView", which is the field name rather than the resource
     * name.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final TextView chatAddBlacklist;

    /**
     * This view and ivTitleSvga are cast from findViewById results. If the layout declares some
     * other view class under R.id.chatBgImg, bind fails with ClassCastException instead of the
     * NullPointerException used for absent views.
     */
    @NonNull
    public final SVGAImageView chatBgImg;

    @NonNull
    public final TextView chatFollow;

    /**
     * This field holds the ViewStub itself. Once the stub is inflated it is removed from the
     * hierarchy and replaced by its layout. This reference then points at a detached view, and the
     * inflated content has to be taken from inflate()'s return value or found by its own ID.
     */
    @NonNull
    public final ViewStub chatMsgEditorViewstub;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clTitleBar;

    @NonNull
    public final ClipFrameLayout contentView;

    @NonNull
    public final WalrusAnimView dynamicBgView;

    /**
     * This is one of four IconFontTextView fields, along with headerRightIcon, itTipClose and
     * tvDown. Because they share a type, a mix-up between them in the constructor call would still
     * compile.
     */
    @NonNull
    public final IconFontTextView headerLeftButtonTv;

    @NonNull
    public final IconFontTextView headerRightIcon;

    @NonNull
    public final ShapeTvTextView headerTitleNewIcon;

    @NonNull
    public final MarqueeControlTextView headerTitleTv;

    @NonNull
    public final LinearLayout historyNewMsgLayout;

    @NonNull
    public final TextView historyNewMsgView;

    @NonNull
    public final IconFontTextView itTipClose;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final SVGAImageView ivTitleSvga;

    @NonNull
    public final ImageView ivTitleTop;

    @NonNull
    public final LinearLayout llOrder;

    @NonNull
    public final LinearLayout llSayHi;

    @NonNull
    public final LinearLayout llTrendPanel;

    @NonNull
    public final RecyclerView recyclerviewOrder;

    @NonNull
    public final RecyclerView recyclerviewSayHi;

    @NonNull
    public final RongYunMessageListView rongYunChatList;

    @NonNull
    public final RelativeLayout strangerOptionsBarLayout;

    @NonNull
    public final TextView strangerTipsText;

    @NonNull
    public final IconFontTextView tvDown;

    @NonNull
    public final TextView tvPick;

    /**
     * Like every field, this view is required: bind throws if R.id.tv_test_appkey_show is absent.
     * Removing that view from the layout therefore means removing this field and its lookup as
     * well.
     */
    @NonNull
    public final TextView tvTestAppkeyShow;

    /**
     * The field is declared as AppCompatTextView, not TextView. The view found at
     * R.id.tvUserOnline must be an AppCompatTextView at run time, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvUserOnline;

    @NonNull
    public final View viewBottomEditMask;

    @NonNull
    public final View viewBottomMask;

    /**
     * This is the second ViewStub. The same rule as for chatMsgEditorViewstub applies: after
     * inflation, this reference no longer points into the live hierarchy.
     */
    @NonNull
    public final ViewStub viewStubMatchLayout;

    @NonNull
    public final View viewTopMask;

    /**
     * Each argument is stored unchanged in the field of the same name. The parameter order must
     * match the positional call in bind. Swapping two arguments of the same type, such as llOrder
     * and llSayHi (both LinearLayout), would compile but bind each field to the other's view.
     */
    private ActivityTrendSquarePrivateChatBinding(@NonNull FrameLayout rootLayout,
                                                  @NonNull View bgView, @NonNull TextView chatAddBlacklist,
                                                  @NonNull SVGAImageView chatBgImg, @NonNull TextView chatFollow,
                                                  @NonNull ViewStub chatMsgEditorViewstub,
                                                  @NonNull ConstraintLayout clContent,
                                                  @NonNull ConstraintLayout clTitleBar,
                                                  @NonNull ClipFrameLayout contentView,
                                                  @NonNull WalrusAnimView dynamicBgView,
                                                  @NonNull IconFontTextView headerLeftButtonTv,
                                                  @NonNull IconFontTextView headerRightIcon,
                                                  @NonNull ShapeTvTextView headerTitleNewIcon,
                                                  @NonNull MarqueeControlTextView headerTitleTv,
                                                  @NonNull LinearLayout historyNewMsgLayout,
                                                  @NonNull TextView historyNewMsgView,
                                                  @NonNull IconFontTextView itTipClose, @NonNull ImageView ivTitle,
                                                  @NonNull SVGAImageView ivTitleSvga, @NonNull ImageView ivTitleTop,
                                                  @NonNull LinearLayout llOrder, @NonNull LinearLayout llSayHi,
                                                  @NonNull LinearLayout llTrendPanel,
                                                  @NonNull RecyclerView recyclerviewOrder,
                                                  @NonNull RecyclerView recyclerviewSayHi,
                                                  @NonNull RongYunMessageListView rongYunChatList,
                                                  @NonNull RelativeLayout strangerOptionsBarLayout,
                                                  @NonNull TextView strangerTipsText,
                                                  @NonNull IconFontTextView tvDown, @NonNull TextView tvPick,
                                                  @NonNull TextView tvTestAppkeyShow,
                                                  @NonNull AppCompatTextView tvUserOnline,
                                                  @NonNull View viewBottomEditMask, @NonNull View viewBottomMask,
                                                  @NonNull ViewStub viewStubMatchLayout, @NonNull View viewTopMask) {
        this.rootLayout = rootLayout;
        this.bgView = bgView;
        this.chatAddBlacklist = chatAddBlacklist;
        this.chatBgImg = chatBgImg;
        this.chatFollow = chatFollow;
        this.chatMsgEditorViewstub = chatMsgEditorViewstub;
        this.clContent = clContent;
        this.clTitleBar = clTitleBar;
        this.contentView = contentView;
        this.dynamicBgView = dynamicBgView;
        this.headerLeftButtonTv = headerLeftButtonTv;
        this.headerRightIcon = headerRightIcon;
        this.headerTitleNewIcon = headerTitleNewIcon;
        this.headerTitleTv = headerTitleTv;
        this.historyNewMsgLayout = historyNewMsgLayout;
        this.historyNewMsgView = historyNewMsgView;
        this.itTipClose = itTipClose;
        this.ivTitle = ivTitle;
        this.ivTitleSvga = ivTitleSvga;
        this.ivTitleTop = ivTitleTop;
        this.llOrder = llOrder;
        this.llSayHi = llSayHi;
        this.llTrendPanel = llTrendPanel;
        this.recyclerviewOrder = recyclerviewOrder;
        this.recyclerviewSayHi = recyclerviewSayHi;
        this.rongYunChatList = rongYunChatList;
        this.strangerOptionsBarLayout = strangerOptionsBarLayout;
        this.strangerTipsText = strangerTipsText;
        this.tvDown = tvDown;
        this.tvPick = tvPick;
        this.tvTestAppkeyShow = tvTestAppkeyShow;
        this.tvUserOnline = tvUserOnline;
        this.viewBottomEditMask = viewBottomEditMask;
        this.viewBottomMask = viewBottomMask;
        this.viewStubMatchLayout = viewStubMatchLayout;
        this.viewTopMask = viewTopMask;
    }

    /**
     * This satisfies ViewBinding by returning the FrameLayout root widened to View. Callers that
     * need FrameLayout methods can use getRootLayout, which returns the identical object.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(112847);
        FrameLayout root = getRootLayout();
        MethodTracer.o(112847);
        return root;
    }

    /**
     * Unlike getRoot, this makes no MethodTracer calls, and it returns the same rootLayout
     * reference every time.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTrendSquarePrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(112844);
        ActivityTrendSquarePrivateChatBinding activityTrendSquarePrivateChatBinding = inflate(inflater, null, false);
        MethodTracer.o(112844);
        return activityTrendSquarePrivateChatBinding;
    }

    /**
     * This method always passes false as attachToRoot and, when attachToParent is true, adds the
     * root itself with parent.addView. Passing parent to the inflater still lets it turn the
     * root's layout_* attributes into matching LayoutParams. attachToParent true therefore
     * requires a non-null parent.
     */
    @NonNull
    public static ActivityTrendSquarePrivateChatBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(112845);
        View root = inflater.inflate(R.layout.activity_trend_square_private_chat, parent, false);
        if (attachToParent) {
            // The root is added before bind runs. If bind then throws because a view is missing,
            // the parent keeps the newly added view.
            parent.addView(root);
        }
        // bind searches only the inflated subtree, so a matching ID among the parent's other
        // children is never picked up.
        ActivityTrendSquarePrivateChatBinding bind = bind(root);
        MethodTracer.o(112845);
        return bind;
    }

    /**
     * This accepts any view whose subtree contains every required ID, so it need not come from
     * inflate. The view itself must be a FrameLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static ActivityTrendSquarePrivateChatBinding bind(@NonNull View rootView) {
        MethodTracer.i(112846);
        // Views are looked up in order; the first one missing is named in the exception.
        String missingId;
        // Each failed lookup breaks out of this labeled block to the exception code below it. A
        // complete set of views returns from inside the block, so the code after the block runs
        // only on failure.
        missingId:
        {
            // missingId is reassigned just before each lookup, so at a break it holds the name of
            // the view that came back null. For example, if R.id.bg_view and R.id.tv_pick are both
            // absent, lookups stop at the first null and the message ends in bgView.
            missingId = "bgView";
            View bgView = rootView.findViewById(R.id.bg_view);
            if (bgView == null) {
                break missingId;
            }

            missingId = "chatAddBlacklist";
            TextView chatAddBlacklist = (TextView) rootView.findViewById(R.id.chat_add_blacklist);
            if (chatAddBlacklist == null) {
                break missingId;
            }

            missingId = "chatBgImg";
            SVGAImageView chatBgImg = (SVGAImageView) rootView.findViewById(R.id.chatBgImg);
            if (chatBgImg == null) {
                break missingId;
            }

            missingId = "chatFollow";
            TextView chatFollow = (TextView) rootView.findViewById(R.id.chat_follow);
            if (chatFollow == null) {
                break missingId;
            }

            missingId = "chatMsgEditorViewstub";
            // A tree in which this stub has already been inflated no longer holds a ViewStub under
            // this ID, so bind fails at this step.
            ViewStub chatMsgEditorViewstub = (ViewStub) rootView.findViewById(R.id.chat_msg_editor_viewstub);
            if (chatMsgEditorViewstub == null) {
                break missingId;
            }

            missingId = "clContent";
            ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(R.id.clContent);
            if (clContent == null) {
                break missingId;
            }

            missingId = "clTitleBar";
            ConstraintLayout clTitleBar = (ConstraintLayout) rootView.findViewById(R.id.clTitleBar);
            if (clTitleBar == null) {
                break missingId;
            }

            missingId = "contentView";
            // ClipFrameLayout is cast like the other custom widgets, so the layout must declare
            // exactly this class, or a subclass, under R.id.content_view.
            ClipFrameLayout contentView = (ClipFrameLayout) rootView.findViewById(R.id.content_view);
            if (contentView == null) {
                break missingId;
            }

            missingId = "dynamicBgView";
            WalrusAnimView dynamicBgView = (WalrusAnimView) rootView.findViewById(R.id.dynamicBgView);
            if (dynamicBgView == null) {
                break missingId;
            }

            missingId = "headerLeftButtonTv";
            IconFontTextView headerLeftButtonTv = (IconFontTextView) rootView.findViewById(R.id.header_left_button_tv);
            if (headerLeftButtonTv == null) {
                break missingId;
            }

            missingId = "headerRightIcon";
            IconFontTextView headerRightIcon = (IconFontTextView) rootView.findViewById(R.id.header_right_icon);
            if (headerRightIcon == null) {
                break missingId;
            }

            missingId = "headerTitleNewIcon";
            ShapeTvTextView headerTitleNewIcon = (ShapeTvTextView) rootView.findViewById(R.id.header_title_new_icon);
            if (headerTitleNewIcon == null) {
                break missingId;
            }

            missingId = "headerTitleTv";
            MarqueeControlTextView headerTitleTv = (MarqueeControlTextView) rootView.findViewById(R.id.header_title_tv);
            if (headerTitleTv == null) {
                break missingId;
            }

            missingId = "historyNewMsgLayout";
            LinearLayout historyNewMsgLayout = (LinearLayout) rootView.findViewById(R.id.history_new_msg_layout);
            if (historyNewMsgLayout == null) {
                break missingId;
            }

            missingId = "historyNewMsgView";
            TextView historyNewMsgView = (TextView) rootView.findViewById(R.id.history_new_msg_view);
            if (historyNewMsgView == null) {
                break missingId;
            }

            missingId = "itTipClose";
            IconFontTextView itTipClose = (IconFontTextView) rootView.findViewById(R.id.it_tip_close);
            if (itTipClose == null) {
                break missingId;
            }

            missingId = "ivTitle";
            ImageView ivTitle = (ImageView) rootView.findViewById(R.id.iv_title);
            if (ivTitle == null) {
                break missingId;
            }

            missingId = "ivTitleSvga";
            SVGAImageView ivTitleSvga = (SVGAImageView) rootView.findViewById(R.id.iv_title_svga);
            if (ivTitleSvga == null) {
                break missingId;
            }

            missingId = "ivTitleTop";
            ImageView ivTitleTop = (ImageView) rootView.findViewById(R.id.iv_title_top);
            if (ivTitleTop == null) {
                break missingId;
            }

            missingId = "llOrder";
            LinearLayout llOrder = (LinearLayout) rootView.findViewById(R.id.ll_order);
            if (llOrder == null) {
                break missingId;
            }

            missingId = "llSayHi";
            LinearLayout llSayHi = (LinearLayout) rootView.findViewById(R.id.ll_say_hi);
            if (llSayHi == null) {
                break missingId;
            }

            missingId = "llTrendPanel";
            LinearLayout llTrendPanel = (LinearLayout) rootView.findViewById(R.id.ll_trend_panel);
            if (llTrendPanel == null) {
                break missingId;
            }

            missingId = "recyclerviewOrder";
            RecyclerView recyclerviewOrder = (RecyclerView) rootView.findViewById(R.id.recyclerview_order);
            if (recyclerviewOrder == null) {
                break missingId;
            }

            missingId = "recyclerviewSayHi";
            RecyclerView recyclerviewSayHi = (RecyclerView) rootView.findViewById(R.id.recyclerview_say_hi);
            if (recyclerviewSayHi == null) {
                break missingId;
            }

            missingId = "rongYunChatList";
            RongYunMessageListView rongYunChatList = (RongYunMessageListView) rootView.findViewById(R.id.rong_yun_chat_list);
            if (rongYunChatList == null) {
                break missingId;
            }

            missingId = "strangerOptionsBarLayout";
            RelativeLayout strangerOptionsBarLayout = (RelativeLayout) rootView.findViewById(R.id.stranger_options_bar_layout);
            if (strangerOptionsBarLayout == null) {
                break missingId;
            }

            missingId = "strangerTipsText";
            TextView strangerTipsText = (TextView) rootView.findViewById(R.id.stranger_tips_text);
            if (strangerTipsText == null) {
                break missingId;
            }

            missingId = "tvDown";
            IconFontTextView tvDown = (IconFontTextView) rootView.findViewById(R.id.tv_down);
            if (tvDown == null) {
                break missingId;
            }

            missingId = "tvPick";
            TextView tvPick = (TextView) rootView.findViewById(R.id.tv_pick);
            if (tvPick == null) {
                break missingId;
            }

            missingId = "tvTestAppkeyShow";
            TextView tvTestAppkeyShow = (TextView) rootView.findViewById(R.id.tv_test_appkey_show);
            if (tvTestAppkeyShow == null) {
                break missingId;
            }

            missingId = "tvUserOnline";
            AppCompatTextView tvUserOnline = (AppCompatTextView) rootView.findViewById(R.id.tvUserOnline);
            if (tvUserOnline == null) {
                break missingId;
            }

            missingId = "viewBottomEditMask";
            // Plain View lookups like this one, viewBottomMask, viewTopMask and bgView need no
            // cast, so absence is the only way they can fail.
            View viewBottomEditMask = rootView.findViewById(R.id.viewBottomEditMask);
            if (viewBottomEditMask == null) {
                break missingId;
            }

            missingId = "viewBottomMask";
            View viewBottomMask = rootView.findViewById(R.id.viewBottomMask);
            if (viewBottomMask == null) {
                break missingId;
            }

            missingId = "viewStubMatchLayout";
            ViewStub viewStubMatchLayout = (ViewStub) rootView.findViewById(R.id.viewStubMatchLayout);
            if (viewStubMatchLayout == null) {
                break missingId;
            }

            missingId = "viewTopMask";
            View viewTopMask = rootView.findViewById(R.id.viewTopMask);
            if (viewTopMask == null) {
                break missingId;
            }

            // This is reached only when every lookup returned non-null. The root is cast to
            // FrameLayout after all children have been checked. A non-FrameLayout root that has
            // every ID therefore throws ClassCastException, not NullPointerException.
            ActivityTrendSquarePrivateChatBinding activityTrendSquarePrivateChatBinding = new ActivityTrendSquarePrivateChatBinding((FrameLayout) rootView,
                    bgView, chatAddBlacklist, chatBgImg, chatFollow, chatMsgEditorViewstub, clContent, clTitleBar,
                    contentView, dynamicBgView, headerLeftButtonTv, headerRightIcon, headerTitleNewIcon, headerTitleTv,
                    historyNewMsgLayout, historyNewMsgView, itTipClose, ivTitle, ivTitleSvga, ivTitleTop, llOrder,
                    llSayHi, llTrendPanel, recyclerviewOrder, recyclerviewSayHi, rongYunChatList,
                    strangerOptionsBarLayout, strangerTipsText, tvDown, tvPick, tvTestAppkeyShow, tvUserOnline,
                    viewBottomEditMask, viewBottomMask, viewStubMatchLayout, viewTopMask);
            MethodTracer.o(112846);
            return activityTrendSquarePrivateChatBinding;
        }
        // This runs only after a break. The message is the fixed prefix plus missingId, for
        // example "Missing required view with ID: tvPick". MethodTracer.o is called before the
        // throw, so this path reaches it just as the return path does.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(112846);
        throw e;
    }
}
