package com.zf.qqcy.dataService.sys.ms.remote.dto.msg;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as NoticeDto (dataService.sys.ms.api.v1.dto).
 */
@XmlRootElement(name = "NoticeDto", namespace = "http://core.pelnenia.com")
public class NoticeDto extends com.zf.qqcy.dataService.sys.ms.api.v1.dto.NoticeDto {
}
