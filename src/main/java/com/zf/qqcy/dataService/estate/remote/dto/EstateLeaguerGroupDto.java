package com.zf.qqcy.dataService.estate.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as EstateLeaguerGroupDto (dataService.estate.api.v1.dto).
 */
@XmlRootElement(name = "EstateLeaguerGroupDto", namespace = "http://core.pelnenia.com")
public class EstateLeaguerGroupDto extends com.zf.qqcy.dataService.estate.api.v1.dto.EstateLeaguerGroupDto {
}
