/*
 * Mapped superclass for entities stored per tenant. When the tenantFilter is enabled with
 * tenantFilterParam, it keeps only rows whose tenant_id equals that parameter. The tenant id is
 * persisted through its getter, while schema and database are transient values held only in
 * memory.
 */
package com.pelnenia.core.modules.entity.tenant.hibernate;

import com.pelnenia.core.modules.entity.IdEntity;
import com.pelnenia.core.modules.persistence.tenant.TenantIdUtils;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.FilterDefs;
import org.hibernate.annotations.Filters;
import org.hibernate.annotations.ParamDef;

@MappedSuperclass
@FilterDefs({ @FilterDef(name = "tenantFilter", parameters = { @ParamDef(name = "tenantFilterParam", type = "string") }) })
@Filters({ @Filter(condition = "tenant_id = :tenantFilterParam", name = "tenantFilter") })
public class TenantEntity extends IdEntity {

  protected String  database;
  protected String  schema;
  protected String  tenantId;

  @Column(length = 330, name = "tenant_id")
  public String getTenantId() {

    // A null, empty or whitespace-only id is replaced with the value from TenantIdUtils and stored
    // in the field, so the first read fixes it. A non-blank id that was set explicitly is kept.
    if(StringUtils.isBlank(tenantId)) {
      tenantId = TenantIdUtils.getTenantId();
    }

    return this.tenantId;
  }

  public void setTenantId(String tenantId) {
    this.tenantId = tenantId;
  }

  // Transient, so it is never mapped to a column; the same holds for database.
  @Transient
  public String getSchema() {

    return this.schema;
  }

  public void setSchema(String schema) {
    this.schema = schema;
  }

  @Transient
  public String getDatabase() {

    return this.database;
  }

  public void setDatabase(String database) {
    this.database = database;
  }
}
