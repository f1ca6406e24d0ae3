/*
 * Reads an image's orientation from a file descriptor, one parser per call.
 * ImageHeaderParsers.getOrientation casts its reader to this type and calls it for each parser
 * until one returns something other than -1. Each call rewinds the descriptor, opens a buffered
 * stream on it, asks the parser, closes the stream and rewinds again. That last rewind happens on
 * success and on failure alike, so the next parser starts from the file's beginning.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class RewinderOrientationReader implements ImageHeaderParsers.OrientationReader {

    public final ArrayPool arrayPool;
    public final ParcelFileDescriptorRewinder rewinder;

    public RewinderOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.rewinder = rewinder;
        this.arrayPool = arrayPool;
    }

    /**
     * Orientation counterpart of RewinderTypeReader.getType: it rewinds the descriptor before and
     * after each parser.
     */
    public final int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        // Null until the stream is built, so the catch closes only a stream that exists.
        RecyclableBufferedInputStream markableInputStream = null;
        int orientation;
        try {
            markableInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            orientation = imageHeaderParser.getOrientation(markableInputStream, this.arrayPool);
        } catch (Throwable th) {
            if (markableInputStream != null) {
                try {
                    markableInputStream.close();
                } catch (IOException unused) {
                }
            }
            // Rewinds before rethrowing, so a failing parser does not leave the descriptor partway
            // through the file.
            this.rewinder.rewindAndGet();
            throw th;
        }
        // Close failures are ignored because the result has already been read.
        try {
            markableInputStream.close();
        } catch (IOException unused) {
        }
        this.rewinder.rewindAndGet();
        return orientation;
    }
}
