package com.zf.qqcy.qqcym.remote.dto.sms;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as SmsResponseDto (dataService.sms.remote.dto).
 */
@XmlRootElement(name = "SmsResponseDto", namespace = "http://qqcy.zf.com")
public class SmsResponseDto extends com.zf.qqcy.dataService.sms.remote.dto.SmsResponseDto {
}
