/*
 * Mutable record of one download thread's saved progress: its place within a task, the source uri,
 * a start and end position and the amount finished, each mapped by ThreadInfoDao to a column of
 * the same name.
 */
package com.dorvinia.cylavik.download.db;

public class ThreadInfo {
    private int id; //线程id
    private String tag;//某个任务
    private String uri;
    private long start;
    private long end;
    private long finished;

    /**
     * Used by ThreadInfoDao.queryByTag, which then fills every field through the setters.
     */
    public ThreadInfo() {
    }

    
    public long getEnd() {
        return end;
    }

    
    public long getFinished() {
        return finished;
    }

    
    public int getId() {
        return id;
    }

    
    public long getStart() {
        return start;
    }

    
    public String getTag() {
        return tag;
    }

    
    public String getUri() {
        return uri;
    }

    
    public void setEnd(long end) {
        this.end = end;
    }

    
    public void setFinished(long finished) {
        this.finished = finished;
    }

    
    public void setId(int id) {
        this.id = id;
    }

    
    public void setStart(long start) {
        this.start = start;
    }

    
    public void setTag(String tag) {
        this.tag = tag;
    }

    
    public void setUri(String uri) {
        this.uri = uri;
    }

    public ThreadInfo(int id, String tag, String uri, long start, long end, long finished) {
        this.id = id;
        this.tag = tag;
        this.uri = uri;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }

    /**
     * Leaves start and end at 0, so a row inserted from such an object stores 0 in both columns.
     */
    public ThreadInfo(int id, String tag, String uri, long finished) {
        this.id = id;
        this.tag = tag;
        this.uri = uri;
        this.finished = finished;
    }
    


}
