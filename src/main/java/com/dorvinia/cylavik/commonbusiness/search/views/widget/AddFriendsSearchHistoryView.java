/*
 * Shows saved search keywords as tappable tags, wrapped into rows below the inflated header. The
 * constructor computes pixel sizes from the screen width, wires the clear-all button and reads the
 * stored list, but tags are drawn only by setSearchHistory. That method reverses the given list,
 * drops old rows and flows up to ten tags through addTagToRow. addTagToRow tracks the running row
 * width and currentRow, and starts a new row when a tag would not fit. Tag clicks go to the
 * registered listener; clear-all wipes the stored value and hides the whole view.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddFriendsSearchHistoryView extends LinearLayout {
    private Context context;
    private View clearAllButton;
    private List<String> historyList = new ArrayList<>();
    private int edgePadding;
    private int tagSpacing;
    /**
     * Usable row width is the screen width minus the 16dp edge margin on both sides. On a 1080px
     * screen where 16dp is 48px, this is 984px.
     */
    private int maxRowWidth;
    /**
     * Row that the next fitting tag is appended to; null means that tag opens a fresh row.
     */
    private LinearLayout currentRow;
    private final int tagPaddingHorizontal;

    public AddFriendsSearchHistoryView(Context context) {
        this(context, null);
    }

    public AddFriendsSearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.context = context;
        inflate(context, R.layout.view_addfriends_search_history, this);
        edgePadding = DensityUtils.dpToPx(context, 16.f);
        tagPaddingHorizontal = DensityUtils.dpToPx(context, 12.f);
        tagSpacing = DensityUtils.dpToPx(context, 8.f);
        // maxRowWidth needs edgePadding, so the sizes must be set in this order.
        maxRowWidth = DensityUtils.getScreenWidth(this.context) - 2 * edgePadding;
        initViews();
        loadHistory();
    }

    private OnSearchHistoryViewListener listener;

    public void setOnSearchHistoryViewListener(OnSearchHistoryViewListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        clearAllButton = findViewById(R.id.ic_clear_all);
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Writes an empty string under the same "search_history" key that loadHistory
                // reads, then hides the view. The tag rows already added stay as children until
                // the next setSearchHistory call.
                SearchSharedPreferencesUtils.saveString("search_history", "");
                historyList.clear();
                setVisibility(GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void loadHistory() {
        currentRow = null;
        historyList.clear();

        // Replaces the list object with the stored one; nothing is drawn here.
        historyList = SearchSharedPreferencesUtils.getStringList("search_history");
    }

    public void setSearchHistory(List<String> list) {
        // Resetting currentRow puts the first tag of this pass into a new row rather than the last
        // row of an earlier pass.
        currentRow = null;
        historyList.clear();
        historyList.addAll(list);

        if (historyList.size() == 0) {
            // An empty list hides the whole view, header included.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            //倒排list
            Collections.reverse(historyList);

            if (getChildCount() >= 2) {
                // Keeps the first child, which the constructor's inflate added before any rows,
                // and removes the rows from earlier calls.
                removeViews(1, getChildCount() - 1);
            }
            int currentRowWidth = 0;

            //最多显示10个
            for (int i = 0; i < (historyList.size() > 10 ? 10 : historyList.size()); i++) {
                // The loop bound is min(size, 10), so entries past the tenth of the reversed list
                // are never drawn. The running row width is passed into and returned from each
                // call.
                currentRowWidth = addTagToRow(currentRowWidth, historyList.get(i));
            }
        }
    }

    private int addTagToRow(int currentRowWidth, String tag) {
        TextView view = createTagView(tag);

        Paint paint = view.getPaint();
        float tagTextWidth = paint.measureText(tag);

        // Estimates the tag's on-screen width: text width rounded up, plus 32dp. The 32dp matches
        // the 12dp padding on each side plus the 8dp right margin set in createTagView. For
        // example, 100.3px of text with 32dp at 96px gives 197px.
        int viewWidth = (int)Math.ceil(tagTextWidth) + DensityUtils.dpToPx(context, 32.f);

        // The test is strict, so a tag that would exactly reach maxRowWidth wraps. With 800px used
        // and a 197px tag, 997 is not below 984, so a new row starts at width 197.
        if (currentRowWidth + viewWidth < maxRowWidth) {
            //可以添加到同一行
            currentRowWidth += viewWidth;
            if (currentRow == null) {
                // A row created here gets no top margin, unlike rows created by wrapping below.
                currentRow = new LinearLayout(context);

                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParams.leftMargin = edgePadding;
                currentRow.setLayoutParams(rowParams);

                addView(currentRow);
            }
            currentRow.addView(view);
        } else {
            //放不下了 需要换行添加
            LinearLayout rowLayout = new LinearLayout(context);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.leftMargin = edgePadding;
            rowParams.topMargin = edgePadding;
            rowLayout.setLayoutParams(rowParams);

            rowLayout.addView(view);
            addView(rowLayout);
            currentRow = rowLayout;
            currentRowWidth = viewWidth;
        }
        return currentRowWidth;
    }


    private TextView createTagView(final String tag) {
        TextView view = new TextView(context);

        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childParams.rightMargin = tagSpacing;

        view.setLayoutParams(childParams);
        view.setText(tag);
        view.setTextColor(context.getResources().getColor(R.color.color_000000_30));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
        view.setBackgroundResource(R.drawable.bg_addfriends_search_tag);
        view.setSingleLine();
        view.setPadding(tagPaddingHorizontal, tagSpacing, tagPaddingHorizontal, tagSpacing);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks are ignored when no listener is set; otherwise the tag text captured at
                // creation is passed back.
                if (listener != null) {
                    listener.onHistoryKeyWordClick(tag);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    public interface OnSearchHistoryViewListener {
        void onHistoryKeyWordClick(String keyword);
    }
}
