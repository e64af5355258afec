// Stands in for AppUpdate's OnButtonClickListener.
package com.azhon.appupdate.listener;

/**
 * The buttons of the update dialog. This stand-in shows no dialog, so it is never called.
 */
public interface OnButtonClickListener {

    void onButtonClick(int id);
}
