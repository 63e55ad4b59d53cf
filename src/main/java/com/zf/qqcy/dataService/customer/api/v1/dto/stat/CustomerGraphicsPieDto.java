/*
 * Carries the data for a customer pie chart: buy-side and sell-side rows as untyped object arrays,
 * a list of dictionary entries, and a map of counts keyed by string. Only toString has logic.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.stat;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGraphicsPieDtov1", namespace = "http://core.pelnenia.com")
public class CustomerGraphicsPieDto extends BaseDto {
    /**
     * Each row is an Object array whose column layout is set by whoever fills it; nothing here
     * checks its length or element types.
     */
    private  List<Object[]> graBuyData; // 买方业务
    private  List<Object[]> graSellData;// 卖方业务
    private List<DictionaryDto> dictData;// 客源类型
    private Map<String, Integer> countData; // 客源个数
    public List<Object[]> getGraBuyData() {
        return graBuyData;
    }
    public void setGraBuyData(List<Object[]> graBuyData) {
        this.graBuyData = graBuyData;
    }
    public List<Object[]> getGraSellData() {
        return graSellData;
    }
    public void setGraSellData(List<Object[]> graSellData) {
        this.graSellData = graSellData;
    }
    public Map<String, Integer> getCountData() {
        return countData;
    }
    public void setCountData(Map<String, Integer> countData) {
        this.countData = countData;
    }
    public List<DictionaryDto> getDictData() {
        return dictData;
    }
    public void setDictData(List<DictionaryDto> dictData) {
        this.dictData = dictData;
    }
    @Override
    public String toString() {
        // Only graBuyData is rendered row by row; graSellData does not appear in the result.
        StringBuffer sb = new StringBuffer("");
        if (this.graBuyData != null) {
            for (Object[] objs : graBuyData) {
                sb.append("{ ");
                // A row [x, 3] becomes { x, 3,  }, because every element, including null through
                // String.valueOf, is followed by a comma and a space.
                for (Object obj : objs) {
                    sb.append(String.valueOf(obj)).append(", ");
                }
                sb.append(" }, ");
            }
        }

        // A null graBuyData leaves the buffer empty, so the label is followed directly by its
        // closing bracket.
        return "CustomerGraphicsPieDto [jbsycData=" + sb.toString() + "], [dictData=" + dictData + "], [countData= " + countData + "]";
    }

}
