package com.bytedance.sdk.openadsdk;

/**
 * Ad SDK stand-in: constants.
 */
public class TTAdConstant {
    public static final int VERTICAL = 1;
}
