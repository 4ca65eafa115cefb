/*
 * Wallet reply holding only the balance, kept as a string.
 */
package com.torsarex.app.technicianlib.model;

/**
 * Desc: 用户钱包
 */
public class WalletModel {
    /** 爱医币余额 */
    private String aiyiBalance;

    public String getAiyiBalance() {
        return aiyiBalance;
    }
}
