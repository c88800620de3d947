/*
 * Displays one income record as time, description and an amount with an enlarged number, filled by
 * setRecord from a protocol record. The three text views are found once in initView, and a null
 * record blanks all of them.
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
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 荔枝收益
 */
public class LizhiInComeItem extends RelativeLayout {
    private TextView timeView;
    private TextView contentView;
    private TextView coinCountView;


    public LizhiInComeItem(Context context) {
        this(context, null);
    }

    public LizhiInComeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LizhiInComeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        MethodTracer.i(646);
        RelativeLayout.inflate(context, R.layout.view_lizhi_income_item, this);
        timeView = (TextView) findViewById(R.id.item_time_tv);
        contentView = (TextView) findViewById(R.id.item_content_tv);
        coinCountView = (TextView) findViewById(R.id.item_coin_count);
        MethodTracer.o(646);
    }

    public void setRecord(LZModelsPtlbuf.transactionRecord record) {
        MethodTracer.i(647);
        if (record != null) {
            // The record time is widened to long for TimerUtil.formatTime.
            timeView.setText(TimerUtil.formatTime(((long) record.getTime())));

            contentView.setText(record.getContent());

            // The amount is shown as returned, with no sign handling and no color change.
            String countStr = String.valueOf(record.getAmount());
            SpannableString content = new SpannableString(getResources().getString(R.string.lizhi_notes_lizhi_income, countStr));
            // The span covers the number plus one more character, so amount 120 enlarges four
            // characters at 1.4x. The formatted string must be at least that long, or setSpan
            // throws.
            content.setSpan(new RelativeSizeSpan(1.4f), 0, countStr.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            coinCountView.setText(content);
        } else {
            timeView.setText("");
            contentView.setText("");
            coinCountView.setText("");
        }
        MethodTracer.o(647);
    }
}
