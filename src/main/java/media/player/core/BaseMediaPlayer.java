package media.player.core;

import android.content.Context;

import com.renrerel.devkit.media.core.MediaController;
import com.renrerel.devkit.media.jzvd.JZTextureView;

/**
 * An audio-only media controller: it plays its data source through the controller's media
 * interface and has no surface to render on. Subclasses set {@code mMediaListener} to follow
 * its events.
 */
public class BaseMediaPlayer extends MediaController {

    public BaseMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public JZTextureView getTextureView() {
        return null;
    }
}
