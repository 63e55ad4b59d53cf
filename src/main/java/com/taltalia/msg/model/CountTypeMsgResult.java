/*
 * Empty subclass of BaseListResult that adds no fields or methods of its own.
 */
package com.taltalia.msg.model;

import com.taltalia.base.BaseListResult;

public class CountTypeMsgResult extends BaseListResult {

}
