package com.taltalia.vehiclemanager.modle;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehTransferDto;

import java.util.ArrayList;

/**
 * Reply of the archive transfer lists (transfer history, transfers waiting to be received): one
 * page of transfers, with count the number of all matches.
 */
public class VMTransferListResult extends BaseResult {
    private ArrayList<VehTransferDto> result;
    private int count;

    public ArrayList<VehTransferDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<VehTransferDto> result) {
        this.result = result;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
