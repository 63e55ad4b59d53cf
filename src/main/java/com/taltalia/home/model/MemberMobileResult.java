package com.taltalia.home.model;

import com.taltalia.base.BaseResult;

/**
 * Reply of memberMobileRest/findMemberMobileByFilter and searchMemberMobileByFilter. Callers only
 * route it by code.
 */
public class MemberMobileResult extends BaseResult {
}
