package com.zf.qqcy.qqcym.entity.member;

import com.pelnenia.core.modules.entity.tenant.hibernate.NoTenantEntity;

import javax.persistence.Entity;

/**
 * 会员 (a user of the platform).
 */
@Entity
public class Member extends NoTenantEntity {

}
