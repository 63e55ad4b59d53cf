package com.zf.qqcy.dataService.workflow.remote.dto.statistic;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as FlowGroupbyDto (dataService.workflow.remote.dto).
 */
@XmlRootElement(name = "FlowGroupbyDto", namespace = "http://core.pelnenia.com")
public class FlowGroupbyDto extends com.zf.qqcy.dataService.workflow.remote.dto.FlowGroupbyDto {
}
