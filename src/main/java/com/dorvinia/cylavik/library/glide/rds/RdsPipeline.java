/*
 * Holds the mutable state of one tracked image load: its url, cdn, HTTP result, sizes, stage
 * timings and error. GlideRdsUtil writes these across several calls and reads them into the
 * reported event. Only step is volatile; the other fields have no synchronization of their own.
 */
package com.dorvinia.cylavik.library.glide.rds;

public class RdsPipeline {
   private String url;
   private String cdn;
   /**
    * Empty rather than null because GlideRdsUtil passes it to ConcurrentHashMap.remove, which
    * throws on a null key.
    */
   private String cacheKey = "";
   private int httpCode;
   private String errMsg;
   /**
    * Sum of download, cache and decode costs, set only when finishLoad succeeds.
    */
   private int totalCost;
   /**
    * Epoch milliseconds stamped when decoding starts; decodeCost is measured from it.
    */
   private long startTime;
   private int decodeCost;
   private int cacheCost;
   private int downloadCost;
   /**
    * Stays -1 until started; GlideRdsUtil sets 1 on start, 3 after the cache step, 2 on decode
    * start or failure, and 0 on success.
    */
   private volatile int step = -1;
   private String transactionId;
   private int contentLength;
   /**
    * When true, endPipeline and a failed finishLoad skip reporting; createPipeline sets it for
    * cache keys not starting with "https".
    */
   private boolean completed = false;
   private int appBytes;

   public int getAppBytes() {
      return this.appBytes;
   }

   public int getCacheCost() {
      return this.cacheCost;
   }

   public String getCdn() {
      return this.cdn;
   }

   public int getContentLength() {
      return this.contentLength;
   }

   public int getDecodeCost() {
      return this.decodeCost;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public int getDownloadCost() {
      return this.downloadCost;
   }

   public String getErrMsg() {
      return this.errMsg;
   }

   public int getHttpCode() {
      return this.httpCode;
   }

   public String getCacheKey() {
      return this.cacheKey;
   }

   public int getStep() {
      return this.step;
   }

   public int getTotalCost() {
      return this.totalCost;
   }

   public String getTransactionId() {
      return this.transactionId;
   }

   public String getUrl() {
      return this.url;
   }

   public boolean isCompleted() {
      return this.completed;
   }

   public void setAppBytes(int appBytes) {
      this.appBytes = appBytes;
   }

   public void setCacheCost(int cacheCost) {
      this.cacheCost = cacheCost;
   }

   public void setCdn(String cdn) {
      this.cdn = cdn;
   }

   public void setContentLength(int contentLength) {
      this.contentLength = contentLength;
   }

   public void setDecodeCost(int decodeCost) {
      this.decodeCost = decodeCost;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public void setDownloadCost(int downloadCost) {
      this.downloadCost = downloadCost;
   }

   public void setErrMsg(String errMsg) {
      this.errMsg = errMsg;
   }

   public void setHttpCode(int httpCode) {
      this.httpCode = httpCode;
   }

   public void setCompleted(boolean completed) {
      this.completed = completed;
   }

   public void setCacheKey(String cacheKey) {
      this.cacheKey = cacheKey;
   }

   public void setStep(int step) {
      this.step = step;
   }

   public void setTotalCost(int totalCost) {
      this.totalCost = totalCost;
   }

   public void setTransactionId(String transactionId) {
      this.transactionId = transactionId;
   }

   public void setUrl(String url) {
      this.url = url;
   }
}
