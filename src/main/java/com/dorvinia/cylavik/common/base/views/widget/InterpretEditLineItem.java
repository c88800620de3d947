package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.FocusUtils;

/**
 * Row with a title, an editable description, an optional unit label and an optional icon font, all
 * taken from view_interpret_edit_line_item.
 */
public class InterpretEditLineItem extends RelativeLayout {

    private TextView titleView;
    private FixBytesEditText   descView;
    private TextView unitView;
    private IconFontTextView iconFontView;
    private View dividerView;

    public InterpretEditLineItem(Context context) {
        super(context);
        initView();
    }

    public InterpretEditLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InterpretEditLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        BlockTracer.begin(91591);
        View view;
        // Inflating with attachToRoot true makes the returned view this layout itself, so the
        // lookups below search this row's own children.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_interpret_edit_line_item, this, true);

        titleView = view.findViewById(R.id.interpret_title);
        descView = view.findViewById(R.id.interpret_desc);
        unitView = view.findViewById(R.id.interpret_desc_unit);
        iconFontView = view.findViewById(R.id.interpret_desc_iconfont);
        dividerView = view.findViewById(R.id.divider);
        // Hides the remaining-words counter of the edit field, so only the typed text shows in the
        // row.
        descView.setShowLeftWords(false);
        BlockTracer.end(91591);
    }

    /**
     * 设置标题文字
     */
    public void setTitle(int res) {
        BlockTracer.begin(91595);
        titleView.setText(res);
        BlockTracer.end(91595);
    }

    public void setTitleColor(int color) {
        BlockTracer.begin(91596);
        titleView.setTextColor(color);
        BlockTracer.end(91596);
    }

    public void setDescriptionHint(String info) {
        BlockTracer.begin(91601);
        descView.setHint(info);
        BlockTracer.end(91601);
    }

    public void setDescriptionHint(int resId) {
        BlockTracer.begin(91600);
        descView.setHint(resId);
        BlockTracer.end(91600);
    }

    public void setDescription(String str) {
        BlockTracer.begin(91603);
        descView.setText(str);
        BlockTracer.end(91603);
    }

    public void setDescriptionHintColor(int resId) {
        BlockTracer.begin(91599);
        descView.setHintTextColor(resId);
        BlockTracer.end(91599);
    }

    public void setDescriptionColor(int color) {
        BlockTracer.begin(91598);
        descView.setTextColor(color);
        BlockTracer.end(91598);
    }

    public void setUnitTextColor(int color) {
        BlockTracer.begin(91597);
        // The null check covers a layout that has no interpret_desc_unit view; setUnitText has no
        // such check and would throw in that case.
        if (unitView != null) {
            unitView.setTextColor(color);
        }
        BlockTracer.end(91597);
    }

    public void setDividerColor(int color) {
        BlockTracer.begin(91593);
        if (dividerView != null) {
            dividerView.setBackgroundColor(color);
        }
        BlockTracer.end(91593);
    }

    /**
     * 设置是否单行显示
     */
    public void setDescriptionSingleLine(boolean singleLine) {
        BlockTracer.begin(91605);
        descView.setSingleLine(singleLine);
        BlockTracer.end(91605);
    }

    /**
     * Watchers are added, never replaced, so calling this twice runs both watchers on every edit.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        BlockTracer.begin(91604);
        descView.addTextChangedListener(textWatcher);
        BlockTracer.end(91604);
    }

    public String getEditString() {
        BlockTracer.begin(91606);
        String result = descView.getText().toString();
        BlockTracer.end(91606);
        return result;
    }

    public void requestEditFocus() {
        BlockTracer.begin(91607);
        FocusUtils.setFocus(descView, true);
        BlockTracer.end(91607);
    }

    public void setInputType(int inputType) {
        BlockTracer.begin(91608);
        descView.setInputType(inputType);
        BlockTracer.end(91608);
    }

    /**
     * In spite of its name this also adds a watcher, so any watcher set earlier stays active.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        BlockTracer.begin(91602);
        descView.addTextChangedListener(textWatcher);
        BlockTracer.end(91602);
    }

    /**
     * Disabling the field also blocks focus and input, not just the look of the text.
     */
    public void setEditable(boolean editable) {
        BlockTracer.begin(91609);
        descView.setEnabled(editable);
        BlockTracer.end(91609);
    }

    /**
     * The unit view is made visible as the text is set, so a unit only shows once this has been
     * called.
     */
    public void setUnitText(@StringRes int unitText) {
        BlockTracer.begin(91610);
        unitView.setVisibility(VISIBLE);
        unitView.setText(unitText);
        BlockTracer.end(91610);
    }

    public TextView getUnitTextView() {
        return unitView;
    }

    public FixBytesEditText getTxvDesc() {
        return descView;
    }

    /**
     * The icon view is made visible here, so the icon stays hidden until an icon text is set.
     */
    public void setIconFontText(@StringRes int iconFont) {
        BlockTracer.begin(91611);
        iconFontView.setVisibility(VISIBLE);
        iconFontView.setText(iconFont);
        BlockTracer.end(91611);
    }
}
