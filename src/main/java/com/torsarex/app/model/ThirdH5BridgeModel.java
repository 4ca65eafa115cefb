package com.torsarex.app.model;

/**
 * 第三方网页桥接参数（JSON）
 */
public class ThirdH5BridgeModel {
}
