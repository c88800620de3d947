/*
 * Splits a list into consecutive pages of a fixed size, 500 by default, and hands them out in
 * order. The constructor computes the page count once through getPageSize. hasNext compares the
 * current page index with that count, and next and nextPage return the page at that index and then
 * advance it.
 */
package com.zentezo.component.basetool.collection;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Iterator;
import java.util.List;

public class PageListIterator<T> implements Iterator {
    private static final int PAGE_DEFAULT_SIZE = 500;

    private List<T> mList;
    private int mIndexPage = 0;
    private int mPageNum;
    private int mPageSize;

    public PageListIterator(List<T> list) {
        this(list, PAGE_DEFAULT_SIZE);
    }

    public PageListIterator(List<T> list, int pageSize) {
        this.mList = list;
        this.mPageSize = pageSize;
        this.mPageNum = this.getPageSize();
    }


    private int getPageSize() {
        MethodTracer.i(84638);
        // Returns the number of pages; the double division lets ceil round up, so 1201 items with
        // a page size of 500 gives ceil(2.402) = 3.
        double size = mList.size();
        if (size == 0) {
            MethodTracer.o(84638);
            return 0;
        }
        if (size <= mPageSize) {
            MethodTracer.o(84638);
            return 1;
        }
        int pageSize = (int) Math.ceil(size / mPageSize);
        MethodTracer.o(84638);
        return pageSize;
    }


    @Override
    public boolean hasNext() {
        return this.mIndexPage < this.mPageNum;
    }

    public boolean isLastPage() {
        MethodTracer.i(84637);
        // Recomputes the count from the list's current size, so this becomes true only after every
        // page has been taken; for a 3-page list, that is after the third call.
        boolean isLastPage = mIndexPage == getPageSize();
        MethodTracer.o(84637);
        return isLastPage;
    }

    @Override
    public Object next() {
        // The page is returned as an Object because the class implements the raw Iterator.
        MethodTracer.i(84639);
        List<T> tList = nextPage();
        MethodTracer.o(84639);
        return tList;
    }

    public List<T> nextPage() {
        MethodTracer.i(84636);
        // Past the last page this returns null instead of throwing.
        if (!hasNext()) {
            MethodTracer.o(84636);
            return null;
        }

        List<T> list1;
        int begin = this.mIndexPage * this.mPageSize;
        int end = begin + this.mPageSize;
        // Clamps the final page: with 1201 items and a page size of 500, page index 2 spans 1000
        // to 1201, giving 201 items.
        end = end > this.mList.size() ? this.mList.size() : end;

        this.mIndexPage += 1;

        // subList returns a view backed by mList, so a change made through either one shows in the
        // other.
        list1 = this.mList.subList(begin, end);
        MethodTracer.o(84636);
        return list1;
    }
}
