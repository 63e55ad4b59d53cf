package com.zf.qqcy.qqcym.remote.dto.evaluate;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as EvaluateScoreDto (dataService.member.remote.dto.evaluate).
 */
@XmlRootElement(name = "EvaluateScoreDto", namespace = "http://service.example")
public class EvaluateScoreDto extends com.zf.qqcy.dataService.member.remote.dto.evaluate.EvaluateScoreDto {
}
