package com.zentezo.component.mushroomso;

/**
 * ClassName AlgoType
 * Description 流程控制
 */
public enum AlgoType {
    CapOnly(1), // 只是验证cap
    CapAndIncrease(2); // 验证cap并且能增加数据

    /**
     * Numeric code carried with each constant; it is package-private and is set only through the
     * constructor.
     */
    int value;
    AlgoType(int value) {
        this.value = value;
    }
}
