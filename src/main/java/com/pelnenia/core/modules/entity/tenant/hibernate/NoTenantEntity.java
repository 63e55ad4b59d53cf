/*
 * Mapped superclass for entities without a tenant column. It declares the same tenantFilter name
 * and string parameter as the tenant base, but its condition compares a literal with the parameter
 * rather than with any column.
 */
package com.pelnenia.core.modules.entity.tenant.hibernate;

import com.pelnenia.core.modules.entity.IdEntity;

import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.ParamDef;

@MappedSuperclass
@Filter(condition = "'0' < :tenantFilterParam", name = "tenantFilter")
@FilterDef(name = "tenantFilter", parameters = { @ParamDef(name = "tenantFilterParam", type = "string") })
public class NoTenantEntity extends IdEntity {

}
