/*
 * Feeds a collection to a callback in batches of at most batchSize elements and adds up the int
 * each batch returns. A single ArrayList holder is reused for every batch and cleared between
 * calls, so a Spliter must finish with the list before returning and must not keep it.
 */
package com.dorvinia.cylavik.db.liteorm.assit;

import java.util.ArrayList;
import java.util.Collection;

public class CollSpliter {

    public static interface Spliter<T> {

        public int oneSplit(ArrayList<T> list) throws Exception;
    }

    // 按 batchSize 分批交给 spliterClz 处理，返回各批结果之和
    public static <T> int splitBatches(Collection<T> list, int batchSize,
            Spliter<T> spliterClz) throws Exception {

        int totalRow = 0;
        ArrayList<T> holder = new ArrayList<T>();
        // A collection that fits in one batch, including an empty one, goes through exactly one
        // oneSplit call.
        if (list.size() <= batchSize) {
            holder.addAll(list);
            return totalRow += spliterClz.oneSplit(holder);
        }
        int index = 0;
        int nextIndex = 1;
        for (T l : list) {
            // nextIndex*batchSize is the exclusive end of the current batch. For 5 items with
            // batchSize 2, calls receive [a,b], then [c,d], and the trailing [e] is flushed after
            // the loop.
            if (index < nextIndex * batchSize) {
                holder.add(l);
            } else {
                totalRow += spliterClz.oneSplit(holder);
                holder.clear();
                nextIndex++;
                holder.add(l);
            }
            index++;
        }
        // Flushes the last partial or full batch that the loop left in the holder.
        if (holder.size() > 0) {
            totalRow += spliterClz.oneSplit(holder);
        }
        return totalRow;
    }

}
