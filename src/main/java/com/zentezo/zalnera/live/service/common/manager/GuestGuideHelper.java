/*
 * Holds guest-guide state in a single lazily created instance: flags for whether the seat guide
 * and the guest guide have been shown, and the guest's seat info. Nothing is persisted, and reset
 * clears both flags and drops the seat info.
 */
package com.zentezo.zalnera.live.service.common.manager;

/**
 * 嘉宾引导状态
 */
public class GuestGuideHelper {
    private boolean seatGuideShown;
    private boolean guestGuideShown;
    private GuestSeatInfo guestSeatInfo;

    public static GuestGuideHelper getInstance() {
        return GuestGuideHelper.InstanceHolder.getInstance();
    }

    public GuestSeatInfo getGuestSeatInfo() {
        return guestSeatInfo;
    }

    public boolean isSeatGuideShown() {
        return seatGuideShown;
    }

    public boolean isGuestGuideShown() {
        return guestGuideShown;
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private GuestGuideHelper() {
    }

    public void reset() {
        guestGuideShown = false;
        seatGuideShown = false;
        guestSeatInfo = null;
    }

    public void setSeatGuideShown(boolean seatGuideShown) {
        this.seatGuideShown = seatGuideShown;
    }

    public void setGuestGuideShown(boolean guestGuideShown) {
        this.guestGuideShown = guestGuideShown;
    }

    public void setGuestSeatInfo(GuestSeatInfo guestSeatInfo) {
        this.guestSeatInfo = guestSeatInfo;
    }

    public static class GuestSeatInfo {
        private int seatNo;
        private int seatStatus;
        private int guestLevel;
        private int posX;
        private int posY;
        private int posZ;

        /**
         * Argument order is seatNo, guestLevel, seatStatus, then posX, posY and posZ; it differs
         * from the field order, so callers must pass guestLevel second.
         */
        public GuestSeatInfo(int seatNo, int guestLevel, int seatStatus, int posX, int posY, int posZ) {
            this.seatNo = seatNo;
            this.guestLevel = guestLevel;
            this.seatStatus = seatStatus;
            this.posX = posX;
            this.posY = posY;
            this.posZ = posZ;
        }

        public int getPosY() {
            return posY;
        }

        public int getSeatNo() {
            return seatNo;
        }

        public int getGuestLevel() {
            return guestLevel;
        }
    }

    /**
     * Loaded on the first getInstance call, which is when the instance is created.
     */
    private static abstract class InstanceHolder {
        private static final GuestGuideHelper instance = new GuestGuideHelper();

        static GuestGuideHelper getInstance() {
            return instance;
        }
    }
}
