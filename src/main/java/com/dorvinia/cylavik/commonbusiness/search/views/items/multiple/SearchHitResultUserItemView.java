/*
 * Renders one user search hit as a card inside a FrameLayout. The constructor inflates the layout,
 * binds the child views with ButterKnife and sizes the card to the screen width minus 16dp of side
 * margins. bindData stores the user bean as the view's tag, along with the position and listener,
 * and then fills the cover, identity badge, name, counts, waveband, play icon and custom text.
 * There are two click paths, and both read that stored state. A tap on the card reports the tag
 * and position through onItemClick, and a tap on the play icon reports them through
 * onHitItemPlayerButtonClick. Neither path does anything until bindData has supplied a non-null
 * listener.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.bean.UserIdentity;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchHitResultUser;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * SearchHitResultUser Item View
 */
@NBSInstrumented
public class SearchHitResultUserItemView extends FrameLayout implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in the constructor, so they hold views only from
     * then until the binding's unbind sets them back to null.
     */
    @BindView(R.id.search_hit_result_user_cover)
    RoundImageView searchHitResultUserCover;
    @BindView(R.id.search_hit_result_user_identity)
    ImageView searchHitResultUserIdentity;
    @BindView(R.id.search_hit_user_item_text_name_no)
    EmojiTextView searchHitUserItemTextNameNo;
    @BindView(R.id.search_hit_user_item_text_wave_no)
    TextView searchHitUserItemTextWaveNo;
    @BindView(R.id.search_hit_user_item_text_fans_count_no)
    TextView searchHitUserItemTextFansCountNo;
    @BindView(R.id.search_hit_result_user_play_count_no)
    TextView searchHitResultUserPlayCountNo;
    @BindView(R.id.search_hit_user_live_play)
    IconFontTextView searchHitUserLivePlay;
    @BindView(R.id.hit_line)
    View hitLine;
    @BindView(R.id.search_result_hit_user_jockey_playlist)
    TextView searchResultHitUserJockeyPlaylist;
    @BindView(R.id.search_hit_user_item)
    ConstraintLayout searchHitUserItem;
    @BindView(R.id.hit_user_wrap)
    ShadowLayout hitUserWrap;


    /**
     * position and listener change only when bindData gets a non-null bean, and both click
     * handlers read them.
     */
    private int position;
    private MultipleSearchAdapter.OnSearchItemClickListener listener;
    /**
     * Returns the last bound position, or 0 if bindData has never bound a bean.
     */
    public int getPosition() {
        return position;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the listener callback, so the exit call
        // runs after the callback returns.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (listener != null) {
            // getTag returns the bean stored by bindData, so the listener receives the same object
            // and index that were last bound.
            listener.onItemClick(getTag(), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public SearchHitResultUserItemView(Context context) {
        // Delegates to the three-argument constructor, so every path inflates and binds the
        // layout.
        this(context, null);
    }

    public SearchHitResultUserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHitResultUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before ButterKnife.bind runs, because bind looks
        // the ids up among these children. setupLayout needs hitUserWrap and searchHitUserItem, so
        // it has to come last.
        inflate(context, R.layout.view_multiple_search_hit_result_user_item, this);
        ButterKnife.bind(this);
        setupLayout();
    }

    private void setupLayout() {
        // The margins are 8dp on each side. For example, at a density of 2.0 that is 32px, so a
        // 1080px-wide screen gives the card a width of 1048px.
        int marginsTotal = DensityUtils.dpToPx(8f) * 2;
        int contentWidth = DensityUtils.getScreenWidth(getContext()) - marginsTotal;
        ViewGroup.LayoutParams layoutParams = hitUserWrap.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = contentWidth;
        hitUserWrap.setLayoutParams(layoutParams);
        // The click listener sits on the inner card, not on this FrameLayout, so only taps inside
        // the card reach onClick.
        searchHitUserItem.setClickable(true);
        searchHitUserItem.setOnClickListener(this);
        // The selector drawable gives the card its state-dependent background when it is pressed.
        Drawable drawable = getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti_for_card_view_item);
        searchHitUserItem.setBackground(drawable);
    }

    /**
     * 绑定搜索结果的数据
     */
    public void bindData(SearchHitResultUser searchHitResultUser, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        // A null bean leaves everything unchanged, so the view keeps its previous tag, position,
        // listener and texts.
        if (searchHitResultUser != null) {
            setTag(searchHitResultUser);
            this.position = position;
            this.listener = listener;
            // Any exception is logged, and the fields after the failing step keep whatever they
            // showed before.
            try {
                // The same default cover serves as both placeholder and error image, so a missing
                // or failed cover always shows it.
                ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder().centerCrop().setPlaceholderRes(R.drawable.default_user_cover).setErrorRes(R.drawable.default_user_cover).enableMemoryCache().cacheOnDisk().build();
                // emptyIfNull hands the loader an empty string in place of a null URL.
                LZImageLoader.getInstance().displayImage(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(searchHitResultUser.userCover), searchHitResultUserCover, imageLoaderOptions);
                bindIdentity(searchHitResultUser);
                searchHitUserItemTextNameNo.setText(searchHitResultUser.userName);

                // Both counts pass through StringUtils.formatCount before they are inserted into
                // their string resources.
                searchHitUserItemTextFansCountNo.setText(getResources().getString(R.string.fans_count, StringUtils.formatCount(searchHitResultUser.fansCount)));
                searchHitResultUserPlayCountNo.setText(getResources().getString(R.string.play_count, StringUtils.formatCount(searchHitResultUser.playCount)));
                // The waveband text is set when it is non-empty and cleared otherwise, so a
                // recycled view does not keep an earlier user's waveband.
                if (!TextUtils.isEmpty(searchHitResultUser.waveband)) {
                    searchHitUserItemTextWaveNo.setText(getContext().getString(R.string.waveband, searchHitResultUser.waveband));
                } else {
                    searchHitUserItemTextWaveNo.setText("");
                }
                // A voiceId above 0 shows the play icon, and 0 or a negative value hides it.
                if (searchHitResultUser.voiceId > 0) {
                    searchHitUserLivePlay.setVisibility(VISIBLE);
                } else {
                    searchHitUserLivePlay.setVisibility(GONE);
                }

                if (!StringUtils.isNullOrEmpty(searchHitResultUser.customText)) {
                    hitLine.setVisibility(VISIBLE);
                    searchResultHitUserJockeyPlaylist.setVisibility(VISIBLE);
                    searchResultHitUserJockeyPlaylist.setText(searchHitResultUser.customText);
                } else {
                    // INVISIBLE keeps the divider's space in the layout, while the custom text is
                    // removed entirely with GONE.
                    hitLine.setVisibility(INVISIBLE);
                    searchResultHitUserJockeyPlaylist.setVisibility(GONE);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Only the first identity's icon is shown. For example, a list of two identities displays
     * index 0. A null detail property, a null list or an empty list hides the badge.
     */
    private void bindIdentity(SearchHitResultUser searchHitResultUser) {
        if (searchHitResultUser != null && searchHitResultUser.userPlusDetailProperty != null && searchHitResultUser.userPlusDetailProperty.identities != null) {
            if (searchHitResultUser.userPlusDetailProperty.identities.size() > 0) {
                UserIdentity userIdentity = searchHitResultUser.userPlusDetailProperty.identities.get(0);
                LZImageLoader.getInstance().displayImage(userIdentity.icon, searchHitResultUserIdentity);
                searchHitResultUserIdentity.setVisibility(View.VISIBLE);
            } else {
                searchHitResultUserIdentity.setVisibility(View.GONE);
            }
        } else {
            searchHitResultUserIdentity.setVisibility(View.GONE);
        }
    }

    /**
     * This is reached through the binding's debouncing listener. The cast expects the tag that
     * bindData set, and before any bind the tag is null, so nothing is reported.
     */
    @OnClick(R.id.search_hit_user_live_play)
    public void ClickToPlay(View view) {
        SearchHitResultUser searchHitResultUser = (SearchHitResultUser) getTag();
        if (searchHitResultUser != null && listener != null) {
            listener.onHitItemPlayerButtonClick(searchHitResultUser, position);
        }
    }

}
