/*
 * Stand-in for the meeting SDK's engine messages about the phone: the user's cloud PBX line.
 */
package com.belrozo.videobox.ptapp;

public final class PhoneProtos {
    public static final class CloudPBX {
        private final String extension;

        public CloudPBX(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
