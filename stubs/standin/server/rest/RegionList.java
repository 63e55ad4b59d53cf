package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;

/**
 * Stand-in for the maker's area list of the older versions (common/regionlist): the areas of the
 * XZQY dictionary (see {@link BaseInfoRest}) as a bare list of groups {id, name, list}: "ALL" (the
 * whole country, no list) and "PROVINCE", whose list holds the provinces {id, name, list}, each
 * with its cities {id, name, parentId, levelCode}, ids being the area codes.
 */
public final class RegionList implements Endpoint {

    public static final String PATH = "common/regionlist";

    @Override
    public Reply handle(Call call) {
        JSONArray groups = new JSONArray();
        groups.add(group("ALL", "全国", null));
        JSONArray provinces = new JSONArray();
        JSONObject country = CustomerData.dictionaryNode("XZQY");
        for (JSONObject province : CustomerData.dictionaryChildren(country == null ? null : country.getString("id"))) {
            JSONArray cities = new JSONArray();
            for (JSONObject city : CustomerData.dictionaryChildren(province.getString("id"))) {
                JSONObject one = new JSONObject(true);
                one.put("id", city.getString("code"));
                one.put("name", city.getString("name"));
                one.put("parentId", province.getString("code"));
                one.put("levelCode", city.getIntValue("dicLevel"));
                cities.add(one);
            }
            provinces.add(group(province.getString("code"), province.getString("name"), cities));
        }
        groups.add(group("PROVINCE", "省份", provinces));
        return Reply.json(groups);
    }

    private static JSONObject group(String id, String name, JSONArray list) {
        JSONObject group = new JSONObject(true);
        group.put("id", id);
        group.put("name", name);
        group.put("list", list == null ? new JSONArray() : list);
        return group;
    }
}
