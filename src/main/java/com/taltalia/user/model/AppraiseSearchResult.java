package com.taltalia.user.model;

import com.taltalia.base.BaseResult;

/**
 * 获取评估列表的结果
 */
public class AppraiseSearchResult extends BaseResult {
}
