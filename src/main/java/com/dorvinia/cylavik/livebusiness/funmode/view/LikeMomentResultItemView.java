/*
 * One row of a match result list: avatars of a user and of the user they selected, plus a line
 * naming both seats. The constructor inflates the layout and binds the views, so bindResult can be
 * called right after construction and called again each time the row is reused. Missing users fall
 * back to the default cover, and the seat text is built from the bean's seat indexes and two
 * localized fragments.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomSeat.bean.LikeMomentResult;

/**
 * 心动时刻匹配结果列表项
 */
public class LikeMomentResultItemView extends RelativeLayout implements ICustomLayout {

    @BindView(R.id.riv_userleft)
    ImageView mUserLeftRiv;
    @BindView(R.id.riv_userright)
    ImageView mUserRightRiv;
    @BindView(R.id.tv_resultmatch)
    TextView mResultMatchTv;

    private LikeMomentResult result;

    private int position;


    public LikeMomentResultItemView(Context context) {
        this(context, null);
    }

    public LikeMomentResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeMomentResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, getLayoutId(), this);
        // Default params so the row fills its parent's width and wraps its content when it is
        // added without params of its own.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_likemoment_result;
    }

    /**
     * Seats are 0-based in the bean and shown 1-based, so seats 0 and 2 read as 1 and 3 around the
     * localized strings. A user who is null shows the default cover.
     */
    public void bindResult(int position, @NonNull LikeMomentResult result) {
        this.position = position;
        this.result = result;


        if (result.getLiveUser() != null) {
            // Loads the portrait cropped into a circle, with the default cover shown until the
            // load completes.
            LiveImageLoader.newBuilder().load(result.getLiveUser().portrait).dontAnimate().circle().centerCrop()
                    .placeholder(R.drawable.default_user_cover).into(mUserLeftRiv);
        } else {
            // The image is set directly, so a reused row never keeps the previous user's avatar.
            mUserLeftRiv.setImageResource(R.drawable.default_user_cover);
        }
        if (result.getSelectedLiveUser() != null) {
            LiveImageLoader.newBuilder().load(result.getSelectedLiveUser().portrait).dontAnimate().circle().centerCrop()
                    .placeholder(R.drawable.default_user_cover).into(mUserRightRiv);
        } else {
            mUserRightRiv.setImageResource(R.drawable.default_user_cover);
        }

        // The numbers always come first, then the fragment: seats 0 and 2 give "1" + and-fragment
        // + "3" + mic-fragment. A translation can't reorder them.
        mResultMatchTv.setText((result.getSeat()+1) + getResources().getString(R.string.live_fun_num_mic_and) + (result.getSelectedSeat()+1) + getResources().getString(R.string.live_fun_num_mic));

    }

}
