/*
 * Shows one nearby-program card, with a cover image, name, radio name, mm:ss duration and
 * location, and keeps it up to date while it is on screen. setData or bindData fills the views
 * from an LbsProgramCard and registers the item with the notification center under the program's
 * Voice key. onNotify then reloads that Voice from storage, and updateDisplay overwrites only the
 * image, name or duration that differ from the bound card. A click opens the program and posts a
 * click event, reportData posts an exposure event while the view is visible, and both use the
 * values from setCobubInfo and the last bind.
 */
package com.dorvinia.cylavik.views.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.common.base.models.constants.ImageOptions;
import com.dorvinia.cylavik.common.base.router.navigator.ChatNavigator;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.model.LbsProgramCard;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.Locale;

/**
 * 外部从addview，能记住添加时的位置。能记住宽高等信息。
 */
public class LbsProgramListItem extends RelativeLayout implements NotificationObserver,
        LbsContainerView.ILbsContainerItemView {
    @BindView(R.id.program_image)
    ImageView imageView;
    @BindView(R.id.program_name)
    TextView nameView;
    @BindView(R.id.program_duration_text)
    TextView durationView;
    @BindView(R.id.program_recommend_title)
    TextView recommedView;
    @BindView(R.id.program_location)
    TextView locationView;

    /**
     * Last accepted card; stays null until bindData receives a card whose program is non-null, and
     * the click, notify and display paths read it.
     */
    private LbsProgramCard card;

    /**
     * Pixel width given to the cover on each bindData; the initial value is half the screen width
     * minus DensityUtils.dpToPx of 22.
     */
    private int itemWidth;

    /**
     * Copied on bind and sent with click and exposure events.
     */
    private int position;

    /**
     * Null in reported events until setCobubInfo is called.
     */
    private String cobubModule;
    private String cobubSource;
    /**
     * Stays 0 before the first successful bind, so getDataId and events report 0 then.
     */
    private long programId;


    @Override
    public void setData(int position, Object object) {
        // Any object that is not an LbsProgramCard throws ClassCastException here.
        LbsProgramCard data = (LbsProgramCard) object;
        bindData(position, data);
    }

    public LbsProgramListItem(Context context) {
        this(context, null);
    }

    public LbsProgramListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LbsProgramListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, so ButterKnife.bind can find its ids next.
        inflate(getContext(), R.layout.item_lbs_program, this);
        ButterKnife.bind(this);
        itemWidth = (DensityUtils.getScreenWidth(getContext()) / 2 - DensityUtils.dpToPx(getContext(), 22.0F));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProgram();
                EventReporter.postClickEvent(getContext(), "EVENT_LBS_MODULE_CLICK", position, cobubModule,
                        cobubSource, programId);
            }
        });
    }

    /**
     * Changes the cover size only on the next bindData, because the image is sized there.
     */
    public void setWidth(int width) {
        this.itemWidth = width;
        // Before the view has a parent there are no layout params, so only itemWidth is kept.
        if (getLayoutParams() != null) {
            getLayoutParams().width = width;
        }
    }

    public void bindData(int position, LbsProgramCard card) {
        // Cards without a program are ignored and leave the previous content and state in place.
        if (card == null || card.program == null) {
            return;
        }
        this.card = card;
        this.position = position;
        this.programId = card.program.id;
        imageView.getLayoutParams().width = itemWidth;
        // Keeps a 162:108 ratio, e.g. width 324 gives height 216.
        imageView.getLayoutParams().height = itemWidth * 108 / 162;
        // Setting the params again makes the changed size take effect.
        imageView.setLayoutParams(imageView.getLayoutParams());
        if (!StringUtils.isEmpty(card.program.cover)) {
            LZImageLoader.getInstance().displayImage(card.program.cover, imageView, ImageOptions.coverImageOptions);
        } else {
            imageView.setImageResource(R.drawable.ic_default_radio_corner_cover);
        }
        nameView.setText(card.program.name);
        recommedView.setText(card.program.radioName);
        // Duration is shown as minutes:seconds, e.g. 125 gives "02:05" and 6000 gives "100:00".
        durationView.setText(String.format(Locale.getDefault(), "%02d:%02d", card.program.duration / 60,
                card.program.duration % 60));
        locationView.setText(card.location);

        // onNotify reacts to this key, and onDetachedFromWindow removes the key of the card bound
        // at that time.
        CylaVikCore.getNotificationCenter().addObserver(Voice.notificationKey(this.card.program.id), this);
    }

    private void openProgram() {
        if (this.card == null || this.card.program == null) {
            return;
        }
        ChatNavigator.openProgram(getContext(), 0, this.card.program.id, this.card.program.radioId, false);
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object object) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        // The notification object is not used; current values are read from voice storage instead.
        if (key.equals(Voice.notificationKey(this.card.program.id))) {
            Voice voice = AppComponents.getStorageProvider().getVoiceStorage().getVoice(this.card.program.id);
            if (voice != null) {
                updateDisplay(voice.imageUrl, voice.name, voice.duration);
            }
        }
    }

    private void updateDisplay(String imageUrl, String programName, int programDuration) {
        // 图片
        if (!StringUtils.isBlank(imageUrl)) {
            // Reloads only when the URL differs from the bound cover, using 4dp rounded corners
            // rather than coverImageOptions.
            if ((this.card == null || this.card.program == null) || !imageUrl.equals(this.card.program.cover)) {
                ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                        .roundCorner(DensityUtils.dpToPx(4.0F)).build();
                LZImageLoader.getInstance().displayImage(imageUrl, imageView, options);
            }
        }
        // 节目名称
        if (!StringUtils.isEmpty(programName)) {
            if (this.card == null || this.card.program == null || !programName.equals(this.card.program.name)) {
                nameView.setText(programName);
            }
        }

        // 节目时长
        if (programDuration > 0) {
            if ((this.card == null || this.card.program == null || programDuration != this.card.program.duration)) {
                durationView.setText(String.format(Locale.getDefault(), "%02d:%02d", programDuration / 60,
                        programDuration % 60));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.card != null && this.card.program != null) {
            CylaVikCore.getNotificationCenter().removeObserver(Voice.notificationKey(this.card.program.id), this);
        }
    }

    @Override
    public void setCobubInfo(String cobubModule, String cobubSource) {
        this.cobubModule = cobubModule;
        this.cobubSource = cobubSource;
    }

    @Override
    public boolean reportData() {
        boolean ret = false;
        // Returns true only when the exposure event was posted.
        if (DensityUtils.isViewVisible(this)) {
            EventReporter.postExposureEvent(getContext(), "EVENT_LBS_MODULE_EXPOSURE", position,
                    cobubModule, cobubSource, programId);
            ret = true;
        }
        return ret;
    }

    @Override
    public long getDataId() {
        return programId;
    }
}
