/*
 * Carries one Integer as an object with a single value property, through ValueWrap.
 */
package com.pelnenia.core.modules.entity.dto.wrap;

import com.pelnenia.core.modules.entity.dto.WsConstants;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "IntValue", namespace = WsConstants.NS)
public class IntValue extends ValueWrap<Integer> {
}
