package standin.server.rest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's passenger car type service (vehicleTypeRest, also under the older
 * prefixes). Keeps no table: the tree is the data file's (see {@link CustomerData#passengerTypes}):
 * brands (treeLevel 1, parentId "0", with firstLetter), makers (2), series (3), years (4) and
 * models (5), as VehicleTypeDto records in bare lists. findVehicleTypeByEnum answers the
 * VehicleType tree of a code as JSON.
 */
public final class VehicleTypeRest extends RestResource {

    public VehicleTypeRest() {
        super("vehicleTypeRest");
        op("findType", call -> Reply.json(CustomerData.children(CustomerData.passengerTypes(), call.param("parentId", "0"))));
        op("findByParentAndLevel", this::findByParentAndLevel);
        op("findVehicleTypeByEnum", this::findVehicleTypeByEnum);
    }

    /** The nodes under the parent whose treeLevel is one of the comma-separated levels. */
    private Reply findByParentAndLevel(Call call) {
        return Reply.json(descendants(CustomerData.passengerTypes(), call.param("parentId", "0"), call.param("levels")));
    }

    /** The nodes of a tree below a parent, of the given levels (every level when none is given), in tree order. */
    static JSONArray descendants(List<JSONObject> tree, String parentId, String levels) {
        List<String> wanted = new ArrayList<String>();
        for (Object level : SearchQuery.list(levels)) {
            wanted.add(String.valueOf(level));
        }
        JSONArray found = new JSONArray();
        collect(tree, parentId, wanted, found);
        return found;
    }

    private static void collect(List<JSONObject> tree, String parentId, List<String> levels, JSONArray found) {
        for (JSONObject node : CustomerData.children(tree, parentId)) {
            if (levels.isEmpty() || levels.contains(node.getString("treeLevel"))) {
                found.add(node);
            }
            collect(tree, node.getString("id"), levels, found);
        }
    }

    private Reply findVehicleTypeByEnum(Call call) {
        VehicleType type = VehicleType.findByCode(call.param("code", VehicleType.ROOT_VEHICLE.getCode()));
        if (type == null) {
            return Reply.json(new JSONArray());
        }
        return Reply.json(JSON.parse(VehicleType.getJsonByParent(type, false, call.param("notIncludeCode"))));
    }
}
