/*
 * Puts MainActivityNew.getPermissions behind the storage-write and coarse-location permissions.
 * Calling getPermissionsWithPermissionCheck runs it at once when both are held, or starts a
 * request otherwise. The activity must pass its permission result to onRequestPermissionsResult
 * here, which routes it to getPermissions, multiNeverAsk or multiDenied.
 */
package com.selvito.feibotong.module_main;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityNewPermissionsDispatcher {
  /**
   * Request code 0 ties the request in getPermissionsWithPermissionCheck to the matching case in
   * onRequestPermissionsResult.
   */
  private static final int REQUEST_GETPERMISSIONS = 0;

  private static final String[] PERMISSION_GETPERMISSIONS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Private and empty: only the static methods are meant to be used.
   */
  private MainActivityNewPermissionsDispatcher() {
  }

  static void getPermissionsWithPermissionCheck(MainActivityNew target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSIONS)) {
      target.getPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSIONS, REQUEST_GETPERMISSIONS);
    }
  }

  static void onRequestPermissionsResult(MainActivityNew target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSIONS:
      // Every result granted calls getPermissions. If no rationale is to be shown, the user chose
      // never to be asked again, so multiNeverAsk runs. Otherwise multiDenied runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPermissions();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSIONS)) {
        target.multiNeverAsk();
      } else {
        target.multiDenied();
      }
      break;
      default:
      // Any other request code is ignored.
      break;
    }
  }
}
