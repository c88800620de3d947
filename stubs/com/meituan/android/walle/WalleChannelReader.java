package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Walle channel reader (not served): reads the channel that packaging wrote into
 * the APK signing block (entry id 0x71777777, a JSON object with "channel"). Answers null when the
 * app runs from no APK or the APK carries no channel entry.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        try {
            String json = readChannelBlock(new File(apkPath));
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long cdOffset = findCentralDirectoryOffset(file);
            if (cdOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            // The block size comes only from the footer here and is never compared with the size
            // stored at the block's start; Walle's reader rejects a block whose two sizes differ.
            long blockStart = cdOffset - blockSize - 8;
            if (blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (valueLength < 0 || valueLength > pairs.remaining()) {
                    return null;
                }
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        int maxComment = (int) Math.min(length - 22, 0xFFFF);
        for (int comment = 0; comment <= maxComment; comment++) {
            long eocd = length - 22 - comment;
            ByteBuffer record = read(file, eocd, 22);
            if (record.getInt(0) == 0x06054b50) {
                return record.getInt(16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
