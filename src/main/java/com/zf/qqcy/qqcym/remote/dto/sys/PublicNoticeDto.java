package com.zf.qqcy.qqcym.remote.dto.sys;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as PublicNoticeDto (dataService.sys.site.remote.dto).
 */
@XmlRootElement(name = "PublicNoticeDto", namespace = "http://qqcy.zf.com")
public class PublicNoticeDto extends com.zf.qqcy.dataService.sys.site.remote.dto.PublicNoticeDto {
}
