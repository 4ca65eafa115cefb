package com.torsarex.app.userlib.model;

/**
 * UserPreferences 按 JSON 存取的数据
 */
public class HospitalModel
{
}
