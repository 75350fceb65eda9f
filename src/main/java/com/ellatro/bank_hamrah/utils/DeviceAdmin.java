package com.ellatro.bank_hamrah.utils;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Device-admin receiver (policy in res/xml/device_admin.xml): while it is active the app
 * cannot be uninstalled the usual way.
 */
public class DeviceAdmin extends DeviceAdminReceiver {

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        return "با غیر فعال کردن این گزینه، حذف برنامه دوباره ممکن می شود.";
    }
}
