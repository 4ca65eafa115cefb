/*
 * Area lookup result for a phone number, as returned by queryGlobalAreaByPhone: area id, area code
 * and phone.
 */
package com.torsarex.app.userlib.model;

/**
 * 手机号所属地区（区号）
 */
public class GlobalAreaByPhone
{
    private String id;
    private String areaCode;
    private String phone;

    public String getId()
    {
        return id;
    }

    public String getAreaCode()
    {
        return areaCode;
    }

    public String getPhone()
    {
        return phone;
    }
}
