// Stand-in for TakePhoto 4.x (com.jph.takephoto, not served by any registry): only the members this project calls.
package com.jph.takephoto.model;

/** One picked or taken image. */
public class TImage {
    private final String mOriginalPath;

    private TImage(String originalPath) {
        mOriginalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    /** Path of the image file. */
    public String getOriginalPath() {
        return mOriginalPath;
    }
}
