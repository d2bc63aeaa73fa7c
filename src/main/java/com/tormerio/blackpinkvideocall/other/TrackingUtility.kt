/*
 * Reports whether the context already holds the camera permission, without requesting it.
 */
package com.tormerio.blackpinkvideocall.other

import android.Manifest
import android.content.Context
import pub.devrel.easypermissions.EasyPermissions

object TrackingUtility {
    fun hasCameraPermissions(context: Context) = EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)
}
