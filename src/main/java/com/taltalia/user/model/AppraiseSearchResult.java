/*
 * Response wrapper that adds one AppraiseVehicleDto, the report found by number and password, to
 * BaseResult's code.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise.AppraiseVehicleDto;

/**
 * 根据编号和密码查询评估报告的结果
 */
public class AppraiseSearchResult extends BaseResult {
    private AppraiseVehicleDto result;

    public AppraiseVehicleDto getResult() {
        return result;
    }

    public void setResult(AppraiseVehicleDto result) {
        this.result = result;
    }
}
