package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings: only the developer-mode flag. */
public final class FirebaseRemoteConfigSettings {
    /**
     * There is no isDeveloperModeEnabled getter, unlike the real class.
     */
    final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public static final class Builder {
        private boolean developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }
}
