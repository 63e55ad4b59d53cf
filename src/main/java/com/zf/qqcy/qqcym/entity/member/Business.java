package com.zf.qqcy.qqcym.entity.member;

import com.pelnenia.core.modules.entity.tenant.hibernate.NoTenantEntity;

import javax.persistence.Entity;

/**
 * 企业 (a dealer company).
 */
@Entity
public class Business extends NoTenantEntity {

}
