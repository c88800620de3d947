/*
 * Holds static versions of the three progress listener callbacks that take the listener as their
 * first argument; every body is empty and ignores all of its arguments, so calling one has no
 * effect.
 */
package com.zentezo.zalnera.live.component.roomGame.widget;

/**
 * Empty callback bodies for {@link KBubbleSeekBar.OnProgressChangedListener}.
 */
public abstract class SeekBarProgressCallbacks
{
    public static void onProgressChanged(KBubbleSeekBar.OnProgressChangedListener listener, KBubbleSeekBar seekBar, int progress, float progressFloat)
    {
    }

    public static void onStartTrackingTouch(KBubbleSeekBar.OnProgressChangedListener listener, KBubbleSeekBar seekBar, int progress, float progressFloat,
            boolean fromUserTouch)
    {
    }

    public static void onStopTrackingTouch(KBubbleSeekBar.OnProgressChangedListener listener, KBubbleSeekBar seekBar, int progress, float progressFloat,
            boolean fromUserTouch)
    {
    }
}
