/*
 * Lays out live tags as tappable chips in rows that wrap by measured text width, built from either
 * a history list or a hot list. Each list setter clears the view and rebuilds the rows chip by
 * chip through addTag. Tapping a chip whose name matches LiveTagStore's more tag opens
 * LiveTagActivity. Tapping any other chip selects it: the listener is told, a LiveTagSelectEvent
 * is posted and the choice is written to LiveTagStore. A chip whose id matches the stored
 * selection is selected while it is built, so the listener must be set before a list is supplied
 * to hear about it.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.models.events.LiveTagSelectEvent;
import com.dorvinia.cylavik.livebusiness.mylive.models.cache.LiveTagStore;
import com.dorvinia.cylavik.livebusiness.mylive.bean.CommonUseLiveTag;
import com.dorvinia.cylavik.livebusiness.mylive.bean.LiveTag;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.LiveTagActivity;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveTagView extends LinearLayout {

    /**
     * The chip currently highlighted; a new selection dims only this one chip.
     */
    private TextView selectedTag;
    private Context context;
    private List<CommonUseLiveTag> historyTags = new ArrayList<>();
    private List<CommonUseLiveTag> hotTags = new ArrayList<>();
    /**
     * The row that the next chip is appended to. It is null until the first chip is placed and is
     * reset by each list setter, so chips never land in a row that was already removed.
     */
    private LinearLayout currentRow;
    private int verticalSpacing;
    private int horizontalPadding;
    private int smallSpacing;
    /**
     * Screen width minus 16dp on each side, fixed at construction; rows wrap against this value
     * less another 24dp.
     */
    private int contentWidth;
    private OnLiveTagChoseLisenter listener;
    private int badgeSpacing;
    /**
     * Badge of the more tag in the history list, hidden once that tag is tapped.
     */
    private ImageView selectedBadge;
    private ImageLoaderOptions badgeOptions;

    public LiveTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgeOptions = new ImageLoaderOptions.Builder()
                .setPlaceholderRes(R.color.transparent).centerCrop().build();
        this.context = context;
        initDimens(context);
    }


    public OnLiveTagChoseLisenter getOnLiveTagChoseLisenter() {
        return listener;
    }

    public void setOnLiveTagChoseLisenter(OnLiveTagChoseLisenter lisenter) {
        this.listener = lisenter;
    }

    public LiveTagView(Context context) {
        this(context, null);
    }

    public LiveTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initDimens(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        horizontalPadding = DensityUtils.dpToPx(context, 16f);
        smallSpacing = DensityUtils.dpToPx(context, 8f);
        badgeSpacing = DensityUtils.dpToPx(context, 11f);
        verticalSpacing = DensityUtils.dpToPx(context, 12f);
        contentWidth = DensityUtils.getScreenWidth(this.context) - horizontalPadding * 2;
    }

    /** Adds a tag view, wrapping to a new row when the current one is full; returns the used row width. */
    private int addTag(int width, CommonUseLiveTag tag, boolean isHistory) {
        // A tag without a liveTag or a name adds no chip and returns the running width unchanged.
        if (tag == null || tag.liveTag == null || tag.liveTag.name == null) {
            return width;
        }
        int startWidth = width;
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_livetag, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_tagName);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_badge);
        // A chip with no badge image keeps its badge view INVISIBLE, so the badge still takes
        // layout space. In the hot list every badge that exists is shown; in the history list only
        // the more tag's badge is shown, and only while LiveTagStore still asks for it. Each shown
        // badge adds 16dp to the running width.
        if (tag.liveTag.badgeImage == null) {
            iv.setVisibility(INVISIBLE);
        } else if (!isHistory) {
            loadBadge(tag.liveTag, iv);
            width += DensityUtils.dpToPx(this.context, 16f);
        } else if (isSelectedTag(tag.liveTag) && LiveTagStore.isShowMoreBadge()) {
            loadBadge(tag.liveTag, iv);
            selectedBadge = iv;
            width += DensityUtils.dpToPx(this.context, 16f);
        }
        tvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The more tag is never selected; a tap opens the full tag list, clears the badge
                // flag in LiveTagStore and hides its badge.
                if (isSelectedTag(tag.liveTag)) {
                    openMoreTags();
                    LiveTagStore.setShowMoreBadge(false);
                    if (selectedBadge != null) {
                        selectedBadge.setVisibility(GONE);
                    }
                } else {
                    if (listener != null) {
                        listener.onLiveTagChoseLisenter(tag);
                    }
                    if (tag != null) {
                        EventBus.getDefault().post(new LiveTagSelectEvent(tag.isAuthCategory));
                    }
                    // The previous chip is dimmed only when it is a different view, so tapping the
                    // selected chip again keeps it highlighted and still notifies the listener and
                    // stores the tag.
                    if (selectedTag != null && !v.equals(selectedTag)) {
                        selectedTag.setSelected(false);
                        selectedTag.setTextColor(getResources().getColor(R.color.color_ffffff_50));
                    }
                    v.setSelected(true);
                    selectedTag = (TextView) v;
                    selectedTag.setTextColor(getResources().getColor(R.color.color_ffffff));
                    LiveTagStore.setSelectedTag(tag);
                    LiveTagStore.addCommonUseTag(tag);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Restores a stored selection by id while the chip is built, and fires the listener and
        // the event here as well, so each rebuild of a list containing that id reports the
        // selection again. If several tags share the id, selectedTag ends on the last match while
        // the earlier matches also stay marked selected.
        if (LiveTagStore.getSelectedTag() != null && LiveTagStore.getSelectedTag().liveTag.id == tag.liveTag.id && !isSelectedTag(tag.liveTag)) {
            tvName.setSelected(true);
            selectedTag = tvName;
            if (listener != null) listener.onLiveTagChoseLisenter(tag);
            if (tag != null) EventBus.getDefault().post(new LiveTagSelectEvent(tag.isAuthCategory));
            selectedTag.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            tvName.setSelected(false);
        }
        tvName.setText(tag.liveTag.name);
        float textWidth = tvName.getPaint().measureText(tag.liveTag.name);
        // Chip width is the text width rounded up, plus 24dp of padding.
        int aLen = (int) Math.ceil(textWidth);
        aLen = aLen + DensityUtils.dpToPx(this.context, 24f);
        // Example in pixels, with contentWidth 1000 and 24dp equal to 72, so the limit is 928. A
        // running width of 600 plus a 200 chip gives 800, which is below 928, so the chip joins
        // the row and the width becomes 800. A next chip of 200 gives 1000, which is not below
        // 928, so a new row starts.
        if (width + aLen < this.contentWidth - DensityUtils.dpToPx(context, 24)) {
            width += aLen;
            // The first chip that fits creates the first row here, because the list setters leave
            // currentRow null.
            if (currentRow == null) {
                currentRow = new LinearLayout(this.context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = horizontalPadding;
                currentRow.setLayoutParams(layoutParams);
                addView(currentRow);
            }
            currentRow.addView(view);
        } else {
            currentRow = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = horizontalPadding;
            currentRow.setLayoutParams(layoutParams);
            currentRow.addView(view);
            addView(currentRow);
            // The new row starts with this tag's width plus any badge width added above for this
            // tag.
            width = aLen + (width - startWidth);
        }
        return width;
    }

    private void loadBadge(LiveTag tag, ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        // Badges are 12dp tall. A non-positive aspect falls back to a 12dp square, so the division
        // never divides by zero or gives a negative width; an aspect of 0.5 gives a width twice
        // the height.
        int height = DensityUtils.dpToPx(getContext(), 12.0f);
        int width;
        // The cast requires the badge's parent in layout_item_livetag to be a RelativeLayout,
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        if (tag.badgeImage.badgeAspect <= 0) {
            width = DensityUtils.dpToPx(getContext(), 12f);
        } else {
            width = (int) (height / tag.badgeImage.badgeAspect);
        }
        params.width = width;
        params.height = height;
        iv.setLayoutParams(params);
        // With an empty URL the badge stays visible at its new size, but no image is requested.
        if (!StringUtils.isNullOrEmpty(tag.badgeImage.badgeUrl)) {
            LZImageLoader.getInstance().displayImage(tag.badgeImage.badgeUrl, iv, badgeOptions);
        }
    }

    private void openMoreTags() {
        // Records an analytics event, then opens the tag list activity with the view's context.
        UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_ANCHOR_PRELIVE_LABEL_MORE");
        this.context.startActivity(LiveTagActivity.intentFor(this.context));
    }

    private boolean isSelectedTag(LiveTag tag) {
        // True only when the tag's name equals the name of LiveTagStore's more tag; false if
        // either tag or either name is null.
        boolean isSelectedLiveTag = false;
        if (tag != null) {
            LiveTag liveTag = LiveTagStore.getMoreTag();
            if (liveTag != null && liveTag.name != null) {
                if (liveTag.name.equals(tag.name)) {
                    isSelectedLiveTag = true;
                }
            }
        }
        return isSelectedLiveTag;
    }


    public void setHistoryList(List<CommonUseLiveTag> list) {
        // Old chips are removed and currentRow is reset before the empty check, so a null or empty
        // list also clears the view before hiding it.
        removeAllViews();
        this.historyTags = list;
        currentRow = null;
        if (historyTags == null || historyTags.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Running width of the current row, passed into each addTag call and replaced by its
        // result.
        int flex = 0;
        for (int i = 0; i < historyTags.size(); i++) {
            flex = addTag(flex, historyTags.get(i), true);
        }
    }

    public void setHotList(List<CommonUseLiveTag> list) {
        // Same rebuild as setHistoryList, except that every hot tag with a badge image shows its
        // badge.
        removeAllViews();
        this.hotTags = list;
        currentRow = null;
        if (hotTags == null || hotTags.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
            int flex = 0;
            for (int i = 0; i < hotTags.size(); i++) {
                flex = addTag(flex, hotTags.get(i), false);
            }
        }
    }

    public void clearSelection() {
        // Only the look is reset: selectedTag still points at the chip, and LiveTagStore's
        // selection is unchanged.
        if (selectedTag != null) {
            selectedTag.setSelected(false);
            selectedTag.setTextColor(getResources().getColor(R.color.color_ffffff_50));
        }
    }

    /**
     * Called with the chosen tag on a tap, and also when a stored selection is restored during a
     * rebuild.
     */
    public interface OnLiveTagChoseLisenter {
        void onLiveTagChoseLisenter(CommonUseLiveTag liveTag);
    }
}
