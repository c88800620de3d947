/*
 * Mutable bean whose seven fields are filled through setters after the no-argument constructor.
 * Getters exist only for name, path, status, syncId and type. id and retry can be set but are read
 * back only through toString. toString prints every field and wraps the int type in single quotes,
 * like the string fields.
 */
package com.dorvinia.cylavik.lzlogan.database.tables;

public class LoganUFileModel {

    private int id;

    private String name;

    private String path;

    private int retry;

    private int status;

    private String syncId;

    private int type;

    /**
     * Every field keeps its default until a setter runs: null for the strings and 0 for the ints.
     */
    public LoganUFileModel() {

    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public String getSyncId() {
        return syncId;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LoganUFileModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", retry=" + retry +
                ", status=" + status +
                ", syncId='" + syncId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
