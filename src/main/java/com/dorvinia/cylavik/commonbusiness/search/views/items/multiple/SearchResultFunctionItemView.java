/*
 * Displays one function entry in the search results as a full-width card with an icon and a label.
 * The constructor inflates the layout, binds the views and sizes the card. bind stores the
 * SearchResultFunction as the tag together with its position and listener, and a click on the
 * inner wrapper hands both back through onItemClick.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultFunction;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 显示功能
 *
 */

@NBSInstrumented
public class SearchResultFunctionItemView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.search_function_cover)
    ImageView searchFunctionCover;
    @BindView(R.id.search_function_name)
    EmojiTextView searchFunctionName;

    @BindView(R.id.function_root)
    ShadowLayout functionRoot;

    @BindView(R.id.function_wrapper)
    ConstraintLayout functionWrapper;


    private int position; // item在页面中的位置

    /**
     * Null until bind runs, so clicks before then do nothing.
     */
    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener;

    public SearchResultFunctionItemView(Context context) {
        this(context, null);
    }

    public SearchResultFunctionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_multiple_search_result_function_item, this);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The card is the screen width minus 8dp on each side. For example, a 1080px screen at 3x
        // density gives 1080 - 48 = 1032px.
        int padding = DensityUtils.dpToPx(8f) * 2;
        int width = DensityUtils.getScreenWidth(getContext()) - padding;
        ViewGroup.LayoutParams rootParams = functionRoot.getLayoutParams();
        rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootParams.width = width;
        functionRoot.setLayoutParams(rootParams);
        // The wrapper, not the root, takes clicks and shows the selector background as press
        // feedback.
        functionWrapper.setClickable(true);
        functionWrapper.setOnClickListener(this);
        functionWrapper.setBackground(getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti_for_card_view_item));
    }

    @Override
    public void onClick(View view) {
        // The click handling is bracketed by instrumentation enter and exit calls, and the exit
        // call runs after the listener returns.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(getTag(), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bind(SearchResultFunction function, int position, MultipleSearchAdapter.OnSearchItemClickListener onItemClickListener) {
        // A null function leaves the tag, position and listener from any earlier bind in place.
        if (function == null) {
            return;
        }
        setTag(function);
        this.position = position;
        this.itemClickListener = onItemClickListener;
        // An empty or null icon URL skips loading, so the cover keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(function.iconUrl)) {
            LZImageLoader.getInstance().displayImage(
                    function.iconUrl,
                    searchFunctionCover
            );
        }
        searchFunctionName.setText(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(function.text));
    }
}
