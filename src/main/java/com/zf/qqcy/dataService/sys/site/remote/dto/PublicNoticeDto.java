package com.zf.qqcy.dataService.sys.site.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as PublicNoticeDto (dataService.sys.site.api.v1.dto).
 */
@XmlRootElement(name = "PublicNoticeDto", namespace = "http://core.pelnenia.com")
public class PublicNoticeDto extends com.zf.qqcy.dataService.sys.site.api.v1.dto.PublicNoticeDto {
}
