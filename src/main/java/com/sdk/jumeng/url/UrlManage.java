package com.sdk.jumeng.url;

/**
 * Where the JuMeng API lives, and the run mode the host app names.
 */
public class UrlManage {
    /**
     * Public and non-final. UrlAPI reads it on every call, so a replacement applies to later URLs.
     */
    public static String BASE_URL = "https://sdk.example/";
    private static UrlManage instance;
    /**
     * Stays 0 until setMode is called.
     */
    private int mode;

    public static UrlManage getInstance() {
        synchronized (UrlManage.class) {
            if (instance == null) {
                instance = new UrlManage();
            }
            return instance;
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
