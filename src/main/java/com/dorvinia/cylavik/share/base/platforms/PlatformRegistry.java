package com.dorvinia.cylavik.share.base.platforms;

/**
 * Registry of the share module's platforms (written from its only caller,
 * {@code IMemberToThirdPlatform.newPlatform(PlatformType)}): a platform type is the registry id and
 * name a {@code ThirdPlatform} is made for.
 */
public class PlatformRegistry {

    /** A registered platform: its registry id and its name. */
    public static final class PlatformType {
        public final int id;
        public final String name;

        public PlatformType(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
