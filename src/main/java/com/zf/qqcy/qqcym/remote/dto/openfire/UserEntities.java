package com.zf.qqcy.qqcym.remote.dto.openfire;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as UserEntities (dataService.openfire.remote.dto).
 */
@XmlRootElement(name = "UserEntities", namespace = "http://qqcy.zf.com")
public class UserEntities extends com.zf.qqcy.dataService.openfire.remote.dto.UserEntities {
}
