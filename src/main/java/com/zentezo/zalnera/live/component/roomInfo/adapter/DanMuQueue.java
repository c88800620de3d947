/*
 * Queues DanMuItem messages while leaving their order to a pluggable Strategy. The constructor
 * builds one empty LinkedList and hands it to the strategy, FIFO by default, and the strategy
 * alone holds it afterwards. enqueue and dequeue forward to the strategy and then notify an
 * optional change listener. FifoStrategy takes from the end opposite where it adds,
 * DanMuQueueCallback adds and takes at the front, giving last-in first-out.
 */
package com.zentezo.zalnera.live.component.roomInfo.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public class DanMuQueue {
    /**
     * Optional; while null, enqueue and dequeue run without callbacks.
     */
    private DanMuQueueChangeListener changeListener;
    private Strategy strategy;

    public DanMuQueue() {
        this(null);
    }

    /**
     * A null strategy falls back to FifoStrategy.
     */
    public DanMuQueue(Strategy strategy) {
        LinkedList<DanMuItem<?>> data = new LinkedList<>();
        if (strategy == null) {
            this.strategy = new FifoStrategy();
        } else {
            this.strategy = strategy;
        }
        // attachData has to come before any other strategy call, since every strategy method reads
        // this list.
        this.strategy.attachData(data);
    }

    public void enqueue(DanMuItem<?> message) {
        MethodTracer.i(92992);
        strategy.enqueue(message);
        if (changeListener != null) {
            // Fires after the strategy has stored the message, so the listener already sees it in
            // the queue.
            changeListener.onDanMuEnqueue();
        }
        MethodTracer.o(92992);
    }

    public DanMuItem<?> dequeue() {
        MethodTracer.i(92993);
        DanMuItem<?> danMuItem = strategy.dequeue();
        // Fires even when nothing was removed: with FifoStrategy an empty queue yields null and
        // still triggers onDanMuDequeue.
        if (changeListener != null) {
            changeListener.onDanMuDequeue();
        }
        MethodTracer.o(92993);
        return danMuItem;
    }

    public List<DanMuItem<?>> getAllMessage() {
        MethodTracer.i(92997);
        // Strategies shown here return a fresh ArrayList, so edits to the result leave the queue
        // untouched.
        List<DanMuItem<?>> allMessage = strategy.getAllMessage();
        MethodTracer.o(92997);
        return allMessage;
    }

    public boolean hasMessage() {
        MethodTracer.i(92995);
        boolean hasMessage = strategy.hasMessage();
        MethodTracer.o(92995);
        return hasMessage;
    }
    public DanMuItem<?> peekMessage() {
        MethodTracer.i(92994);
        // Looks without removing; on an empty queue FifoStrategy returns null while
        // DanMuQueueCallback throws.
        DanMuItem<?> danMuItem = strategy.peekMessage();
        MethodTracer.o(92994);
        return danMuItem;
    }

    public void setChangeListener(DanMuQueueChangeListener changeListener) {
        // Replaces any earlier listener; only one is kept, and null stops callbacks.
        this.changeListener = changeListener;
    }

    /**
     * First-in first-out: enqueue A then B, and dequeue returns A, then B, then null.
     */
    public static class FifoStrategy implements Strategy {
        private LinkedList<DanMuItem<?>> messages;

        @Override
        public void attachData(LinkedList<DanMuItem<?>> data) {
            messages = data;
        }

        @Override
        public void enqueue(DanMuItem<?> message) {
            MethodTracer.i(82440);
            // offer appends at the tail.
            messages.offer(message);
            MethodTracer.o(82440);
        }

        @Override
        public DanMuItem<?> dequeue() {
            MethodTracer.i(82441);
            // poll takes the head and returns null on an empty list rather than throwing.
            DanMuItem<?> danMuItem = messages.poll();
            MethodTracer.o(82441);
            return danMuItem;
        }

        @Override
        public DanMuItem<?> peekMessage() {
            MethodTracer.i(82442);
            DanMuItem<?> danMuItem = messages.peek();
            MethodTracer.o(82442);
            return danMuItem;
        }

        @Override
        public boolean hasMessage() {
            MethodTracer.i(82443);
            boolean is = messages.size() > 0;
            MethodTracer.o(82443);
            return is;
        }

        @Override
        public List<DanMuItem<?>> getAllMessage() {
            MethodTracer.i(82444);
            // A snapshot in arrival order; later queue changes don't show in it.
            List<DanMuItem<?>> itemList = new ArrayList<>(messages);
            MethodTracer.o(82444);
            return itemList;
        }
    }

    /**
     * Last-in first-out: enqueue A then B, and dequeue returns B, then A, then throws.
     */
    public static class DanMuQueueCallback implements Strategy {
        private LinkedList<DanMuItem<?>> messages;

        @Override
        public void attachData(LinkedList<DanMuItem<?>> data) {
            messages = data;
        }

        @Override
        public void enqueue(DanMuItem<?> message) {
            MethodTracer.i(75641);
            messages.addFirst(message);
            MethodTracer.o(75641);
        }

        @Override
        public DanMuItem<?> dequeue() {
            MethodTracer.i(75642);
            // removeFirst throws NoSuchElementException on an empty list, so callers must check
            // hasMessage() first.
            DanMuItem<?> first = messages.removeFirst();
            MethodTracer.o(75642);
            return first;
        }

        @Override
        public DanMuItem<?> peekMessage() {
            MethodTracer.i(75643);
            // getFirst throws NoSuchElementException too when the list is empty.
            DanMuItem<?> first = messages.getFirst();
            MethodTracer.o(75643);
            return first;
        }

        @Override
        public boolean hasMessage() {
            MethodTracer.i(75644);
            boolean is = messages.size() > 0;
            MethodTracer.o(75644);
            return is;
        }

        @Override
        public List<DanMuItem<?>> getAllMessage() {
            MethodTracer.i(75645);
            // Because new items go to the front, this snapshot lists the newest message first.
            List<DanMuItem<?>> itemList = new ArrayList<>(messages);
            MethodTracer.o(75645);
            return itemList;
        }
    }

    /**
     * Contract for ordering policies; each one keeps the list passed to attachData and performs
     * every operation on it.
     */
    public interface Strategy {

        /**
         * 设置消息
         *
         * @param data
         */
        void attachData(LinkedList<DanMuItem<?>> data);

        /**
         * 加入队列
         *
         * @param info
         */
        void enqueue(DanMuItem<?> info);

        /**
         * 出队，会从队列中删除
         *
         * @return
         */
        DanMuItem<?> dequeue();

        /**
         * 获取队首
         *
         * @return
         */
        DanMuItem<?> peekMessage();

        /**
         * 是否包含消息
         *
         * @return
         */
        boolean hasMessage();

        /**
         * 获取全部消息
         *
         * @return
         */
        List<DanMuItem<?>> getAllMessage();
    }

}
