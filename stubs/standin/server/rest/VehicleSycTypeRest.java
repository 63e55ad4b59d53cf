package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;

import java.util.List;

/**
 * Stand-in for the maker's commercial vehicle type service (vehicleSycTypeRest, also under the
 * older prefixes). Keeps no table: the tree is the data file's (see
 * {@link CustomerData#commercialTypes}): brands (treeLevel 1, parentId "0", with their code bh)
 * and series (2), as VehicleSycTypeDto records. The brands a business sells (findByMemberId,
 * customerRest findVehicleSycTypeByMemberId) are every brand, each with its series under "childs".
 */
public final class VehicleSycTypeRest extends RestResource {

    public VehicleSycTypeRest() {
        super("vehicleSycTypeRest");
        op("findType", call -> Reply.json(CustomerData.children(CustomerData.commercialTypes(), call.param("parentId", "0"))));
        op("findByParentAndLevel", call -> Reply.json(VehicleTypeRest.descendants(CustomerData.commercialTypes(),
                call.param("parentId", "0"), call.param("levels"))));
        op("findByBh", this::findByBh);
        op("findByMemberId", call -> Reply.ok(brandsWithSeries()));
        op("findVehSycTypeListByBusinessMemberId", call -> Reply.ok(brandsWithSeries()));
    }

    /** The series of the brand whose code (bh) is given. */
    private Reply findByBh(Call call) {
        List<JSONObject> tree = CustomerData.commercialTypes();
        JSONObject brand = CustomerData.find(tree, "bh", call.param("bh"));
        return Reply.json(brand == null ? new JSONArray() : CustomerData.children(tree, brand.getString("id")));
    }

    /** Every brand with its series under "childs". */
    static JSONArray brandsWithSeries() {
        List<JSONObject> tree = CustomerData.commercialTypes();
        JSONArray brands = new JSONArray();
        for (JSONObject brand : CustomerData.children(tree, "0")) {
            brand.put("childs", CustomerData.children(tree, brand.getString("id")));
            brands.add(brand);
        }
        return brands;
    }
}
