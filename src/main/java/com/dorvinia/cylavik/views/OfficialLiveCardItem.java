/*
 * Renders one fixed-width live card (title, cover image and status line) from a LiveMediaCard
 * passed to setData or bindData. The card caches the last rendered name, cover URL and listener
 * count in view tags. Each render step compares the new data against that cache, so a rebound card
 * only touches the views whose data changed. Status rendering also drives the spectrum animation:
 * it starts it for a live broadcast and stops and hides it for ended, upcoming or missing data.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.zalnera.common.utils.NumberUtil;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.lang.ref.WeakReference;

public class OfficialLiveCardItem extends RelativeLayout implements IItemView {

    /**
     * Card width and gap are fixed at 120dp and 8dp, and initView applies them as this view's own
     * layout params.
     */
    private final int itemWidth = DensityUtils.dpToPx(120f);

    private final int rightMargin = DensityUtils.dpToPx(8f);
    /**
     * Field initializers run after the RelativeLayout constructor returns but before the
     * constructor body calls initView, so getContext() is already valid here and these strings are
     * ready for the first render.
     */
    private final String liveText = getContext().getResources().getString(R.string.live);
    private final String endStatusText = getContext().getResources().getString(R.string.live_status_end);
    private final String previewStatusText = getContext().getResources().getString(R.string.live_media_status_preview);

    public ImageView coverView;
    private TextView statusView;
    private SpectrumAnimView playingTagView;
    private int position;

    private LiveCardItemListener listener;
    private EmojiTextView titleView;

    public OfficialLiveCardItem(Context context) {
        this(context, null);
    }

    public OfficialLiveCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    @Override
    public void setData(int position, Object itemBean) {
        // itemBean must be a LiveMediaCard; any other type fails with a ClassCastException.
        bindData(position, (LiveMediaCard) itemBean);
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_official_live_card_item, this);
    }

    protected void initView() {
        inflateLayout();
        setBackgroundDrawable(null);
        // Height fills the parent while width stays fixed, and the right margin leaves the gap to
        // the next card.
        LayoutParams layoutParams = new LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, rightMargin, 0);
        this.setLayoutParams(layoutParams);
        coverView = (ImageView) findViewById(R.id.live_media_card_cover);
        statusView = (TextView) findViewById(R.id.live_media_card_status);
        playingTagView = (SpectrumAnimView) findViewById(R.id.live_media_card_playing_tag);
        titleView = (EmojiTextView) findViewById(R.id.officialChannelTitle);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setPosition(int position) {
        this.position = position;
    }


    private void renderCover(LiveMediaCard item) {
        if (item != null && item.live != null && !StringUtils.isEmpty(item.live.image)) {
            String tempCoverUrl = null;
            Object coverUrlObj = coverView.getTag(R.id.live_media_card_cover);
            if (coverUrlObj != null) {
                tempCoverUrl = (String) coverUrlObj;
            }
            // The tag keyed by the cover id holds the URL last sent to the loader, and the image
            // is requested only when no URL is cached or the cached one differs. For example, a
            // cached "a.jpg" with a new image "a.jpg" skips the load, while "b.jpg" loads and
            // replaces the tag.
            if (tempCoverUrl == null || (!StringUtils.isEmpty(tempCoverUrl) && !tempCoverUrl.equals(item.live.image))) {
                Logger.debug("renderView image=%s", item.live.image);
                WeakReference<ImageView> reference = new WeakReference<>(coverView);
                ImageView imageView = reference.get();
                if (imageView == null) {
                    imageView = coverView;
                }
                LZImageLoader.getInstance().displayImage(item.live.image,
                        imageView, ModelConstants.ImageOptions.coverOptions);
                imageView.setTag(R.id.live_media_card_cover, item.live.image);
            }
        } else {
            // With no item, no live or an empty image, the default cover is shown and the URL tag
            // is cleared.
            coverView.setImageResource(R.drawable.ic_default_radio_corner_cover_shape);
            coverView.setTag(R.id.live_media_card_cover, null);
        }
    }


    private void renderName(LiveMediaCard item) {
        if (item != null) {
            // With no live data the title is blanked, its cache tag cleared and the text limited
            // to one line.
            if (item.live == null) {
                titleView.setEmojiText("");
                titleView.setTag(null);
                // getMaxLines exists only from Jelly Bean, so older versions set one line
                // unconditionally instead of checking first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (titleView.getMaxLines() != 1) {
                        titleView.setMaxLines(1);
                    }
                } else {
                    titleView.setMaxLines(1);
                }
            } else {
                String dbName = null;
                Object nameObj = titleView.getTag();
                if (nameObj != null) {
                    dbName = (String) titleView.getTag();
                }
                String newName = item.live.name;
                boolean nameEmpty = StringUtils.isEmpty(dbName);
                boolean nameEqual = false;
                if (!nameEmpty) {
                    nameEqual = dbName.equals(newName);
                }
                // The title's plain tag holds the last rendered name, and the title is rewritten
                // only when no name is cached or the cached name differs; an unchanged name leaves
                // the view as it is.
                if (nameEmpty || (!StringUtils.isEmpty(dbName) && !nameEqual)) {
                    titleView.setEmojiText(newName);
                    titleView.setTag(item.live.name);
                    Logger.debug("renderLiveName");
                }
            }
        }
    }

    private void renderStatus(LiveMediaCard item) {
        if (getContext() == null) {
            return;
        }
        if (item != null && item.live != null) {
            setVisibilityIfChanged(statusView, View.VISIBLE);
            // States -2 and -1 both show the ended text, 0 shows the preview text with the
            // formatted start time, and 1 shows the live listener count. Any other state only
            // makes the status visible and leaves its text and the spectrum as they were.
            if (item.live.state == -2 ||
                    item.live.state == -1) {
                setTextIfChanged(statusView, endStatusText);
                // Clearing the listener-count cache means a later switch back to state 1 always
                // rewrites the count.
                statusView.setTag(null);
                hidePlayingTag();
            } else if (item.live.state == 0) {
                String pid = TimerUtil.formatTime(item.live.startTime);
                setTextIfChanged(statusView, String.format(previewStatusText, pid));
                Logger.debug("renderLiveStatus set preview");
                statusView.setTag(null);
                hidePlayingTag();
            } else if (item.live.state == 1) {
                setVisibilityIfChanged(playingTagView, View.VISIBLE);
                if (!playingTagView.isRunning()) {
                    playingTagView.start();
                }
                // The status tag caches the last rendered listener count and is read back only
                // when it is a Long; otherwise 0 is assumed.
                Object listenersCntTag = statusView.getTag();
                long listenersCnt = 0;
                if (listenersCntTag != null && listenersCntTag instanceof Long) {
                    listenersCnt = (long) listenersCntTag;
                }
                // A cached 0 always forces a rewrite. For example, a cache of 1200 with 1200
                // listeners skips formatting, while 1300 reformats the text and caches 1300.
                if (listenersCnt == 0 || listenersCnt != item.live.totalListeners) {
                    Logger.debug("renderLiveStatus set listeners =%s", item.live.totalListeners);
                    setTextIfChanged(statusView, String.format(liveText, NumberUtil.formatNumber(item.live.totalListeners)));
                    statusView.setTag(item.live.totalListeners);
                }

            }

        } else {
            // With no live data the whole status line is hidden along with the spectrum.
            setVisibilityIfChanged(statusView, View.GONE);
            hidePlayingTag();
        }

    }

    /**
     * 设置TextView text
     *
     * @param textView
     * @param text
     */
    private void setTextIfChanged(TextView textView, String text) {
        // Skipping setText when the text already matches avoids needless layout and redraw
        // requests on rebinds.
        if (textView.getText() == null || !textView.getText().equals(text)) {
            textView.setText(text);
        }
    }

    /**
     * 设置可见与否
     *
     * @param view
     * @param visibility
     */
    public void setVisibilityIfChanged(View view, int visibility) {
        if (view == null) {
            return;
        }
        // Visibility is changed only when it differs, so repeated binds cause no extra layout
        // passes.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public interface LiveCardItemListener {
        void onItemClicked(int position, LiveMediaCard item);

    }

    public void setLiveCardItemListener(LiveCardItemListener listener) {
        this.listener = listener;
    }

    public void bindData(int position, final LiveMediaCard item) {
        // item must be non-null here because toString is called on it before any render step.
        // Name, cover and status then render in turn, and each reads only its own views.
        Logger.debug("setData %s", item.toString());
        renderName(item);
        renderCover(item);
        renderStatus(item);

    }

    private void hidePlayingTag() {
        // The animation is stopped before hiding so it does not keep running while the tag is
        // gone.
        if (playingTagView.isRunning()) {
            playingTagView.stop();
        }
        playingTagView.setVisibility(GONE);
    }


}
