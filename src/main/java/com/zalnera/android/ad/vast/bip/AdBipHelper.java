package com.zalnera.android.ad.vast.bip;

import android.text.TextUtils;

public class AdBipHelper {

    private static String errorUrl;
    static {
        errorUrl = "http://ads.data.example/err/1.html?";
    }

    public static String buildErrorUrl(BipAdErrorData errorData) {
        String param = errorData.toQueryString();
        return TextUtils.isEmpty(param) ? "" : errorUrl + encode(param);
    }

    public static String encode(String param) {
        String key = encodeKey;
        return xorBase64Encode(param, key);
    }

    /**
     * Adds the key characters cyclically to the characters of the input and
     * Base64-encodes the result.
     *
     * @param params
     *            the text to encode
     * @param Pre
     *            the key
     * @return the encoded string, or null if the combined text is a single
     *         character above 0xFF
     */
    public static String xorBase64Encode(String params, String Pre) {
        int l = params.length();
        int lk = Pre.length();
        String xor = "";

        for (int i = 0; i < l; i++) {
            xor = xor + (char) (params.charAt(i) + Pre.charAt(i % lk));
        }

        // Base64----------------------------------------

        if (xor.matches("([^\u0000-\u00FF])")) {
            return null;
        }

        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder xor_params = new StringBuilder();
        char _b0 = '\0';
        int _r = 0;

        for (int i = 0; i < xor.length(); i++) {
            char b1 = xor.charAt(i);
            _r = (i + 1) % 3;
            switch (_r) {
            case 0:
                xor_params.append(alphabet.charAt(((_b0 & 15) << 2) | (b1 >> 6)));
                xor_params.append(alphabet.charAt(b1 & 63));
                break;
            case 1:
                xor_params.append(alphabet.charAt(b1 >> 2));
                break;
            case 2:
                xor_params.append(alphabet.charAt(((_b0 & 3) << 4) | (b1 >> 4)));
                break;
            }

            _b0 = b1;
        }
        // padding for the last incomplete group
        if (_r == 1) {
            xor_params.append(alphabet.charAt((_b0 & 3) << 4));
            xor_params.append("==");
        }
        else if (_r == 2) {
            xor_params.append(alphabet.charAt((_b0 & 15) << 2));
            xor_params.append("=");
        }
        return xor_params.toString();

    }

    private static String encodeKey = "ENCODE_KEY_PLACEHOLDER";
}
