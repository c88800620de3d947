/*
 * Activity that shows the activity_test_push_app layout and closes itself when that layout's back
 * button is tapped. Both the system back press and the button tap are passed to CobraClickReport.
 */
package com.zentezo.component.push.pushsdk_demo.test;

import android.app.Activity;
import android.os.Bundle;

import com.zentezo.component.push.pushsdk_demo.R;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class test_push_AppActivity extends Activity {

    @Override
    public void onBackPressed() {
        MethodTracer.i(75821);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(75821);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(75819);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_push_app);
        // finish() only asks the system to close the activity, so the listener still runs to its
        // end and the reporting calls after it still happen.
        findViewById(R.id.test_push_btn_back).setOnClickListener(v -> {
            MethodTracer.i(75820);
            CobraClickReport.startTrace(v);
            finish();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(75820);
        });
        MethodTracer.o(75819);
    }
}
