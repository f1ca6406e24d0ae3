/*
 * Runs ImageHeaderParsers with a single DefaultImageHeaderParser over a small JPEG held in memory.
 * It reads the bytes once through InputStreams and once through ParcelFileDescriptor rewinders
 * opened on a temp file. Both paths must give type JPEG and orientation 6. A null stream gives
 * UNKNOWN and -1, and an empty parser list gives UNKNOWN or -1 as well.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParsersTest {
    // A JPEG whose only segment is an EXIF block with orientation 6.
    private static final byte[] JPEG = {
            (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};

    private final List<ImageHeaderParser> parsers =
            Collections.singletonList(new DefaultImageHeaderParser());
    /**
     * LruArrayPool lends the byte buffers that the parsers read into.
     */
    private final ArrayPool pool = new LruArrayPool();

    @Test
    public void streamGivesFirstTypeAndOrientation() throws Exception {
        assertEquals(ImageHeaderParser.ImageType.JPEG,
                ImageHeaderParsers.getType(parsers, new ByteArrayInputStream(JPEG), pool));
        // Each call gets its own stream, because reading the header consumes it.
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, new ByteArrayInputStream(JPEG), pool));
        // A null stream yields -1 here, and UNKNOWN for the type on the next line.
        assertEquals(-1, ImageHeaderParsers.getOrientation(parsers, null, pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, null, pool));
        // With no parser to ask, the type stays UNKNOWN even for valid bytes.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN,
                ImageHeaderParsers.getType(Collections.emptyList(), new ByteArrayInputStream(JPEG), pool));
    }

    @Test
    public void rewinderGivesTypeAndOrientation() throws Exception {
        // The rewinder path needs a real file, so the bytes are first written to a temp file.
        File file = File.createTempFile("header", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(JPEG);
        }
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParsers.getType(parsers, new RewinderTypeReader(rewinder(file), pool)));
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, new RewinderOrientationReader(rewinder(file), pool)));
        // An empty parser list gives -1 on this path as well.
        assertEquals(-1, ImageHeaderParsers.getOrientation(Collections.emptyList(), new RewinderOrientationReader(rewinder(file), pool)));
    }

    // On the JVM, closing the FileInputStream closes the descriptor too, so each scan gets its own.
    private static ParcelFileDescriptorRewinder rewinder(File file) throws Exception {
        return new ParcelFileDescriptorRewinder(
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }
}
