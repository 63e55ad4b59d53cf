/*
 * Callback that receives a chosen type string together with the Activity it came from.
 */
package com.taltalia.interf;

import android.app.Activity;

// 选择诚安保或口碑保的回调接口
public interface CAPTypeListener
{
    public void setCAPType(String capType, Activity context);
}
