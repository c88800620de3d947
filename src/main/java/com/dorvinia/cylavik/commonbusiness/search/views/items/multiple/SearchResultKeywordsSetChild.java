/*
 * Renders one keyword chip inside a horizontal keyword set. setData receives a keyword and the set
 * it belongs to, and bindKeyword sets the text and picks one of two chip styles from the set's
 * showType. The layout is inflated and its text view bound in the constructor, so the view is
 * ready before any data arrives.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultKeyword;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultKeywords;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base.IBaseItemView;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class SearchResultKeywordsSetChild extends RelativeLayout implements IBaseItemView {
    @BindView(R.id.txt_keyword_child)
    EmojiTextView txtKeywordChild;

    @Override
    public void setData(int position, int subPosition, Object data, Object parent) {
        // data must be a SearchResultKeyword and parent a SearchResultKeywords, or the casts here
        // and in bindKeyword throw ClassCastException.
        bindKeyword(position, subPosition, (SearchResultKeyword) data, parent);
    }

    public SearchResultKeywordsSetChild(Context context) {
        this(context, null);
    }

    public SearchResultKeywordsSetChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_multiple_search_keyword_set_child, this);
        // Binding must follow inflate, since it looks up txt_keyword_child in the hierarchy just
        // added to this view.
        ButterKnife.bind(this);
    }

    public void bindKeyword(int position, int subPosition, SearchResultKeyword keyword, Object parent) {
        // A null keyword changes nothing, so a recycled view keeps its previous style and text.
        if (keyword != null) {
            setLayout((SearchResultKeywords) parent);
            txtKeywordChild.setText(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(keyword.keyword));
        }
    }

    private void setLayout(SearchResultKeywords parent) {
        // showType 1 gives a compact 26dp chip with 12sp text; every other value gives a 40dp chip
        // with 14sp text and a different background.
        if (parent.showType == 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, DensityUtils.dpToPx(26.0F));
            int paddingLeft = DensityUtils.dpToPx(4.0F);
            int paddingTop = DensityUtils.dpToPx(8.0F);
            txtKeywordChild.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
            txtKeywordChild.setBackground(getResources().getDrawable(R.drawable.bg_search_tag_item_group_01));
            txtKeywordChild.setTextSize(12.0F);
            txtKeywordChild.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, DensityUtils.dpToPx(40.0F));
            int paddingLeft = DensityUtils.dpToPx(10.0F);
            txtKeywordChild.setTextSize(14.0F);
            // Text size is set first so getLineHeight reflects 14sp. The vertical padding then
            // centers one line: a 120px height and a 57px line give (120 - 57) / 2 = 31px, and the
            // result is clamped to 0 if the line is taller than the chip.
            int paddingTop = Math.max(0, (params.height - txtKeywordChild.getLineHeight()) / 2);
            txtKeywordChild.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
            txtKeywordChild.setBackground(getResources().getDrawable(R.drawable.bg_search_tag_item_group_02));
            txtKeywordChild.setLayoutParams(params);
        }
    }
}
