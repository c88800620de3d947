package com.zentezo.zalnera.live.component.roomInfo.adapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

/**
 * Danmu queue whose order is set by a pluggable Strategy. The optional listener is told about
 * every enqueue and dequeue call.
 */
public class DanMuQueue {
    private DanMuQueueChangeListener changeListener;
    private Strategy strategy;

    public DanMuQueue() {
        this(null);
    }

    public DanMuQueue(Strategy strategy) {
        // The list is created here and handed to the strategy, which keeps it for every later
        // operation.
        LinkedList<DanMuItem<?>> data = new LinkedList<>();
        // A null strategy falls back to FIFO order.
        if (strategy == null) {
            this.strategy = new FifoStrategy();
        } else {
            this.strategy = strategy;
        }
        this.strategy.attachData(data);
    }

    public void enqueue(DanMuItem<?> message) {
        BlockTracer.begin(92992);
        strategy.enqueue(message);
        if (changeListener != null) {
            changeListener.onDanMuEnqueue();
        }
        BlockTracer.end(92992);
    }

    public DanMuItem<?> dequeue() {
        BlockTracer.begin(92993);
        DanMuItem<?> danMuItem = strategy.dequeue();
        // Fires even when nothing was removed, because FifoStrategy returns null on an empty
        // queue.
        if (changeListener != null) {
            changeListener.onDanMuDequeue();
        }
        BlockTracer.end(92993);
        return danMuItem;
    }

    /**
     * Both strategies below return a new list, so changing the result does not alter the queue.
     */
    public List<DanMuItem<?>> getAllMessage() {
        BlockTracer.begin(92997);
        List<DanMuItem<?>> allMessage = strategy.getAllMessage();
        BlockTracer.end(92997);
        return allMessage;
    }

    public boolean hasMessage() {
        BlockTracer.begin(92995);
        boolean hasMessage = strategy.hasMessage();
        BlockTracer.end(92995);
        return hasMessage;
    }
    /**
     * Does not notify the listener, since peeking leaves the queue unchanged.
     */
    public DanMuItem<?> peekMessage() {
        BlockTracer.begin(92994);
        DanMuItem<?> danMuItem = strategy.peekMessage();
        BlockTracer.end(92994);
        return danMuItem;
    }

    public void setChangeListener(DanMuQueueChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Oldest first: adds at the tail and takes from the head. dequeue and peekMessage return null
     * when empty.
     */
    public static class FifoStrategy implements Strategy {
        private LinkedList<DanMuItem<?>> messages;

        @Override
        public void attachData(LinkedList<DanMuItem<?>> data) {
            messages = data;
        }

        @Override
        public void enqueue(DanMuItem<?> message) {
            BlockTracer.begin(82440);
            messages.offer(message);
            BlockTracer.end(82440);
        }

        @Override
        public DanMuItem<?> dequeue() {
            BlockTracer.begin(82441);
            DanMuItem<?> danMuItem = messages.poll();
            BlockTracer.end(82441);
            return danMuItem;
        }

        @Override
        public DanMuItem<?> peekMessage() {
            BlockTracer.begin(82442);
            DanMuItem<?> danMuItem = messages.peek();
            BlockTracer.end(82442);
            return danMuItem;
        }

        @Override
        public boolean hasMessage() {
            BlockTracer.begin(82443);
            boolean is = messages.size() > 0;
            BlockTracer.end(82443);
            return is;
        }

        @Override
        public List<DanMuItem<?>> getAllMessage() {
            BlockTracer.begin(82444);
            List<DanMuItem<?>> itemList = new ArrayList<>(messages);
            BlockTracer.end(82444);
            return itemList;
        }
    }

    /**
     * Newest first: adds and takes at the head. For example, enqueue A, B, C, then dequeue gives
     * C, then B. On an empty queue, dequeue and peekMessage throw NoSuchElementException, so check
     * hasMessage first.
     */
    public static class DanMuQueueCallback implements Strategy {
        private LinkedList<DanMuItem<?>> messages;

        @Override
        public void attachData(LinkedList<DanMuItem<?>> data) {
            messages = data;
        }

        @Override
        public void enqueue(DanMuItem<?> message) {
            BlockTracer.begin(75641);
            messages.addFirst(message);
            BlockTracer.end(75641);
        }

        @Override
        public DanMuItem<?> dequeue() {
            BlockTracer.begin(75642);
            DanMuItem<?> first = messages.removeFirst();
            BlockTracer.end(75642);
            return first;
        }

        @Override
        public DanMuItem<?> peekMessage() {
            BlockTracer.begin(75643);
            DanMuItem<?> first = messages.getFirst();
            BlockTracer.end(75643);
            return first;
        }

        @Override
        public boolean hasMessage() {
            BlockTracer.begin(75644);
            boolean is = messages.size() > 0;
            BlockTracer.end(75644);
            return is;
        }

        @Override
        public List<DanMuItem<?>> getAllMessage() {
            BlockTracer.begin(75645);
            List<DanMuItem<?>> itemList = new ArrayList<>(messages);
            BlockTracer.end(75645);
            return itemList;
        }
    }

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
