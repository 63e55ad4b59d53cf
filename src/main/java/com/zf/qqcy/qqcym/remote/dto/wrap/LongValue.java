package com.zf.qqcy.qqcym.remote.dto.wrap;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as LongValue (com.pelnenia.core.modules.entity.dto.wrap).
 */
@XmlRootElement(name = "LongValue", namespace = "http://qqcy.zf.com")
public class LongValue extends com.pelnenia.core.modules.entity.dto.wrap.LongValue {
}
