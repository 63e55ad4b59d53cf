package com.taltalia.user.model;

import com.taltalia.base.BaseResult;

/**
 * 操作人员查看业务返回
 */
public class PersonOperationViewDtoResult extends BaseResult {

}
