package com.syrelin.ads;

/**
 * Native ad unit ids; placeholders, as the other unit ids in the code are.
 */
public class AdUnitIds {
    /**
     * Public and non-final: any assignment changes the id for every later reader.
     */
    public static String nativeAdId = "ca-app-pub-0000000000000000/0000000000";
    public static String videoNativeAdId = "ca-app-pub-0000000000000000/0000000000";
}
