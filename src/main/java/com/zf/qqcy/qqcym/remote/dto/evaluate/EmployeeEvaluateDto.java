package com.zf.qqcy.qqcym.remote.dto.evaluate;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as EmployeeEvaluateDto (dataService.member.remote.dto.evaluate).
 */
@XmlRootElement(name = "EmployeeEvaluateDto", namespace = "http://service.example")
public class EmployeeEvaluateDto extends com.zf.qqcy.dataService.member.remote.dto.evaluate.EmployeeEvaluateDto {
}
