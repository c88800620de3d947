/*
 * A RelativeLayout row that shows one forward of a trend: the forwarding user's avatar and name,
 * the formatted forward text, and its creation time. `setItem` stores the data and position and
 * then fills the views. A tap on the row is passed to an optional TrendForwardItemListener, while
 * a tap on the avatar opens that user's profile. The layout is inflated and bound once, in the
 * constructor.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.utils.TrendTextFormatter;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.core.model.trend.TrendForwardData;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class TrendForwardItem extends RelativeLayout {

    /**
     * The listener receives this row, its position, the forward's id and the forward data from the
     * latest `setItem` call.
     */
    public interface TrendForwardItemListener {
        void onForwardItemClick(View view, int position, long id, TrendForwardData item);
    }

    @BindView(R.id.trend_forward_user_head)
    UserIconHollowImageView mUserIconImageView;
    @BindView(R.id.trend_forward_user_name)
    EmojiTextView mUserName;
    @BindView(R.id.trend_forward_content)
    EmojiTextView mForwardContent;
    @BindView(R.id.trend_forwrad_create_time)
    TextView mCreateTime;

    private TrendForwardData item;
    private int position;
    private TrendForwardItemListener listener;

    public TrendForwardItem(Context context) {
        this(context, null);
    }

    public TrendForwardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setTrendForwardItemListener(TrendForwardItemListener listener) {
        this.listener = listener;
    }

    /**
     * `bindContent` skips a null item, so the views keep whatever they showed before.
     */
    public void setItem(int position, TrendForwardData item){
        this.position = position;
        this.item = item;
        bindContent();
    }

    private void init() {
        inflateLayout();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onForwardItemClick(TrendForwardItem.this, position, item.id, item);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The profile opens only when the forward has a user with a positive id.
     */
    @OnClick(R.id.trend_forward_user_head)
    public void onUserImageClick(UserIconHollowImageView view) {
        Logger.debug("UserIconHollowImageView clicked this=%s", this);

        if (item != null && item.user != null && item.user.userId > 0) {
            getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), item.user.userId));
        }
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.view_trend_forward_item, this);
        // Default params of full width and wrap-content height are applied only when none exist
        // yet, so params set by a parent are kept. Padding is 16dp on the left and top, 32dp on
        // the right, and 0 at the bottom.
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setPadding(DensityUtils.dpToPx(16.0f), DensityUtils.dpToPx(16.0f), DensityUtils.dpToPx(32.0f), 0);
        // Binding must follow inflation, because the bound views come from the inflated layout.
        ButterKnife.bind(this);
    }

    private void bindContent() {
        if (item != null) {
            SimpleUser user = item.user;
            if (user != null) {
                // The avatar is loaded only when a thumb file exists. Otherwise the image view
                // keeps its previous content.
                if (user.portrait != null && user.portrait.thumb != null && user.portrait.thumb.file != null) {
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder().setPlaceholderRes(R.drawable.default_user_cover).circle().build();
                    LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, mUserIconImageView, options);
                }

                mUserName.setText(user.name);
            }
            // The text is built by TrendTextFormatter from the raw content and its entities. The
            // target TextView is passed in as well.
            mForwardContent.setText(formatContent(item, mForwardContent));
            mCreateTime.setText(TimeFormatUtils.formatTime(getContext(), item.createTime));
        }
    }

    private SpannableStringBuilder formatContent(TrendForwardData data, TextView textView) {
        return TrendTextFormatter.format(data.content, data.contentEntities, textView);
    }
}
