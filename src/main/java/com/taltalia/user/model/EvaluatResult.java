package com.taltalia.user.model;

import com.taltalia.base.BaseResult;

/**
 * 添加评估需要返回的基础类
 */
public class EvaluatResult extends BaseResult{
}
