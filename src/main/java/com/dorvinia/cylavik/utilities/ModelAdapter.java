/*
 * Maps the running device's Build.MODEL string to a float threshold by substring matching, and
 * returns a fixed default when no listed model matches. Checks run top to bottom and the first hit
 * wins, so the order of the if blocks matters wherever one pattern can occur inside another model
 * string.
 */
package com.dorvinia.cylavik.utilities;

import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ModelAdapter {

  public static float getDeviceThreshold() {
    // Every return path calls MethodTracer.o with the same id as this entry call, so any new
    // branch must do the same before it returns.
    MethodTracer.i(100958);
    String model = Build.MODEL;
    // String.contains is case-sensitive and matches anywhere in the name, so a model string such
    // as "HUAWEI P6-U06" also matches here.
    if (model.contains("HUAWEI P6")) {
      MethodTracer.o(100958);
      return 0.05f;
    }
    if (model.contains("HUAWEI G750")) {
      MethodTracer.o(100958);
      return 0.02f;
    }
    // Several suffix variants of one family share a single value, and any one of the listed
    // substrings is enough to match.
    if (model.contains("PE-TL") || model.contains("PE-UL") || model.contains("PE-CL")) {
      MethodTracer.o(100958);
      return 0.015f;
    }
    if (model.contains("EVA-AL") || model.contains("EVA-TL") || model.contains("EVA-CL")
        || model.contains("EVA-DL")) {
      MethodTracer.o(100958);
      return 0.045f;
    }
    if (model.contains("NXT-AL") || model.contains("NXT-TL") || model.contains("NXT-CL")
        || model.contains("NXT-DL")) {
      MethodTracer.o(100958);
      return 0.05f;
    }
    if (model.contains("MX4 Pro")) {
      MethodTracer.o(100958);
      return 0.01f;
    }
    if (model.contains("m1 note")) {
      MethodTracer.o(100958);
      return 0.11f;
    }
    if (model.contains("M571")) {
      MethodTracer.o(100958);
      return 0.03f;
    }
    if (model.contains("U705")) {
      MethodTracer.o(100958);
      return 0.025f;
    }
    if (model.contains("R7Plus")) {
      MethodTracer.o(100958);
      return 0.01f;
    }
    if (model.contains("GT-I93")) {
      MethodTracer.o(100958);
      return 0.06f;
    }
    if (model.contains("GT-I95")) {
      MethodTracer.o(100958);
      return 0.005f;
    }
    if (model.contains("GT-N71")) {
      MethodTracer.o(100958);
      return 0.02f;
    }
    if (model.contains("SM-N90")) {
      MethodTracer.o(100958);
      return 0.025f;
    }
    if (model.contains("SM-G9350")) {
      MethodTracer.o(100958);
      return 0.01f;
    }
    if (model.contains("MI NOTE Pro")) {
      MethodTracer.o(100958);
      return 0.01f;
    }
    // Because matching is by substring, a model such as "MI 5s" also lands here, so a more
    // specific MI entry has to be placed above this check to take effect.
    if (model.contains("MI 5")) {
      MethodTracer.o(100958);
      return 0.03f;
    }
    if (model.contains("MI 4")) {
      MethodTracer.o(100958);
      return 0.015f;
    }
    if (model.contains("MI 3")) {
      MethodTracer.o(100958);
      return 0.035f;
    }

    if (model.contains("Mi-4c")) {
      MethodTracer.o(100958);
      return 0.06f;
    }

    if (model.contains("2014011")) {
      MethodTracer.o(100958);
      return 0.08f;
    }

    if (model.contains("2013023"))
     {
      MethodTracer.o(100958);
      return 0.04f;
    }

    if (model.contains("2014811")) {
      MethodTracer.o(100958);
      return 0.015f;
    }
    if (model.contains("HM NOTE 1")) {
      MethodTracer.o(100958);
      return 0.05f;
    }

    if (model.contains("D6503")) {
      MethodTracer.o(100958);
      return 0.2f;
    }
    if (model.contains("YQ60")) {
      MethodTracer.o(100958);
      return 0.008f;
    }

    if (model.contains("vivo Y35")) {
      MethodTracer.o(100958);
      return 0.02f;
    }

    if (model.contains("vivo X5")) {
      MethodTracer.o(100958);
      return 0.02f;
    }
    if (model.contains("NX511")) {
      MethodTracer.o(100958);
      return 0.01f;
    }
    if (model.contains("x600")) {
      MethodTracer.o(100958);
      return 0.01f;
    }

    MethodTracer.o(100958);
    // Fallback when nothing matched; it equals the initial value of
    // LizhiEngineParameter.modelThreshold, so an unknown device keeps the same threshold after
    // that class is constructed.
    return 0.025f;
  }
}
