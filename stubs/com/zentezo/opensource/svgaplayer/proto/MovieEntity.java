/*
 * Stand-in for the SVGA file's protocol message (svga.proto's MovieEntity) of the app's SVGA player
 * fork (a renamed SVGAPlayer-Android, not served). ADAPTER.f(bytes) decodes the protobuf wire format
 * for real: version (1), params (2: viewBoxWidth 1, viewBoxHeight 2, fps 3, frames 4), images (3: a
 * map of key to bytes), sprites (4: their imageKey, field 1) and audios (5: audioKey 1, startFrame 2,
 * endFrame 3, startTime 4, totalTime 5); the sprites' frames (shapes, transforms) are skipped.
 */
package com.zentezo.opensource.svgaplayer.proto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Decoded fields the switch below does not know are dropped rather than kept in unknownFields, as
 * a Wire-generated message would keep them.
 */
public final class MovieEntity {

    public static final Adapter ADAPTER = new Adapter();

    public final String version;
    public final MovieParams params;
    public final Map<String, ByteString> images;
    public final List<SpriteEntity> sprites;
    public final List<AudioEntity> audios;

    MovieEntity(String version, MovieParams params, Map<String, ByteString> images,
                List<SpriteEntity> sprites, List<AudioEntity> audios) {
        this.version = version;
        this.params = params;
        this.images = Collections.unmodifiableMap(images);
        this.sprites = Collections.unmodifiableList(sprites);
        this.audios = Collections.unmodifiableList(audios);
    }

    public static final class MovieParams {
        public final Float viewBoxWidth;
        public final Float viewBoxHeight;
        public final Integer fps;
        public final Integer frames;

        MovieParams(Float viewBoxWidth, Float viewBoxHeight, Integer fps, Integer frames) {
            this.viewBoxWidth = viewBoxWidth;
            this.viewBoxHeight = viewBoxHeight;
            this.fps = fps;
            this.frames = frames;
        }
    }

    /**
     * Only imageKey is kept. Unlike Wire's message for svga.proto, which also carries frames and
     * matteKey, this stub skips the sprite's frames and matte key, so no layouts, transforms,
     * shapes or masks reach the player.
     */
    public static final class SpriteEntity {
        public final String imageKey;

        SpriteEntity(String imageKey) {
            this.imageKey = imageKey;
        }
    }

    public static final class AudioEntity {
        public final String audioKey;
        public final Integer startFrame;
        public final Integer endFrame;
        public final Integer startTime;
        public final Integer totalTime;

        AudioEntity(String audioKey, Integer startFrame, Integer endFrame, Integer startTime, Integer totalTime) {
            this.audioKey = audioKey;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
            this.startTime = startTime;
            this.totalTime = totalTime;
        }
    }

    /** The message's decoder (Wire's ProtoAdapter); f is decode(bytes). */
    public static final class Adapter {
        Adapter() {
        }

        public MovieEntity f(byte[] bytes) throws IOException {
            Reader r = new Reader(bytes, 0, bytes.length);
            String version = null;
            MovieParams params = null;
            Map<String, ByteString> images = new LinkedHashMap<>();
            List<SpriteEntity> sprites = new ArrayList<>();
            List<AudioEntity> audios = new ArrayList<>();
            while (r.more()) {
                int tag = (int) r.varint();
                int field = tag >>> 3;
                int wire = tag & 7;
                if (field == 1 && wire == 2) {
                    version = r.string();
                } else if (field == 2 && wire == 2) {
                    params = params(r.sub());
                } else if (field == 3 && wire == 2) {
                    Reader e = r.sub();
                    String key = "";
                    ByteString value = ByteString.EMPTY;
                    while (e.more()) {
                        int t = (int) e.varint();
                        if ((t >>> 3) == 1 && (t & 7) == 2) {
                            key = e.string();
                        } else if ((t >>> 3) == 2 && (t & 7) == 2) {
                            value = ByteString.of(e.bytes());
                        } else {
                            e.skip(t & 7);
                        }
                    }
                    images.put(key, value);
                } else if (field == 4 && wire == 2) {
                    Reader s = r.sub();
                    String imageKey = null;
                    while (s.more()) {
                        int t = (int) s.varint();
                        if ((t >>> 3) == 1 && (t & 7) == 2) {
                            imageKey = s.string();
                        } else {
                            s.skip(t & 7);
                        }
                    }
                    sprites.add(new SpriteEntity(imageKey));
                } else if (field == 5 && wire == 2) {
                    Reader a = r.sub();
                    String key = null;
                    Integer[] ints = new Integer[4];
                    while (a.more()) {
                        int t = (int) a.varint();
                        int f = t >>> 3;
                        if (f == 1 && (t & 7) == 2) {
                            key = a.string();
                        } else if (f >= 2 && f <= 5 && (t & 7) == 0) {
                            ints[f - 2] = (int) a.varint();
                        } else {
                            a.skip(t & 7);
                        }
                    }
                    audios.add(new AudioEntity(key, ints[0], ints[1], ints[2], ints[3]));
                } else {
                    r.skip(wire);
                }
            }
            return new MovieEntity(version, params, images, sprites, audios);
        }

        private static MovieParams params(Reader r) throws IOException {
            Float w = null;
            Float h = null;
            Integer fps = null;
            Integer frames = null;
            while (r.more()) {
                int t = (int) r.varint();
                int f = t >>> 3;
                int wire = t & 7;
                if (f == 1 && wire == 5) {
                    w = Float.intBitsToFloat(r.fixed32());
                } else if (f == 2 && wire == 5) {
                    h = Float.intBitsToFloat(r.fixed32());
                } else if (f == 3 && wire == 0) {
                    fps = (int) r.varint();
                } else if (f == 4 && wire == 0) {
                    frames = (int) r.varint();
                } else {
                    r.skip(wire);
                }
            }
            return new MovieParams(w, h, fps, frames);
        }
    }

    /** Reads the protobuf wire format from a slice of bytes. */
    private static final class Reader {
        private final byte[] buf;
        private int pos;
        private final int end;

        Reader(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = buf[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("malformed varint");
        }

        int fixed32() throws IOException {
            if (end - pos < 4) {
                throw new IOException("truncated fixed32");
            }
            int v = (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16
                    | (buf[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        private int length() throws IOException {
            long len = varint();
            if (len < 0 || len > end - pos) {
                throw new IOException("length out of range");
            }
            return (int) len;
        }

        Reader sub() throws IOException {
            int len = length();
            Reader r = new Reader(buf, pos, pos + len);
            pos += len;
            return r;
        }

        byte[] bytes() throws IOException {
            int len = length();
            byte[] out = new byte[len];
            System.arraycopy(buf, pos, out, 0, len);
            pos += len;
            return out;
        }

        String string() throws IOException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        void skip(int wire) throws IOException {
            switch (wire) {
                case 0:
                    varint();
                    break;
                case 1:
                    if (end - pos < 8) {
                        throw new IOException("truncated fixed64");
                    }
                    pos += 8;
                    break;
                case 2:
                    pos += length();
                    break;
                case 5:
                    fixed32();
                    break;
                default:
                    throw new IOException("unsupported wire type " + wire);
            }
        }
    }
}
