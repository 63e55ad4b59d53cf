package com.taltalia.common.activity;

/**
 * 会员中心 of a factory member (member_factory): the business members' center, which shows a
 * factory's logo, name and functions as it does a business's.
 */
public class FactoryActivity extends MemberCenterForCompany {
}
