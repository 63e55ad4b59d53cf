package com.zf.qqcy.qqcym.remote.dto.wrap;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as StringValue (com.pelnenia.core.modules.entity.dto.wrap).
 */
@XmlRootElement(name = "StringValue", namespace = "http://qqcy.zf.com")
public class StringValue extends com.pelnenia.core.modules.entity.dto.wrap.StringValue {
}
