package com.torsarex.app.pdflib;

/**
 * Desc: PDF 库共享状态
 */
public class PdfLibManager {
    /** 点赞状态 "0"/"1" */
    public static String praiseStatus = "0";
    /** 收藏状态 "0"/"1" */
    public static String collectStatus = "0";
}
