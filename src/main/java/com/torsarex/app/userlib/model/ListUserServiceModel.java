/*
 * Wrapper for the customer service list returned by getKeFuList.
 */
package com.torsarex.app.userlib.model;

import java.util.List;

/**
 * 客服列表
 */
public class ListUserServiceModel
{
    private List<UserServiceModel> userServicelist;

    public List<UserServiceModel> getUserServicelist()
    {
        return userServicelist;
    }
}
