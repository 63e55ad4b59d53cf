package com.zf.qqcy.dataService.member.remote.dto.evaluate;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EvaluateScoreDto", namespace = "http://core.pelnenia.com")
public class EvaluateScoreDto extends NoTenantEntityDto {
    private double score;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
