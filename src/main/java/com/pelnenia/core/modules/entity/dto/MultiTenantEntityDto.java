package com.pelnenia.core.modules.entity.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Base of the data that travels between tenants (MsgData).
 */
@XmlRootElement(name = "MultiTenantEntityDto", namespace = WsConstants.NS)
public class MultiTenantEntityDto implements Serializable {

}
