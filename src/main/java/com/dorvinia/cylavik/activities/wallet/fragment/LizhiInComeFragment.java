/*
 * Income record tab: sets the inherited category to 2 and recordType to 1, then inflates its own
 * layout. It differs from the withdrawals tab only in recordType and layout.
 */
package com.dorvinia.cylavik.activities.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;

public class LizhiInComeFragment extends TRBaseFragment {

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(3882);
        // These fields must be set before TRBaseFragment uses them, so they are set before
        // inflation.
        category = 2;
        recordType = 1;
        View v = inflater.inflate(R.layout.fragment_lizhi_income, container, false);
        MethodTracer.o(3882);
        return v;
    }
}
