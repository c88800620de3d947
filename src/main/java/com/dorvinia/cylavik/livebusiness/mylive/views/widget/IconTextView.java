/*
 * Compound LinearLayout that pairs an IconFontTextView with a plain TextView, both inflated from
 * one layout resource and filled from XML attributes. Every constructor leads into
 * applyAttributes, which inflates the layout, binds the two child fields and then reads the
 * attribute values. The public methods pass text updates and spin control straight to the child
 * views.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class IconTextView extends LinearLayout {

    /**
     * Set by ButterKnife.bind in applyAttributes and null until then, so no method here may run
     * before construction finishes.
     */
    @BindView(R.id.icon)
    IconFontTextView mIconView;

    @BindView(R.id.text)
    TextView mTextView;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes defStyleRes 0, so styling comes only from attrs and the defStyleAttr theme attribute.
     */
    public IconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        MethodTracer.i(101792);
        // Inflates the layout with this view as parent, which attaches its children here. Binding
        // must follow, because R.id.icon and R.id.text exist only after this call.
        inflate(getContext(), R.layout.view_icon_text, this);
        ButterKnife.bind(this);
        // attrs may be null when the view is built from code, and then values come from defaults
        // only. An absent attribute yields null, which TextView shows as empty text.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.IconTextView, defStyleAttr, defStyleRes);
        mIconView.setText(a.getString(R.styleable.IconTextView_it_icon_font));
        mTextView.setText(a.getString(R.styleable.IconTextView_it_text));
        // Returns the TypedArray to the shared pool, so it must not be read afterwards.
        a.recycle();
        MethodTracer.o(101792);
    }

    public void setText(@StringRes int resId) {
        MethodTracer.i(101793);
        mTextView.setText(resId);
        MethodTracer.o(101793);
    }

    /**
     * The icon view displays text, so the icon is chosen by a string resource rather than a
     * drawable.
     */
    public void setIcon(@StringRes int resId) {
        MethodTracer.i(101794);
        this.mIconView.setText(resId);
        MethodTracer.o(101794);
    }

    public void startSpin() {
        MethodTracer.i(101795);
        mIconView.startSpin();
        MethodTracer.o(101795);
    }

    public void stopSpin() {
        MethodTracer.i(101796);
        mIconView.stopSpin();
        MethodTracer.o(101796);
    }

    public void reset() {
        MethodTracer.i(101797);
        mIconView.reset();
        MethodTracer.o(101797);
    }
}
