/*
 * Holds one evaluation entry: the employee evaluation it belongs to, the person who submitted it,
 * free-text content and a list of per-item scores, sent as a JAXB root element. All references
 * start as null.
 */
package com.zf.qqcy.qqcym.remote.dto.evaluate;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EvaluateDetailDto", namespace = "http://service.example")
public class EvaluateDetailDto extends IdEntityDto {

    private EmployeeEvaluateDto employeeEvaluate;
    private PersonDto invoker;
    private String content;
    private List<EvaluateScoreDto> scoreList;

    public List<EvaluateScoreDto> getScoreList() {
        return scoreList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setScoreList(List<EvaluateScoreDto> scoreList) {
        this.scoreList = scoreList;
    }

    public EmployeeEvaluateDto getEmployeeEvaluate() {
        return employeeEvaluate;
    }

    public void setEmployeeEvaluate(EmployeeEvaluateDto employeeEvaluate) {
        this.employeeEvaluate = employeeEvaluate;
    }

    public PersonDto getInvoker() {
        return invoker;
    }

    public void setInvoker(PersonDto invoker) {
        this.invoker = invoker;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
