package com.taltalia.user.model;

import com.taltalia.base.BaseListResult;

/**
 * Reply of memberRest/findMemberAllZyyw, a bare array of business-type codes (wrapped into data by
 * JsonObjectRequest). Callers do not read it.
 */
public class ZYYWResult extends BaseListResult {
}
