package com.dorvinia.cylavik.activebusiness.trend.insertcard.views.items;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.models.ModelConstants.ImageOptions;
import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.lang.ref.WeakReference;

/**
 * Fixed-width card that shows one live room's cover, host name, title and status inside a
 * horizontal list. setData renders through bind, which first sets margins by position and then
 * fills the title, cover, host and status. Each field remembers its last bound value in a view tag
 * and skips rebinding when the new value matches, so recycled cards don't reload images or reset
 * text. The status line switches between ended, live (listener count plus a spectrum animation)
 * and preview (formatted start time).
 */
public class TrendInsertLiveItem extends RelativeLayout implements ICustomLayout, IItemView<SimpleLiveCard> {

    /**
     * Strings loaded once in init; the live and preview strings are format patterns filled with
     * the listener count and the start time.
     */
    private String liveText;
    private String previewText;
    private String endText;

    /**
     * Card width and right-hand gap in pixels, reused by bind so every card keeps the same width.
     */
    private final int cardWidth = DensityUtils.dpToPx(114.0F);
    private final int cardMargin = DensityUtils.dpToPx(16.0F);

    @BindView(R.id.live_media_card_cover)
    public ImageView mCoverView;
    @BindView(R.id.live_media_card_jockey_name)
    public EmojiTextView mJockeyName;
    @BindView(R.id.live_media_card_name)
    public EmojiTextView mCardName;
    @BindView(R.id.live_media_card_status)
    public TextView mCrardStatus;//直播状态：在线人数、预告时间或结束

    @BindView(R.id.live_media_card_playing_tag)
    public SpectrumAnimView mPlayingImageView;//直播中的动画

    private static boolean playingAnimationStarted = false;

    @Override
    public void setData(int position, SimpleLiveCard data) {
        // 默认情况下直接拿到 data 渲染
        bind(position, data);
    }

    public TrendInsertLiveItem(Context context) {
        this(context, null);
    }

    public TrendInsertLiveItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    @Override
    public void init(Context context, AttributeSet attributeSet, int defStype) {
        // The layout must be inflated before ButterKnife.bind, because binding looks up these
        // inflated children.
        inflate(context, getLayoutId(), this);

        // 这里注意对宽度的处理
        LayoutParams params = new LayoutParams(cardWidth, LayoutParams.MATCH_PARENT);
        // Only a right margin is set here; bind adds a left margin for the first card.
        params.setMargins(0, 0, cardMargin, 0);
        setLayoutParams(params);
        ButterKnife.bind(this);

        liveText = getContext().getResources().getString(R.string.live);
        previewText = getContext().getResources().getString(R.string.live_media_status_preview);
        endText = getContext().getResources().getString(R.string.live_status_end);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trend_live_card_item;
    }

    public void bind(int position, final SimpleLiveCard data) {
        // 第一个 item 额外设置左边距
        if (position == 0) {
            // Position 0 gets cardMargin on both sides and WRAP_CONTENT height, while other cards
            // use MATCH_PARENT height.
            LayoutParams params = new LayoutParams(cardWidth, LayoutParams.WRAP_CONTENT);
            params.setMargins(cardMargin, 0, cardMargin, 0);
            setLayoutParams(params);
        } else {
            LayoutParams params = new LayoutParams(cardWidth, LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, cardMargin, 0);
            setLayoutParams(params);
        }
        // bindName and bindStatus also run for null data, clearing the title and hiding the
        // status; cover and host are bound only when data exists.
        bindName(data);
        if (data != null) {
            bindCover(data);
            bindJockey(data);
        }
        bindStatus(data);
    }

    private void bindName(SimpleLiveCard data) {
        if (data == null) {
            // 数据没来的时候，清空标题，并把 mCardName的maxLines设为1
            mCardName.setEmojiText("");
            mCardName.setTag(null);
            // getMaxLines is available only from Jelly Bean, so older releases always call
            // setMaxLines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (mCardName.getMaxLines() != 1) {
                    mCardName.setMaxLines(1);
                }
            } else {
                mCardName.setMaxLines(1);
            }

        } else {
            // 数据回来的时候，把 mCardName的maxLines设为2
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (mCardName.getMaxLines() != 2) {
                    mCardName.setMaxLines(2);
                }
            } else {
                mCardName.setMaxLines(2);
            }

            // tag不为空，则表示设置过标题了，判断新的标题是否和旧的标题一样，不一样在绑定新的数据
            // 这里有个bug：标题为空字符串的情况下，每次走到这里都会重新绑定标题
            String cardName = (String) mCardName.getTag();
            String newCardName = data.name;
            // Example: if the tag and the new name are both "Night Show", the call is skipped; a
            // new name "Morning" sets the text and the tag.
            if (StringUtils.isNullOrEmpty(cardName)
                    || (!StringUtils.isNullOrEmpty(cardName) && !cardName.equals(newCardName))) {
                mCardName.setEmojiText(data.name);
                mCardName.setTag(data.name);
            }
        }
    }

    private void bindStatus(SimpleLiveCard data) {
        if (getContext() == null) {
            return;
        }

        if (data == null) {
            // 数据没来的时候，隐藏状态栏；
            setVisibilityIfChanged(mCrardStatus, View.GONE);
            hidePlayingIndicator();
        } else {
            // 数据来了的时候，显示状态栏，并显示具体状态
            setVisibilityIfChanged(mCrardStatus, View.VISIBLE);
            // States -2 and -1 both show the ended text and drop the listener tag, so a later live
            // state writes the count again.
            if (data.state == -2 || data.state == -1) {
                // 显示结束
                setTextIfChanged(mCrardStatus, endText);
                mCrardStatus.setTag(null);
                hidePlayingIndicator();
            } else if (data.state == 1) {
                // 1表示直播中
                setVisibilityIfChanged(mPlayingImageView, View.VISIBLE);
                // The spectrum starts only when it isn't already running, so repeated binds of a
                // live card don't restart it.
                if (!mPlayingImageView.isRunning() && !playingAnimationStarted) {
                    mPlayingImageView.start();
                }

                String listeners = null;
                // The status tag holds the last listener count string. It is cleared in the ended
                // and preview branches, so returning to live always rewrites the text.
                Object tagObject = mCrardStatus.getTag();
                if (tagObject instanceof String) {
                    listeners = (String) tagObject;
                }

                // Example: a tag of "120" with totalListeners "120" skips the format; "135"
                // formats liveText with "135" and updates the tag.
                if (listeners == null || !listeners.equals(data.totalListeners)) {
                    Logger.debug("renderLiveStatus set listeners =%s", data.totalListeners);
                    setTextIfChanged(mCrardStatus, String.format(liveText, data.totalListeners));
                    mCrardStatus.setTag(data.totalListeners);
                }

            } else if (data.state == 0) {
                // 直播预告
                String startTime = TimerUtil.formatTime(data.previewTime);
                setTextIfChanged(mCrardStatus, String.format(previewText, startTime));
                Logger.debug("renderLiveStatus set preview");
                mCrardStatus.setTag(null);
                hidePlayingIndicator();
            }
        }
    }

    private void bindJockey(SimpleLiveCard data) {
        String tagJackText = null;
        Object tagObject = mJockeyName.getTag();
        if (tagObject != null) {
            // The tag is cast straight to String, so the host name tag must only ever hold
            // strings.
            tagJackText = (String) tagObject;
        }

        // A name is rebound whenever it differs from the tag. A null tag always binds.
        if (tagJackText == null || !tagJackText.equals(data.jockeyName)) {
            setTextIfChanged(mJockeyName, data.jockeyName);
            mJockeyName.setTag(data.jockeyName);
            Logger.debug("data.jockey=%s", data.jockeyName);
        }
    }

    private void bindCover(SimpleLiveCard data) {
        // With no image URL, the default cover is set and the image tag is cleared, so a later
        // URL is loaded again.
        if (!StringUtils.isNullOrEmpty(data.image)) {
            String tagImage = null;
            // The cover uses a keyed tag, R.id.live_media_card_cover, not the plain view tag.
            Object tagObject = mCoverView.getTag(R.id.live_media_card_cover);
            if (tagObject != null) {
                tagImage = (String) tagObject;
            }

            // An image load is requested when nothing is tagged or the tagged URL differs; the
            // same URL skips the loader.
            if (tagImage == null || (!StringUtils.isNullOrEmpty(tagImage) && !tagImage
                    .equals(data.image))) { //标记过相同图片则无需再渲染
                Logger.debug("renderView image=%s", data.image);
                ImageView imageView = new WeakReference<>(mCoverView).get();
                if (imageView == null) {
                    imageView = mCoverView;
                }
                LZImageLoader.getInstance().displayImage(data.image, imageView, ImageOptions.coverOptions);
                // The URL is tagged as soon as the load is requested, so a rebind with the same
                // URL is skipped even before the image arrives.
                imageView.setTag(R.id.live_media_card_cover, data.image);
            }
        } else {
            mCoverView.setImageResource(R.drawable.ic_default_radio_corner_cover_shape);
            mCoverView.setTag(R.id.live_media_card_cover, null);
        }
    }

    private void setTextIfChanged(TextView textView, String text) {
        // Compares the CharSequence from getText with the new string; only a mismatch calls
        // setText.
        if (textView.getText() == null || !textView.getText().equals(text)) {
            textView.setText(text);
        }
    }

    public void setVisibilityIfChanged(View view, int visibility) {
        // Null views are ignored.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private void hidePlayingIndicator() {
        // The animation is stopped before hiding, and the view is hidden whether or not it was
        // running.
        if (mPlayingImageView.isRunning()) {
            mPlayingImageView.stop();
        }
        mPlayingImageView.setVisibility(View.GONE);
    }

}
