/*
 * Renders one entry in a list of messages about posts. A reply entry (type 1) shows the
 * commenter's avatar, bold name and reply text. A like entry (type 2 or 4) shows up to three liker
 * icons, their names and a like line. bind stores the position and message in fields and calls
 * renderView, and the click handlers read the same fields later, so bind must run before any tap
 * is handled. Both entry kinds lazily inflate one of two stubs to preview the post as an image or
 * as text, and a tap on that preview opens the post's detail screen; taps and long presses on the
 * whole item go to the optional listener.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.session.TrendSession;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.TrendInfoActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.TrendLikeListActivity;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.core.model.trend.TrendLikeInfo;
import com.dorvinia.cylavik.core.model.trend.TrendMessage;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.views.trend.StackIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息卡片
 * 暂时只有   点赞和回复 类型的item
 */

@NBSInstrumented
public class TrendMessageItem extends FrameLayout {
    /**
     * Index passed to the listener on click and long press; set only by bind.
     */
    public int position;

    /**
     * Entry currently shown; null until bind, and renderView draws nothing while it is null. The
     * click handlers and getCobubTab read it at tap time.
     */
    public TrendMessage message;

    /**
     * Optional receiver of item taps and long presses; while it is null both handlers do nothing
     * but the instrumentation calls.
     */
    public TrendMessageItemListener listener;

    @BindView(R.id.trend_msg_comment_item_user_cover)
    public UserIconHollowImageView mUserIconHollowImageView;
    @BindView(R.id.trend_msg_comment_item_user_name)
    public EmojiTextView mUserName;
    @BindView(R.id.trend_msg_comment_item_time)
    public TextView mTime;
    @BindView(R.id.trend_msg_comment_item_content)
    public EmojiTextView mCommentContent;
    @BindView(R.id.trend_msg_comment_item_like_content)
    public IconFontTextView mCommentLikeContent;
    /**
     * Placeholder for the image preview; it is inflated at most once, on the first message that
     * has an image URL.
     */
    @BindView(R.id.trend_msg_comment_item_trend_content_image)
    public ViewStub mImageStub;
    @BindView(R.id.trend_msg_comment_item_trend_content_text)
    public ViewStub mTextStub;
    @BindView(R.id.trend_msg_comment_item_like_icons)
    public StackIcon mLikeIcons;



    /**
     * Views inflated from the two stubs, cached so each stub is inflated only once. They stay null
     * until first needed and are reused when the item is bound again.
     */
    private ImageView imageView;
    private EmojiTextView textView;

    /**
     * Code-only constructor; it passes null attributes so both constructors end in the same init.
     */
    public TrendMessageItem(Context context) {
        this(context, null);
    }

    public TrendMessageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setTrendCardItemListener(TrendMessageItemListener listener) {
        this.listener = listener;
    }

    protected void initView() {
        inflate(getContext(), R.layout.view_trend_msg_comment, this);
        ButterKnife.bind(this);
    }

    /**
     * Builds the view hierarchy first, then the item-wide click and long-press handlers. These
     * read position and message when tapped rather than capturing them, so a later bind is
     * reflected.
     */
    public void init() {
        initView();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClicked(position,message);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemLongClicked(position,message);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true consumes the long press, so the normal click does not also run
                // on release.
                return true;
            }
        });
    }

    /**
     * Avatar tap, wired by the binding. The event is reported before any check, and getCobubTab
     * reads message.comment, so bind must have run. The profile opens only when the comment and
     * its user exist and the user id is positive; a deleted comment reports the event but goes
     * nowhere.
     */
    @OnClick(R.id.trend_msg_comment_item_user_cover)
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        EventReporter.onEvent(getContext(), "EVENT_MOMENT_MESSAGE_AVATAR_CLICK",getCobubTab());
        if (message != null && message.comment != null && message.comment.user != null) {
            if (message.comment.user.userId > 0) {
                Logger.d( "goto trend info this=%s", this);
                getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), message.comment.user.userId));
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Like-icons tap. The route depends on the size of the liker list, not on likeInfo.count. Two
     * or more users open the like list with the trend id and that size; for example, three users
     * open it with size 3. Exactly one user opens that user's profile when its id is positive, and
     * an empty list does nothing.
     */
    @OnClick(R.id.trend_msg_comment_item_like_icons)
    public void onClick(StackIcon icons) {
        EventReporter.onEvent(getContext(), "EVENT_MOMENT_MESSAGE_AVATAR_CLICK",getCobubTab());
        int size = 0;
        SimpleUser user = null;
        if (message != null && message.likeInfo != null && message.likeInfo.users != null) {
            size = message.likeInfo.users.size();
            if (size > 0) {
                user = message.likeInfo.users.get(0);
            }
        }

        Logger.d( "onClick likeIcons size=%s", size);

        if (size > 1 && message != null) {
            getContext().startActivity(TrendLikeListActivity.intentFor(getContext(), message.trendId, size));
        } else if (size == 1 && user != null) {
            if (user.userId > 0) {
                // 进入最赞的个人详情(如果只有一个就进入最赞的个人详情,如果有多个就进入点赞列表)
                getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), user.userId));
            }
        }
    }

    /**
     * Redraws the children from message; the time is set for any type. Because the view can be
     * bound again, each branch sets the visibility of the avatar, icons and stubs explicitly. A
     * type other than 1, 2 or 4 only updates the time and leaves the rest as the previous bind
     * left it.
     */
    public void renderView() {
        if (message != null) {
            Logger.d( "renderView type=%s", message.type);
            mTime.setText(TimeFormatUtils.formatTime(getContext(), message.time));
            // Reply entry: shows the single avatar and the comment text, and hides the like icons
            // and the like-content view.
            if (message.type == 1) {
                // 回复
                mUserIconHollowImageView.setVisibility(View.VISIBLE);
                mLikeIcons.setVisibility(View.GONE);

                mCommentContent.setVisibility(VISIBLE);
                mCommentLikeContent.setVisibility(GONE);

                if (message.comment != null) {
                    // 有效的回复评论
                    SimpleUser user = message.comment.user;
                    SimpleUser replyUser = message.comment.replyUser;
                    if (user != null) {
                        if (user.portrait != null && user.portrait.thumb != null) {
                            LZImageLoader.a().displayImage(user.portrait.thumb.file, mUserIconHollowImageView, ModelConstants.ImageOptions.userCover);
                        } else {
                            mUserIconHollowImageView.setImageResource(R.drawable.default_user_cover);
                        }

                        // The whole name is made bold by one span from 0 to its length.
                        SpannableString nameSpan = new SpannableString(user.name);
                        nameSpan.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                0,
                                user.name.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mUserName.setText(nameSpan);
                    }
                    // A reply to another user with a non-zero id prefixes the content with the
                    // reply label and that user's name; otherwise only the plain content is shown.
                    if(replyUser!=null&&replyUser.userId!=0){

                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                        spanBuilder.append(getResources().getString(R.string.trend_msg_item_reply))
                                .append(replyUser.name)
                                .append("：")
                                .append(message.comment.content);

                        UserClickableSpan commentClickableSpan = new UserClickableSpan(
                                getResources().getColor(R.color.color_10bfaf),
                                replyUser.userId);
                        // The clickable span starts at the first '@' in the built text and ends
                        // one character past the length of the name. For example, with '@' at
                        // index 2 and the name 'Bob', it covers indexes 2 to 5: the '@' plus three
                        // letters. Both indexes come from the same lookup.
                        int startIndex = spanBuilder.toString().indexOf("@");
                        int endIndex = spanBuilder.toString().indexOf("@");
                        spanBuilder.setSpan(commentClickableSpan,
                                startIndex, endIndex + replyUser.name.length() + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The movement method is set before the text so that taps inside the span
                        // can be dispatched to it.
                        mCommentContent.setMovementMethod(TrendCommentItem.LinkMovementProvider.get());
                        mCommentContent.setText(spanBuilder);
                    }else {
                        mCommentContent.setText(message.comment.content);
                    }


                    // The image preview wins over text: when imageUrl and text are both present,
                    // only the image is shown.
                    if (!StringUtils.isEmpty(message.imageUrl)) {
                        //有图片的展示
                        if (imageView == null) {
                            // A ViewStub can be inflated only once, hence the null check on the
                            // cached view. After inflation, setVisibility on the stub applies to
                            // the inflated view, which is why the later visibility toggles still
                            // work.
                            mImageStub.inflate();
                            imageView = findViewById(R.id.trend_msg_image);
                        }
                        // This branch passes 2 dp, converted to pixels, to the options builder;
                        // the deleted-comment and like branches pass 4 dp.
                        ImageLoaderOptions options = new ImageLoaderOptions.a().e().d(DensityUtils.dpToPx(2.0F)).a();
                        LZImageLoader.a().displayImage(message.imageUrl, imageView, options);
                        // The listener is set again on each render. openTrendInfo reads message
                        // when tapped, so it acts on the entry bound last.
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                openTrendInfo();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        mImageStub.setVisibility(VISIBLE);
                        mTextStub.setVisibility(GONE);

                    } else if (!StringUtils.isEmpty(message.text)) {
                        if (textView == null) {
                            mTextStub.inflate();
                            textView = findViewById(R.id.trend_msg_text);
                        }
                        textView.setText(message.text);
                        textView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                openTrendInfo();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        mTextStub.setVisibility(VISIBLE);
                        mImageStub.setVisibility(GONE);
                    } else {
                        //没图片没文字展示的view
                        mTextStub.setVisibility(GONE);
                        // No preview: both stubs are hidden, and a stub that was never inflated
                        // stays uninflated.
                        mImageStub.setVisibility(GONE);
                    }
                } else {
                    // 评论已经删除
                    mCommentContent.setText(getResources().getString(R.string.trend_comment_delete));
                    // A deleted comment keeps the avatar and the like-icon visibility from the
                    // reply branch. It resets the avatar image to the default cover, and hides both
                    // stubs when there is neither image nor text.
                    mUserIconHollowImageView.setImageResource(R.drawable.default_user_cover);
                    // Cleared so that a reused item does not keep showing a previous name.
                    mUserName.setText("");

                    // The same preview rules apply as for a live reply.
                    if (!StringUtils.isEmpty(message.imageUrl)) {
                        //有图片的展示
                        if (imageView == null) {
                            mImageStub.inflate();
                            imageView = findViewById(R.id.trend_msg_image);
                        }
                        ImageLoaderOptions options = new ImageLoaderOptions.a().e().d(DensityUtils.dpToPx(4.0F)).a();
                        LZImageLoader.a().displayImage(message.imageUrl, imageView, options);
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                openTrendInfo();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        mImageStub.setVisibility(VISIBLE);
                        mTextStub.setVisibility(GONE);

                    } else if (!StringUtils.isEmpty(message.text)) {
                        if (textView == null) {
                            mTextStub.inflate();
                            textView = findViewById(R.id.trend_msg_text);
                        }
                        textView.setText(message.text);
                        textView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                openTrendInfo();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });

                        mTextStub.setVisibility(VISIBLE);
                        mImageStub.setVisibility(GONE);
                    } else {
                        mTextStub.setVisibility(GONE);
                        mImageStub.setVisibility(GONE);
                    }
                }
            } else if (message.type == 2 || message.type == 4) {
                // 赞
                mUserIconHollowImageView.setVisibility(View.GONE);
                mLikeIcons.setVisibility(View.VISIBLE);

                // Name, content and icons are cleared first, so an entry without likers keeps no
                // text or icons from the previous bind.
                mUserName.setText("");
                mCommentContent.setText("");
                mLikeIcons.setData(new String[0]);
                if (message.likeInfo != null) {
                    // A null or empty liker list shows an empty name, icons and content text.
                    // Type 4 without a comment shows empty content text.
                    if (message.likeInfo.users != null && message.likeInfo.users.size() > 0) {
                        renderLikeUserNames(message.likeInfo);
                        renderLikeUserCovers(message.likeInfo.users);
                        // Type 2 uses the fixed like text; type 4 formats the comment content into
                        // its own string.
                        if (message.type == 2) {
                            mCommentContent.setText(getResources().getString(R.string.trend_msg_item_like));
                        } else if (message.type == 4) {
                            if(message.comment!=null){
                                mCommentContent.setText(String.format(getResources().getString(R.string.top_comment_like_my_comment),message.comment.content));
                            }

                        }
                    }
                }

                // As in type 1, both stubs are hidden when image and text are empty.
                if (!StringUtils.isEmpty(message.imageUrl)) {
                    //有图片的展示
                    if (imageView == null) {
                        mImageStub.inflate();
                        imageView = findViewById(R.id.trend_msg_image);
                    }
                    // The preview passes 4 dp here, as in the deleted-comment branch.
                    ImageLoaderOptions options = new ImageLoaderOptions.a().e().d(DensityUtils.dpToPx(4.0F)).a();
                    LZImageLoader.a().displayImage(message.imageUrl, imageView, options);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            openTrendInfo();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    mImageStub.setVisibility(VISIBLE);
                    mTextStub.setVisibility(GONE);
                } else if (!StringUtils.isEmpty(message.text)) {
                    if (textView == null) {
                        mTextStub.inflate();
                        textView = findViewById(R.id.trend_msg_text);
                    }
                    textView.setText(message.text);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            openTrendInfo();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    mTextStub.setVisibility(VISIBLE);
                    mImageStub.setVisibility(GONE);
                } else {
                    mTextStub.setVisibility(GONE);
                    mImageStub.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Reports the thumbnail tap with the trend id, type and tab, then opens the detail screen for
     * message.trendId together with the session user id. It needs message to be non-null.
     */
    private void openTrendInfo() {
        EventReporter.onTrendEvent(getContext(), "EVENT_MOMENT_MESSAGE_THUMBNAIL_CLICK", message.trendId, message.type, getCobubTab());
        getContext().startActivity(TrendInfoActivity.intentFor(getContext(),
                true,
                TrendSession.getInstance().getUserId(),
                message.trendId, false));
    }

    /**
     * Collects the thumbnail paths of at most the first three users and hands them to the icon
     * stack. A user without a portrait, thumb or file is skipped, not replaced, so five users
     * where the second lacks a portrait give two icons. Any exception is logged, and the icons
     * keep the empty array set before the call.
     */
    private void renderLikeUserCovers(List<SimpleUser> users){
        try{
            ArrayList<String> covers = new ArrayList<String>();
            Logger.d("renderLikeUserCover-------------mPosition=%s", position);

            int showIconCount = users.size()>3 ? 3:users.size();

            /** 只显示三个用户头像 */
            for (int i = 0; i < showIconCount; i++) {
                SimpleUser user = users.get(i);
                if (user != null && user.portrait != null && user.portrait.thumb != null && !StringUtils.isEmpty(user.portrait.thumb.file)) {
                    covers.add(user.portrait.thumb.file);
                }
            }
            mLikeIcons.setData(covers.toArray(new String[covers.size()]));
        }catch (Exception e){
            Logger.e(e);
        }
    }

    /**
     * Builds the bold list of liker names into mUserName. The branch is chosen by info.count, the
     * total, while the names come from info.users. Above three, the first three names joined by
     * '、' are made bold, and the 'more' text formatted with the count is appended without bold.
     * For example, count 5 with users A, B and C gives a bold 'A、B、C' followed by the text for 5.
     * It reads indexes 0 to 2, so a list of fewer than three throws, the exception is logged, and
     * whatever was appended is still shown.
     */
    private void renderLikeUserNames(TrendLikeInfo info) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        List<SimpleUser> users = info.users;
        if (users != null && users.size() > 0) {
            try {
                if (info.count > 3) {
                    // 赞超过三个用户显示第一人，第二人，第三人 等 x 个人赞了你
                    spanBuilder.append(users.get(0).name);
                    spanBuilder.append("、");
                    spanBuilder.append(users.get(1).name);
                    spanBuilder.append("、");
                    spanBuilder.append(users.get(2).name);

                    spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                            0, spanBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanBuilder.append(String.format(getResources().getString(R.string.trend_msg_item_like_more),
                            StringUtils.formatCount(info.count)
                    ));


                } else {
                    // 赞小于等于  3个用户显示 xx、xx、xx 赞了你

                    for (SimpleUser user : users) {
                        // Each name gets a trailing '、' and the last one is cut afterwards: users
                        // A and B give 'A、B、' and then 'A、B'.
                        spanBuilder.append(user.name);
                        spanBuilder.append("、");
                    }

                    spanBuilder.delete(spanBuilder.toString().lastIndexOf("、"), spanBuilder.length());

                    spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                            0, spanBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } catch (Exception e) {
                Logger.e(e);
            }
            mUserName.setText(spanBuilder);
        }
    }
    /**
     * Tab value sent with the click events: 1 when the entry has a comment, 2 otherwise. It
     * dereferences message, so it needs an earlier bind.
     */
    private int getCobubTab() {
        if (message.comment != null) {
            return 1;
        } else {
            return 2;
        }
    }
    /**
     * Stores position and message before rendering, so the click handlers and getCobubTab see the
     * same entry that is drawn.
     */
    public void bind(int position, TrendMessage message) {
        this.position = position;
        this.message = message;

        renderView();
    }

    /**
     * Implemented by the owner of the list to receive item-level taps; taps on the avatar, like
     * icons and preview are handled inside the item instead.
     */
    public interface TrendMessageItemListener {
        /**
         * 用户单击
         * @param position
         * @param message
         */
        void onItemClicked(int position, TrendMessage message);

        /**
         * 用户长按
         * @param position
         * @param message
         */
        void onItemLongClicked(int position, TrendMessage message);
    }

}
