/*
 * Stand-in for Firebase (com.google.firebase), which no registry serves with these classes:
 * the options an app is set up with.
 */
package com.google.firebase;

public final class FirebaseOptions {
    private final String gcmSenderId;
    private final String applicationId;
    private final String apiKey;

    private FirebaseOptions(Builder builder) {
        gcmSenderId = builder.gcmSenderId;
        applicationId = builder.applicationId;
        apiKey = builder.apiKey;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public static final class Builder {
        private String gcmSenderId;
        private String applicationId;
        private String apiKey;

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
