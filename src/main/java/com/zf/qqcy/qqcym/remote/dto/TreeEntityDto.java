package com.zf.qqcy.qqcym.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of a tree node; the one in dataService.common.dto.
 */
@XmlRootElement(name = "TreeEntityDto", namespace = WsConstants.NS)
public class TreeEntityDto extends com.zf.qqcy.dataService.common.dto.TreeEntityDto {

}
