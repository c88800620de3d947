/*
 * Withdrawal record tab: sets the inherited category to 2 and recordType to 2, then inflates its
 * own layout. Apart from recordType and layout, it matches the income tab.
 */
package com.dorvinia.cylavik.activities.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;

public class WithdrawalsFragment extends TRBaseFragment {

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(3902);
        // Set before inflation so TRBaseFragment has them ready; only recordType 2 sets it apart
        // from the income tab.
        category = 2;
        recordType = 2;
        View v = inflater.inflate(R.layout.fragment_withdrawals, container, false);
        MethodTracer.o(3902);
        return v;
    }
}
