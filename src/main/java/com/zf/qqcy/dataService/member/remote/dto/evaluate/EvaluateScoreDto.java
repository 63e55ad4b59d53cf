/*
 * Holds one scored item for XML transfer: an item, its name and a numeric score.
 */
package com.zf.qqcy.dataService.member.remote.dto.evaluate;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EvaluateScoreDto", namespace = "http://core.pelnenia.com")
public class EvaluateScoreDto extends NoTenantEntityDto {
    private String item;
    private String itemName;
    /**
     * A primitive double, so an unset score reads as 0.0. No range is enforced, so negative values
     * or NaN pass through.
     */
    private double score;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
