/*
 * CheckTaskRunner queues implementations, runs them one at a time, and calls stop on the running
 * one when it cancels.
 */
package com.zentezo.component.itnet.probe.module;

/**
 * 探测任务执行器，Runnable 自定义执行体 ，stop方法用于取消任务
 */
public interface CheckTaskPerformer extends Runnable {
    void stop();
}
