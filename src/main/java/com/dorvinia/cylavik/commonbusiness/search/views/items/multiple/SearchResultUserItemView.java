/*
 * Shows one user search result as a full-width clickable row, with a different look when liveId is
 * positive. The constructor inflates the layout, binds views, sizes the wrap and registers the row
 * as its own click listener. bindUserPlus and bindSearchResult both lead to bindUserPlusData,
 * which stores the user, position and listener used by onClick and getUserPlus. It then fills the
 * texts, picks live or identity mode and sizes and loads the round cover. Last, it sets the tag
 * and fans-count margin, setting visibility on both branches so a reused row keeps nothing from
 * its last item.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.bean.UserIdentity;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultUser;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

@NBSInstrumented
public class SearchResultUserItemView extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.user_hot_cover)
    RoundImageView userHotCover;
    @BindView(R.id.user_identity)
    ImageView userIdentity;
    @BindView(R.id.user_hot_name)
    EmojiTextView userHotName;
    @BindView(R.id.user_hot_wave)
    TextView userHotWave;
    @BindView(R.id.user_fans_count)
    TextView userFansCount;
    @BindView(R.id.user_play_count)
    TextView userPlayCount;
    @BindView(R.id.result_user_wrap)
    ConstraintLayout resultUserWrap;
    @BindView(R.id.txv_other_tag)
    TextView txvOtherTag;


    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener;
    private int position;
    private UserPlus userPlus;

    public SearchResultUserItemView(Context context) {
        this(context, null);
    }

    public SearchResultUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must precede ButterKnife.bind, and initLayout needs resultUserWrap to be bound
        // already.
        inflate(context, R.layout.view_m_search_result_user_item, this);
        ButterKnife.bind(this);
        initLayout();
        setClickable(true);
        setOnClickListener(this);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Bound like the fields above despite sitting here; both are shown only when liveId is
     * positive.
     */
    @BindView(R.id.iv_cover_bg_living)
    ImageView ivCoverBgLiving;
    @BindView(R.id.tv_living_tag_living)
    TextView tvLivingTagLiving;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener gets the view tag, which only bindSearchResult sets, to its
        // SearchResultUser; bindUserPlus leaves the previous tag in place.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(getTag(), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initLayout() {
        // The wrap is the screen width less 16 dp on each side. For example, if dpToPx(16.0f)
        // returns 48 and the screen is 1080 px wide, the wrap is 984 px wide.
        int pad = DensityUtils.dpToPx(16.0f) * 2;
        int widthWrapPadding = DensityUtils.getScreenWidth(getContext()) - pad;
        ViewGroup.LayoutParams lp = resultUserWrap.getLayoutParams();
        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        lp.width = widthWrapPadding;
        resultUserWrap.setLayoutParams(lp);
        setBackground(getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti));
    }

    /**
     * 获取 userplus
     */
    public UserPlus getUserPlus() {
        return userPlus;
    }

    public void bindUserPlus(UserPlus userPlus, int position, long liveId, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        // Only this entry point can pass a positive liveId; the empty tag hides txvOtherTag and
        // gives the fans count its 16 dp margin.
        if (userPlus != null) {
            bindUserPlusData(userPlus, position, "", liveId, listener);
        }
    }


    public void bindSearchResult(SearchResultUser searchResultUser, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        if (searchResultUser != null && searchResultUser.user != null) {
            UserPlus userPlus = searchResultUser.user;
            setTag(searchResultUser);
            // With liveId fixed at 0, a search result always gets the non-live look, with the
            // identity icon and the 60 dp cover.
            bindUserPlusData(userPlus, position, searchResultUser.tag, 0, listener);
        }
    }

    private void bindUserPlusData(UserPlus userPlus, int position, String tag, long liveId, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        this.userPlus = userPlus;
        this.position = position;
        this.itemClickListener = listener;
        // A null user throws here; the error is only logged and the remaining texts keep
        // their old values. Without an ex property the counts are cleared.
        try {
            userHotName.setText(StringUtils.safeString(userPlus.user.name));
            if (userPlus.userPlusExProperty != null) {
                userFansCount.setText(getResources().getString(R.string.fans_count, StringUtils.formatCount(userPlus.userPlusExProperty.fansCount)));
                userPlayCount.setText(getResources().getString(R.string.play_count, StringUtils.formatCount(userPlus.userPlusExProperty.totalPlayCount)));
            } else {
                userFansCount.setText("");
                userPlayCount.setText("");
            }
            // The waveband line is formatted even when waveband is null or empty, so this text is
            // always replaced when the line is reached.
            userHotWave.setText(getResources().getString(R.string.waveband, userPlus.waveband));
        } catch (Exception e) {
            Logger.e(e);
        }

        // Cover side length in pixels handed to bindCover; live mode makes it 56 dp, 4 dp smaller
        // than the 60 dp used otherwise.
        int radio = 0;
        if (liveId > 0) {
            userIdentity.setVisibility(GONE);
            ivCoverBgLiving.setVisibility(VISIBLE);
            tvLivingTagLiving.setVisibility(VISIBLE);
            radio = DensityUtils.dpToPx(56.0f);
        } else {
            bindIdentity(userPlus);
            ivCoverBgLiving.setVisibility(GONE);
            tvLivingTagLiving.setVisibility(GONE);
            radio = DensityUtils.dpToPx(60.0f);
        }
        // Runs outside the try block; bindCover shows the placeholder when the user, portrait or
        // thumb is missing.
        bindCover(userPlus, radio);

        int userFansMarginStart;
        if (!TextUtils.isEmpty(tag)) {
            txvOtherTag.setText(tag);
            txvOtherTag.setVisibility(VISIBLE);
            userFansMarginStart = DensityUtils.dpToPx(8.0f);
        } else {
            txvOtherTag.setVisibility(GONE);
            userFansMarginStart = DensityUtils.dpToPx(16.0f);
        }
        // The cast requires userFansCount's parent to be a ConstraintLayout. setMargins replaces
        // only the left margin: 8 dp with a tag, 16 dp without one.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) userFansCount.getLayoutParams();
        lp.setMargins(userFansMarginStart, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        userFansCount.setLayoutParams(lp);
    }

    private void bindCover(UserPlus userPlus, int coverRadio) {
        // The cast requires userHotCover's parent to be a RelativeLayout. Width and height both
        // take coverRadio, so the cover stays square, and circle() in the options crops it round.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userHotCover.getLayoutParams();
        layoutParams.width = coverRadio;
        layoutParams.height = coverRadio;
        userHotCover.setLayoutParams(layoutParams);
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .centerCrop().setPlaceholderRes(R.drawable.default_user_cover).setErrorRes(R.drawable.default_user_cover).circle().dontAnimate().build();
        // Checks user, portrait and thumb before reading file, so a missing link yields a null URL
        // rather than an exception.
        String coverUrl = (userPlus.user != null && userPlus.user.portrait != null && userPlus.user.portrait.thumb != null)
                ? userPlus.user.portrait.thumb.file : null;
        LZImageLoader.getInstance().displayImage(StringUtils.safeString(coverUrl), userHotCover,
                options);
    }

    private void bindIdentity(UserPlus user) {
        // Only the first identity's icon is shown. A missing detail property, a null list or an
        // empty list all hide the icon, which also clears an icon left from a reused row.
        if (user != null && user.userPlusDetailProperty != null && user.userPlusDetailProperty.identities != null) {
            if (user.userPlusDetailProperty.identities.size() > 0
            ) {
                UserIdentity identity = user.userPlusDetailProperty.identities.get(0);
                LZImageLoader.getInstance().displayImage(identity.icon, userIdentity);
                userIdentity.setVisibility(VISIBLE);
            } else {
                userIdentity.setVisibility(GONE);
            }
        } else {
            userIdentity.setVisibility(GONE);
        }
    }
}
