/*
 * Checks and requests fine location permission for SchoolStyleFragment and routes the outcome back
 * to it. The check method either calls setLocationPermission at once or asks the system with
 * request code 0. The fragment forwards its permission result here, where a grant calls
 * setLocationPermission and a denial chooses between the never-ask-again and denied callbacks.
 */
package com.renvenia.style.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class SchoolStyleFragmentPermissionsDispatcher {
    private static final int REQUEST_SETLOCATIONPERMISSION = 0;

    private static final String[] PERMISSION_SETLOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private SchoolStyleFragmentPermissionsDispatcher() {
    }

    static void setLocationPermissionWithPermissionCheck(SchoolStyleFragment target) {
        // requireActivity throws if the fragment is not attached, so this is called from bindView
        // while the fragment is attached.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SETLOCATIONPERMISSION)) {
            target.setLocationPermission();
        } else {
            target.requestPermissions(PERMISSION_SETLOCATIONPERMISSION, REQUEST_SETLOCATIONPERMISSION);
        }
    }

    static void onRequestPermissionsResult(SchoolStyleFragment target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SETLOCATIONPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.setLocationPermission();
                } else {
                    // With no rationale to show after a denial, the system will not prompt again,
                    // so the never-ask-again handler runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SETLOCATIONPERMISSION)) {
                        target.LocationPermissionOnNeverAskAgain();
                    } else {
                        target.LocationPermissionOOnPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
