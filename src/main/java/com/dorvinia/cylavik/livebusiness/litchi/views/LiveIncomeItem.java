/*
 * A 60dp list row that shows one trade record: an image for the record, the user's icon and name,
 * a time and content line, the formatted amount, a detail text and the user's level icons.
 * Construction inflates the layout and caches the child views. bindData then fills each child from
 * a LiveTradeRecord, calling checkParse on the record before reading any of its fields. An absent
 * optional field gets an empty or cleared value, so nothing from an earlier bind stays on a reused
 * row.
 */
package com.dorvinia.cylavik.livebusiness.litchi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveTradeRecord;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class LiveIncomeItem extends RelativeLayout {
    private UserIconHollowImageView coverImage;
    private TextView countText;
    private ImageView lizhiImage;
    private TextView nameText;
    private TextView timeText;
    private TextView tradeText;
    private LiveUserLevelLayout levelLayout;
    
    public LiveIncomeItem(Context context) {
        this(context, null);
    }
    
    public LiveIncomeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LiveIncomeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 60)));
        setBackgroundResource(R.drawable.lizhi_list_item_selector);
        LayoutInflater.from(context).inflate(R.layout.view_live_income_item, this);
        initViews();
    }
    
    private void initViews() {
        coverImage = (UserIconHollowImageView) findViewById(R.id.live_income_user_cover);
        countText = (TextView) findViewById(R.id.live_income_lizhi_count);
        lizhiImage = (ImageView) findViewById(R.id.live_income_lizhi_img);
        nameText = (TextView) findViewById(R.id.live_income_user_name);
        timeText = (TextView) findViewById(R.id.live_income_lizhi_time);
        tradeText = (TextView) findViewById(R.id.live_income_trade);
        levelLayout = (LiveUserLevelLayout) findViewById(R.id.live_income_level_layout);
    }
    
    public void bindData(LiveTradeRecord data) {
        if (data == null) {
            // A null record hides the row but keeps its space, and leaves the children as they
            // were.
            setVisibility(INVISIBLE);
            return;
        }
        // Runs before any of the record's fields below are read.
        data.checkParse();
        
        if (!StringUtils.isNullOrEmpty(data.mCover)) {
            LZImageLoader.getInstance().displayImage(data.mCover, lizhiImage);
        } else {
            // Clearing the bitmap stops an image loaded for a previous record from showing.
            lizhiImage.setImageBitmap(null);
        }
        setVisibility(VISIBLE);
        // Receives the record's user even when it is null; the name below is blanked in that case
        // and also when the user has no name.
        coverImage.setUserOrDefaultUserIcon(data.mSimpleUser);
        
        if (data.mSimpleUser != null) {
            nameText.setText(data.mSimpleUser.name != null ? data.mSimpleUser.name : "");
        } else {
            nameText.setText("");
        }
        
        String content = data.mContent;
        timeText.setText(getResources().getString(R.string.live_trade_record_content,
                                                  TimerUtil.formatDateTime(data.mTime * 1000L), content));
        
        String count = String.valueOf(data.mAmount);
        countText.setText(getResources().getString(R.string.live_trade_record_income, count));
        if (data.mDetail != null) {
            tradeText.setText(data.mDetail);
        } else {
            tradeText.setText("");
        }
        // The level layout is shown only for a non-null, non-empty list and is set to GONE
        // otherwise, so it takes no space.
        if (data.mUserNoZeroLevelList != null && data.mUserNoZeroLevelList.size() > 0) {
            levelLayout.setVisibility(View.VISIBLE);
            levelLayout.setLevelIcons(null, data.mUserNoZeroLevelList);
        } else {
            levelLayout.setVisibility(View.GONE);
        }
    }
}
