package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class c_2 {

    public interface a_2 {
    }

    public interface b_2 {
    }

    /**
     * Returns the first orientation any parser reports. It returns -1 for a null stream, an empty
     * list, or when every parser returns -1.
     */
    public static int a(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // 5242880 is 5 × 1024 × 1024, so a parser may read up to 5 MiB and reset must still return
        // to this mark.
        inputStream.mark(5242880);
        int size = list.size();
        int orientation = -1;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, byteArrayPool);
            } finally {
                // Resetting in finally rewinds the stream even when a parser throws, so each
                // parser starts from the first byte.
                inputStream.reset();
            }
            if (orientation != -1) {
                break;
            }
        }
        return orientation;
    }

    /**
     * Same first-match scan as a(), with UNKNOWN in place of -1.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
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

    public static int b(List<ImageHeaderParser> list, a_2 intCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Only a b_2 instance works here; any other implementation fails the cast with
            // ClassCastException.
            int read = ((com.bumptech.glide.load.b_2) intCallback).a(list.get(i));
            if (read != -1) {
                return read;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> list, b_2 typeCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType read = ((com.bumptech.glide.load.a_2) typeCallback).a(list.get(i));
            if (read != ImageHeaderParser.ImageType.UNKNOWN) {
                return read;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
