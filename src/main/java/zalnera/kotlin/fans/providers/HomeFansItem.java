/*
 * A RelativeLayout row that shows one fan or follow entry from a UserFansFollowBean. Its
 * constructor inflates the row layout, binds the child views with ButterKnife and makes the row
 * its own click listener. setData stores the bean and calls refreshViews, which fills the name,
 * waveband, mutual-follow label, portrait, gender and age, then wires the chat button. Row and
 * chat clicks pass the stored bean to the OnUserFansItemClickListener. Nothing is reported while
 * the listener or the bean is null.
 */
package zalnera.kotlin.fans.providers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.zalnera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 粉丝列表的ITEMVIEW
 */
@NBSInstrumented
public class HomeFansItem extends RelativeLayout implements View.OnClickListener, NotificationObserver {

    /**
     * onUserFansItemClick fires for a tap anywhere on the row, and onUserFansChatBtnClick fires
     * only for the tv_chat view.
     */
    public interface OnUserFansItemClickListener {
        void onUserFansItemClick(UserFansFollowBean bean);

        void onUserFansChatBtnClick(UserFansFollowBean bean);
    }

    @BindView(R.id.user_fans_user_name)
    public EmojiTextView mETVmName;

    @BindView(R.id.user_fans_ralation_status)
    public TextView mTVralation;

    @BindView(R.id.user_fans_user_fm)
    public TextView mTVfm;

    @BindView(R.id.tv_chat)
    public TextView mTvChat;

    @BindView(R.id.user_fans_user_head)
    public RoundImageView mUIHuserImage;

    @BindView(R.id.agelayout)
    public GenderAndAgeLayout mGenderAndAgeLayout;

    /**
     * Null until setData. Both click handlers read this field when the click happens, so they
     * always report the bean from the latest setData call.
     */
    private UserFansFollowBean fansItem;
    private OnUserFansItemClickListener clickListener;


    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String event, Object o) {
    }

    public HomeFansItem(Context context) {
        this(context, null);
    }

    /**
     * Inflation must come before binding because the bound ids only exist once the layout is
     * inflated. Without it, the required-view lookups fail.
     */
    public HomeFansItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A click before setData, or with no listener set, is silently ignored.
        if (clickListener != null && fansItem != null) {
            clickListener.onUserFansItemClick(fansItem);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Subclasses may override this to inflate another layout, but it must still contain every id
     * the binder requires.
     */
    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_home_fans_item, this);
    }

    private void initViews() {
        inflateLayout();
        ButterKnife.bind(this);
    }

    /**
     * With no bean set, this returns without touching any view, so the previous contents stay on
     * screen. isMyFollows only decides whether the relation label is shown.
     */
    public void refreshViews(boolean isMyFollows) {
        if (fansItem != null) {
            // Name and waveband are filled only when the whole userPlus, user and name chain is
            // non-null. Otherwise both are cleared, so a reused row shows no stale text.
            if (fansItem.getUserPlus() != null
                    && fansItem.getUserPlus().user != null
                    && fansItem.getUserPlus().user.name != null) {
                mETVmName.setText(fansItem.getUserPlus().user.name);
                String waveband = fansItem.getUserPlus().waveband;
                // A null or empty waveband clears the field. A value is formatted through the
                // R.string.waveband resource.
                if (!StringUtils.isEmpty(waveband)) {
                    mTVfm.setText(getContext().getString(R.string.waveband, waveband));
                } else {
                    mTVfm.setText("");
                }
            } else {
                mETVmName.setText("");
                mTVfm.setText("");
            }

            // flag bit 1 marks a mutual follow
            if (fansItem.getUsersRelation() != null
                    && (fansItem.getUsersRelation().getFlag() & 1L) == 1L) {
                // Worked example: a flag of 3 gives 3 & 1 = 1 and shows the label, while a flag of
                // 2 gives 0 and clears it.
                mTVralation.setText(R.string.my_fanse_follow_each_other);
            } else {
                mTVralation.setText("");
            }
            // Visibility is set separately from the text, so a mutual follow stays hidden when
            // isMyFollows is false.
            mTVralation.setVisibility(isMyFollows ? View.VISIBLE : View.GONE);
            // This stays empty when userPlus, user, portrait or thumb is null. displayImage is
            // still called in every case, with the placeholder and center-crop options.
            String portraitUrl = "";
            if (fansItem.getUserPlus() != null
                    && fansItem.getUserPlus().user != null) {
                if (fansItem.getUserPlus().user.portrait != null
                        && fansItem.getUserPlus().user.portrait.thumb != null) {
                    portraitUrl = fansItem.getUserPlus().user.portrait.thumb.file;
                }
                mGenderAndAgeLayout.setGenderIcon(fansItem.getUserPlus().user.gender);
                // When userPlusExProperty is null, setAge is not called, so the age on the layout
                // is left as it was.
                if (fansItem.getUserPlus().userPlusExProperty != null) {
                    mGenderAndAgeLayout.setAge(fansItem.getUserPlus().userPlusExProperty.age);
                }
            }
            ImageLoaderOptions imageOptions = new ImageLoaderOptions.Builder()
                    .setPlaceholderRes(R.drawable.default_user_cover)
                    .centerCrop()
                    .build();
            LZImageLoader.getInstance().displayImage(portraitUrl, mUIHuserImage, imageOptions);

            // The chat listener is installed only when a user is present. It reads fansItem when
            // clicked, not when installed.
            if (fansItem.getUserPlus() != null
                    && fansItem.getUserPlus().user != null){
                mTvChat.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (clickListener != null) {
                            clickListener.onUserFansChatBtnClick(fansItem);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

        }
    }

    /**
     * This is the normal way to feed a row: it replaces the bean and redraws immediately.
     */
    public void setData(UserFansFollowBean fansItem, boolean isMyFollows) {
        this.fansItem = fansItem;
        refreshViews(isMyFollows);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The listener may be set before or after setData, because it is only read at click time.
     */
    public void setOnUserFansItemClickListener(OnUserFansItemClickListener listener) {
        clickListener = listener;
    }

}
