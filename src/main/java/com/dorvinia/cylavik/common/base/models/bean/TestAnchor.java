/*
 * Pairs an A/B test id with its type, taken either from a protobuf message or from explicit
 * values.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class TestAnchor {
    public String testId;
    public int testType;

    /**
     * Fields are set only when the message is non-null and has both id and type; otherwise testId
     * stays null and testType 0.
     */
    public TestAnchor(LZModelsPtlbuf.testAnchor testAnchor) {
        if (testAnchor != null && testAnchor.hasTestId() && testAnchor.hasTestType()) {
            testId = testAnchor.getTestId();
            testType = testAnchor.getTestType();
        }
    }

    public TestAnchor(String testId, int testType) {
        this.testId = testId;
        this.testType = testType;
    }

    @Override
    public String toString() {
        return "ABTestStorage TestAnchor{" +
                "testId=" + testId +
                ", testType=" + testType+
                '}';
    }
}
