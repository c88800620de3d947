/*
 * Shows one line of text stating an item's count, formatted through a string resource, inside an
 * inflated layout. The view takes full width and wraps its height unless layout params were
 * already set.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.views.items.UserSearchSumItem;

public class UserSearchSumView extends RelativeLayout {

    TextView countView;
    private UserSearchSumItem item;
    public UserSearchSumView(Context context) {
        this(context, null);
    }

    public UserSearchSumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSearchSumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        MethodTracer.i(52030);
        View.inflate(getContext(), R.layout.view_user_fans_search_sum_item, this);
        countView = (TextView) findViewById(R.id.user_fans_search_sum_tv);

        // During construction no parent has assigned params yet, so this normally creates
        // MATCH_PARENT width and WRAP_CONTENT height; existing params are kept unchanged.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(layoutParams);
        MethodTracer.o(52030);
    }

    public void bind(int position, UserSearchSumItem model) {
        MethodTracer.i(52031);
        this.item=model;
        // The count is turned into text first and passed as the resource's format argument; for a
        // count of 12 the argument is the string "12".
        String count= String.valueOf(item.getCount());
        countView.setText(getContext().getString(R.string.my_fanse_follow_search_sum,count));
        MethodTracer.o(52031);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(52032);
        // These overrides add only tracing around the default attach and detach handling.
        super.onAttachedToWindow();
        MethodTracer.o(52032);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(52033);
        super.onDetachedFromWindow();
        MethodTracer.o(52033);
    }
}
