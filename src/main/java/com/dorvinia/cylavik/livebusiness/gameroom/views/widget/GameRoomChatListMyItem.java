/*
 * Shows one of the user's own chat messages in the game room list, as a bubble with a send-status
 * icon. A list binds it through setData or bindComment. That method turns the content into a
 * spannable through the expression service. It then applies either the system style (no bubble
 * background, shadowed text, no status icon) or the normal style, followed by the send-status icon
 * and the bubble drawable and text colour. The bound comment stays in a field that the status
 * icon's click handler and the long-press copy dialog read later, so a comment must be bound
 * before either can fire.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.models.bean.event.LiveChatRefreshEvent;
import com.zentezo.zalnera.live.models.bean.event.LiveFollowUserEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.models.bean.live.BusinessGroupEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.provider.ActionDispatcher;
import com.dorvinia.cylavik.common.base.router.provider.ExpressionServiceProvider;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.UserRelationUtils;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.models.events.LiveFollowJockeyEvent;
import com.dorvinia.cylavik.livebusiness.gameroom.models.bean.MyComment;
import com.dorvinia.cylavik.livebusiness.manager.LiveUserManager2;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.greenrobot.eventbus.EventBus;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * Implements IItemView so an adapter can bind it generically, and acts as its own long-click
 * listener for both the outer content row and the inner bubble.
 */
public class GameRoomChatListMyItem extends RelativeLayout
        implements IItemView, View.OnLongClickListener {

    private static final int MAX_CONTENT_WIDTH_DP = DensityUtils.dpToPx(160f);

    private static final int DEFAULT_PADDING_DP = DensityUtils.dpToPx(16f);
    private static final int SMALL_PADDING_DP = DensityUtils.dpToPx(10f);
    private static final int TINY_MARGIN_DP = DensityUtils.dpToPx(6f);
    private static final int MEDIUM_MARGIN_DP = DensityUtils.dpToPx(10f);
    private static final int LARGE_MARGIN_DP = DensityUtils.dpToPx(16f);
    private static final int INNER_PADDING_LEFT_DP = DensityUtils.dpToPx(16f);
    private static final int BUBBLE_MIN_WIDTH_DP = DensityUtils.dpToPx(130f);
    private static final int MAX_TEXT_WIDTH = DensityUtils.dpToPx(2147483647f);

    private OnUserIconListener userIconListener;
    private OnSendAgainClickListener sendAgainListener;
    private OnImageClickListener imageClickListener;
    private OnEnterNoticeMessageClickListener enterNoticeListener;

    @BindView(R.id.ll_content)
    LinearLayout mContentLl;
    @BindView(R.id.live_chat_content)
    TextView mContentText;
    @BindView(R.id.send_status_iftv)
    IconFontTextView mSendStatusIftv;

    @BindView(R.id.innerMessageContainer)
    LinearLayout innerMessageContainer;

    /**
     * Comment from the most recent bind; null until then. The long-press handler checks for null,
     * but the status-icon click handler dereferences it directly.
     */
    private LiveComment data;
    private int position;
    ImageView imageMessageView;
    IconFontTextView iconFontView;
    /**
     * Spinner for the sending state; replaced on every bind that reports status 1 and stopped by
     * stopSendAnimation.
     */
    ObjectAnimator rotateAnimator;
    private int whiteTextColor;
    /**
     * Filled by initColors during construction and applied in the normal style before
     * applyCommentStyle picks the final colour.
     */
    private int normalTextColor;
    private int minHeight;
    private long bubbleEffectId = -1;

    /**
     * On a non-null nine-patch it sets a 30dp minimum text width and installs the drawable as the
     * bubble background; a null drawable leaves the bubble unchanged.
     */
    private NineDrawableTool.LoadNineImagetListener nineImageListener =
            new NineDrawableTool.LoadNineImagetListener() {
                @Override
                public void onLoadSuccess(NinePatchDrawable drawable) {
                    MethodTracer.i(95166);
                    if (drawable != null) {
                        mContentText.setMinWidth(MIN_CONTENT_WIDTH_DP);
                        innerMessageContainer.setBackground(drawable);
                    }
                    MethodTracer.o(95166);
                }
            };

    /**
     * Although declared after the listener, this static is set when the class loads, before any
     * instance exists, so the listener always sees the 30dp value.
     */
    private static final int MIN_CONTENT_WIDTH_DP = DensityUtils.dpToPx(30f);

    public GameRoomChatListMyItem(Context context) {
        this(context, null);
    }

    public GameRoomChatListMyItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adds 5dp of vertical padding and reads white before inflating, then binds views and wires
     * listeners in that order.
     */
    public GameRoomChatListMyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int verticalPadding = DensityUtils.dpToPx(context, 5f);
        setPadding(0, verticalPadding, 0, verticalPadding);
        this.minHeight = DensityUtils.dpToPx(context, 30f);
        this.whiteTextColor = getResources().getColor(R.color.color_ffffff);
        // Inflates the row layout directly into this RelativeLayout, so its views become children
        // of this item.
        inflate(context, R.layout.view_game_room_list_my_item, this);
        // Fills the @BindView fields through the generated binding class; initListeners
        // dereferences those fields, so this must come first.
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        MethodTracer.i(109934);
        initColors();

        // Only a failed send (status 2) reacts to a tap, passing the bound comment to the resend
        // listener if one is set; every other status just reports the click.
        mSendStatusIftv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MethodTracer.i(86409);
                long beginTime = SystemClock.elapsedRealtime();
                switch (data.sendStatus) {
                    case 2:
                        if (sendAgainListener != null) {
                            sendAgainListener.onClick(data);
                        }
                        // Reports the click with the elapsed handling time in milliseconds and
                        // flag 0; long presses use flag 1.
                        CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - beginTime, 0);
                        MethodTracer.o(86409);
                        return;
                    case 1:
                    case 3:
                    default:
                        CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - beginTime, 0);
                        MethodTracer.o(86409);
                        return;
                }
            }
        });

        // Both the outer row and the inner bubble open the same copy dialog through onLongClick.
        mContentLl.setOnLongClickListener(this);
        innerMessageContainer.setOnLongClickListener(this);

        MethodTracer.o(109934);
    }

    private void initColors() {
        MethodTracer.i(109936);
        normalTextColor = getResources().getColor(R.color.color_66625b);
        MethodTracer.o(109936);
    }

    private void reserved(String hint) {
    }

    /**
     * Stores the comment, its list position and its bubble effect id, then sets the
     * expression-parsed text before choosing a style. Example: a system comment takes only
     * applySystemStyle, so its status icon stays hidden. A normal text comment also gets
     * updateSendStatus and applyCommentStyle.
     */
    public void bindComment(int position, MyComment comment) {
        MethodTracer.i(109937);
        this.data = comment;
        this.position = position;
        bubbleEffectId = comment.bubbleEffectId;

        SpannableStringBuilder spannableStringBuilder =
                ExpressionServiceProvider.expressionService.getExpressionString(comment.content);
        mContentText.setText(spannableStringBuilder);

        if (data.isSystem()) {
            applySystemStyle();
        } else {
            applyNormalStyle();

            // Non-image messages cancel any pending image load on an existing image view and force
            // the text views visible; image messages keep the visibility set by applyNormalStyle.
            if (!data.isImage()) {
                if (imageMessageView != null) {
                    try {
                        LZImageLoader.getInstance().clearTask(imageMessageView);
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
                mContentLl.setVisibility(VISIBLE);
                innerMessageContainer.setVisibility(VISIBLE);
                mContentText.setVisibility(VISIBLE);
                hideIcons();
            }
            // Status icon and bubble styling run only for non-system comments, after visibility is
            // settled.
            updateSendStatus();
            applyCommentStyle();
        }
        MethodTracer.o(109937);
    }

    /**
     * Puts the standard bubble drawable back on every bind, so a background from an earlier
     * comment on a reused view does not stay.
     */
    private void applyCommentStyle() {
        MethodTracer.i(109940);
        // Re-setting the text keeps the expression spans added in bindComment.
        mContentText.setText(mContentText.getText());
        long bubbleTextColor = data.getTextColor();
        innerMessageContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gameroom_comment_my));
        // A positive comment colour wins; otherwise the text falls back to white, replacing the
        // grey set in applyNormalStyle.
        setBubbleTextColor(bubbleTextColor, whiteTextColor);
        MethodTracer.o(109940);
    }

    /**
     * Resets a recycled view to the plain message look: no bubble click, all text views visible,
     * no minimum width and no shadow.
     */
    private void applyNormalStyle() {
        MethodTracer.i(109939);
        innerMessageContainer.setOnClickListener(null);
        mContentLl.setVisibility(VISIBLE);
        innerMessageContainer.setVisibility(VISIBLE);
        mContentText.setVisibility(VISIBLE);
        mContentText.setMaxWidth(MAX_TEXT_WIDTH);
        mContentText.setMinWidth(0);
        mContentText.setTextColor(normalTextColor);
        // Clears any shadow that applySystemStyle may have left on this recycled view.
        mContentText.setShadowLayer(0.0F, 0.0F, 0.0F, Color.TRANSPARENT);
        MethodTracer.o(109939);
    }

    /**
     * System messages get no status icon, no icons and no bubble background, a 16dp left inset,
     * and a shadowed text colour from the comment or the color_10bfaf resource.
     */
    private void applySystemStyle() {
        MethodTracer.i(109945);
        mSendStatusIftv.setVisibility(GONE);
        innerMessageContainer.setOnClickListener(null);
        hideIcons();

        mContentLl.setVisibility(VISIBLE);
        innerMessageContainer.setVisibility(VISIBLE);
        mContentText.setVisibility(VISIBLE);
        mContentText.setMaxWidth(MAX_TEXT_WIDTH);
        innerMessageContainer.setPadding(INNER_PADDING_LEFT_DP, 0, 0, 0);

        // Devices below API 16 lack setBackground, so the older setBackgroundDrawable clears the
        // background there.
        if (Build.VERSION.SDK_INT >= 16) {
            innerMessageContainer.setBackground(null);
        } else {
            innerMessageContainer.setBackgroundDrawable(null);
        }

        setBubbleTextColor(data.getTextColor(), getResources().getColor(R.color.color_10bfaf));

        int shadowColor = getResources().getColor(R.color.color_80000000);
        // Shadow radius and vertical offset are both 1dp in pixels; on a 3x screen that is a 3px
        // blur shifted 3px down.
        int density = DensityUtils.dpToPx(getContext(), 1.0F);
        float verticalDensity = DensityUtils.dpToPx(getContext(), 1.0F);
        mContentText.setShadowLayer(density, 0.0F, verticalDensity, shadowColor);
        MethodTracer.o(109945);
    }

    // Returns the guide UI AB test group when the live config is available, else the given value.
    private int resolveLiveAbColor(int defaultColor) {
        MethodTracer.i(109946);
        int resolvedColor = defaultColor;
        BusinessGroupEntity entity = ActionDispatcher.hostModuleService.getBusinessGroupEntity();
        if (entity != null && entity.live != null) {
            if (ActionDispatcher.hostModuleService.getABTest(entity.live.guideUITestId) == 0) {
                resolvedColor = 0;
            } else {
                resolvedColor = 1;
            }
        }
        MethodTracer.o(109946);
        return resolvedColor;
    }

    private void postFollowEvent() {
        MethodTracer.i(109947);
        Live live = LiveCache.getInstance().getLive(LiveUserManager2.getInstance().getLiveId());
        boolean isFollowed = live != null ? UserRelationUtils.checkFollow(live.jockey) : false;
        if (isFollowed) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.follow_success));
            EventBus.getDefault().post(new LiveFollowUserEvent(0, live.jockey));
        } else {
            EventBus.getDefault().post(new LiveFollowJockeyEvent());
        }
        MethodTracer.o(109947);
    }

    private void postRefreshEvent() {
        MethodTracer.i(109948);
        EventBus.getDefault().post(new LiveChatRefreshEvent());
        MethodTracer.o(109948);
    }

    /**
     * Status 1 shows a spinning refresh icon, 2 shows the failure icon that the click handler
     * turns into a resend, and 3 or any other value hides the icon.
     */
    public void updateSendStatus() {
        MethodTracer.i(109949);
        switch (data.sendStatus) {
            case 1:
                mSendStatusIftv.setVisibility(VISIBLE);
                mSendStatusIftv.setText(getContext().getString(R.string.ic_refresh));
                // Stops any earlier spinner first so a rebind never leaves two animators rotating
                // the same icon.
                stopSendAnimation();
                rotateAnimator = ObjectAnimator.ofFloat(mSendStatusIftv, "rotation", new float[]{0.0f, 360.0f});
                rotateAnimator.setDuration(1000);
                // One full turn per 1000ms, repeated without end (-1) until stopSendAnimation ends
                // it.
                rotateAnimator.setRepeatCount(-1);
                if (Build.VERSION.SDK_INT >= 18) {
                    // setAutoCancel exists only from API 18. Once set, starting this animator
                    // cancels others animating the same property on the same view.
                    rotateAnimator.setAutoCancel(true);
                }
                rotateAnimator.start();
                break;
            case 2:
                stopSendAnimation();
                mSendStatusIftv.setVisibility(VISIBLE);
                mSendStatusIftv.setText(getContext().getString(R.string.ic_my_live_send_status_fail));
                break;
            case 3:
            default:
                stopSendAnimation();
                mSendStatusIftv.setVisibility(GONE);
        }
        MethodTracer.o(109949);
    }

    /**
     * Does nothing until a spinner has been created.
     */
    private void stopSendAnimation() {
        MethodTracer.i(109950);
        if (rotateAnimator != null) {
            mSendStatusIftv.clearAnimation();
            rotateAnimator.removeAllListeners();
            // end() jumps rotation to its final 360 degrees, which looks the same as 0, so the
            // icon is not left tilted; cancel() then has nothing left to stop.
            rotateAnimator.end();
            rotateAnimator.cancel();
        }
        MethodTracer.o(109950);
    }

    public LiveComment getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    protected void onAttachedToWindow() {
        MethodTracer.i(109951);
        super.onAttachedToWindow();
        MethodTracer.o(109951);
    }

    protected void onDetachedFromWindow() {
        MethodTracer.i(109952);
        super.onDetachedFromWindow();
        MethodTracer.o(109952);
    }

    /**
     * Emotion comments consume the press without a dialog. Any other comment opens the list of
     * options, where only the copy entry acts. Returning true in both cases consumes the long
     * press.
     */
    public boolean onLongClick(final View v) {
        MethodTracer.i(109935);
        long beginTime = SystemClock.elapsedRealtime();
        if (data != null && data.isEmotion()) {
            CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - beginTime, 1);
            MethodTracer.o(109935);
            return true;
        }
        final String[] options = this.getContext().getResources().getStringArray(R.array.chat_message_long_click_options);
        Dialog alertDialog = CommonDialog.createListDialog(this.getContext(), this.getContext().getResources().getString(R.string.radio_list_item_more), options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(88185);
                // Guards against an index outside the options array before reading it.
                if (which >= 0 && which < options.length) {
                    String messageClickOption = options[which];
                    // Options are matched by their displayed text, so the copy entry in the array
                    // must equal the live_message_long_click_copy string exactly.
                    if (messageClickOption.equals(GameRoomChatListMyItem.this.getContext().getResources().getString(R.string.live_message_long_click_copy))) {
                        ClipboardManager cm = (ClipboardManager) ApplicationContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) {
                            // Copies the displayed text, spans included, under a clip label taken
                            // from the app name.
                            ClipData mClipData = ClipData.newPlainText(GameRoomChatListMyItem.this.getResources().getString(R.string.app_name), GameRoomChatListMyItem.this.mContentText.getText());
                            PrivacyMethodProcessor.setPrimaryClip(cm, mClipData);
                            ToastUtils.showToast(GameRoomChatListMyItem.this.getContext(), GameRoomChatListMyItem.this.getContext().getResources().getString(R.string.has_copy_chat_content));
                        }
                    }
                }
                MethodTracer.o(88185);
            }
        });
        // Casts the context to BaseActivity, so this item must sit in a BaseActivity or the cast
        // throws ClassCastException.
        new SafeDialog((BaseActivity) this.getContext(), alertDialog).show();
        CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - beginTime, 1);
        MethodTracer.o(109935);
        return true;
    }

    /**
     * IItemView entry point; any object that is not a MyComment throws ClassCastException here.
     */
    public void setData(int position, Object obj) {
        MethodTracer.i(109953);
        bindComment(position, (MyComment) obj);
        MethodTracer.o(109953);
    }

    public void setOnEnterNoticeMessageClickListener(OnEnterNoticeMessageClickListener listener) {
        this.enterNoticeListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setOnSendAgainClickListener(OnSendAgainClickListener sendAgainListener) {
        this.sendAgainListener = sendAgainListener;
    }

    public void setOnUserIconClickListener(OnUserIconListener userIconListener) {
        this.userIconListener = userIconListener;
    }

    /**
     * Positive values are formatted as hex and parsed as a colour; zero, negatives or unparseable
     * strings fall back to normalColor. Example: 16711680 gives "#ff0000", opaque red. A value too
     * large for parseColor throws and falls back.
     */
    private void setBubbleTextColor(long textColor, int normalColor) {
        MethodTracer.i(109941);
        if (textColor > 0L) {
            try {
                String color = String.format("#%06x", textColor);
                mContentText.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
                mContentText.setTextColor(normalColor);
            }
        } else {
            mContentText.setTextColor(normalColor);
        }
        MethodTracer.o(109941);
    }

    private void loadBubbleBackground(String url, Bitmap bitmap) {
        MethodTracer.i(109942);
        NineDrawableTool.loadNinePatchDrawable(getContext(), bitmap, nineImageListener);
        MethodTracer.o(109942);
    }

    /**
     * The image and icon views may be absent, so each one is hidden only if it exists.
     */
    private void hideIcons() {
        MethodTracer.i(109944);
        if (imageMessageView != null) {
            imageMessageView.setVisibility(GONE);
        }
        if (iconFontView != null) {
            iconFontView.setVisibility(GONE);
        }
        MethodTracer.o(109944);
    }

    private void hideContentLayout() {
        MethodTracer.i(109938);
        mContentLl.setVisibility(GONE);
        MethodTracer.o(109938);
    }

    /**
     * Forwards the removal request to the image listener; does nothing when none is set.
     */
    public void removeImageListener() {
        MethodTracer.i(109943);
        if (imageClickListener != null) {
            imageClickListener.removeListener();
        }
        MethodTracer.o(109943);
    }

    public interface OnEnterNoticeMessageClickListener {
        void onEnterNoticeUserClicked(long userId);
    }

    public interface OnUserIconListener {
        void onUserIconClick(LiveComment comment);

        void onUserIconLongCLick(LiveComment comment);
    }

    /**
     * Called only for comments whose send status is 2, when the user taps the failure icon.
     */
    public interface OnSendAgainClickListener {
        void onClick(LiveComment data);
    }

    public interface OnImageClickListener {
        void onClick(View view);

        void removeListener();
    }
}
