/*
 * Holds two string statuses, one for face verification and one for the expert fee, each read and
 * written through a plain getter and setter with no checks or defaults, so both start as null.
 */
package com.torsarex.app.userlib.model;

/**
 * <p/>
 * 人脸识别状态  专家费用状态
 */

public class FaceVerificationStatusModel {
    private String faceVerificationStatus;// 识别状态
    private String expertFeeStatus;//专家费用状态

    public String getFaceVerificationStatus() {
        return this.faceVerificationStatus;
    }

    public void setFaceVerificationStatus(String faceVerificationStatus) {
        this.faceVerificationStatus = faceVerificationStatus;
    }

    public String getExpertFeeStatus() {
        return this.expertFeeStatus;
    }

    public void setExpertFeeStatus(String expertFeeStatus) {
        this.expertFeeStatus = expertFeeStatus;
    }
}
