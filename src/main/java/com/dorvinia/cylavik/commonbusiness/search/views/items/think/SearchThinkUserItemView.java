/*
 * Renders a user (voice) suggestion row in search. bind() stores the model as the view tag and the
 * listener in a field. It then sets the name, the fan and play counts, the waveband, an optional
 * identity badge, and a circular avatar. clickToPlay() reads the tag back to report the user, so
 * bind() must run before a tap is forwarded.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.think;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.models.bean.UserIdentity;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.think.SearchThinkUser;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.zalnera.common.utils.NumberUtil;

public class SearchThinkUserItemView extends ConstraintLayout {

    public SearchThinkUserItemView(Context context) {
        this(context, null);
    }

    public SearchThinkUserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchThinkUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation runs before ButterKnife.bind, which finds the children only after they are added;
     * the row is given the screen width and a content-driven height.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_search_thinking_voice_item, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtils.getScreenWidth(context), ConstraintLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    public interface OnVoiceItemClickListener {
        void onVoiceItemClick(SearchThinkUser info);
    }

    @BindView(R.id.search_thinking_voice_user_hot_cover)
    RoundImageView searchThinkingVoiceUserHotCover;

    @BindView(R.id.search_thinking_voice_user_hot_name)
    EmojiTextView searchThinkingVoiceUserHotName;

    @BindView(R.id.search_thinking_voice_user_hot_wave)
    TextView searchThinkingVoiceUserHotWave;

    @BindView(2131493799)
    ImageView userIdentity;

    @BindView(R.id.search_thinking_voice_user_fans_count)
    TextView searchThinkingVoiceUserFansCount;

    @BindView(R.id.search_thinking_voice_user_play_count)
    TextView searchThinkingVoiceUserPlayCount;

    /**
     * Replaced on every bind(), so a recycled row reports to the listener from its latest bind.
     */
    private OnVoiceItemClickListener clickListener;

    /**
     * Reads the name, counts, waveband and portrait through model.user without checks, so these
     * parts of the model must be present when bind() is called.
     */
    public void bind(SearchThinkUser model, OnVoiceItemClickListener listener) {
        clickListener = listener;
        setTag(model);

        UserPlus info = model.user;

        searchThinkingVoiceUserHotName.setText(TextUtils.emptyIfNull(info.user.name));
        // Fan and play counts pass through NumberUtil.formatCount before filling their resource
        // strings.
        searchThinkingVoiceUserFansCount.setText(getResources().getString(R.string.fans_count, NumberUtil.formatCount(info.userPlusExProperty.fansCount)));
        searchThinkingVoiceUserPlayCount.setText(getResources().getString(R.string.play_count, NumberUtil.formatCount(info.userPlusExProperty.totalPlayCount)));
        searchThinkingVoiceUserHotWave.setText(getResources().getString(R.string.waveband, info.waveband));

        showIdentity(info);

        // The avatar is center-cropped and clipped to a circle without animation, and
        // default_user_cover stands in while loading and when loading fails.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .centerCrop()
                .setPlaceholderRes(R.drawable.default_user_cover)
                .setErrorRes(R.drawable.default_user_cover)
                .circle()
                .dontAnimate()
                .build();

        LZImageLoader.getInstance().displayImage(
                TextUtils.emptyIfNull(info.user.portrait.thumb.file),
                searchThinkingVoiceUserHotCover,
                options);
    }

    /**
     * The badge stays hidden when the user, its detail property or the identity list is null, and
     * when the list is empty.
     */
    private void showIdentity(UserPlus userPlus) {
        if (userPlus == null || userPlus.userPlusDetailProperty == null || userPlus.userPlusDetailProperty.identities == null) {
            userIdentity.setVisibility(View.GONE);
            return;
        }

        // Only the first identity is shown, however many the list holds; its icon is loaded before
        // the badge is made visible.
        if (userPlus.userPlusDetailProperty.identities.size() > 0) {
            UserIdentity identity = userPlus.userPlusDetailProperty.identities.get(0);
            LZImageLoader.getInstance().displayImage(identity.icon, userIdentity);
            userIdentity.setVisibility(View.VISIBLE);
        } else {
            userIdentity.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards a tap to the listener with the model from the latest bind(); with no tag or no
     * listener it does nothing.
     */
    @OnClick({2131493794})
    public void clickToPlay(View view) {
        SearchThinkUser info = (SearchThinkUser) getTag();
        if (info != null && clickListener != null) {
            clickListener.onVoiceItemClick(info);
        }
    }
}
