package com.zf.qqcy.qqcym.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of an entity with an id and an operation time; the one in core.modules.entity.dto.
 */
@XmlRootElement(name = "IdEntityDto", namespace = WsConstants.NS)
public class IdEntityDto extends com.pelnenia.core.modules.entity.dto.IdEntityDto {

}
