package me.garrevo.android.sdk.advertise;

import android.os.Bundle;

/**
 * Takes the server's reply to an event.
 */
public interface BundleListener {
    void onResult(Bundle bundle);
}
