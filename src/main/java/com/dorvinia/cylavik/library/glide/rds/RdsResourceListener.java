/*
 * Glide request listener that feeds load outcomes into GlideRdsUtil, keyed by the model's url, the
 * same key startPipeline registers. A failure whose message marks a LoadPath failure ends as a
 * failed finishLoad. HTTP 4xx failures stay unreported, and other failures go to endPipeline. A
 * successful load reports only when its data came from a remote source. Both callbacks return
 * false, so Glide still delivers the result to the target as usual.
 */
package com.dorvinia.cylavik.library.glide.rds;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zentezo.component.basetool.common.TextUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.Util;
import com.dorvinia.cylavik.library.glide.model.CustomImageSizeModel;

import java.util.Iterator;
import java.util.List;

public class RdsResourceListener implements RequestListener<Object> {
   /**
    * Appends each cause as ":message;" after the top message; e.g. message "Load failed" with
    * causes "timeout" and "reset" gives "Load failed:timeout;:reset;".
    */
   private String buildErrorMessage(GlideException exception) {
      MethodTracer.i(75835);
      if (exception == null) {
         MethodTracer.o(75835);
         return null;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(exception.getMessage());
         List causes = exception.getCauses();
         if (causes != null && !causes.isEmpty()) {
            Iterator iterator = causes.iterator();

            while(iterator.hasNext()) {
               Throwable cause = (Throwable)iterator.next();
               builder.append(":");
               builder.append(cause.getMessage());
               builder.append(";");
            }

            String result = builder.toString();
            MethodTracer.o(75835);
            return result;
         } else {
            String result = builder.toString();
            MethodTracer.o(75835);
            return result;
         }
      }
   }

   /**
    * True only when the first cause is an HttpException with status 400 to 499; e.g. 404 gives
    * true, 500 or 399 gives false, and any other or missing first cause gives false. The argument
    * is cast to GlideException.
    */
   private boolean isClientError(Throwable throwable) {
      MethodTracer.i(75836);
      boolean defaultResult = false;
      if (throwable == null) {
         MethodTracer.o(75836);
         return false;
      } else {
         List causes = ((GlideException)throwable).getCauses();
         if (causes != null && !causes.isEmpty()) {
            if (!(causes.get(0) instanceof HttpException)) {
               MethodTracer.o(75836);
               return false;
            } else {
               int statusCode = ((HttpException)causes.get(0)).getStatusCode();
               boolean clientError = defaultResult;
               if (statusCode >= 400) {
                  clientError = defaultResult;
                  if (statusCode < 500) {
                     clientError = true;
                  }
               }

               MethodTracer.o(75836);
               return clientError;
            }
         } else {
            MethodTracer.o(75836);
            return false;
         }
      }
   }

   /**
    * Such failures are routed to finishLoad as failed, which sets step 2 rather than ending
    * through endPipeline.
    */
   private boolean isLoadPathFailure(GlideException exception) {
      MethodTracer.i(75837);
      if (exception == null) {
         MethodTracer.o(75837);
         return false;
      } else {
         boolean loadPathFailure = exception.getMessage().startsWith("Failed LoadPath{");
         MethodTracer.o(75837);
         return loadPathFailure;
      }
   }

   @Override
   public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
      MethodTracer.i(75833);
      String url;
      // Only a CustomImageSizeModel (through its resized url) or a String model maps to a pipeline
      // key; any other model is ignored.
      if (model instanceof CustomImageSizeModel) {
         url = ((CustomImageSizeModel)model).getResizedUrl();
      } else if (model instanceof String) {
         url = (String)model;
      } else {
         url = null;
      }

      if (TextUtils.isEmpty(url)) {
         MethodTracer.o(75833);
         return false;
      } else {
         exception = Util.unwrapException(exception);
         if (this.isLoadPathFailure(exception)) {
            GlideRdsUtil.finishLoad(url, false, this.buildErrorMessage(exception), true);
         } else if (!this.isClientError(exception)) {
            GlideRdsUtil.endPipeline(url, this.buildErrorMessage(exception));
         }

         MethodTracer.o(75833);
         return false;
      }
   }

   @Override
   public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      MethodTracer.i(75834);
      String url;
      if (model instanceof CustomImageSizeModel) {
         url = ((CustomImageSizeModel)model).getResizedUrl();
      } else if (model instanceof String) {
         url = (String)model;
      } else {
         url = null;
      }

      // Memory and disk cache hits produce no event; a null url makes finishLoad return early.
      if (dataSource == DataSource.REMOTE) {
         GlideRdsUtil.finishLoad(url, false, (String)null, false);
      }

      MethodTracer.o(75834);
      return false;
   }
}
