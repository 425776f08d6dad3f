// Stand-in for image-chooser-library (com.kbeanie.imagechooser, not served by any registry): only the members this project calls.
package com.kbeanie.imagechooser.api;

/** Kinds of choice; each value is also the request code of the started activity. */
public final class ChooserType {
    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_PICTURE = 294;

    private ChooserType() {
    }
}
