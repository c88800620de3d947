/*
 * A form row that inflates a layout with a title, a FixBytesEditText for the value, a unit label,
 * an icon-font button and a divider, then forwards its setters to those child views. The edit
 * text's word counter is hidden. The unit label and the icon are made visible only when their text
 * is set. A click on the icon is wrapped in a click-report trace and passed to a listener of the
 * row's own OnClickListener type.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;

/**
 * 列表提交修改字段的Item--有介绍等文案
 */
public class InterpretEditLineItem extends RelativeLayout {

    private View divider;
    private TextView titleView;
    private FixBytesEditText descView;
    private TextView unitView;
    private IconFontTextView iconFontView;

    public InterpretEditLineItem(Context context) {
        super(context);
        initView();
    }

    public InterpretEditLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InterpretEditLineItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        MethodTracer.i(76842);
        // With attachToRoot set to true the inflated children go straight into this
        // RelativeLayout. The layout must hold these ids with these view types for the casts to
        // succeed.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.authentication_view_interpret_edit_line_item, this, true);
        titleView = (TextView) contentView.findViewById(R.id.interpret_title);
        descView = (FixBytesEditText) contentView.findViewById(R.id.interpret_desc);
        unitView = (TextView) contentView.findViewById(R.id.interpret_desc_unit);
        iconFontView = (IconFontTextView) contentView.findViewById(R.id.interpret_desc_iconfont);
        divider = contentView.findViewById(R.id.divider);
        // The byte limit is still counted, but no counter is drawn in the row.
        descView.setShowLeftWords(false);
        // The listener is read at click time, so it can be set after construction. With no
        // listener the click is only traced.
        iconFontView.setOnClickListener(v -> {
            MethodTracer.i(76865);
            // startTrace and reportSafely bracket the callback, so the report covers whatever the
            // listener does.
            CobraClickReport.startTrace(v);
            if (onIconFontClickListener != null) {
                onIconFontClickListener.onClick(v);
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(76865);
        });
        MethodTracer.o(76842);
    }

    /**
     * Null until setOnIconFontClickListener is called.
     */
    private OnClickListener onIconFontClickListener;

    public String getEditString() {
        MethodTracer.i(76856);
        String txt = descView.getText().toString();
        MethodTracer.o(76856);
        return txt;
    }

    public FixBytesEditText getTxvDesc() {
        return descView;
    }

    public TextView getUnitTextView() {
        return unitView;
    }

    public void setDescription(String txt) {
        MethodTracer.i(76853);
        // Once the edit text is attached, its watcher recounts the remaining words for the new
        // text.
        descView.setText(txt);
        MethodTracer.o(76853);
    }

    public void setDescriptionColor(int color) {
        MethodTracer.i(76848);
        descView.setTextColor(color);
        MethodTracer.o(76848);
    }

    public void setDescriptionHint(String hint) {
        MethodTracer.i(76851);
        descView.setHint(hint);
        MethodTracer.o(76851);
    }

    public void setDescriptionHint(int hintId) {
        MethodTracer.i(76850);
        descView.setHint(hintId);
        MethodTracer.o(76850);
    }

    public void setDescriptionHintColor(int color) {
        MethodTracer.i(76849);
        descView.setHintTextColor(color);
        MethodTracer.o(76849);
    }

    public void setDescriptionSingleLine(boolean singleLine) {
        MethodTracer.i(76855);
        descView.setSingleLine(singleLine);
        MethodTracer.o(76855);
    }

    public void setDividerColor(int color) {
        MethodTracer.i(76843);
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
        MethodTracer.o(76843);
    }

    public void setEditable(boolean editable) {
        MethodTracer.i(76859);
        // Disables the whole edit text, which also stops focus and input, rather than making it
        // read-only.
        descView.setEnabled(editable);
        MethodTracer.o(76859);
    }

    public void setIconFontText(@StringRes int iconFontTextId) {
        MethodTracer.i(76861);
        iconFontView.setVisibility(VISIBLE);
        iconFontView.setText(iconFontTextId);
        MethodTracer.o(76861);
    }

    public void setIconFontTextColor(int color) {
        MethodTracer.i(76862);
        iconFontView.setTextColor(color);
        MethodTracer.o(76862);
    }

    public void setInputType(int type) {
        MethodTracer.i(76858);
        descView.setInputType(type);
        MethodTracer.o(76858);
    }

    public void setMaxLenght(int maxLength) {
        MethodTracer.i(76863);
        // setFilters replaces any filters already on the edit text with this single limit, which
        // counts UTF-16 chars, separately from the byte limit.
        descView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        MethodTracer.o(76863);
    }

    public void setOnIconFontClickListener(InterpretEditLineItem.OnClickListener listener) {
        onIconFontClickListener = listener;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        MethodTracer.i(76852);
        // Adds a watcher without removing earlier ones, so each call adds one more.
        descView.addTextChangedListener(textWatcher);
        MethodTracer.o(76852);
    }

    public void setTitle(int titleId) {
        MethodTracer.i(76844);
        titleView.setText(titleId);
        MethodTracer.o(76844);
    }

    public void setTitleColor(int color) {
        MethodTracer.i(76846);
        titleView.setTextColor(color);
        MethodTracer.o(76846);
    }

    public void setTitleText(String text) {
        MethodTracer.i(76845);
        titleView.setText(text);
        MethodTracer.o(76845);
    }

    public void setUnitText(@StringRes int unitTextId) {
        MethodTracer.i(76860);
        unitView.setVisibility(VISIBLE);
        unitView.setText(unitTextId);
        MethodTracer.o(76860);
    }

    public void setUnitTextColor(int color) {
        MethodTracer.i(76847);
        if (unitView != null)
            unitView.setTextColor(color);
        MethodTracer.o(76847);
    }

    /**
     * Separate from View.OnClickListener; the icon view's own click listener forwards the click to
     * it.
     */
    public interface OnClickListener {
        void onClick(View view);
    }
}
