/*
 * Renders one voice row in a multiple-type search result list and forwards taps to a search-item
 * listener. The constructor inflates the layout, binds the child views, sizes the inner wrapper to
 * the screen width and makes the whole row clickable. A caller then supplies data through
 * bindVoice or bindSearchResult. Both funnel into bindVoiceData, which stores the voice and
 * listener that the two click handlers read later. Row taps report dataSetPosition while
 * play-button taps report position, and either hands over the view tag in place of the voice
 * whenever a tag is set.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.audio.player.bean.PlayingData;
import com.dorvinia.cylavik.common.base.models.bean.UserVoice;
import com.dorvinia.cylavik.common.base.router.provider.voice.IPlayerStateControllerService;
import com.dorvinia.cylavik.common.base.utils.VoiceUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter.OnSearchItemClickListener;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultVoice;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 搜索结果-语音 项
 */
@NBSInstrumented
public class SearchResultVoiceItemView extends FrameLayout implements View.OnClickListener, IPlayerStateControllerService.PlayerStateControllerListener {

    /**
     * The child view fields below are filled in by the binding created in the constructor; they
     * are null before that and again after unbind.
     */
    @BindView(R.id.voice_list_item_img_cover)
    RoundedImageView voiceListItemImgCover;
    @BindView(R.id.voice_list_item_play_btn)
    IconFontTextView voiceListItemPlayBtn;
    @BindView(R.id.voice_item_text_name)
    EmojiTextView voiceItemTextName;
    @BindView(R.id.voice_item_name)
    EmojiTextView voiceItemName;
    @BindView(R.id.txv_voice_need_pay)
    TextView txvVoiceNeedPay;
    @BindView(R.id.iconFontTextView2)
    IconFontTextView iconFontTextView2;
    @BindView(R.id.voice_item_play_count_txt)
    TextView voiceItemPlayCountTxt;
    @BindView(R.id.iconFontTextView3)
    IconFontTextView iconFontTextView3;
    @BindView(R.id.voice_item_duration_txt)
    TextView  voiceItemDurationTxt;
    @BindView(R.id.iconFontTextView4)
    IconFontTextView iconFontTextView4;
    @BindView(R.id.voice_item_comments_txt)
    TextView voiceItemCommentsTxt;
    @BindView(R.id.result_voice_wrap)
    ConstraintLayout resultVoiceWrap;
    @BindView(R.id.txv_other_tag)
    TextView txvOtherTag;

    /**
     * Voice last stored by bindVoiceData; it is passed to the listener on clicks when no tag is
     * set.
     */
    private UserVoice userVoice;

    private OnSearchItemClickListener onItemClickListener;
    /**
     * Position reported by play-button taps, while dataSetPosition is reported by row taps;
     * bindSearchResult sets both to the same value, bindVoice lets them differ.
     */
    private int position;

    private int dataSetPosition;

    public int getDataSetPosition() {
        return dataSetPosition;
    }

    /**
     * When true, the name line shows only the user name, without the waveband prefix.
     */
    private boolean isNameOnly = false;

    public SearchResultVoiceItemView(Context context) {
        this(context, null);
    }

    public SearchResultVoiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks the child views up by id; initLayout then relies on resultVoiceWrap already being
        // bound.
        inflate(context, R.layout.view_m_search_result_voice_item, this);
        ButterKnife.bind(this);
        initLayout();
        setClickable(true);
        setOnClickListener(this);
    }

    /**
     * Both the play button and its wrapper reach this method through debounced listeners set by
     * the binding.
     */
    @OnClick({R.id.voice_list_item_play_btn_wrapper, R.id.voice_list_item_play_btn})
    public void onPlayBtnClick(View view) {
        if (onItemClickListener != null) {
            // Nothing happens until a bind call has supplied a listener.
            onItemClickListener.onItemPlayButtonClick(getTag() == null ? userVoice : getTag(), position);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (null != onItemClickListener) {
            // The tag, which bindSearchResult sets to the SearchResultVoice, takes priority over
            // the raw voice.
            onItemClickListener.onItemClick(getTag() == null ? userVoice : getTag(), dataSetPosition);

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 初始化view 显示
     */
    private void initLayout() {
        // Subtracts 16dp on each side from the screen width; for example, if 16dp is 48px on a
        // 1080px-wide screen, the wrapper gets 1080 - 96 = 984px.
        int rightMargin = DensityUtils.dpToPx(16.0F) * 2;
        int itemWidth = DensityUtils.getScreenWidth(getContext()) - rightMargin;
        ViewGroup.LayoutParams params = resultVoiceWrap.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = itemWidth;
        resultVoiceWrap.setLayoutParams(params);
        setBackground(getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti));
    }


    public void bindVoice(UserVoice userVoice, int position, int dataSetPosition, OnSearchItemClickListener onItemClickListener) {
        // A null voice leaves the positions, listener and views as an earlier bind left them.
        if (null != userVoice) {
            this.position = position;
            this.dataSetPosition = dataSetPosition;
            // Passing an empty tag means the other-tag label is hidden on this path, whether or
            // not the voice is paid.
            bindVoiceData(userVoice, "", onItemClickListener);
        }
    }

    public void reset() {

    }

    public UserVoice getUserVoice() {
        return userVoice;
    }

    public void bindSearchResult(SearchResultVoice searchResultVoice, int position, OnSearchItemClickListener onItemClickListener) {
        // The whole bind is skipped when either the result or its voice is null.
        if (null != searchResultVoice && null != searchResultVoice.userVoice) {
            this.position = position;
            this.dataSetPosition = position;
            // Stored as the tag so the click handlers hand the listener this result rather than
            // its inner voice.
            setTag(searchResultVoice);
            bindVoiceData(searchResultVoice.userVoice, searchResultVoice.tag, onItemClickListener);
        }
    }

    /**
     * 显示语音数据数据
     */
    private void bindVoiceData(UserVoice userVoice, String otherTag, OnSearchItemClickListener onItemClickListener) {
        // The voice and listener are stored before any view update, so clicks still work if an
        // update below throws.
        this.userVoice = userVoice;
        this.onItemClickListener = onItemClickListener;

        // 封面
        String voiceCoverImage = StringUtils.isBlank(userVoice.voice.imageUrl) && userVoice.user != null ? userVoice.user.user.portrait.thumb.file : userVoice.voice.imageUrl;
        // The cover URL falls back to the user's portrait thumbnail only when the voice image URL
        // is blank and a user is present; the default radio cover shows while loading and on load
        // failure.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder().centerCrop().setPlaceholderRes(R.drawable.ic_default_radio_cover).setErrorRes(R.drawable.ic_default_radio_cover)
                .build();
        LZImageLoader.getInstance().displayImage(voiceCoverImage, voiceListItemImgCover, options);

        // A failure while filling the texts and labels is logged rather than thrown, leaving the
        // remaining views in this block as they were.
        try {
            // The name is shown as empty when null. The duration after it is split into minutes
            // and seconds, so 125 gives 02:05; minutes are not capped at 59, so 3725 gives 62:05.
            voiceItemTextName.setText(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(userVoice.voice.name));
            //显示时长
            voiceItemDurationTxt.setText(String.format("%02d:%02d", userVoice.voice.duration / 60, userVoice.voice.duration % 60));

            voiceItemCommentsTxt.setText(StringUtils.formatCount(userVoice.voice.exProperty.commentCount));

            voiceItemPlayCountTxt.setText(StringUtils.formatCount(userVoice.voice.exProperty.replayCount));
            // The name line shows the user's name when a user exists, and is cleared otherwise.
            if (userVoice.user != null) {
                String rjName = userVoice.user.user.name;
                if (isNameOnly) { //只显示fm name
                    voiceItemName.setText(rjName);
                } else {
                    // The name is prefixed with the formatted waveband string and a space.
                    voiceItemName.setText(getResources().getString(R.string.waveband, userVoice.user.waveband) + " " + rjName);
                }
            } else {
                voiceItemName.setText("");
            }

            //根据是否是付费以及是否需要其他标签 决定 有付费标签 或者 其他标签 或者都没有

            int iconFontTextView3LeftMargin;

            // Paid status wins over the other tag: a paid voice shows the pay label and hides the
            // other tag even when otherTag is set.
            if (VoiceUtils.isNeedPay(userVoice.voice)) { //是否是付费语音
                txvOtherTag.setVisibility(View.GONE);
                txvVoiceNeedPay.setVisibility(View.VISIBLE);
                iconFontTextView3LeftMargin=DensityUtils.dpToPx(8.0F);
            }else if(!StringUtils.isEmpty(otherTag)){
                txvOtherTag.setText(otherTag);
                txvOtherTag.setVisibility(View.VISIBLE);
                txvVoiceNeedPay.setVisibility(View.GONE);
                iconFontTextView3LeftMargin=DensityUtils.dpToPx(8.0F);
            }else { //都没有
                txvOtherTag.setVisibility(View.GONE);
                txvVoiceNeedPay.setVisibility(View.GONE);
                // With neither label shown, the play-count icon's left margin widens from 8dp to
                // 16dp to fill the freed space.
                iconFontTextView3LeftMargin=DensityUtils.dpToPx(16.0F);
            }


            // Only the left margin is replaced; the top, right and bottom margins are kept from
            // the current params.
            ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) iconFontTextView3.getLayoutParams();
            layoutParams.setMargins(iconFontTextView3LeftMargin,layoutParams.topMargin,layoutParams.rightMargin,layoutParams.bottomMargin);
            iconFontTextView3.setLayoutParams(layoutParams);


        } catch (Exception e) {
            Logger.error(e);
        }
        // This call sits after the try block, so it is reached even when a view update failed.
        refreshVoice(userVoice);
    }

    private void refreshVoice(UserVoice userVoice) {
    }

    /**
     * The player-state callbacks below do not change any of the row's views.
     */
    @Override
    public void onStateChange(String programId, int playStatus) {
    }

    @Override
    public void onPlayingProgramChanged(PlayingData newVoice) {
    }

    @Override
    public void onProgress(String programId, int progress) {

    }

    @Override
    public void onError(String programId, int what, String realCdnIp) {

    }

    @Override
    public void onBufferingUpdate(String programId, float percent) {

    }
}
