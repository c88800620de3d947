/*
 * Collects per-image-load metrics into RdsPipeline objects kept in one static concurrent map, and
 * posts each one as an EVENT_SUPPORT_IMAGE_PIPELINE event through RdsAgentFactory. A load is
 * tracked by calls in this order: createPipeline under a transaction id (optional), startPipeline
 * under the url, then updatePipeline, recordCacheStep and finishLoad as each stage finishes.
 * endPipeline or a report flag ends it. One pipeline can sit in the map under its transaction id,
 * cache key and url at once, so later calls may find it by any of them. Reporting removes every
 * entry for it. Every method that reads or writes a pipeline returns at once while enabled is
 * false.
 */
package com.dorvinia.cylavik.library.glide.rds;

import android.content.Context;

import com.zentezo.component.basetool.common.TextUtils;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rds.RdsAgent;
import com.dorvinia.cylavik.rds.RdsAgentFactory;
import com.dorvinia.cylavik.rds.RdsParam;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GlideRdsUtil {
   /**
    * Read only when a report finds networkType still "N/A"; while it is null, events carry "N/A".
    */
   public static Context context = null;
   /**
    * Values are RdsPipeline objects, which do not override equals, so removeAll in reportPipeline
    * matches by identity and drops only entries pointing at that exact object.
    */
   private static ConcurrentHashMap pipelines = new ConcurrentHashMap();
   /**
    * Filled lazily on the first report that has a context; any other value, including the empty
    * string, stops further lookups.
    */
   private static String networkType = "N/A";
   public static boolean enabled = true;

   static String getNetworkType() {
      return networkType;
   }

   /**
    * Registers the pipeline only under transactionId and ignores empty arguments; startPipeline
    * later finds it by that id.
    */
   public static void createPipeline(String transactionId, String cacheKey) {
      MethodTracer.i(75480);
      if (!enabled) {
         MethodTracer.o(75480);
      } else if (!TextUtils.isEmpty(transactionId) && !TextUtils.isEmpty(cacheKey)) {
         RdsPipeline pipeline = new RdsPipeline();
         pipeline.setCacheKey(cacheKey);
         pipeline.setTransactionId(transactionId);
         if (!cacheKey.startsWith("https")) {
            pipeline.setCompleted(true);
         }

         pipelines.put(transactionId, pipeline);
         MethodTracer.o(75480);
      } else {
         MethodTracer.o(75480);
      }
   }

   /**
    * reportPipeline also uses this to give an id to pipelines that never received one.
    */
   public static String generateTransactionId() {
      MethodTracer.i(75479);
      String id = UUID.randomUUID().toString();
      MethodTracer.o(75479);
      return id;
   }

   /**
    * Callers pass the pipeline they already fetched and may keep writing to it after this returns,
    * since only map entries are dropped here.
    */
   private static void reportPipeline(final RdsPipeline pipeline) {
      MethodTracer.i(75486);
      if (!enabled) {
         MethodTracer.o(75486);
      } else {
         // updateNetworkType never sets "N/A" back, so at most one lookup succeeds.
         if (networkType.equals("N/A")) {
            Context currentContext = context;
            if (currentContext != null) {
               updateNetworkType(ConnectivityUtils.getNetworkClass(currentContext));
            }
         }

         // A pipeline without a transaction id gets a fresh one for the event; otherwise its
         // transaction-id entry is dropped here, since callers only remove the key they looked up
         // and the cache key. Its url entry is dropped here too, with any other key still mapping
         // to it (the url it was started under may since have been replaced by the cdn url).
         pipelines.values().removeAll(Collections.singleton(pipeline));

         if (pipeline.getTransactionId() == null) {
            pipeline.setTransactionId(generateTransactionId());
         } else {
            pipelines.remove(pipeline.getTransactionId());
         }

         // The callback reads the pipeline and network type when get() runs, not when postEvent is
         // called, so writes to the pipeline made before then appear in the event.
         RdsAgentFactory.getRdsAgent().postEvent("EVENT_SUPPORT_IMAGE_PIPELINE", new RdsAgent.RdsParamCallback() {
            @Override
            public RdsParam get() {
               MethodTracer.i(75273);
               RdsParam param = RdsParam.create("url", pipeline.getUrl()).put("transactionId", pipeline.getTransactionId()).put("network", GlideRdsUtil.getNetworkType()).put("step", pipeline.getStep()).put("cdn", pipeline.getCdn()).put("totalCost", pipeline.getTotalCost()).put("downloadCost", pipeline.getDownloadCost()).put("decodeCost", pipeline.getDecodeCost()).put("cacheCost", pipeline.getCacheCost()).put("contentLength", pipeline.getContentLength()).put("appBytes", pipeline.getAppBytes()).put("errMsg", pipeline.getErrMsg()).put("httpCode", pipeline.getHttpCode());
               MethodTracer.o(75273);
               return param;
            }
         });
         MethodTracer.o(75486);
      }
   }

   /**
    * Stores errMsg and reports unless the pipeline is completed; a completed pipeline keeps its
    * map entries.
    */
   public static void endPipeline(String key, String errMsg) {
      MethodTracer.i(75485);
      if (!enabled) {
         MethodTracer.o(75485);
      } else if (TextUtils.isEmpty(key)) {
         MethodTracer.o(75485);
      } else {
         RdsPipeline pipeline = (RdsPipeline)pipelines.get(key);
         if (pipeline == null) {
            MethodTracer.o(75485);
         } else {
            pipeline.setErrMsg(errMsg);
            if (!pipeline.isCompleted()) {
               reportPipeline(pipeline);
               pipelines.remove(key);
               pipelines.remove(pipeline.getCacheKey());
            }

            MethodTracer.o(75485);
         }
      }
   }

   // Maps a ConnectivityUtils network class to the label sent with each event.
   public static void updateNetworkType(int networkClass) {
      if (networkClass != -101) {
         switch(networkClass) {
         case -1:
         case 0:
            networkType = "No Connection";
            return;
         case 1:
            networkType = "2G";
            return;
         case 2:
            networkType = "3G";
            return;
         case 3:
            networkType = "4G";
            return;
         default:
            // Unknown classes become an empty string rather than "N/A", so reportPipeline will not
            // look the network up again.
            networkType = "";
            return;
         }
      } else {
         networkType = "WIFI";
      }
   }

   /**
    * Reuses the pipeline made by createPipeline when transactionId finds one, otherwise starts a
    * new one; either way it is reachable by url afterwards, the key RdsResourceListener uses.
    */
   public static void startPipeline(String url, String cacheKey, String transactionId) {
      MethodTracer.i(75481);
      if (!enabled) {
         MethodTracer.o(75481);
      } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cacheKey)) {
         RdsPipeline existing = null;
         if (transactionId != null) {
            existing = (RdsPipeline)pipelines.get(transactionId);
         }

         RdsPipeline pipeline = existing;
         if (existing == null) {
            pipeline = new RdsPipeline();
         }

         // A url already set means the pipeline was started before, so a restart reopens it for
         // reporting; on the first start after createPipeline, the completed flag from the
         // cache-key check is kept.
         if (pipeline.getUrl() != null) {
            pipeline.setCompleted(false);
         }

         pipeline.setStep(1);
         pipeline.setUrl(url);
         pipeline.setCacheKey(cacheKey);
         // Without a transaction id, the cache key becomes a lookup key too; with one, the
         // pipeline is not added under the cache key here.
         if (transactionId == null) {
            pipelines.put(cacheKey, pipeline);
         }

         pipelines.put(url, pipeline);
         MethodTracer.o(75481);
      } else {
         MethodTracer.o(75481);
      }
   }

   /**
    * Marks step 3 and records cache time and error on the pipeline found by key; nothing is
    * reported.
    */
   public static void recordCacheStep(String key, int cacheCost, String errMsg, boolean flag) {
      MethodTracer.i(75483);
      if (!enabled) {
         MethodTracer.o(75483);
      } else if (TextUtils.isEmpty(key)) {
         MethodTracer.o(75483);
      } else {
         RdsPipeline pipeline = (RdsPipeline)pipelines.get(key);
         if (pipeline == null) {
            MethodTracer.o(75483);
         } else {
            pipeline.setStep(3);
            pipeline.setErrMsg(errMsg);
            pipeline.setCacheCost(cacheCost);
            MethodTracer.o(75483);
         }
      }
   }

   /**
    * Called with decodeStart true when decoding begins and false when the load ends. E.g. a start
    * stamped at 1000 ms and an end at 1250 ms give decodeCost 250; with downloadCost 120 and
    * cacheCost 0, the success total is 370.
    */
   public static void finishLoad(String key, boolean decodeStart, String errMsg, boolean failed) {
      MethodTracer.i(75484);
      if (!enabled) {
         MethodTracer.o(75484);
      } else if (TextUtils.isEmpty(key)) {
         MethodTracer.o(75484);
      } else {
         RdsPipeline pipeline = (RdsPipeline)pipelines.get(key);
         if (pipeline == null) {
            MethodTracer.o(75484);
         } else {
            if (decodeStart) {
               pipeline.setStartTime(System.currentTimeMillis());
            } else {
               pipeline.setDecodeCost((int)(System.currentTimeMillis() - pipeline.getStartTime()));
            }

            // Step 2 marks a decode start or a failure; step 0 below marks success.
            if (failed || decodeStart) {
               pipeline.setStep(2);
            }

            if (!failed && !decodeStart) {
               pipeline.setStep(0);
               pipeline.setErrMsg((String)null);
               pipeline.setTotalCost(pipeline.getDownloadCost() + pipeline.getCacheCost() + pipeline.getDecodeCost());
            }

            // This overrides the null set above, so on success the event's errMsg is whatever the
            // caller passed.
            pipeline.setErrMsg(errMsg);
            // On success it reports whatever the completed flag says; on failure it reports only a
            // pipeline not yet completed. A decode start with no failure never reports.
            if (failed && !pipeline.isCompleted() || !decodeStart && !failed) {
               reportPipeline(pipeline);
               pipelines.remove(key);
               pipelines.remove(pipeline.getCacheKey());
            }

            MethodTracer.o(75484);
         }
      }
   }

   /**
    * Copies download results onto the pipeline and, when report is true, sends and drops it at
    * once instead of waiting for finishLoad.
    */
   public static void updatePipeline(String key, String url, String cdn, int httpCode, int contentLength, long downloadCost, int appBytes, String errMsg, boolean report) {
      MethodTracer.i(75482);
      if (!enabled) {
         MethodTracer.o(75482);
      } else if (TextUtils.isEmpty(key)) {
         MethodTracer.o(75482);
      } else {
         RdsPipeline pipeline = (RdsPipeline)pipelines.get(key);
         if (pipeline == null) {
            MethodTracer.o(75482);
         } else {
            pipeline.setUrl(url);
            pipeline.setCdn(cdn);
            pipeline.setHttpCode(httpCode);
            pipeline.setErrMsg(errMsg);
            pipeline.setAppBytes(appBytes);
            pipeline.setContentLength(contentLength);
            pipeline.setDownloadCost((int)downloadCost);
            if (report) {
               reportPipeline(pipeline);
               pipelines.remove(key);
               pipelines.remove(pipeline.getCacheKey());
            }

            MethodTracer.o(75482);
         }
      }
   }
}
