/*
 * Holds a push setup: an integer default channel plus one settings object per vendor, each
 * exposing an enable flag and a main-thread launch flag through BaseBean. Values arrive through
 * the setters, and toString renders the whole tree as one string. Every vendor object starts with
 * enable 1 and launchInMainThread 0, while the vendor fields in the model stay null until set.
 */
package com.dorvinia.cylavik.sdk.push;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.Serializable;

public class LZPushConfigModel implements Serializable {

  /**
   * Starts at 0 if never set; nothing here checks the value against the vendor fields.
   */
  private int defaultChanel;

  /**
   * Each vendor field is null until its setter runs, so callers must check a getter's result
   * before reading its flags.
   */
  private HuaweiBean huawei;

  private MeizuBean meizu;

  private XiaomiBean xiaomi;

  private XingeBean xinge;

  private OppoBean oppo;

  private VivoBean vivo;

  private HonorBean honor;


  public int getDefaultChanel() {
    return defaultChanel;
  }

  public HonorBean getHonor() {
    return honor;
  }

  /**
   * Returns the stored reference itself, so flag changes made through it show up in this model.
   */
  public HuaweiBean getHuawei() {
    return huawei;
  }

  public MeizuBean getMeizu() {
    return meizu;
  }

  public OppoBean getOppo() {
    return oppo;
  }

  public VivoBean getVivo() {
    return vivo;
  }

  public XiaomiBean getXiaomi() {
    return xiaomi;
  }

  public XingeBean getXinge() {
    return xinge;
  }

  public void setDefaultChanel(int defaultChanel) {
    this.defaultChanel = defaultChanel;
  }

  public void setHonor(HonorBean honor) {
    this.honor = honor;
  }

  public void setHuawei(HuaweiBean huawei) {
    this.huawei = huawei;
  }

  public void setMeizu(MeizuBean meizu) {
    this.meizu = meizu;
  }

  public void setOppo(OppoBean oppo) {
    this.oppo = oppo;
  }

  public void setVivo(VivoBean vivo) {
    this.vivo = vivo;
  }

  public void setXiaomi(XiaomiBean xiaomi) {
    this.xiaomi = xiaomi;
  }

  public void setXinge(XingeBean xinge) {
    this.xinge = xinge;
  }


  @Override
  public String toString() {
    MethodTracer.i(1755);
    // Null vendor fields print as "null"; defaultChanel comes last even though it is declared
    // first.
    String data = "LZPushConfigModel{" +
        "huawei=" + huawei +
        ", meizu=" + meizu +
        ", xiaomi=" + xiaomi +
        ", xinge=" + xinge +
        ", oppo=" + oppo +
        ", vivo=" + vivo +
        ", honor=" + honor +
        ", defaultChanel=" + defaultChanel +
        '}';
    MethodTracer.o(1755);
    return data;
  }


  /**
   * Both flags are plain ints; each implementation below starts them at 1 and 0 respectively.
   */
  public interface BaseBean {

    public int getEnable();

    public int getLaunchInMainThread();

  }


  public static class HuaweiBean implements BaseBean {

    //默认开启华为推送
    private int enable = 1;
    //默认不在主线程启动
    private int launchInMainThread = 0;

    @Override
    public int getEnable() {
      return enable;
    }

    @Override
    public int getLaunchInMainThread() {
      return launchInMainThread;
    }

    /**
     * Setters store any int as given; no range check limits them to 0 or 1.
     */
    public void setEnable(int enable) {
      this.enable = enable;
    }

    public void setLaunchInMainThread(int launchInMainThread) {
      this.launchInMainThread = launchInMainThread;
    }

    @Override
    public String toString() {
      MethodTracer.i(1748);
      String data = "HuaweiBean{" +
          "enable=" + enable +
          ", launchInMainThread=" + launchInMainThread +
          '}';
      MethodTracer.o(1748);
      return data;
    }
  }


  /**
   * Same fields, defaults and setters as the Huawei bean, differing only in the toString label.
   */
  public static class MeizuBean implements BaseBean {

    private int enable = 1;
    private int launchInMainThread = 0;

    @Override
    public int getEnable() {
      return enable;
    }

    @Override
    public int getLaunchInMainThread() {
      return launchInMainThread;
    }

    public void setEnable(int enable) {
      this.enable = enable;
    }

    public void setLaunchInMainThread(int launchInMainThread) {
      this.launchInMainThread = launchInMainThread;
    }

    @Override
    public String toString() {
      MethodTracer.i(1749);
      String data = "MeizuBean{" +
          "enable=" + enable +
          ", launchInMainThread=" + launchInMainThread +
          '}';
      MethodTracer.o(1749);
      return data;
    }
  }

  /**
   * Matches MeizuBean field for field; only the toString label differs.
   */
  public static class XiaomiBean implements BaseBean {

    private int enable = 1;
    private int launchInMainThread = 0;

    @Override
    public int getEnable() {
      return enable;
    }

    @Override
    public int getLaunchInMainThread() {
      return launchInMainThread;
    }

    public void setEnable(int enable) {
      this.enable = enable;
    }

    public void setLaunchInMainThread(int launchInMainThread) {
      this.launchInMainThread = launchInMainThread;
    }

    @Override
    public String toString() {
      MethodTracer.i(1750);
      String data = "XiaomiBean{" +
          "enable=" + enable +
          ", launchInMainThread=" + launchInMainThread +
          '}';
      MethodTracer.o(1750);
      return data;
    }
  }


  /**
   * Like the other vendor beans with setters, it lets both flags be changed after construction.
   */
  public static class XingeBean implements BaseBean {

    private int enable = 1;
    private int launchInMainThread = 0;

    @Override
    public int getEnable() {
      return enable;
    }

    @Override
    public int getLaunchInMainThread() {
      return launchInMainThread;
    }

    public void setEnable(int enable) {
      this.enable = enable;
    }

    public void setLaunchInMainThread(int launchInMainThread) {
      this.launchInMainThread = launchInMainThread;
    }

    @Override
    public String toString() {
      MethodTracer.i(1751);
      String data = "XingeBean{" +
          "enable=" + enable +
          ", launchInMainThread=" + launchInMainThread +
          '}';
      MethodTracer.o(1751);
      return data;
    }
  }


  /**
   * Declares no setters, so nothing in this class can change its flags from 1 and 0 once it is
   * built.
   */
  public static class OppoBean implements BaseBean {

    private int enable = 1;
    private int launchInMainThread = 0;

    @Override
    public int getEnable() {
      return enable;
    }

    @Override
    public int getLaunchInMainThread() {
      return launchInMainThread;
    }

    @Override
    public String toString() {
      // MethodTracer.i and o bracket the string building with one shared id; any new return path
      // must call o first.
      MethodTracer.i(1752);
      String data = "OppoBean{" +
          "enable=" + enable +
          ", launchInMainThread=" + launchInMainThread +
          '}';
      MethodTracer.o(1752);
      return data;
    }
  }


  /**
   * Has the same getter-only shape as OppoBean, with defaults 1 and 0.
   */
  public static class VivoBean implements BaseBean {

    private int enable = 1;
    private int launchInMainThread = 0;

    @Override
    public int getEnable() {
      return enable;
    }

    @Override
    public int getLaunchInMainThread() {
      return launchInMainThread;
    }

    @Override
    public String toString() {
      MethodTracer.i(1753);
      String data = "VivoBean{" +
          "enable=" + enable +
          ", launchInMainThread=" + launchInMainThread +
          '}';
      MethodTracer.o(1753);
      return data;
    }
  }

  /**
   * Also getter-only; setHonor on the model replaces the whole object rather than its flags.
   */
  public static class HonorBean implements BaseBean {

    private int enable = 1;
    private int launchInMainThread = 0;

    @Override
    public int getEnable() {
      return enable;
    }

    @Override
    public int getLaunchInMainThread() {
      return launchInMainThread;
    }

    @Override
    public String toString() {
      MethodTracer.i(1754);
      String data = "HonorBean{" +
          "enable=" + enable +
          ", launchInMainThread=" + launchInMainThread +
          '}';
      MethodTracer.o(1754);
      return data;
    }
  }
}
