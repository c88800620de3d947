/*
 * Section header for one kind of search result: shows a formatted title and forwards clicks on the
 * "more" button to an optional listener.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.R;

/**
 * 搜索类型标识title
 */
public class SearchItemTypeTitleView extends FrameLayout {

    private View moreButton;
    private TextView titleText;
    private OnSearchTypeViewListener typeViewListener;

    public SearchItemTypeTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchItemTypeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives itself full width and wrapped height at construction; params set later by a parent
        // replace these.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }

    private void init() {
        View contentView = inflate(getContext(), R.layout.view_search_item_type_title, this);
        titleText = contentView.findViewById(R.id.type_title_tv);
        moreButton = contentView.findViewById(R.id.type_title_click_btn);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeViewListener != null) {
                    typeViewListener.onTypeMoreClick();
                }
            }
        });
    }

    public void setTitle(@StringRes int titleRes) {
        // The resolved type name fills the placeholder in search_all_title.
        titleText.setText(getResources().getString(R.string.search_all_title, getResources().getString(titleRes)));
    }

    public void setOnSearchTypeViewListener(OnSearchTypeViewListener typeViewListener) {
        this.typeViewListener = typeViewListener;
    }

    /**
     * Sets an 8dp top margin on the more button, or none. The cast assumes the button's params are
     * FrameLayout.LayoutParams, because LayoutParams here is the inherited FrameLayout type.
     */
    public void setNeedPaddingTop(boolean needPaddingTop){
        LayoutParams layoutParams = (LayoutParams) moreButton.getLayoutParams();
        layoutParams.topMargin = needPaddingTop ? DensityUtils.dpToPx(8) : 0;
        moreButton.setLayoutParams(layoutParams);
    }

    public interface OnSearchTypeViewListener {

        void onTypeMoreClick();

    }
}
