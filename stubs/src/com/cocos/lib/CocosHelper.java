package com.cocos.lib;

/**
 * Cocos engine stand-in: there is no game thread here, so the runnable runs on the caller's.
 */
public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        // Cocos queues the runnable onto its game thread; this stub runs it at once, before the
        // call returns.
        runnable.run();
    }
}
