/*
 * Card for one recharge product, showing its name, its price and a background that marks whether
 * it is selected. The constructor inflates the layout and binds the three views through
 * ButterKnife, and setData refreshes them each time a row is bound.
 */
package com.dorvinia.cylavik.activities.wallet.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.util.recharge.RechargeProduct;

import java.text.DecimalFormat;

public class LiveProductView extends RelativeLayout {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_need_rmb)
    TextView tvNeedRmb;
    @BindView(R.id.ll_parent_layout)
    RelativeLayout mRootView;

    public LiveProductView(Context context) {
        this(context, null);
    }

    public LiveProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        MethodTracer.i(1339);
        RelativeLayout.inflate(getContext(), R.layout.item_my_gold_money_item, this);
        ButterKnife.bind(this);
        MethodTracer.o(1339);
    }

    public void setData(RechargeProduct product) {
        MethodTracer.i(1340);
        if (product != null) {
            // A null name leaves the previous text in place.
            String name = product.name;
            if (name != null) {
                tvMoney.setText(name);
            }
            // Pattern "0" prints no decimals and rounds half-even. Fee 1990 gives 19.9 and shows
            // "20", while 650 gives 6.5 and shows "6".
            DecimalFormat df = new DecimalFormat("0");
            float fee = product.fee / 100.f;
            tvNeedRmb.setText(getContext().getString(R.string.new_charge_pay_money_activity_item, df.format(fee)));
        }

        // A null product falls to the unselected background.
        if (product != null && product.isSelected()) {
            mRootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_item_money_new_recharge_selected));
        } else {
            mRootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_item_money_new_recharge));
        }
        MethodTracer.o(1340);
    }
}
