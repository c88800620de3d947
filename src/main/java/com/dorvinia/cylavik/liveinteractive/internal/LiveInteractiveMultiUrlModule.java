/*
 * Keeps an ordered list of candidate stream URLs for failover, plus a one-line file cache of a
 * node IP. Callers set a primary and a secondary URL and add extra URLs, then call mergeUrlList to
 * rebuild the list and reset the cursor. nextUrl then hands out entries in order until none
 * remain. The cache file and the firstRun flag are static, so all instances share one open file,
 * and the primary URL goes last only on the first merge in the process that has one. readCachedIp
 * and writeCachedIp do nothing until initCache has opened the file.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;

public class LiveInteractiveMultiUrlModule {
    /**
     * Shared by all instances; initCache closes any previous handle before opening a new one.
     */
    private static RandomAccessFile cacheFile;

    private ArrayList urlList = new ArrayList();
    private ArrayList extraUrls = new ArrayList();
    private String primaryUrl;
    private String secondaryUrl;

    /**
     * Index of the entry nextUrl returns next; mergeUrlList resets it to 0.
     */
    private int nextIndex;

    private static boolean firstRun = true;

    public LiveInteractiveMultiUrlModule() {

    }

    private void addUnique(ArrayList mIpList, int pos, String url) {
        MethodTracer.i(84177);
        // Duplicates are skipped, and a position of 0 or less means append.
        if(mIpList.contains(url)){
            MethodTracer.o(84177);
            return;
        }
        if(pos<=0) {
            mIpList.add(url);
        } else {
            mIpList.add(pos,url);
        }
        MethodTracer.o(84177);
    }

    public boolean containsAllUrls(ArrayList urlList2) {
        MethodTracer.i(84176);
        // True when the given list holds every merged URL, which includes the case where the
        // merged list is empty.
        boolean containsAll = urlList2.containsAll(urlList);
        MethodTracer.o(84176);
        return containsAll;
    }

    public synchronized String nextUrl() {
        MethodTracer.i(84174);
        // Returns null once the cursor passes the end, until mergeUrlList resets it.
        if (urlList.size() > 0 && nextIndex < urlList.size()) {
            String url = (String) urlList.get(nextIndex++);
            MethodTracer.o(84174);
            return url;
        }
        MethodTracer.o(84174);
        return null;
    }

    public int getRemainingCount() {
        MethodTracer.i(84175);
        // Returns 0 rather than a negative count if the cursor is past the end.
        if (urlList.size() >= nextIndex) {
            int size = urlList.size() - nextIndex;
            MethodTracer.o(84175);
            return size;
        }
        MethodTracer.o(84175);
        return 0;
    }

    public void initCache(Context context) {
        MethodTracer.i(84169);
        if (context == null) {
            MethodTracer.o(84169);
            return;
        }
        try {

            File filesDir = context.getExternalFilesDir("audio");
            String ipPath = filesDir + File.separator +  "LiveDnsNodeIp.txt";
            if (cacheFile != null) {
                cacheFile.close();
            }
            // Mode rw creates the file if it does not exist.
            cacheFile = new RandomAccessFile(ipPath, "rw");
            AVLog.info("LiveInteractiveMultiUrlModule", "LiveInteractiveMultiUrlModule initMultiUrl mLocalIPFile = " + cacheFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MethodTracer.o(84169);
    }

    public void mergeUrlList() {
        MethodTracer.i(84173);
        if (urlList.size() > 0) {
            urlList.clear();
        }

        // Order example: with extras A, B, C, primary P and secondary S, the first merge gives A,
        // B, S, C, P and later merges give P, A, S, B, C. S goes to index 2 when at least two
        // entries exist, otherwise it is appended.
        if (!firstRun && primaryUrl != null) {
            addUnique(urlList, -1, primaryUrl);
        }

        Iterator iterator = extraUrls.iterator();
        while (iterator.hasNext()) {
            addUnique(urlList, -1, (String) iterator.next());
        }

        if (firstRun && primaryUrl != null) {
            addUnique(urlList, -1, primaryUrl);
            firstRun = false;
        }

        if (urlList.size() >= 2 && secondaryUrl != null) {
            addUnique(urlList, 2, secondaryUrl);
        } else if (secondaryUrl != null) {
            addUnique(urlList, -1, secondaryUrl);
        }

        nextIndex = 0;
        AVLog.info("LiveInteractiveMultiUrlModule", "LiveInteractiveMultiUrlModule mergeUrlList mIpList.size = " + urlList.size());
        AVLog.info("LiveInteractiveMultiUrlModule", "LiveInteractiveMultiUrlModule ipList = " + urlList.toString());
        MethodTracer.o(84173);
    }

    public String readCachedIp() {
        MethodTracer.i(84170);
        if (cacheFile == null) {
            MethodTracer.o(84170);
            return null;
        }
        try {
            String ip = cacheFile.readLine();
            // Seeking back to 0 makes every later read return the first line again.
            cacheFile.seek(0L);
            AVLog.info("LiveInteractiveMultiUrlModule", "LiveInteractiveMultiUrlModule readCachedIP = " + ip);
            if (!StringUtils.isEmpty(ip)) {
                MethodTracer.o(84170);
                return ip;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        MethodTracer.o(84170);
        return null;
    }

    public void setPrimaryUrl(String url) {
        primaryUrl = url;
    }

    public void addExtraUrls(ArrayList urlList) {
        MethodTracer.i(84172);
        if (urlList.size() > 0) {
            extraUrls.addAll(urlList);
        }
        MethodTracer.o(84172);
    }

    public void writeCachedIp(String ipStr) {
        MethodTracer.i(84171);
        if (cacheFile == null) {
            MethodTracer.o(84171);
            return;
        }
        try {
            // Truncating first leaves only the new value in the file; writeBytes keeps just the
            // low byte of each char.
            cacheFile.setLength(0L);
            cacheFile.seek(0L);
            cacheFile.writeBytes(ipStr);
            AVLog.info("LiveInteractiveMultiUrlModule", "LiveInteractiveMultiUrlModule writeCachedIp = " + ipStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MethodTracer.o(84171);
    }

    public void setSecondaryUrl(String url) {
        secondaryUrl = url;
    }
}
