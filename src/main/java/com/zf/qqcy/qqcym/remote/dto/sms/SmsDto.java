package com.zf.qqcy.qqcym.remote.dto.sms;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as SmsDto (dataService.sms.remote.dto).
 */
@XmlRootElement(name = "SmsDto", namespace = "http://qqcy.zf.com")
public class SmsDto extends com.zf.qqcy.dataService.sms.remote.dto.SmsDto {
}
