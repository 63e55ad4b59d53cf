package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.user.AccountsTestBase;
import com.taltalia.vehicle.used.activity.BusinessClassityUsedCarActivity;
import com.taltalia.vehicle.used.activity.DealerActivity;
import com.taltalia.vehicle.used.activity.HomePageForPersonalActivity;
import com.taltalia.vehicle.used.activity.QYGroupActivity;

import org.junit.Test;

/** The middle version's dealers: businesses and individuals, a dealer's page, a person's page and the group. */
public class DealerBrowseTest extends AccountsTestBase {

    @Test
    public void newestDealerOpensOnItsPage() throws Exception {
        String phone = freshPhone();
        String number = "db" + phone.substring(5);
        newBusiness(number, phone);

        DealerActivity dealers = start(DealerActivity.class, new Intent(app, DealerActivity.class).putExtra("DealerType", 0));
        ListView list = list(dealers);
        waitUntil(() -> find(list, number) != null);
        tapRow(list, number);
        Activity page = startNext();
        assertEquals(BusinessClassityUsedCarActivity.class, page.getClass());
        assertEquals(number, ((TextView) page.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void individualOpensOnAPageWithTheirNickname() throws Exception {
        String phone = freshPhone();
        String member = registerPerson(phone, "123456", "戴伟");
        JSONObject person = post("memberRest/findPersonByMember?memberId=" + member, new JSONObject()).getJSONObject("result");
        person.put("nc", "伟哥车行");
        post("memberRest/savePerson", person);

        DealerActivity dealers = start(DealerActivity.class, new Intent(app, DealerActivity.class).putExtra("DealerType", 1));
        ListView list = list(dealers);
        waitUntil(() -> find(list, "伟哥车行") != null);
        tapRow(list, "伟哥车行");
        Activity page = startNext();
        assertEquals(HomePageForPersonalActivity.class, page.getClass());
        waitUntil(() -> shows(page, "伟哥车行"));
    }

    @Test
    public void groupListsItsBusinesses() throws Exception {
        QYGroupActivity group = start(QYGroupActivity.class, null);
        ListView list = ((PullToRefreshListView) group.findViewById(R.id.listView)).getRefreshableView();
        waitUntil(() -> find(list, "hzdemo") != null);
        tapRow(list, "hzdemo");
        Activity page = startNext();
        assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) page.findViewById(R.id.tvAdrr)).getText().toString());
    }

    private static ListView list(Activity dealers) {
        return ((PullToRefreshListView) dealers.findViewById(R.id.bap_pull_refresh_list)).getRefreshableView();
    }
}
