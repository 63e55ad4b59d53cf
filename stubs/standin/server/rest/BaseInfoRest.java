package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;
import standin.server.RestResource;

import java.util.List;

/**
 * Stand-in for the maker's dictionary service (utility/baseInfoRest) and the mobile site's area
 * look-up ({@link #AREAS_PATH}). Keeps no table: the dictionaries are the nodes of the data file
 * ("dictionaries" and "customerDictionaries", see {@link CustomerData}), the areas being the XZQY
 * dictionary. Replies are bare lists of DictionaryDto (id, code, name, parentId, dicLevel, note),
 * a node with children carrying them under "childs" for the tree pickers.
 */
public final class BaseInfoRest extends RestResource {

    /** qqcy-mobile/common/findDictionaryByPathCodeXZQY?qy=: the areas inside an area. */
    public static final String AREAS_PATH = "qqcy-mobile/common/findDictionaryByPathCodeXZQY";
    public static final Endpoint AREAS = BaseInfoRest::areas;

    public BaseInfoRest() {
        super("baseInfoRest");
        op("findDictionaryItemByPathCode", this::items);
        op("findDictionaryByPathCode", this::level);
        op("findDictionaryById", call -> Reply.json(CustomerData.find(CustomerData.dictionaries(), "id", call.param("id"))));
    }

    /** The items of the dictionary whose pathCode (or code) is given: the node's children. */
    private Reply items(Call call) {
        JSONObject node = CustomerData.dictionaryNode(call.param("pathCode"));
        JSONArray items = new JSONArray();
        if (node != null) {
            for (JSONObject child : CustomerData.dictionaryChildren(node.getString("id"))) {
                items.add(CustomerData.withChilds(child));
            }
        }
        return Reply.json(items);
    }

    /** The nodes of the given level under the node whose pathCode (or code) is given; its children without a level. */
    private Reply level(Call call) {
        String level = call.param("level");
        if (CustomerData.isEmpty(level)) {
            return items(call);
        }
        JSONObject anchor = CustomerData.dictionaryNode(call.param("pathCode"));
        JSONArray nodes = new JSONArray();
        if (anchor != null) {
            for (JSONObject node : CustomerData.dictionaries()) {
                if (level.trim().equals(node.getString("dicLevel")) && !anchor.getString("id").equals(node.getString("id"))
                        && CustomerData.under(node, anchor.getString("id"))) {
                    nodes.add(CustomerData.withChilds(node));
                }
            }
        }
        return Reply.json(nodes);
    }

    /** The areas inside the area of code qy; the area and those beside it when it has none inside. */
    private static Reply areas(Call call) {
        JSONObject area = CustomerData.dictionaryNode(call.param("qy"));
        JSONArray nodes = new JSONArray();
        if (area != null) {
            List<JSONObject> inside = CustomerData.dictionaryChildren(area.getString("id"));
            nodes.addAll(inside.isEmpty() ? CustomerData.dictionaryChildren(area.getString("parentId")) : inside);
        }
        return Reply.json(nodes);
    }
}
