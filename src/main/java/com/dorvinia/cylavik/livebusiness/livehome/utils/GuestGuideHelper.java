/*
 * Holds process-wide state for the guest-seat guide: whether the guide is showing, whether guest
 * mode is on and which seat it concerns. Callers share the one instance from getInstance and read
 * or set the fields directly. reset returns all three to false or null.
 */
package com.dorvinia.cylavik.livebusiness.livehome.utils;

/**
 * 连麦引导相关辅助类
 */
public class GuestGuideHelper {

    private boolean guideVisible;
    private boolean guestMode;

    private GuestSeatInfo seatInfo;

    private GuestGuideHelper() {

    }

    public static GuestGuideHelper getInstance() {
        return InstanceHolder.getInstance();
    }



    public GuestSeatInfo getSeatInfo() {
        return seatInfo;
    }

    public boolean isGuideVisible() {
        return guideVisible;
    }

    public boolean isGuestMode() {
        return guestMode;
    }

    public void reset() {
        guestMode = false;
        guideVisible = false;
        seatInfo = null;
    }

    public void setGuideVisible(boolean guideVisible) {
        this.guideVisible = guideVisible;
    }

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }

    public void setSeatInfo(GuestSeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    /**
     * Holder idiom: the instance is built when this nested class is first used, which is the first
     * getInstance call, and JVM class initialization creates it only once.
     */
    private static final class InstanceHolder {
        private static final GuestGuideHelper instance = new GuestGuideHelper();

        static GuestGuideHelper getInstance() {
            return instance;
        }
    }

    /**
     * Seat values are set only by the constructor and have no setters, so a changed seat needs a
     * new object passed to setSeatInfo.
     */
    public static class GuestSeatInfo {
        private int seatIndex;
        private int userId;
        private int role;
        private int flags;
        private int status;
        private int version;


        public GuestSeatInfo(int seatIndex, int userId, int role, int flags, int status, int version) {
            this.seatIndex = seatIndex;
            this.userId = userId;
            this.role = role;
            this.flags = flags;
            this.status = status;
            this.version = version;
        }


        public int getStatus() {
            return status;
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public int getUserId() {
            return userId;
        }
    }
}
