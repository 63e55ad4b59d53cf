/*
 * Carries one Double as an object with a single value property, through ValueWrap.
 */
package com.pelnenia.core.modules.entity.dto.wrap;

import com.pelnenia.core.modules.entity.dto.WsConstants;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DoubleValue", namespace = WsConstants.NS)
public class DoubleValue extends ValueWrap<Double> {
}
