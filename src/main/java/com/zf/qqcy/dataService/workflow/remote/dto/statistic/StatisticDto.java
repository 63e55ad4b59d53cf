package com.zf.qqcy.dataService.workflow.remote.dto.statistic;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape.
 */
public class StatisticDto implements Serializable {
    protected Long cnt;

    /**
     * @return the cnt
     */
    public Long getCnt() {
        return cnt;
    }

    /**
     * @param cnt the cnt to set
     */
    public void setCnt(final Long cnt) {
        this.cnt = cnt;
    }
}
