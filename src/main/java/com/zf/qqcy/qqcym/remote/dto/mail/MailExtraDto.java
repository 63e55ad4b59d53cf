package com.zf.qqcy.qqcym.remote.dto.mail;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as MailExtraDto (dataService.sys.site.remote.dto).
 */
@XmlRootElement(name = "MailExtraDto", namespace = "http://qqcy.zf.com")
public class MailExtraDto extends com.zf.qqcy.dataService.sys.site.remote.dto.MailExtraDto {
}
