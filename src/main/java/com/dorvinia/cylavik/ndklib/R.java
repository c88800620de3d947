package com.dorvinia.cylavik.ndklib;

/**
 * 记住，不要编辑这个文件—它是自动生成的!
 */
public final class R {
    public static final class array {
        public static final int asset_live_sound_name = 2130903041;
        public static final int asset_sound_name = 2130903042;
        public static final int asset_sounds_live_link = 2130903043;
        public static final int sdcard_live_sound_name = 2130903074;
        public static final int sdcard_sound_name = 2130903075;
        public static final int sdcard_sounds_live_link = 2130903076;

        private array() {}
    }
    public static final class string {
        public static final int app_name = 2131820759;

        private string() {}
    }
}
