// Stand-in for TakePhoto 4.x (com.jph.takephoto, not served by any registry): only the members this project calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.TResult;

/** Gets one photo from the gallery or the camera and reports its file path. */
public interface TakePhoto {
    void onPickFromGallery();

    /** Takes a photo with the camera app into the file named by a file:// uri. */
    void onPickFromCapture(Uri outPutUri);

    /** Must be given the host's activity results. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
