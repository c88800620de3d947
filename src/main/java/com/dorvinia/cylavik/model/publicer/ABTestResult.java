/*
 * Pairs an A/B test anchor with its config and formats both for logging.
 */
package com.dorvinia.cylavik.model.publicer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.TestAnchor;

public class ABTestResult {

    public TestAnchor mTestAnchor;
    public TestConfig mTestConfig;

    public ABTestResult(TestAnchor testAnchor, TestConfig testConfig) {
        this.mTestAnchor = testAnchor;
        this.mTestConfig = testConfig;
    }

    /**
     * Tolerates either field being null by printing a placeholder for it, so logging a partial
     * result does not throw.
     */
    @Override
    public String toString() {
        MethodTracer.i(220);
        String str = "ABTestStorage ABTestResult{ testId=" + (mTestAnchor != null ? mTestAnchor.testId : "mTestAnchor is null ")
                + " testType=" + (mTestAnchor != null ? mTestAnchor.testType : "mTestAnchor is null ")
                + " config=" + (mTestConfig != null ? mTestConfig.config : "mTestConfig is null ") + " }";
        MethodTracer.o(220);
        return str;
    }
}
