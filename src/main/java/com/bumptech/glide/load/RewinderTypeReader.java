/*
 * Reads an image type from a file descriptor, one parser per call. ImageHeaderParsers.getType
 * casts its reader to this type and stops at the first parser that gives something other than
 * UNKNOWN. If the parser throws, the stream is closed and the descriptor rewound before the
 * exception is rethrown.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class RewinderTypeReader implements ImageHeaderParsers.TypeReader {

    public final ArrayPool arrayPool;
    public final ParcelFileDescriptorRewinder rewinder;

    public RewinderTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.rewinder = rewinder;
        this.arrayPool = arrayPool;
    }

    /**
     * Each call wraps a fresh stream over the rewound descriptor, so every parser sees the file
     * from its start.
     */
    public final ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
        // Stays null if opening fails, and the catch checks for that before closing.
        RecyclableBufferedInputStream markableInputStream = null;
        ImageHeaderParser.ImageType type;
        try {
            markableInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            type = imageHeaderParser.getType(markableInputStream);
        } catch (Throwable th) {
            if (markableInputStream != null) {
                try {
                    markableInputStream.close();
                } catch (IOException unused) {
                }
            }
            this.rewinder.rewindAndGet();
            throw th;
        }
        // A close failure is dropped because the type has already been read.
        try {
            markableInputStream.close();
        } catch (IOException unused) {
        }
        // Rewinding here leaves the descriptor at its start for whatever reads it next.
        this.rewinder.rewindAndGet();
        return type;
    }
}
