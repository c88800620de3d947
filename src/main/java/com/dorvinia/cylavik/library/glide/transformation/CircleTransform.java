/*
 * Glide bitmap transformation that crops the centre square of an image and paints it as an
 * anti-aliased circle on an ARGB_8888 bitmap, taken from the pool or newly made. The requested
 * output size is ignored, so the result is as wide as the source's shorter side. All instances
 * count as equal and share one cache key built from the class name.
 */
package com.dorvinia.cylavik.library.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.security.MessageDigest;

public class CircleTransform extends BitmapTransformation {
   /**
    * The context argument is not used.
    */
   public CircleTransform(Context context) {
   }

   private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
      MethodTracer.i(75924);
      if (source == null) {
         MethodTracer.o(75924);
         return null;
      } else {
         // E.g. a 300x200 source gives size 200 and offsets x 50, y 0, keeping the middle 200x200.
         int size = Math.min(source.getWidth(), source.getHeight());
         int x = (source.getWidth() - size) / 2;
         int y = (source.getHeight() - size) / 2;
         source = Bitmap.createBitmap(source, x, y, size, size);
         Bitmap pooled = pool.get(size, size, Bitmap.Config.ARGB_8888);
         Bitmap result = pooled;
         if (pooled == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
         }

         Canvas canvas = new Canvas(result);
         Paint paint = new Paint();
         Shader.TileMode tileMode = Shader.TileMode.CLAMP;
         // The shader samples the cropped square from the canvas origin, so the circle of radius
         // size/2 drawn at the centre lines up with it.
         paint.setShader(new BitmapShader(source, tileMode, tileMode));
         paint.setAntiAlias(true);
         float sizeF = (float)size;
         float center = sizeF / 2.0F;
         canvas.drawCircle(center, center, sizeF / 2.0F, paint);
         MethodTracer.o(75924);
         return result;
      }
   }

   private String getId() {
      MethodTracer.i(75925);
      String id = this.getClass().getName();
      MethodTracer.o(75925);
      return id;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Class-only equality agrees with hashCode and the disk cache key, which both come from the
      // class name alone.
      return other instanceof CircleTransform;
   }

   @Override
   public int hashCode() {
      MethodTracer.i(75927);
      int hash = this.getId().hashCode();
      MethodTracer.o(75927);
      return hash;
   }

   @Override
   protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      MethodTracer.i(75923);
      toTransform = circleCrop(pool, toTransform);
      MethodTracer.o(75923);
      return toTransform;
   }

   @Override
   public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      MethodTracer.i(75926);
      messageDigest.update(this.getId().getBytes(Key.CHARSET));
      MethodTracer.o(75926);
   }
}
