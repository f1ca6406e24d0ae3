/*
 * Asks an ordered list of image header parsers, one at a time, for an image's orientation or type,
 * and returns the first definite answer. It returns -1 or UNKNOWN when no parser gives one. The
 * stream overloads mark the stream once and reset it after each parser, so every parser reads from
 * the same start. A stream without mark support is first wrapped in a buffered stream that draws
 * its buffer from the array pool. The reader overloads hand each parser to a reader object, which
 * does the reading itself.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ImageHeaderParsers {

    public interface OrientationReader {
    }

    public interface TypeReader {
    }

    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // The mark limit is 5242880 bytes. A parser that reads past it may leave reset unable to
        // return to the start.
        inputStream.mark(5242880);
        int size = list.size();
        int orientation = -1;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
            } finally {
                // Reset is in finally, so a parser that throws still leaves the stream at the
                // mark. Its exception still propagates and ends the scan.
                inputStream.reset();
            }
            // With parsers A then B, if A returns 6 the loop stops and B is never asked. If A
            // returns -1 and B returns 6, the result is 6.
            if (orientation != -1) {
                break;
            }
        }
        return orientation;
    }

    /**
     * Same first-match scan as getOrientation, with UNKNOWN in place of -1.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                imageType = imageHeaderParser.getType(inputStream);
            } finally {
                inputStream.reset();
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return imageType;
    }

    public static int getOrientation(List<ImageHeaderParser> list, OrientationReader reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Only a RewinderOrientationReader works here; any other implementation fails the cast
            // with ClassCastException.
            int read = ((RewinderOrientationReader) reader).getOrientation(list.get(i));
            // -1 means no answer, so the first reader result that differs from it wins.
            if (read != -1) {
                return read;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, TypeReader reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Same cast rule as the orientation overload, here to RewinderTypeReader.
            ImageHeaderParser.ImageType read = ((RewinderTypeReader) reader).getType(list.get(i));
            if (read != ImageHeaderParser.ImageType.UNKNOWN) {
                return read;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
