/*
 * A 60dp list row that shows one entry of a prop ranking: a one-based position, the user's cover
 * thumbnail, the name and a formatted count. The constructor chain sets list-row layout params and
 * the selector background, inflates the row layout into this view and then looks up the child
 * views. After that, bindData can be called any number of times to refill the same row.
 */
package com.dorvinia.cylavik.livebusiness.litchi.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class LiveContributeItem extends RelativeLayout {
    private TextView describeText;
    private UserIconHollowImageView coverImage;
    private TextView countText;
    private TextView indexText;
    private TextView nameText;
    
    public LiveContributeItem(Context context) {
        this(context, null);
    }
    
    public LiveContributeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LiveContributeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // AbsListView.LayoutParams lets the row be returned straight from a list adapter, and the
        // height is 60dp converted to pixels for the device density.
        setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 60)));
        setBackgroundResource(R.drawable.lizhi_list_item_selector);
        LayoutInflater.from(context).inflate(R.layout.view_live_contribute_item, this);
        // Must run after inflation, otherwise each findViewById lookup returns null.
        initViews();
    }
    
    private void initViews() {
        indexText = (TextView) findViewById(R.id.live_contribute_index);
        coverImage = (UserIconHollowImageView) findViewById(R.id.live_contribute_user_cover);
        countText = (TextView) findViewById(R.id.live_contribute_lizhi_count);
        nameText = (TextView) findViewById(R.id.live_contribute_user_name);
        describeText = (TextView) findViewById(R.id.live_contribute_lizhi_describe);
    }
    
    public void bindData(LZModelsPtlbuf.userPropRank data, int index) {
        if (data == null) {
            // INVISIBLE rather than GONE keeps the row's 60dp space in the list.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        // Positions are zero-based, so index 0 is shown as 1 and index 9 as 10.
        indexText.setText(String.valueOf(index + 1));
        String cover = Photo.getPbPhotoThumbUrl(data.getUserCover());
        coverImage.setUserUrl(cover);
        if (data.hasUserName()) {
            nameText.setText(data.getUserName());
        } else {
            // Cleared explicitly so a name from an earlier bind does not stay on a reused row.
            nameText.setText("");
        }
        String count = String.valueOf(data.getPropCount());
        SpannableString countSpecialText = new SpannableString(getResources().getString(R.string.live_trade_record_contribute,
                       count));
        // The span enlarges by 1.4 times only the first count.length() characters of the formatted
        // text; for a count of 250 that is characters 0, 1 and 2.
        countSpecialText.setSpan(new RelativeSizeSpan(1.4f), 0, count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        countText.setText(countSpecialText);
    }
}
