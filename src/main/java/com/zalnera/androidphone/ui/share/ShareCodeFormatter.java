package com.zalnera.androidphone.ui.share;

/**
 * 视频分享码：分享地址 http://v.vidora.example/show/{code}.html 中的 code，由视频id（及频道id）以36进制写成，
 * 扫码时由 {@link #decode} 还原
 */
public class ShareCodeFormatter {
    static final String SHOW_URL = "http://v.vidora.example/show/";

    private ShareCodeFormatter() {
    }

    public static String encode(long id, int channelId) {
        String code = "v" + Long.toString(id, 36);
        return channelId > 0 ? code + "c" + Integer.toString(channelId, 36) : code;
    }

    /**
     * 视频的分享地址
     */
    public static String formatVideoKey(long vid) {
        return SHOW_URL + encode(vid, 0) + ".html";
    }

    public static String format(int id) {
        return formatVideoKey(id);
    }

    /**
     * 还原分享码，格式不对时抛出 IllegalArgumentException
     */
    public static ShareInfo decode(String code) {
        if (code == null || !code.startsWith("v")) {
            throw new IllegalArgumentException("bad share code: " + code);
        }
        int c = code.indexOf('c');
        int id = Integer.parseInt(code.substring(1, c < 0 ? code.length() : c), 36);
        int channelId = c < 0 ? 0 : Integer.parseInt(code.substring(c + 1), 36);
        return new ShareInfo(id, channelId);
    }
}
