/*
 * Stand-in for Firebase (com.google.firebase.messaging): the messaging object of an instance id;
 * its constructor is not public.
 */
package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {
    private final FirebaseInstanceId instanceId;

    FirebaseMessaging(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }
}
