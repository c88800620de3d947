package com.dorvinia.cylavik.library.glide.cdn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks the CDN hosts of one load in order. Moving to the next host means the one before it
 * failed; the failed hosts are kept for the report.
 */
public class CdnIterator implements Iterator<String> {
    private final List<String> cdns;
    private final List<String> handedOut = new ArrayList<>();
    private int index;

    public CdnIterator(List<String> cdns) {
        this.cdns = cdns == null ? new ArrayList<String>() : new ArrayList<>(cdns);
    }

    @Override
    public boolean hasNext() {
        return index < cdns.size();
    }

    @Override
    public String next() {
        String cdn = cdns.get(index++);
        handedOut.add(cdn);
        return cdn;
    }

    /**
     * The hosts that failed so far: every host handed out, less the last one when it succeeded.
     */
    public List<String> getFailedCdns(boolean lastSucceeded) {
        int end = lastSucceeded && !handedOut.isEmpty() ? handedOut.size() - 1 : handedOut.size();
        return new ArrayList<>(handedOut.subList(0, end));
    }
}
