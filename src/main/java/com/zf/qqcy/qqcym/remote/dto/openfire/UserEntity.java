package com.zf.qqcy.qqcym.remote.dto.openfire;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as UserEntity (dataService.openfire.remote.dto).
 */
@XmlRootElement(name = "UserEntity", namespace = "http://qqcy.zf.com")
public class UserEntity extends com.zf.qqcy.dataService.openfire.remote.dto.UserEntity {
}
