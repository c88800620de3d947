/*
 * Shows one image entry in the header area of the search results and reports taps on it. The
 * constructor inflates the layout, binds the cover view and makes the whole item clickable, with
 * itself as the listener. bind saves the ComplexSearchHeader as the tag along with its position
 * and listener, and onClick hands the tag and position to onItemClick.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.ComplexSearchHeader;
import com.dorvinia.cylavik.library.LZImageLoader;

/**
 * 搜索结果页面头部的列表项目
 */

@NBSInstrumented
public class SearchResultHeaderListItem extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;

    private int position; // item在页面中的位置

    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener;

    public SearchResultHeaderListItem(Context context) {
        this(context, null);
    }

    public SearchResultHeaderListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_search_result_header_list_item, this);
        ButterKnife.bind(this);
        // The whole item, not only the cover, is the click target.
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Without a bound listener the tap is ignored, though the instrumentation calls still run.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(getTag(), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bind(ComplexSearchHeader header, int position, MultipleSearchAdapter.OnSearchItemClickListener onItemClickListener) {
        // A null header leaves the tag, position and listener from any earlier bind in place.
        if (header == null) {
            return;
        }
        setTag(header);
        this.position = position;
        this.itemClickListener = onItemClickListener;
        // An empty or null image URL skips loading and leaves the cover unchanged.
        if (!TextUtils.isEmpty(header.imageUrl)) {
            LZImageLoader.getInstance().displayImage(
                    header.imageUrl,
                    ivCover
            );
        }
    }
}
