package com.dorvinia.cylavik.download;

/**
 * How many downloads run at once (maxTaskNum) and how many connections one download may use
 * (threadNum; downloads here use one connection each), and the size of the read buffer in bytes
 * (bufferSize).
 */
public class DownloadConfiguration {

    private final int maxTaskNum;
    private final int threadNum;
    private final int bufferSize;

    private DownloadConfiguration(Builder builder) {
        this.maxTaskNum = builder.maxTaskNum;
        this.threadNum = builder.threadNum;
        this.bufferSize = builder.bufferSize;
    }

    public int getMaxTaskNum() {
        return maxTaskNum;
    }

    public int getThreadNum() {
        return threadNum;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public static class Builder {
        private int maxTaskNum = 2;
        private int threadNum = 1;
        private int bufferSize = 16 * 1024;

        public Builder setMaxTaskNum(int maxTaskNum) {
            this.maxTaskNum = Math.max(1, maxTaskNum);
            return this;
        }

        public Builder setThreadNum(int threadNum) {
            this.threadNum = Math.max(1, threadNum);
            return this;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = Math.max(1, bufferSize);
            return this;
        }

        public DownloadConfiguration build() {
            return new DownloadConfiguration(this);
        }
    }
}
