package app.image;

import app.bridge.ChannelHandler;

import android.graphics.ImageDecoder;

/** Decodes into software memory, so the bitmap's pixels can be read. */
public class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    /**
     * owner is not kept.
     */
    public HeaderListener(ChannelHandler owner) {
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Hardware bitmaps can't be read from code, so software memory is forced.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
