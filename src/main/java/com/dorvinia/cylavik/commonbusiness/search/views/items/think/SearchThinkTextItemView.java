/*
 * Renders a plain-text search suggestion whose matched parts are drawn darker than the rest.
 * bind() stores the model as the view tag and the listener in a field. It then paints the whole
 * text in a base color and repaints each match of the model's regex in a second color. Only the
 * arrow icon forwards taps: Click() reads the tag back and hands the suggestion to the listener.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.think;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.think.SearchThinkText;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchThinkTextItemView extends RelativeLayout {

    public SearchThinkTextItemView(Context context) {
        this(context, null);
    }

    public SearchThinkTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchThinkTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @BindView(R.id.search_thinking_name)
    TextView searchThinkingName;

    @BindView(R.id.search_thinking_rightArrIconFont)
    IconFontTextView searchThinkingRightArrIconFont;

    public interface OnTextItemClickListener {
        void onTextItemClick(SearchThinkText info);
    }

    private OnTextItemClickListener clickListener;

    /**
     * Sets a selector drawable as the background, so the row has its pressed-state look even
     * though only the arrow icon handles taps.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_search_thinking_only_text_item, this);
        setBackground(context.getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti));
        ButterKnife.bind(this);
    }

    /**
     * Bound to the arrow icon alone; with no tag or no listener set yet, the tap does nothing.
     */
    @OnClick({R.id.search_thinking_rightArrIconFont})
    public void Click(View view) {
        SearchThinkText model = (SearchThinkText) getTag();
        if (model != null && clickListener != null) {
            clickListener.onTextItemClick(model);
        }
    }

    public void bind(SearchThinkText model, OnTextItemClickListener listener) {
        clickListener = listener;
        setTag(model);

        // The plain text is set first and then replaced by the spanned version below; if the
        // highlighting fails, the row still ends up with the base-colored text.
        searchThinkingName.setText(model.shownText);

        SpannableString spannableString = new SpannableString(model.shownText);
        // The base span covers the whole string, and the match spans added afterwards lie on top
        // of it for their ranges.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4c000000")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        try {
            // Any failure while compiling or matching, including a bad or missing regex, is caught
            // below and logged, and the text keeps only the base color.
            Pattern pattern = Pattern.compile(model.textHighlightRegex.regex);
            Matcher matcher = pattern.matcher(model.shownText);
            // Each match gets its own span; with text "rain song" and regex "rain", characters 0
            // to 4 take the second color and the rest keep the base color.
            while (matcher.find()) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        searchThinkingName.setText(spannableString);
    }

}
