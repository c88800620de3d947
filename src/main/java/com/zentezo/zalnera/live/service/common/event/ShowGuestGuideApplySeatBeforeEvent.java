package com.zentezo.zalnera.live.service.common.event;

/**
 * 引导流程——显示申请上麦前的引导: a seat's place on screen (its left and top, its avatar's left
 * and top, its width and height), posted by the seat views once they are laid out.
 */
public class ShowGuestGuideApplySeatBeforeEvent {

    private final int x;
    private final int y;
    private final int avatarX;
    private final int avatarY;
    private final int width;
    private final int height;

    public ShowGuestGuideApplySeatBeforeEvent(int x, int y, int avatarX, int avatarY, int width, int height) {
        this.x = x;
        this.y = y;
        this.avatarX = avatarX;
        this.avatarY = avatarY;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
