/*
 * A RelativeLayout that inflates a layout holding one TextView and exposes that TextView so
 * callers can read it or set its text. Visibility changes apply to both the child and the
 * container. Both constructors end in init, which runs initView to inflate and bind the child.
 */
package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;

public class EmptyTextView extends RelativeLayout {

    @BindView(R.id.layout_empty_text)
    TextView mTextView;

    public EmptyTextView(Context context) {
        this(context, null);
    }

    public EmptyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void initView() {
        MethodTracer.i(90988);
        // Inflating with this as root attaches the layout's views to this container, so the id
        // lookups below can find the text view.
        RelativeLayout.inflate(this.getContext(), R.layout.layout_empty_text_view, this);
        ButterKnife.bind(this);
        this.mTextView = (TextView) findViewById(R.id.layout_empty_text);
        MethodTracer.o(90988);
    }

    public void init() {
        MethodTracer.i(90989);
        initView();
        MethodTracer.o(90989);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setTextView(String str) {
        MethodTracer.i(90990);
        if (mTextView != null) {
            mTextView.setText(str);
        }
        MethodTracer.o(90990);
    }

    @Override
    public void setVisibility(int visibility) {
        MethodTracer.i(90991);
        // The child gets the same visibility before the container does; the null guard skips the
        // child while the field is unset.
        if (mTextView != null) {
            mTextView.setVisibility(visibility);
        }
        super.setVisibility(visibility);
        MethodTracer.o(90991);
    }

}
