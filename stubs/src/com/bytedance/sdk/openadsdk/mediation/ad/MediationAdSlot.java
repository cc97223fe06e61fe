package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad SDK stand-in: the mediation part of an ad slot.
 */
public class MediationAdSlot {
    private final Map<String, Object> extraObject = new HashMap<>();
    /**
     * This stub has no isMuted getter, unlike the SDK's MediationAdSlot.
     */
    private boolean muted;

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            slot.extraObject.put(key, value);
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
