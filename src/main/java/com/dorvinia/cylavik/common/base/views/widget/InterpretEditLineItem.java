/*
 * A reusable form row that inflates its own layout into this RelativeLayout. The layout holds a
 * title, an editable description field, a unit label, an icon-font label and a divider. Every
 * constructor runs initView, which caches those children in fields. The public methods then
 * forward styling, text, input and focus calls to the cached children. The setters other than the
 * unit-color and divider-color ones dereference their child without a null check, so they rely on
 * the layout providing each id. Each method is bracketed by MethodTracer.i and MethodTracer.o
 * calls that use the same id.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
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

public class InterpretEditLineItem extends RelativeLayout {

    private TextView titleView;
    /**
     * The editable field behind every description, hint, input-type and watcher method; initView
     * switches off its left-words display.
     */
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


    /**
     * Inflating with attachToRoot true makes the returned view this row itself, so the
     * findViewById calls search the freshly inflated children.
     */
    private void initView() {
        MethodTracer.i(91591);
        View view;
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_interpret_edit_line_item, this, true);

        titleView = view.findViewById(R.id.interpret_title);
        descView = view.findViewById(R.id.interpret_desc);
        unitView = view.findViewById(R.id.interpret_desc_unit);
        iconFontView = view.findViewById(R.id.interpret_desc_iconfont);
        dividerView = view.findViewById(R.id.divider);
        // Applied once at construction, so every row starts with the field's left-words display
        // off; callers can turn it back on through getTxvDesc.
        descView.setShowLeftWords(false);
        MethodTracer.o(91591);
    }

    /**
     * 设置标题文字
     */
    public void setTitle(int res) {
        MethodTracer.i(91595);
        titleView.setText(res);
        MethodTracer.o(91595);
    }

    public void setTitleColor(int color) {
        MethodTracer.i(91596);
        titleView.setTextColor(color);
        MethodTracer.o(91596);
    }

    public void setDescriptionHint(String info) {
        MethodTracer.i(91601);
        descView.setHint(info);
        MethodTracer.o(91601);
    }

    public void setDescriptionHint(int resId) {
        MethodTracer.i(91600);
        descView.setHint(resId);
        MethodTracer.o(91600);
    }

    public void setDescription(String str) {
        MethodTracer.i(91603);
        descView.setText(str);
        MethodTracer.o(91603);
    }

    /**
     * The int is handed straight to setHintTextColor, which reads it as a color value.
     */
    public void setDescriptionHintColor(int resId) {
        MethodTracer.i(91599);
        descView.setHintTextColor(resId);
        MethodTracer.o(91599);
    }

    public void setDescriptionColor(int color) {
        MethodTracer.i(91598);
        descView.setTextColor(color);
        MethodTracer.o(91598);
    }

    public void setUnitTextColor(int color) {
        MethodTracer.i(91597);
        // Guarded so that a layout without the unit label ignores the call instead of failing.
        if (unitView != null) {
            unitView.setTextColor(color);
        }
        MethodTracer.o(91597);
    }

    public void setDividerColor(int color) {
        MethodTracer.i(91593);
        if (dividerView != null) {
            dividerView.setBackgroundColor(color);
        }
        MethodTracer.o(91593);
    }

    /**
     * 设置是否单行显示
     */
    public void setDescriptionSingleLine(boolean singleLine) {
        MethodTracer.i(91605);
        descView.setSingleLine(singleLine);
        MethodTracer.o(91605);
    }

    /**
     * Each call adds another watcher on the field; earlier watchers stay attached.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        MethodTracer.i(91604);
        descView.addTextChangedListener(textWatcher);
        MethodTracer.o(91604);
    }

    /**
     * Returns the field's current content, which is an empty string when nothing has been typed.
     */
    public String getEditString() {
        MethodTracer.i(91606);
        String result = descView.getText().toString();
        MethodTracer.o(91606);
        return result;
    }

    public void requestEditFocus() {
        MethodTracer.i(91607);
        FocusUtils.setFocus(descView, true);
        MethodTracer.o(91607);
    }

    public void setInputType(int inputType) {
        MethodTracer.i(91608);
        descView.setInputType(inputType);
        MethodTracer.o(91608);
    }

    /**
     * Works exactly like addTextWatcher: it adds rather than replaces, so calling both attaches
     * two watchers.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        MethodTracer.i(91602);
        descView.addTextChangedListener(textWatcher);
        MethodTracer.o(91602);
    }

    /**
     * Disabling the field through setEnabled blocks both typing and focus-driven editing; the
     * shown text stays in place.
     */
    public void setEditable(boolean editable) {
        MethodTracer.i(91609);
        descView.setEnabled(editable);
        MethodTracer.o(91609);
    }

    /**
     * Makes the unit label visible before filling it in, because the label may start hidden;
     * unlike setUnitTextColor this method has no null guard.
     */
    public void setUnitText(@StringRes int unitText) {
        MethodTracer.i(91610);
        unitView.setVisibility(VISIBLE);
        unitView.setText(unitText);
        MethodTracer.o(91610);
    }

    /**
     * Exposes the unit label so callers can style it beyond what the setters offer.
     */
    public TextView getUnitTextView() {
        return unitView;
    }

    public FixBytesEditText getTxvDesc() {
        return descView;
    }

    /**
     * Like setUnitText, this forces the icon label visible before setting its glyph text.
     */
    public void setIconFontText(@StringRes int iconFont) {
        MethodTracer.i(91611);
        iconFontView.setVisibility(VISIBLE);
        iconFontView.setText(iconFont);
        MethodTracer.o(91611);
    }
}
