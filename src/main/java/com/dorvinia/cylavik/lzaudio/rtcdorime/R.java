package com.dorvinia.cylavik.lzaudio.rtcdorime;

/**
 * <p>
 * Description: 获取项目中资源ID的管理类
 * </p>
 *
 */

public final class R
{
  public static final class array
  {
    public static final int asset_live_sound_name=0x7f030001;
    public static final int asset_sound_name=0x7f030002;
    public static final int asset_sounds_live_link=0x7f030003;
    public static final int sdcard_live_sound_name=0x7f030022;
    public static final int sdcard_sound_name=0x7f030023;
    public static final int sdcard_sounds_live_link=0x7f030024;

    private array() {}
  }

  public static final class string
  {
    public static final int app_name = 0x7f1100d7;

    private string() {}
  }

}
