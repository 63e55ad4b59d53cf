package com.taltalia.user.model;

import com.taltalia.base.BaseResult;

/**
 * Reply of evaluateRest/isNewEmployee and canEvaluate. Callers only route it by code.
 */
public class IsNewUserResult extends BaseResult {
}
