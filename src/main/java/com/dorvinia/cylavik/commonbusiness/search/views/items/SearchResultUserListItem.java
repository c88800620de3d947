/*
 * Shows one user search result row. The constructor inflates the layout, initLayout sets
 * full-width size, background and padding, and initViews caches the child views and installs a
 * click handler. When a listener is set, the handler reports userPlus.radioId and position to
 * clickListener. page, position and userPlus are held for callers through their getters.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultUserListItem extends ConstraintLayout {

    private ImageView coverImg;
    private ImageView identityIcon;
    private TextView nameText;
    private TextView fansCountText;
    private TextView playCountText;
    private TextView waveText;
    // 搜索页数
    private int page;

    private int position;
    private UserPlus userPlus;

    private OnRadioClickListener clickListener;

    /**
     * Only an inflation-style constructor is provided. inflate runs before initViews so that the
     * ids it looks up already exist in the hierarchy.
     */
    public SearchResultUserListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_search_result_user_plus_list_item, this);
        initLayout();
        initViews();
    }

    public UserPlus getUserPlus() {
        return userPlus;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPosition() {
        return position;
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.user_hot_name);
        playCountText = (TextView) findViewById(R.id.user_play_count);
        waveText = (TextView) findViewById(R.id.user_hot_wave);
        coverImg = (ImageView) findViewById(R.id.user_hot_cover);
        fansCountText = (TextView) findViewById(R.id.user_fans_count);
        identityIcon = findViewById(R.id.user_identity);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Nothing is reported unless clickListener has been set. When it is set, userPlus
                // must be non-null, because its radioId is read here.
                if (clickListener != null) {
                    clickListener.onClickListener(userPlus.radioId, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initLayout() {
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.lizhi_list_item_selector_opti);
        // Bottom padding is 16 dp converted to pixels, side padding comes from the general margin
        // dimens, and top padding is zero.
        int paddingBottom = DensityUtils.dpToPx(16.0f);
        setPadding(getResources().getDimensionPixelSize(R.dimen.general_margin_left), 0,
                getResources().getDimensionPixelSize(R.dimen.general_margin_right), paddingBottom);
    }

    public interface OnRadioClickListener {
        void onClickListener(long radioId, int position);
    }
}
