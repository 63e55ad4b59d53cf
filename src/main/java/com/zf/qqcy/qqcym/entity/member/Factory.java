package com.zf.qqcy.qqcym.entity.member;

import com.pelnenia.core.modules.entity.tenant.hibernate.NoTenantEntity;

import javax.persistence.Entity;

/**
 * 厂家 (a vehicle maker).
 */
@Entity
public class Factory extends NoTenantEntity {

}
