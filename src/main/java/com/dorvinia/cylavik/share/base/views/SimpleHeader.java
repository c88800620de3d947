/*
 * A horizontal header bar inflated from simplt_header_layout, with a left icon button, a title and
 * a right icon button. XML attributes can set the title and show the right button; setters change
 * the title and attach click handlers to either button.
 */
package com.dorvinia.cylavik.share.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.share.base.R;

public class SimpleHeader extends LinearLayout {

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs first so that the view fields exist before the attributes are applied.
        initViews(context);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleHeader);

            String title = a.getString(R.styleable.SimpleHeader_header_title);
            // Defaults to false, so a header declared in XML hides the right button unless
            // header_show_rightBtn is set. A header built from code without attrs keeps the
            // layout's visibility.
            boolean showRightBtn = a.getBoolean(R.styleable.SimpleHeader_header_show_rightBtn, false);
            rightButton.setVisibility(showRightBtn ? VISIBLE : GONE);

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            a.recycle();
        }
    }

    /**
     * Package-visible, and assigned in initViews.
     */
    ShareIconFontTextView leftButton;
    TextView titleView;
    ShareIconFontTextView rightButton;

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.simplt_header_layout, this);
        leftButton = (ShareIconFontTextView) findViewById(R.id.header_left_button_img);
        titleView = (TextView) findViewById(R.id.header_title);
        rightButton = (ShareIconFontTextView) findViewById(R.id.header_right_button_img);
    }

    public void setHeaderTitle(String title) {
        // A null or empty title leaves the current text in place, unlike the resource-id overload.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setHeaderTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public void setLeftButtonOnClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
