// Stand-in for image-chooser-library (com.kbeanie.imagechooser, not served by any registry): only the members this project calls.
package com.kbeanie.imagechooser.api;

/** Called from a background thread. */
public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
