package pl.droidsonroids.gif;

import com.google.common.io.ByteStreams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the native decoder of android-gif-drawable (libpl_droidsonroids_gif.so, which can't
 * load on a JVM), for the calls GifAnimationMetaData makes on a file descriptor: it reads the GIF's
 * blocks from the real bytes (logical screen size, image descriptors as frames, graphic control
 * delays as duration, the NETSCAPE2.0 loop count) and fails with a GifIOException for bytes that
 * are not a GIF, as the library does. It decodes no pixels.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private static final AtomicLong HANDLES = new AtomicLong(1);
    private static final Map<Long, GifInfo> OPEN = new ConcurrentHashMap<>();

    /**
     * What the decoder knows of an opened GIF.
     */
    static final class GifInfo {
        int width;
        int height;
        int frames;
        int durationMillis;
        int loopCount = 1;
        long byteCount;
    }

    /**
     * The library's class initializer loads the native library; there is none to load here.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * closeOriginalDescriptor is ignored here, so the caller's descriptor stays open; the
     * library's native code closes the original descriptor when that argument is true.
     */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fileDescriptor, long offset,
                                             boolean closeOriginalDescriptor) throws GifIOException {
        byte[] bytes;
        try {
            FileChannel channel = new FileInputStream(fileDescriptor).getChannel();
            channel.position(offset);
            bytes = ByteStreams.toByteArray(Channels.newInputStream(channel));
        } catch (IOException e) {
            throw new GifIOException(GifError.READ_FAILED.getErrorCode(), e.getMessage());
        }
        long handle = HANDLES.getAndIncrement();
        OPEN.put(handle, parse(bytes));
        return handle;
    }

    static GifInfo parse(byte[] data) throws GifIOException {
        String signature = data.length < 13 ? "" : new String(data, 0, 6, StandardCharsets.US_ASCII);
        if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
            throw new GifIOException(GifError.NOT_GIF_FILE.getErrorCode(), null);
        }
        GifInfo info = new GifInfo();
        info.width = u16(data, 6);
        info.height = u16(data, 8);
        int pos = 13 + colorTableSize(data[10]);
        int delayMillis = 0;
        while (pos < data.length) {
            int block = data[pos++] & 0xff;
            if (block == 0x2C) {
                // left, top, width and height, then the packed field with the local color table
                pos += 8;
                pos += 1 + colorTableSize(data[pos]);
                // LZW minimum code size, then the image data sub-blocks
                pos = skipSubBlocks(data, pos + 1);
                info.frames++;
                info.durationMillis += delayMillis;
                delayMillis = 0;
            } else if (block == 0x21) {
                int label = data[pos++] & 0xff;
                if (label == 0xF9) {
                    // block size, packed field, then the delay in hundredths of a second
                    delayMillis = u16(data, pos + 2) * 10;
                } else if (label == 0xFF && new String(data, pos + 1, 11, StandardCharsets.US_ASCII)
                        .equals("NETSCAPE2.0")) {
                    info.loopCount = u16(data, pos + 14);
                }
                pos = skipSubBlocks(data, pos);
            } else {
                // 0x3B is the trailer; anything else ends the readable part of the file
                break;
            }
        }
        if (info.frames == 0) {
            throw new GifIOException(GifError.NO_FRAMES.getErrorCode(), null);
        }
        info.byteCount = pos;
        return info;
    }

    private static int colorTableSize(byte packed) {
        return (packed & 0x80) != 0 ? 3 * (1 << ((packed & 0x07) + 1)) : 0;
    }

    private static int skipSubBlocks(byte[] data, int pos) {
        while (pos < data.length && data[pos] != 0) {
            pos += (data[pos] & 0xff) + 1;
        }
        return pos + 1;
    }

    private static int u16(byte[] data, int pos) {
        return (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8;
    }

    private static GifInfo info(long gifFileInPtr) {
        return OPEN.get(gifFileInPtr);
    }

    @Implementation
    protected static int getWidth(long gifFileInPtr) {
        return info(gifFileInPtr).width;
    }

    @Implementation
    protected static int getHeight(long gifFileInPtr) {
        return info(gifFileInPtr).height;
    }

    @Implementation
    protected static int getNumberOfFrames(long gifFileInPtr) {
        return info(gifFileInPtr).frames;
    }

    @Implementation
    protected static int getDuration(long gifFileInPtr) {
        return info(gifFileInPtr).durationMillis;
    }

    @Implementation
    protected static int getLoopCount(long gifFileInPtr) {
        return info(gifFileInPtr).loopCount;
    }

    /**
     * The bytes of the GIF's blocks that were read.
     */
    @Implementation
    protected static long getMetadataByteCount(long gifFileInPtr) {
        return info(gifFileInPtr).byteCount;
    }

    /**
     * One ARGB_8888 frame buffer of the logical screen size.
     */
    @Implementation
    protected static long getAllocationByteCount(long gifFileInPtr) {
        GifInfo info = info(gifFileInPtr);
        return 4L * info.width * info.height;
    }

    @Implementation
    protected static void free(long gifFileInPtr) {
        OPEN.remove(gifFileInPtr);
    }
}
