package com.zf.qqcy.dataService.workflow.jpa.entity;

import com.pelnenia.core.modules.entity.tenant.hibernate.TenantEntity;

import javax.persistence.Entity;

/**
 * One handling of a step of a work flow instance.
 */
@Entity
public class FlowInstanceStepDetail extends TenantEntity {

}
