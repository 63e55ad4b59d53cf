package com.pelnenia.core.modules.entity.generator;

import com.pelnenia.core.modules.common.IdGenerate;
import com.pelnenia.core.modules.entity.IdEntity;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * Id generator of IdEntity ("custom-uuid"): an entity saved with an id keeps it, any other gets a
 * new 32-character UUID (IdGenerate.uuid()).
 */
public class CustomIdGenerator implements IdentifierGenerator {

	@Override
	public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
		if (object instanceof IdEntity && StringUtils.isNotBlank(((IdEntity) object).getId())) {
			return ((IdEntity) object).getId();
		}
		return IdGenerate.uuid();
	}
}
