package com.torsarex.app.model;

/**
 * 首页频道（ListHomeChannelModel 的列表项）
 */
public class HomeChannelModel {
}
