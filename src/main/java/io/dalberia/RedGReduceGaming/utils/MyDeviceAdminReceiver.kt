package io.dalberia.RedGReduceGaming.utils

import android.app.admin.DeviceAdminReceiver

/**
 * Device admin that keeps the app from being uninstalled while prevent-uninstall is on.
 */
class MyDeviceAdminReceiver : DeviceAdminReceiver()
