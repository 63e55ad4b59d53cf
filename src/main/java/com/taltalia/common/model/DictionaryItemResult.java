package com.taltalia.common.model;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.base.BaseListResult;

import java.util.ArrayList;

/**
 * A dictionary or area list: the reply is a bare JSON array, which JsonObjectRequest wraps into
 * "data".
 */
public class DictionaryItemResult extends BaseListResult {

    private ArrayList<DictionaryDto> data;

    public ArrayList<DictionaryDto> getData() {
        return data;
    }

    public void setData(ArrayList<DictionaryDto> data) {
        this.data = data;
    }
}
