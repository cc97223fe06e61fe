package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Ad SDK stand-in: an ad's mediation state. The show info is set once the ad has shown.
 */
public class MediationBaseManager {
    private MediationAdEcpmInfo showEcpm;

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void setShowEcpm(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }
}
