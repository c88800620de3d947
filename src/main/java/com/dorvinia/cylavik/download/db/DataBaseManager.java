/*
 * Shared entry point to the thread-progress table: the three writes are synchronized on the single
 * instance, so only one runs at a time, while the two reads pass straight to the DAO without
 * taking that lock.
 */
package com.dorvinia.cylavik.download.db;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

/**
 * Process-wide holder of the single ThreadInfoDao. getInstance is synchronized, so threads racing
 * on first use share one instance.
 */
public class DataBaseManager {
    private static DataBaseManager instance;

    private final ThreadInfoDao threadInfoDao;

    private DataBaseManager(Context context) {
        threadInfoDao = new ThreadInfoDao(context);
    }

    /**
     * Only the Context of the first call is used to build the DAO; later arguments are ignored.
     */
    public static synchronized DataBaseManager getInstance(Context context) {
        MethodTracer.i(88013);
        if (instance == null) {
            instance = new DataBaseManager(context);
        }
        MethodTracer.o(88013);
        return instance;
    }

    public synchronized void insert(ThreadInfo info) {
        MethodTracer.i(88014);
        threadInfoDao.insert(info);
        MethodTracer.o(88014);
    }

    public synchronized void deleteByTag(String tag) {
        MethodTracer.i(88015);
        threadInfoDao.deleteByTag(tag);
        MethodTracer.o(88015);
    }

    public synchronized void updateFinished(String tag, int id, long finished) {
        MethodTracer.i(88016);
        threadInfoDao.updateFinished(tag, id, finished);
        MethodTracer.o(88016);
    }

    /**
     * Not locked, so it can overlap a write; yields a raw List of ThreadInfo, empty when no row
     * has the tag.
     */
    public List getThreadInfos(String tag) {
        MethodTracer.i(88017);
        List list = threadInfoDao.queryByTag(tag);
        MethodTracer.o(88017);
        return list;
    }

    /**
     * True if any row matches both tag and id.
     */
    public boolean hasThreadInfo(String tag, int id) {
        MethodTracer.i(88019);
        boolean bExists = threadInfoDao.exists(tag, id);
        MethodTracer.o(88019);
        return bExists;
    }
}
