package com.zentezo.component.mushroomso;

/**
 * ClassName ReduceResult
 * Description 结果的状态
 */
public enum ReduceResult {
    /**
     * value is the numeric status that goes with each case; the first case, OK, has 0.
     */
    OK(0), // 结果ok
    InvalidCap(1), // cap数据有问题
    DecodePFailed(2), // 解码P有问题
    InternalError(3), // 内部错误
    InvalidParam(4), // 参数有问题
    InvalidSporeIndex(5); // index无效

    int value;
    private ReduceResult(int value) {
        this.value = value;
    }
}
