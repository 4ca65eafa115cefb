/*
 * Id and display name pair; CustomPickers shows name as the row text and returns the whole item on
 * selection.
 */
package com.torsarex.app.frameworklib.ui.widgets;

/**
 * 选择器的一项
 */
public class CustomPickerItem
{
    public String id;
    public String name;

    public CustomPickerItem(String id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public String getId()
    {
        return id;
    }
}
