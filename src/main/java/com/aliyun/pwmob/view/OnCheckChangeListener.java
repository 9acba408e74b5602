/*
 * Callback for a LoadingCheckBox check change that returns a boolean to the box.
 */
package com.aliyun.pwmob.view;

public interface OnCheckChangeListener
{
    public boolean onCheckChanged(LoadingCheckBox checkBox, boolean isChecked);
}
