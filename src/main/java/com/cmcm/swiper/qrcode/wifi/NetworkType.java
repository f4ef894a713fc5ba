/*
 * Maps the text of a Wi-Fi network type from an intent value onto one of three constants. Both
 * null and "nopass" mean no password.
 */
package com.cmcm.swiper.qrcode.wifi;

enum NetworkType {
    WEP,
    WPA,
    NO_PASSWORD;

    static NetworkType forIntentValue(final String networkTypeString) {

        // If null, assume no password
        if (networkTypeString == null) {
            return NO_PASSWORD;
        }

        if ("WPA".equals(networkTypeString)) {
            return WPA;
        }
        if ("WEP".equals(networkTypeString)) {
            return WEP;
        }
        if ("nopass".equals(networkTypeString)) {
            return NO_PASSWORD;
        }

        // The match is case-sensitive, so any other string is rejected with the raw string as the
        // message, including "wpa" in lowercase.
        throw new IllegalArgumentException(networkTypeString);
    }

}
