// Stand-in for TakePhoto 4.x (com.jph.takephoto, not served by any registry): only the members this project calls.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/** Asked before each TakePhoto call; the call runs only when the answer is GRANTED or NOT_NEED. */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
