package com.taltalia.manager;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The OA tile opens the OA home, whose tiles come from the business's message counts. */
public class ManagerHomeTest extends OaTestBase {

    @Test
    public void oaHomeShowsTheModuleTiles() throws Exception {
        ManagerHomeActivity oa = openOa("13800000001");
        waitUntil(() -> shows(oa, "任务"));
        assertTrue(shows(oa, "打卡") && shows(oa, "审批") && shows(oa, "请假") && shows(oa, "通讯录"));
    }
}
