package com.zalnera.social.biz.chat.views.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.bean.UserStatusBean;
import com.zalnera.common.manager.PPUserOnlineStatusManager;
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.zalnera.social.biz.chat.base.utils.ConversationSourceHelper;
import com.zalnera.social.databinding.ViewConversationListItemBinding;
import com.zalnera.social.disk.database.bean.Conversation;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;

/**
 * Description 会话列表item
 */
public class ConversationListItem extends ConstraintLayout {
    private ViewConversationListItemBinding binding;

    public ConversationListItem(Context context) {
        super(context);
        initView(context, null);
    }

    public ConversationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ConversationListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        MethodTracer.i(27043);
        binding = ViewConversationListItemBinding.inflate(LayoutInflater.from(context), this);
        setMinimumHeight(ViewUtils.dpToPx(context, 68.0f));
        MethodTracer.o(27043);
    }

    private void jumpToLive(View view) {
        MethodTracer.i(27047);
        Activity activity = ActivityTaskManager.getInstance().findTopAliveActivity();
        // The tag must be a Long user id and the top activity a FragmentActivity; otherwise the
        // click does nothing. No jump is made if no online status is cached for the user.
        if (activity instanceof FragmentActivity && view.getTag() != null && view.getTag() instanceof Long) {
            long userId = (long) view.getTag();
            UserStatusBean userStatusBean = PPUserOnlineStatusManager.INSTANCE.getUserStatus(userId);
            if (userStatusBean != null) {
                ViewModelProvider viewModelProvider = new ViewModelProvider(((FragmentActivity) activity));
                CommonBizViewModel viewModel = viewModelProvider.get(CommonBizViewModel.class);
                viewModel.requestPPJumpLive(3, userStatusBean.getLiveId(), userId);
            }
        }
        MethodTracer.o(27047);
    }

    public void bind(Conversation conversation) {
        MethodTracer.i(27044);
        //取消之前View的状态
        binding.portraitIconView.setVisibility(VISIBLE);
        binding.timeView.setVisibility(VISIBLE);
        // Clears the old bitmap so a recycled row never briefly shows the previous user's portrait
        // while the new image loads.
        binding.portraitImageView.setImageBitmap(null);

        binding.titleView.setText(conversation.title);
        setHtmlText(binding.contentView, conversation.content);

        //会话来源隐藏处理
        binding.portraitFromsourceView.setVisibility(View.GONE);
        binding.portraitImageView.setVisibility(VISIBLE);

        // Ids 1, 2, 3, 4, 7 and 8 are fixed entry conversations drawn with an icon font glyph; any
        // other id is a normal user and shows the loaded portrait.
        if (1L == conversation.id) { // 关系通知
            binding.portraitIconView.setBackgroundResource(R.drawable.shape_f5a623_circle_rectangle);
            binding.portraitIconView.setText(R.string.ic_add_friend);
            binding.portraitImageView.setVisibility(GONE);
        } else if (2L == conversation.id) { // 系统通知
            binding.portraitIconView.setBackgroundResource(R.drawable.bg_circle_c_40c4db_shape);
            binding.portraitIconView.setText(R.string.ic_system_notification);
            binding.portraitImageView.setVisibility(GONE);
        } else if (3L == conversation.id) {
            binding.portraitIconView.setBackgroundResource(R.drawable.bg_circle_c_ffc341_shape);
            binding.portraitIconView.setText(R.string.ic_comment_message);
            binding.portraitImageView.setVisibility(GONE);
        } else if (4L == conversation.id) {
            binding.portraitIconView.setBackgroundResource(R.drawable.bg_circle_c_10bfaf_shape);
            binding.portraitIconView.setText(R.string.ic_people_num);
            binding.portraitImageView.setVisibility(GONE);
        } else if (7L == conversation.id) { // 陌生人消息
            binding.portraitIconView.setBackgroundResource(R.drawable.bg_circle_c_ffc341_shape);
            binding.portraitIconView.setText(R.string.ic_stranger_msg);
            binding.titleView.setText(R.string.say_hello);
            binding.portraitImageView.setVisibility(VISIBLE);
            binding.portraitIconView.setVisibility(GONE);
            binding.portraitImageView.setBackgroundResource(R.drawable.say_hello_icon);

            // Direction 2 prefixes the sender title, direction 3 shows bare content without a
            // time, and any other value prefixes the logged-in user's name; if that user is not
            // stored, the content set above is kept.
            if (conversation.direction == 2) {
                setHtmlText(binding.contentView, conversation.title + ": " + conversation.content);
            } else if (conversation.direction == 3) {
                setHtmlText(binding.contentView, conversation.content);
                binding.timeView.setVisibility(GONE);
            } else {
                if (LoginUserInfoUtil.isLoggedIn()) {
                    User user = UserStorage.getInstance().getUser(LoginUserInfoUtil.getUserId());
                    if (user != null) {
                        setHtmlText(binding.contentView, user.name + ": " + conversation.content);
                    }
                }
            }
        } else if (8L == conversation.id) { // 朋友圈
            binding.portraitIconView.setBackgroundResource(R.drawable.shape_green_circle);
            binding.portraitIconView.setText(R.string.ic_moment);
            // Only this branch sets a text colour, so a recycled row that was once this entry
            // keeps white text on the icon in other branches.
            binding.portraitIconView.setTextColor(getResources().getColor(R.color.white));

            if (conversation.direction == 3) {
                setHtmlText(binding.contentView, conversation.content);
                binding.timeView.setVisibility(GONE);
            }
            binding.portraitImageView.setVisibility(GONE);
        } else { // 普通用户显示头像
            // INVISIBLE rather than GONE keeps the icon's layout space so the portrait stays in
            // place.
            binding.portraitIconView.setVisibility(INVISIBLE);
            binding.portraitImageView.setVisibility(VISIBLE);
            ImageLoaderOptions.Builder options = new ImageLoaderOptions.Builder()
                    .circle()
                    .setPlaceholderRes(R.drawable.default_user_cover)
                    .setErrorRes(R.drawable.default_user_cover);
            LZImageLoader.getInstance().displayImage(conversation.portrait,
                    binding.portraitImageView, options.build());
        }

        if (7L == conversation.id) {
            // Counts above 99 show as "99+"; for example 150 becomes "99+" and 42 stays "42". Zero
            // or negative counts hide the badge.
            binding.unreadCountView.setText(
                    String.valueOf(conversation.unreadCount > 99 ? "99+" : conversation.unreadCount));
            binding.unreadCountView.setVisibility(
                    (conversation.unreadCount > 0) ? VISIBLE : GONE);
        } else if (8L == conversation.id) {
            // Entry 8 never shows an unread badge, whatever its count.
            binding.unreadCountView.setVisibility(GONE);
        } else {
            binding.unreadCountView.setText(
                    String.valueOf(conversation.unreadCount > 99 ? "99+" : conversation.unreadCount));
            binding.unreadCountView.setVisibility(
                    (conversation.unreadCount > 0) ? VISIBLE : GONE);
        }
        // Scale is reset in case a recycled badge was left scaled by an animation elsewhere.
        binding.unreadCountView.setScaleX(1);
        binding.unreadCountView.setScaleY(1);
        binding.timeView.setText(
                TimeTransUtils.INSTANCE.formatTime(getContext(), conversation.time));
        setBackgroundColor(conversation.isTopped ? getResources().getColor(R.color.color_0c66625b) :
                getResources().getColor(android.R.color.transparent));

        reportConversationEvent(conversation);

        //会话来源处理
        if (conversation.fromSource > 0) {
            String sourceName = ConversationSourceHelper.getInstance().getSourceName(conversation.fromSource);
            if (!TextUtils.isEmpty(sourceName)) {
                binding.portraitFromsourceView.setVisibility(View.VISIBLE);
                binding.portraitFromsourceView.setText(sourceName);

                //不同来源不同背景色
                if (2 == conversation.fromSource) {
                    binding.portraitFromsourceView.setBackgroundResource(R.drawable.bg_radius_8_3dbeff);
                }

                if (3 == conversation.fromSource) {
                    binding.portraitFromsourceView.setBackgroundResource(R.drawable.bg_radius_8_7080ff);
                }

            } else {
                binding.portraitFromsourceView.setVisibility(View.GONE);
            }
        } else {
            binding.portraitFromsourceView.setVisibility(View.GONE);
        }
        MethodTracer.o(27044);
    }

    /**
     * Starts the wave effect only if it is not already running, so rebinding does not restart it,
     * and stops it when hidden so it does not keep running out of sight.
     */
    private void setUserPlayingLabel(boolean isLive) {
        MethodTracer.i(27045);
        if (isLive) {
            binding.llytPlayingLabel.setVisibility(VISIBLE);
            if (!binding.cewImageView.isRunning()) {
                binding.cewImageView.showEffectWithCacheKey(new CommonEffectInfo("assets://svga/anim_wave_blue.svga", 3, null, false),
                        SvgaLocalManager.INSTANCE.getCacheKey());
            }
            binding.llytPlayingLabel.setOnClickListener(liveJumpClickListener);
        } else {
            binding.llytPlayingLabel.setVisibility(GONE);
            if (binding.cewImageView.isRunning()) {
                binding.cewImageView.stopAnim();
            }
        }
        MethodTracer.o(27045);
    }

    private OnClickListener liveJumpClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodTracer.i(27040);
            CobraClickReport.startTrace(v);
            jumpToLive(v);
            CobraClickReport.reportSafely(0);
            MethodTracer.o(27040);
        }
    };

    /**
     * 上报
     *
     * @param conversation
     */
    private void reportConversationEvent(Conversation conversation) {
        MethodTracer.i(27050);
        // Maps the message type to a report category: 2 to 1, 3 to 2, 5 to 5, 6 to 4, 7 to 3 and 8
        // to 6. Other types are not reported.
        switch (conversation.messageType) {
            case 2:
                SocialCobubEventUtil.sendMessageClick(1, conversation.contentId);
                break;
            case 3:
                SocialCobubEventUtil.sendMessageClick(2, conversation.contentId);
                break;
            case 5:
                SocialCobubEventUtil.sendMessageClick(5, conversation.contentId);
                break;
            case 6:
                SocialCobubEventUtil.sendMessageClick(4, conversation.contentId);
                break;
            case 7:
                SocialCobubEventUtil.sendMessageClick(3, conversation.contentId);
                break;
            case 8:
                SocialCobubEventUtil.sendMessageClick(6, conversation.contentId);
                break;
        }
        MethodTracer.o(27050);
    }


    public void setContentText(String content) {
        MethodTracer.i(27049);
        setHtmlText(binding.contentView, content);
        MethodTracer.o(27049);
    }

    private void setHtmlText(TextView view, String text) {
        MethodTracer.i(27048);
        // API 24 and above use the compact HTML mode; older versions only have the single-argument
        // call.
        if (Build.VERSION.SDK_INT >= 24) {
            view.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            view.setText(Html.fromHtml(text));
        }
        MethodTracer.o(27048);
    }

}
