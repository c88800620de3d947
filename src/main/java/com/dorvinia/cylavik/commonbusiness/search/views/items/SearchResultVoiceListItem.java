/*
 * Shows one voice search result row. Both constructors run initView, which inflates the layout,
 * sets size, background and padding, and caches the child views. setUserVoice stores a UserVoice
 * and fills the row through bindData. simpleMode is fixed at construction and decides whether the
 * owner's waveband is placed before the name. position is held only for callers, through its
 * getter and setter.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.models.bean.UserVoice;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.zalnera.common.utils.NumberUtil;

public class SearchResultVoiceListItem extends ConstraintLayout {

    private View voiceItemLayout;
    private TextView titleText;
    private TextView nameText;
    private TextView durationText;
    private TextView commentsText;
    private TextView playCountText;
    private TextView payText;
    private ImageView coverImg;

    private UserVoice userVoice;

    private int position;

    /**
     * Only the boolean constructor can set this; inflation from XML always leaves it false, so the
     * waveband is shown.
     */
    private boolean simpleMode = false;

    public SearchResultVoiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultVoiceListItem(Context context, boolean simpleMode) {
        super(context);
        this.simpleMode = simpleMode;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_search_result_voice_list_item, this);
        setupLayout();
        findViews();
    }

    private void setupLayout() {
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.lizhi_list_item_selector_opti);
        int paddingBottom = DensityUtils.dpToPx(16.0f);
        setPadding(getResources().getDimensionPixelSize(R.dimen.general_margin_left), 0,
                getResources().getDimensionPixelSize(R.dimen.general_margin_right), paddingBottom);
    }

    private void findViews() {
        voiceItemLayout = findViewById(R.id.voice_list_item);
        titleText = (TextView) findViewById(R.id.voice_item_text_name);
        nameText = (TextView) findViewById(R.id.voice_item_name);
        durationText = (TextView) findViewById(R.id.voice_item_duration_txt);
        commentsText = (TextView) findViewById(R.id.voice_item_comments_txt);
        payText = (TextView) findViewById(R.id.txv_voice_need_pay);
        playCountText = (TextView) findViewById(R.id.voice_item_play_count_txt);
        coverImg = (ImageView) findViewById(R.id.voice_list_item_img_cover);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserVoice(UserVoice voice) {
        this.userVoice = voice;
        bindData();
    }

    public UserVoice getUserVoice() {
        return userVoice;
    }

    /**
     * A null voice leaves the row unchanged. The cover falls back to the user's portrait
     * thumbnail when userVoice.user is present.
     */
    private void bindData() {
        if (userVoice != null) {
            // userVoice.voice and its exProperty are read without null checks, so a non-null
            // UserVoice must carry both.
            String cover = userVoice.voice.imageUrl;
            if (StringUtils.isNullOrEmpty(cover) && userVoice.user != null) {
                cover = userVoice.user.user.portrait.thumb.file;
            }
            ImageLoaderOptions options = new ImageLoaderOptions.Builder().centerCrop().setPlaceholderRes(R.drawable.ic_default_radio_cover).setErrorRes(R.drawable.ic_default_radio_cover).build();
            LZImageLoader.getInstance().displayImage(cover, coverImg,options);
            titleText.setText(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(userVoice.voice.name));
            // Treats duration as seconds and prints minutes and seconds with at least two digits
            // each: 125 gives 02:05, and 3725 gives 62:05, because minutes are not split into
            // hours.
            durationText.setText(String.format("%02d:%02d", userVoice.voice.duration / 60, userVoice.voice.duration % 60));
            commentsText.setText(NumberUtil.formatCount(userVoice.voice.exProperty.commentCount));
            playCountText.setText(NumberUtil.formatCount(userVoice.voice.exProperty.replayCount));
            // With no user, the name text is left as it was, so a recycled row keeps the previous
            // owner's name.
            if (userVoice.user != null) {
                String signature = userVoice.user.user.name;
                //mode  为simple时不显示波段
                if (!simpleMode) {
                    // The waveband string is filled with userVoice.user.waveband, followed by a
                    // space and then the user name.
                    signature = getResources().getString(R.string.waveband, userVoice.user.waveband) + " " + signature;
                }
                nameText.setText(signature);
            }
            // The pay label is shown only when exProperty reports that payment is needed.
            payText.setVisibility(userVoice.voice.exProperty.isNeedPayment() ? VISIBLE : GONE);
            refreshState();
        }
    }


    private void refreshState() {
        if (userVoice == null) return;

    }
}
