/*
 * Account data returned by login, register and binding calls. Only accountNo and token can be
 * changed after the object is filled.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;

/**
 * 用户信息（登录、注册、绑定接口返回）
 */
public class UserInfoModel implements Serializable
{
    /** 研究员身份 */
    public enum Identity
    {
        NONE, ZHU_CE_YJY, HANG_YE_YJY, GAO_JI_YJY, ZI_SHEN_YJY
    }

    private String id;
    private String accountNo;
    private String passWord;
    private String token;
    private int isActive;
    private String toBind;
    private String uniqueId;
    /**
     * Starts as NONE, so getIndentity returns NONE unless a value is set when the object is
     * filled.
     */
    private Identity indentity = Identity.NONE;

    public String getId()
    {
        return id;
    }

    public String getAccountNo()
    {
        return accountNo;
    }

    public void setAccountNo(String accountNo)
    {
        this.accountNo = accountNo;
    }

    public String getPassWord()
    {
        return passWord;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public int getIsActive()
    {
        return isActive;
    }

    public String getToBind()
    {
        return toBind;
    }

    public String getUniqueId()
    {
        return uniqueId;
    }

    public Identity getIndentity()
    {
        return indentity;
    }

    @Override
    public String toString()
    {
        // Prints only id and accountNo, so the password and token fields do not appear wherever
        // this object is turned into text.
        return "UserInfoModel{id=" + id + ", accountNo=" + accountNo + "}";
    }
}
