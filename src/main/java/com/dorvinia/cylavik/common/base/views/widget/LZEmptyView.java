/*
 * An empty-state panel that lays out an icon, a description and a button vertically and centered
 * horizontally. The constructor inflates the layout, sets the orientation, caches the three
 * children and then applies the XML attributes. The description text comes from the description
 * attribute. The button is shown only when the empty_button_text attribute is non-empty and is
 * hidden otherwise. Two setters change both texts at runtime.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class LZEmptyView extends LinearLayout {

    private TextView iconView;
    private TextView descriptionView;
    private TextView buttonView;

    public LZEmptyView(Context context) {
        // With null attributes, applyAttributes returns at once, so the button keeps whatever
        // visibility the layout gives it.
        this(context, null);
    }

    public LZEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before initViews, or the id lookups would find nothing.
        inflate(context, R.layout.view_lz_empty, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        initViews();

        applyAttributes(context, attrs);
    }

    private void initViews() {
        MethodTracer.i(91813);
        iconView = findViewById(R.id.text_empty_icon);
        descriptionView = findViewById(R.id.text_empty_description);
        buttonView = findViewById(R.id.btn_empty_button);
        MethodTracer.o(91813);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        MethodTracer.i(91814);
        if (attrs == null) {
            MethodTracer.o(91814);
            return;
        }
        // Reads the panel's own styleable attributes; the array is recycled once both values are
        // read.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LZEmptyView);

        descriptionView.setText(array.getString(R.styleable.LZEmptyView_description));
        String text = array.getString(R.styleable.LZEmptyView_empty_button_text);
        // An empty or missing button text hides the button with GONE, so no blank button takes up
        // space.
        if (StringUtils.isEmpty(text)) {
            buttonView.setVisibility(GONE);
        } else {
            buttonView.setText(text);
            buttonView.setVisibility(VISIBLE);
        }

        array.recycle();
        MethodTracer.o(91814);
    }

    public void setEmptyDescription(String text) {
        MethodTracer.i(91811);
        descriptionView.setText(text);
        MethodTracer.o(91811);
    }

    /**
     * Only changes the label and leaves visibility alone, so a button hidden by the attributes
     * stays hidden.
     */
    public void setEmptyButtonText(String text) {
        MethodTracer.i(91812);
        buttonView.setText(text);
        MethodTracer.o(91812);
    }
}
