package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Ad SDK stand-in: what is known of a shown ad. With no ad network behind it, only the code id
 * and the ad's type are known; the other getters give null.
 */
public class MediationAdEcpmInfo {
    private final String slotId;
    private final String ritType;

    public MediationAdEcpmInfo(String slotId, String ritType) {
        this.slotId = slotId;
        this.ritType = ritType;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getRitType() {
        return ritType;
    }

    public String getSdkName() {
        return null;
    }

    public String getCustomSdkName() {
        return null;
    }

    public String getEcpm() {
        return null;
    }

    public String getReqBiddingType() {
        return null;
    }

    public String getLevelTag() {
        return null;
    }

    public String getErrorMsg() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public String getAbTestId() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }

    public String getSegmentId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    public String getCustomData() {
        return null;
    }
}
