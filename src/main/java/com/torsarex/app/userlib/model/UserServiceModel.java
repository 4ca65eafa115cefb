/*
 * One customer service entry from the service list, with id, name and phone kept as strings.
 */
package com.torsarex.app.userlib.model;

/**
 * 客服
 */
public class UserServiceModel
{
    private String id;
    private String name;
    private String phone;

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getPhone()
    {
        return phone;
    }
}
