package com.taltalia.user.model;

import com.taltalia.base.BaseResult;

/**
 * 商家删除人员后返回
 * 
 */
public class PersonInBussinessResult extends BaseResult {
}
