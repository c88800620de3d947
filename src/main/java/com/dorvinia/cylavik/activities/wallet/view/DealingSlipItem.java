/*
 * Shows one wallet transaction row: formatted time, description and a colored amount whose number
 * is enlarged. setRecord fills the three text views found once in initView, and a null record
 * clears them.
 */
package com.dorvinia.cylavik.activities.wallet.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;

/**
 * 我的 - 钱包 - 交易小条item
 */

public class DealingSlipItem extends RelativeLayout {
    private TextView timeView;
    private TextView contentView;
    private TextView coinCountView;

    /**
     * Both colors are read once during inflation, and setRecord picks one per record.
     */
    private int      defaultColor;
    private int      highlightColor;

    public DealingSlipItem(Context context) {
        this(context, null);
    }

    public DealingSlipItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DealingSlipItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        MethodTracer.i(1056);
        RelativeLayout.inflate(context, R.layout.view_dealing_slip_item, this);
        timeView = (TextView) findViewById(R.id.item_time_tv);
        contentView = (TextView) findViewById(R.id.item_content_tv);
        coinCountView = (TextView) findViewById(R.id.item_coin_count);

        defaultColor = getResources().getColor(R.color.color_ffc341);
        highlightColor = getResources().getColor(R.color.color_fe5353);
        MethodTracer.o(1056);
    }

    public void setRecord(ZalneRaBusiness.ppTransactionRecord record) {
        MethodTracer.i(1063);
        if (record != null) {
            timeView.setText(TimerUtil.formatTime(record.getTime()));

            contentView.setText(record.getContent());
            int color;
            String countStr;
            // Type 1 gets the highlight color and a leading plus sign. Every other type shows the
            // amount unchanged in the default color. For example, amount 25 of type 1 gives "+25".
            if (record.getType() == 1) {
                color = highlightColor;
                countStr = String.valueOf("+" + record.getAmount());
            } else {
                color = defaultColor;
                countStr = String.valueOf(record.getAmount());
            }

            SpannableString content = new SpannableString(getResources().getString(R.string.ds_coin_item_coin, countStr));
            // The 1.4x span covers the first countStr.length() characters of the formatted string,
            // so it marks the amount only when the resource text begins with it. For "+25", three
            // characters are enlarged.
            content.setSpan(new RelativeSizeSpan(1.4f), 0, countStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            coinCountView.setText(content);
            coinCountView.setTextColor(color);
        } else {
            timeView.setText("");
            contentView.setText("");
            coinCountView.setText("");
        }
        MethodTracer.o(1063);
    }
}
