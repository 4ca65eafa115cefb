/*
 * Callback receiving the index of the item picked in a permission dialog.
 */
package com.torsarex.app.frameworklib.listener;

public interface PermissionsDialogListener {
    void onItemClick(int position);
}
