/*
 * Static check that returns normally for null and throws ClassCastException for any non-null
 * argument; the tracer exit call runs on both paths.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public abstract class NullAssert {
   public static void assertNull(Object obj) {
      MethodTracer.i(135828);
      if (obj != null) {
         ClassCastException e = new ClassCastException();
         MethodTracer.o(135828);
         throw e;
      } else {
         MethodTracer.o(135828);
      }
   }
}
