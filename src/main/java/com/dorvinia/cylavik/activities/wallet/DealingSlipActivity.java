/*
 * Hosts the transaction-record list behind the login-required base activity. onCreate sets the
 * layout, makes the header's left button close the screen, and places one DealingSlipFragment in
 * fragment_layout. The back key is reported after the base handling runs.
 */
package com.dorvinia.cylavik.activities.wallet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.wallet.fragment.DealingSlipFragment;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

public class DealingSlipActivity extends NeedLoginOrRegisterActivity
{
	private Header headerView;
	private DealingSlipFragment dealingSlipFragment;

	public static Intent intentFor(Context context)
	{
		MethodTracer.i(1197);
		Intent localIntent = new IntentBuilder(context, DealingSlipActivity.class).build();
		MethodTracer.o(1197);
		return localIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		MethodTracer.i(1198);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealing_slip ,false);
		this.headerView = (Header) findViewById(R.id.header);
		headerView.setLeftButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(552);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				finish();
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(552);
			}
		});

		FragmentManager fragmentManager = getSupportFragmentManager();
		// Looks the fragment up by its class's simple name first, because after the activity is
		// recreated the fragment manager restores the earlier fragment under that tag. Adding a
		// new one every time would put a second list over it.
		Fragment fragment = fragmentManager.findFragmentByTag(DealingSlipFragment.class.getSimpleName());
		if(fragment == null){
			dealingSlipFragment = new DealingSlipFragment();
			// commitAllowingStateLoss lets the add go through even after the activity's state was
			// saved, instead of throwing; such a commit can be lost when that state is later
			// restored.
			fragmentManager.beginTransaction().add(R.id.fragment_layout, dealingSlipFragment, DealingSlipFragment.class.getSimpleName())
					.commitAllowingStateLoss();
		}else{
			dealingSlipFragment = (DealingSlipFragment)fragment;
		}
		MethodTracer.o(1198);
	}

	@Override
	public void onBackPressed()
	{
		MethodTracer.i(1199);
		super.onBackPressed();
		CobraClickReport.reportOnBackPressed();
		MethodTracer.o(1199);
	}
}
