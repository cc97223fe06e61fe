/*
 * Checks the condition before each pass, so it returns at once when already true, and it never
 * fails on timeout, leaving that to the caller's assertions. idle() does not move the clock, so
 * delayed tasks need idleFor.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the paused main looper while network answers arrive, until done or 10 s have passed.
 */
public class MainLooper {
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
