/*
 * Holds a map from string keys to lists of dictionary entries, plus one string; neither field is
 * derived from the other.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerLevelDtov1", namespace = "http://core.pelnenia.com")
public class CustomerLevelDto extends BaseDto {
    /**
     * Stored and returned by reference without a copy, so callers share the same map and lists.
     */
    private Map<String,List<DictionaryDto>> dlbmMap;

    private String levelOStrs;

    public String getLevelOStrs() {
        return levelOStrs;
    }

    public void setLevelOStrs(String levelOStrs) {
        this.levelOStrs = levelOStrs;
    }

    public Map<String, List<DictionaryDto>> getDlbmMap() {
        return dlbmMap;
    }

    public void setDlbmMap(Map<String, List<DictionaryDto>> dlbmMap) {
        this.dlbmMap = dlbmMap;
    }
}
