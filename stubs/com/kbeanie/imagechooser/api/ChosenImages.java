// Stand-in for image-chooser-library (com.kbeanie.imagechooser, not served by any registry): only the members this project calls.
package com.kbeanie.imagechooser.api;

/** Several chosen images; this manager only ever chooses one, so none is ever delivered. */
public class ChosenImages {
    private ChosenImages() {
    }
}
