/*
 * Stand-in for Firebase (com.google.firebase.iid): an instance id and its push token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
