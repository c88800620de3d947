/*
 * Holds an A/B test id and its config string, built either from a protocol buffer message or from
 * plain strings.
 */
package com.dorvinia.cylavik.model.publicer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class TestConfig {

    public String   testId;

    public String   config;

    /**
     * The fields are copied only when the message has both a test id and a config; otherwise both
     * stay null, even if one of the two is present.
     */
    public TestConfig(LZModelsPtlbuf.testConfig testConfig) {
        if (testConfig != null && testConfig.hasTestId() && testConfig.hasConfig()) {
            this.testId = testConfig.getTestId();
            this.config = testConfig.getConfig();
        }
    }

    public TestConfig(String testId, String config) {
        this.testId = testId;
        this.config = config;
    }

    @Override
    public String toString() {
        MethodTracer.i(431);
        String str = "ABTestStorage TestConfig{testId=" + testId + ", config=" + config + "}";
        MethodTracer.o(431);
        return str;
    }
}
