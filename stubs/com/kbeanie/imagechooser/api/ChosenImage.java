// Stand-in for image-chooser-library (com.kbeanie.imagechooser, not served by any registry): only the members this project calls.
package com.kbeanie.imagechooser.api;

/** Files of one chosen image: the original copy and two smaller JPEGs made from it. */
public class ChosenImage {
    private final String mOriginal, mThumbnail, mThumbnailSmall;

    ChosenImage(String original, String thumbnail, String thumbnailSmall) {
        mOriginal = original;
        mThumbnail = thumbnail;
        mThumbnailSmall = thumbnailSmall;
    }

    public String getFilePathOriginal() {
        return mOriginal;
    }

    /** Longer side at most 800 px. */
    public String getFileThumbnail() {
        return mThumbnail;
    }

    /** Longer side at most 300 px. */
    public String getFileThumbnailSmall() {
        return mThumbnailSmall;
    }
}
