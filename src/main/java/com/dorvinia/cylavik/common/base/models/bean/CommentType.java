/*
 * Int codes for kinds of comment or message; no two values repeat, and they are not listed in
 * numeric order.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class CommentType {
    public static final int NORMAL = 0;
    public static final int AD = 1;
    public static final int SEND_LITCH = 2;
    public static final int EMOTIONS = 32;
    public static final int FOLLOW_ME = 16;
    public static final int SHARE = 4;
    public static final int SYSTEM = 8;
    /**
     * Codes 1 to 32 above are powers of two, while this one and those below are not.
     */
    public static final int SYS_PUBLIC_COMMENT = 17;
    public static final int SERVICE_NOTIFY = 66;
    public static final int AUTO_SAY_HI = 67;
    public static final int USER_RELATION_SHOT = 68;
    /**
     * Deprecated but still holds 70, so reusing 70 for a new code would clash with it.
     */
    @Deprecated
    public static final int FOLLOW_PLAYER_CARD = 70;
    public static final int TREASURE_BOX = 69;
    public static final int ENTER_NOTICE_GREET = 80;
    public static final int ROOM_BULLETIN = 81;
    public static final int PPEMOTIONS_FAV = 82;
    public static final int PPEMOTIONS = 64;
    public static final int GAME_GUIDE = 83;
}
