/*
 * Builds one tab for a popup tab bar, made of an icon, a label and a red dot. The tab is 94 dp
 * wide, as tall as its parent, and centres its content. setSelect switches between a full and a
 * faded look. The flag string is only stored for the caller to read back.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ResUtil;

public class LizhiHandlePopuTabView extends RelativeLayout {

    private ImageView tabImage;
    private TextView tabName;
    private View redPoint;
    private String flag;

    public LizhiHandlePopuTabView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_live_handle_pop_tab_layout, this);
        tabImage = (ImageView) this.findViewById(R.id.iv_tab_image);
        tabName = (TextView) findViewById(R.id.tv_tab_name);
        redPoint = findViewById(R.id.redpoint);
        // The width is fixed in pixels converted from 94 dp, and the height follows the parent.
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dpToPx(94.0f), LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
    }

    /**
     * bgId is set as the icon's background, not its image source.
     */
    public void setTabContent(String tabContent, int bgId) {
        tabName.setText(tabContent);
        tabImage.setBackgroundResource(bgId);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setRedPointShow(boolean showRedPoint) {
        if (showRedPoint) {
            redPoint.setVisibility(VISIBLE);
        }else {
            redPoint.setVisibility(GONE);
        }
    }

    /**
     * Selected gives an opaque icon, a color_3dbeff label and the select background. Unselected
     * gives the icon at 20% alpha, a white_30 label and the unselect background.
     */
    public void setSelect(boolean select) {
        tabImage.setAlpha(select ? 1.0f : 0.2f);
        tabName.setTextColor(ResUtil.getColor(select ? R.color.color_3dbeff : R.color.white_30));
        setBackgroundResource(select ? R.drawable.bg_lizhi_handle_tab_select : R.drawable.bg_lizhi_handle_tab_unselect);
    }
}
