package com.dorvinia.cylavik.svga;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an SVGA file by url (http(s), file: uri or plain path) into an SVGAImageView. The source
 * is opened on a worker thread; the parser answers on the main thread.
 */
public final class SVGALoadUtil {

    private static final ExecutorService opener = Executors.newSingleThreadExecutor();

    private SVGALoadUtil() {
    }

    /** Shows the file in the view and, with autoPlay, starts it. */
    public static void load(SVGAImageView imageView, String url, boolean autoPlay) {
        loadWithOptions(imageView, url, autoPlay, false);
    }

    /** As load; with clear, the view is emptied when the animation finishes. */
    public static void loadWithOptions(final SVGAImageView imageView, String url, final boolean autoPlay, boolean clear) {
        loadWithListener(imageView, url, clear, new OnSvgaDrawableLoadListener() {
            @Override
            public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem) {
                imageView.setImageDrawable(drawable);
                imageView.setVideoItem(videoItem);
                if (autoPlay) {
                    imageView.q();
                }
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }

    /**
     * Loads the file into a drawable for the listener; the view is only given it by the listener.
     * A blank url loads nothing and tells the listener nothing.
     */
    public static void loadWithListener(final SVGAImageView imageView, final String url, boolean clear,
                                        final OnSvgaDrawableLoadListener listener) {
        if (url == null || url.trim().isEmpty()) {
            Logz.tag("SVGALoadUtil").w("svga url is empty");
            return;
        }
        if (clear) {
            imageView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    imageView.setImageDrawable(null);
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                }
            });
        }
        final SVGAParser parser = new SVGAParser(imageView.getContext());
        final SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (listener != null) {
                    listener.onLoadSuccess(new SVGADrawable(videoItem), videoItem);
                }
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        };
        opener.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in;
                try {
                    in = open(url);
                } catch (Exception e) {
                    Logz.tag("SVGALoadUtil").e(e);
                    // an empty stream is answered with onError by the parser
                    in = new ByteArrayInputStream(new byte[0]);
                }
                parser.decodeFromInputStream(in, url, completion, true, null, url);
            }
        });
    }

    private static InputStream open(String url) throws Exception {
        if (url.startsWith("http")) {
            return new URL(url).openStream();
        }
        if (url.startsWith("file")) {
            return new FileInputStream(new File(new URI(url)));
        }
        return new FileInputStream(url);
    }
}
