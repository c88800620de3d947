/*
 * A message queue whose ordering is delegated to a pluggable Strategy. The queue creates a
 * LinkedList, hands it to the strategy through attachData and then forwards enqueue, dequeue and
 * hasMessage to it. FifoStrategy adds at the tail and takes from the head, while LifoStrategy adds
 * and takes at the head. After each enqueue or dequeue, an optional DanMuQueueChangeListener is
 * notified.
 */
package com.dorvinia.cylavik.livebusiness.live.base.danmu;

import com.zentezo.zalnera.live.component.roomInfo.adapter.DanMuItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕队列，一旦被消费，消息必定被删除。
 * 目前支持 FIFO, FILO 两种策略
 */
public class DanMuQueue {
    private Strategy strategy;
    private DanMuQueueChangeListener listener;
    
    public DanMuQueue() {
        this(null);
    }
    
    public DanMuQueue(Strategy strategy) {
        LinkedList<DanMuItem<?>> queue = new LinkedList<>();
        this.strategy = strategy;
        if (strategy == null) {
            // A null strategy falls back to FIFO order.
            this.strategy = new FifoStrategy();
        }
        // attachData must come before any other strategy call, since both strategies work only on
        // the list given here.
        this.strategy.attachData(queue);
    }
    
    public void enqueue(DanMuItem<?> message) {
        strategy.enqueue(message);
        if (listener != null) {
            listener.onDanMuEnqueue();
        }
    }
    
    public DanMuItem<?> dequeue() {
        DanMuItem<?> message = strategy.dequeue();
        // With FifoStrategy an empty queue yields null, and the listener is still notified.
        if (listener != null) {
            listener.onDanMuDequeue();
        }
        return message;
    }
    
    public boolean hasMessage() {
        return strategy.hasMessage();
    }
    
    public interface Strategy {
        
        void attachData(LinkedList<DanMuItem<?>> container);
        
        void enqueue(DanMuItem<?> message);
        
        DanMuItem<?> dequeue();
        
        DanMuItem<?> peekMessage();
        
        boolean hasMessage();
        
        List<DanMuItem<?>> getAllMessage();
    }
    
    public static class FifoStrategy implements Strategy {
        private LinkedList<DanMuItem<?>> queue;
        @Override
        public void attachData(LinkedList<DanMuItem<?>> container) {
            this.queue = container;
        }
        
        @Override
        public void enqueue(DanMuItem<?> message) {
            // offer appends at the tail and poll takes from the head, so items leave in arrival
            // order: enqueue A then B, and dequeue gives A.
            queue.offer(message);
        }
        
        @Override
        public DanMuItem<?> dequeue() {
            return queue.poll();
        }
        
        @Override
        public DanMuItem<?> peekMessage() {
            return queue.peek();
        }
        
        @Override
        public boolean hasMessage() {
            return queue.size() > 0;
        }
        
        @Override
        public List<DanMuItem<?>> getAllMessage() {
            // Returns a copy, so later changes to the queue do not alter the returned list.
            List<DanMuItem<?>> snapShot = new ArrayList<>(queue);
            return snapShot;
        }
    }
    
    public static class LifoStrategy implements Strategy {
        private LinkedList<DanMuItem<?>> queue;
        
        @Override
        public void attachData(LinkedList<DanMuItem<?>> container) {
            this.queue = container;
        }
        
        @Override
        public void enqueue(DanMuItem<?> message) {
            queue.addFirst(message);
        }
        
        @Override
        public DanMuItem<?> dequeue() {
            // Enqueue A then B, and dequeue gives B. Unlike poll, removeFirst throws
            // NoSuchElementException on an empty list, as getFirst does, so hasMessage should be
            // checked first.
            return queue.removeFirst();
        }
        
        @Override
        public DanMuItem<?> peekMessage() {
            return queue.getFirst();
        }
        
        @Override
        public boolean hasMessage() {
            return queue.size() > 0;
        }
        
        @Override
        public List<DanMuItem<?>> getAllMessage() {
            List<DanMuItem<?>> snapShot = new ArrayList<>(queue);
            return snapShot;
        }
    }
}
