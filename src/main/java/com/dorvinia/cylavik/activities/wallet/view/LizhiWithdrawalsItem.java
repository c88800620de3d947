/*
 * Displays one withdrawal record as time, description and an amount with its sign removed and its
 * number enlarged. initView finds the three text views once, and setRecord either fills them from
 * a protocol record or blanks them.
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

public class LizhiWithdrawalsItem extends RelativeLayout {

    private TextView timeView;

    private TextView contentView;

    private TextView coinCountView;


    public LizhiWithdrawalsItem(Context context) {
        this(context, null);
    }

    public LizhiWithdrawalsItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LizhiWithdrawalsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        MethodTracer.i(591);
        RelativeLayout.inflate(context, R.layout.view_withdrawals_list_item, this);
        timeView = (TextView) findViewById(R.id.item_time_tv);
        contentView = (TextView) findViewById(R.id.item_content_tv);
        coinCountView = (TextView) findViewById(R.id.item_coin_count);
        MethodTracer.o(591);
    }

    public void setRecord(LZModelsPtlbuf.transactionRecord record) {
        MethodTracer.i(592);
        if (record != null) {
            timeView.setText(TimerUtil.formatTime(((long) record.getTime())));

            contentView.setText(record.getContent());

            int amount = record.getAmount();
            // Negative amounts are shown as their magnitude, so -50 becomes "50".
            // Integer.MIN_VALUE has no positive int, so Math.abs returns it unchanged.
            amount = amount < 0 ? Math.abs(amount) : amount;
            String amountStr = String.valueOf(amount);

            // The number and one following character are enlarged, so "50" affects three
            // characters. The formatted string must be at least that long.
            SpannableString content = new SpannableString(getResources().getString(R.string.lizhi_notes_lizhi_wd, amountStr));
            content.setSpan(new RelativeSizeSpan(1.4f), 0, amountStr.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            coinCountView.setText(content);
        } else {
            // Every field is cleared on null, so a reused row keeps nothing from its previous record.
            timeView.setText("");
            contentView.setText("");
            coinCountView.setText("");
        }
        MethodTracer.o(592);
    }
}
