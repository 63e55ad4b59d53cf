/*
 * Callback that hands a chosen car name, as a single string, to its implementer.
 */
package com.taltalia.interf;

/**
 * 选择车辆回调
 * 
 * 
 */
public interface CarInfomationMember
{
    public void setMemberData(String carname);
}
