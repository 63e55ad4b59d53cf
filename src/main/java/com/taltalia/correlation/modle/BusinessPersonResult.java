package com.taltalia.correlation.modle;

import com.taltalia.base.BaseResult;

/**
 * Reply of memberRest/findBusinessPersonByPerson. Its caller only routes it by code.
 */
public class BusinessPersonResult extends BaseResult {
}
