/*
 * JPA mapped superclass giving subclasses a generated string id and a timestamp column, both
 * mapped through annotated getters.
 */
package com.pelnenia.core.modules.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

@MappedSuperclass
public abstract class IdEntity implements Serializable {

	protected String id;
	/**
	 * Set when the instance is constructed, so an entity whose optime is never assigned still
	 * persists its creation time.
	 */
	protected Date optime = new Date();

	public IdEntity() {
		super();
	}

	/**
	 * Annotations on the getter select property access; the id comes from the custom generator
	 * class on persist and holds at most 32 characters.
	 */
	@Id
	@GeneratedValue(generator = "custom-uuid")
	@GenericGenerator(name = "custom-uuid", strategy = "com.pelnenia.core.modules.entity.generator.CustomIdGenerator")
	@Column(name = "id", length = 32)
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "optime")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getOptime() {
		return this.optime;
	}

	public void setOptime(Date optime) {
		this.optime = optime;
	}
}
