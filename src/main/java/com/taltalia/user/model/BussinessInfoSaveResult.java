package com.taltalia.user.model;

import com.taltalia.base.BaseResult;

/**
 * 商家信息修改后返回
 */
public class BussinessInfoSaveResult extends BaseResult
{
}
