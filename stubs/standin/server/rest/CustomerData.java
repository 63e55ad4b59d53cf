package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import standin.server.ReferenceData;
import standin.server.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's reference and member look-ups, as the customer resources
 * (customerRest, baseInfoRest, vehicleTypeRest, vehicleSycTypeRest, informationMarketRest) use
 * them. Reference lists come from the data file: the dictionaries ("dictionaries",
 * "customerDictionaries" and the OA helper's "oaDictionaries": flat nodes id, code, name, parentId, dicLevel, pathCode), the customer
 * types a business offers ("customerTypes": vehType, the VehicleType code; cycType and the
 * configurable form of "customerConfigs" for the custom type), the passenger car tree (brands and
 * series of "vehicleTypes" with the makers, years and models of "vehicleTypeTree") and the
 * commercial vehicle tree (the commercial brands of "vehicleTypes" and "vehicleSycTypeTree").
 * Members, businesses and employment are read from the member resources' tables "member"
 * (realName, loginName, mt), "business" (member.id, gsjc, hasCustomerSystem), "person" and
 * "memberRelate" (zt, attrs ifAdmin and ygbzm).
 */
final class CustomerData {

    /** Employment state of a person working for the business (KeyValueEnum.APPROVED). */
    static final int MEMBER_IN_SERVICE = 15;
    private static final List<String> MEMBER_FIELDS = Arrays.asList("loginName", "realName", "nickName", "sjhm",
            "logo", "qyfullname");

    private static List<JSONObject> dictionaries;
    private static List<JSONObject> passengerTypes;
    private static List<JSONObject> commercialTypes;
    private static Map<String, String> names;

    private CustomerData() {
    }

    // ------------------------------------------------------------------ dictionaries

    /** Every dictionary node of the data file, in file order. */
    static synchronized List<JSONObject> dictionaries() {
        if (dictionaries == null) {
            List<JSONObject> all = objects(ReferenceData.list("dictionaries"));
            all.addAll(objects(ReferenceData.list("customerDictionaries")));
            all.addAll(objects(ReferenceData.list("oaDictionaries")));
            dictionaries = all;
        }
        return copies(dictionaries);
    }

    /**
     * The node whose pathCode (else code, else pathCode followed by its code, as the older
     * versions join them) is the given text, or null.
     */
    static JSONObject dictionaryNode(String pathCode) {
        if (isEmpty(pathCode)) {
            return null;
        }
        JSONObject byCode = null;
        JSONObject joined = null;
        for (JSONObject node : dictionaries()) {
            if (pathCode.equals(node.getString("pathCode"))) {
                return node;
            }
            if (byCode == null && pathCode.equals(node.getString("code"))) {
                byCode = node;
            }
            if (joined == null && pathCode.equals(node.getString("pathCode") + node.getString("code"))) {
                joined = node;
            }
        }
        return byCode != null ? byCode : joined;
    }

    /** The direct children of a node. */
    static List<JSONObject> dictionaryChildren(String parentId) {
        List<JSONObject> children = new ArrayList<JSONObject>();
        for (JSONObject node : dictionaries()) {
            if (parentId != null && parentId.equals(node.getString("parentId"))) {
                children.add(node);
            }
        }
        return children;
    }

    /** The node with its descendants under "childs" (id, name, childs), as the tree pickers read it. */
    static JSONObject withChilds(JSONObject node) {
        List<JSONObject> children = dictionaryChildren(node.getString("id"));
        if (!children.isEmpty()) {
            JSONArray childs = new JSONArray();
            for (JSONObject child : children) {
                childs.add(withChilds(child));
            }
            node.put("childs", childs);
        }
        return node;
    }

    /** True when the node lies under (or is) the ancestor. */
    static boolean under(JSONObject node, String ancestorId) {
        Map<String, JSONObject> byId = new LinkedHashMap<String, JSONObject>();
        for (JSONObject one : dictionaries()) {
            byId.put(one.getString("id"), one);
        }
        JSONObject current = node;
        for (int guard = 0; current != null && guard < 32; guard++) {
            if (ancestorId.equals(current.getString("id"))) {
                return true;
            }
            current = byId.get(current.getString("parentId"));
        }
        return false;
    }

    // ------------------------------------------------------------------ customer types

    /** The customer types a business offers ("customerTypes"), each with its vehTypeName. */
    static List<JSONObject> customerTypes() {
        List<JSONObject> types = new ArrayList<JSONObject>();
        for (JSONObject type : objects(ReferenceData.list("customerTypes"))) {
            type.put("vehTypeName", typeName(type.getString("vehType"), type.getString("cycType")));
            types.add(type);
        }
        return types;
    }

    /** The type entry of a vehType (and cycType, for the custom type), or null. */
    static JSONObject customerType(String vehType, String cycType) {
        for (JSONObject type : customerTypes()) {
            if (type.getString("vehType").equals(vehType)
                    && (isEmpty(cycType) || isEmpty(type.getString("cycType")) || cycType.equals(type.getString("cycType")))) {
                return type;
            }
        }
        return null;
    }

    /** The name of a customer type: the form config's name for the custom type, else VehicleType's. */
    static String typeName(String vehType, String cycType) {
        JSONObject config = config(cycType);
        if (config != null) {
            return config.getString("name");
        }
        VehicleType type = vehType == null ? null : VehicleType.findByCode(vehType);
        return type == null ? vehType : type.getName();
    }

    /** The form config (XccycConfigDto) whose code is the cycType, or null. */
    static JSONObject config(String cycType) {
        if (isEmpty(cycType)) {
            return null;
        }
        for (JSONObject config : objects(ReferenceData.list("customerConfigs"))) {
            if (cycType.equals(config.getString("code"))) {
                return config;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ vehicle trees

    /**
     * The passenger car tree as VehicleTypeDto records (id, treeName, parentId, treeLevel,
     * firstLetter): brands (level 1, parent "0"), makers (2), series (3, under their maker), years
     * (4) and models (5). A series no maker adopts hangs under its brand, headed by the brand name.
     */
    static synchronized List<JSONObject> passengerTypes() {
        if (passengerTypes == null) {
            Map<String, String> adoptedBy = new LinkedHashMap<String, String>();
            List<JSONObject> extra = objects(ReferenceData.list("vehicleTypeTree"));
            for (JSONObject node : extra) {
                JSONArray series = node.getJSONArray("series");
                if (series != null) {
                    for (Object id : series) {
                        adoptedBy.put(String.valueOf(id), node.getString("id"));
                    }
                }
                node.remove("series");
            }
            List<JSONObject> tree = new ArrayList<JSONObject>();
            Map<String, JSONObject> brands = new LinkedHashMap<String, JSONObject>();
            List<JSONObject> base = objects(ReferenceData.list("vehicleTypes"));
            for (JSONObject node : base) {
                if (node.getIntValue("level") == 2 && "CYC".equals(node.getString("parentId"))) {
                    JSONObject brand = treeNode(node, "0", 1);
                    brand.put("firstLetter", node.getString("firstLetter"));
                    brands.put(brand.getString("id"), brand);
                    tree.add(brand);
                }
            }
            for (JSONObject node : base) {
                JSONObject brand = brands.get(node.getString("parentId"));
                if (node.getIntValue("level") == 3 && brand != null) {
                    String maker = adoptedBy.get(node.getString("id"));
                    JSONObject series = treeNode(node, maker != null ? maker : brand.getString("id"), 3);
                    if (maker == null) {
                        series.put("firstLetter", brand.getString("treeName"));
                    }
                    tree.add(series);
                }
            }
            tree.addAll(extra);
            passengerTypes = tree;
        }
        return copies(passengerTypes);
    }

    /**
     * The commercial vehicle tree as VehicleSycTypeDto records (id, treeName, parentId, treeLevel,
     * bh, dlbm): brands (level 1, parent "0") and their series (2).
     */
    static synchronized List<JSONObject> commercialTypes() {
        if (commercialTypes == null) {
            List<JSONObject> tree = new ArrayList<JSONObject>();
            List<String> brands = new ArrayList<String>();
            List<JSONObject> base = objects(ReferenceData.list("vehicleTypes"));
            for (JSONObject node : base) {
                if (node.getIntValue("level") == 2 && "SYC".equals(node.getString("parentId"))) {
                    tree.add(treeNode(node, "0", 1));
                    brands.add(node.getString("id"));
                }
            }
            for (JSONObject node : base) {
                if (node.getIntValue("level") == 3 && brands.contains(node.getString("parentId"))) {
                    tree.add(treeNode(node, node.getString("parentId"), 2));
                }
            }
            tree.addAll(objects(ReferenceData.list("vehicleSycTypeTree")));
            commercialTypes = tree;
        }
        return copies(commercialTypes);
    }

    private static JSONObject treeNode(JSONObject node, String parentId, int level) {
        JSONObject tree = new JSONObject(true);
        tree.put("id", node.getString("id"));
        tree.put("treeName", node.getString("name"));
        tree.put("parentId", parentId);
        tree.put("treeLevel", level);
        return tree;
    }

    /** The nodes of a tree whose parent is the given id. */
    static List<JSONObject> children(List<JSONObject> tree, String parentId) {
        List<JSONObject> children = new ArrayList<JSONObject>();
        for (JSONObject node : tree) {
            if (parentId != null && parentId.equals(node.getString("parentId"))) {
                children.add(node);
            }
        }
        return children;
    }

    /** The node of a tree with this id, or null. */
    static JSONObject find(List<JSONObject> tree, String field, String value) {
        for (JSONObject node : tree) {
            if (value != null && value.equals(node.getString(field))) {
                return node;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ names

    /**
     * The names of comma-separated reference ids (dictionary items, vehicle types, the brands
     * of "xccycBrands" and "xcmBrands"), joined with commas; null when none of them is known.
     */
    static String names(String ids) {
        if (isEmpty(ids)) {
            return null;
        }
        Map<String, String> known = nameIndex();
        List<String> found = new ArrayList<String>();
        for (String id : ids.split(",")) {
            String name = known.get(id.trim());
            if (name != null) {
                found.add(name);
            }
        }
        return found.isEmpty() ? null : String.join(",", found);
    }

    private static synchronized Map<String, String> nameIndex() {
        if (names == null) {
            Map<String, String> index = new LinkedHashMap<String, String>();
            for (JSONObject node : dictionaries()) {
                index.put(node.getString("id"), node.getString("name"));
            }
            for (JSONObject node : passengerTypes()) {
                index.put(node.getString("id"), node.getString("treeName"));
            }
            for (JSONObject node : commercialTypes()) {
                index.put(node.getString("id"), node.getString("treeName"));
            }
            for (JSONObject brand : objects(ReferenceData.list("xccycBrands"))) {
                for (Object series : brand.getJSONArray("seriesList")) {
                    JSONObject one = (JSONObject) series;
                    index.put(one.getString("id"), one.getString("name"));
                    JSONArray childs = one.getJSONArray("childs");
                    for (int i = 0; childs != null && i < childs.size(); i++) {
                        index.put(childs.getJSONObject(i).getString("id"), childs.getJSONObject(i).getString("name"));
                    }
                }
            }
            for (JSONObject brand : objects(ReferenceData.list("xcmBrands"))) {
                index.put(brand.getString("id"), brand.getString("name"));
            }
            names = index;
        }
        return names;
    }

    // ------------------------------------------------------------------ members

    /** A member reference with the member's name fields from the "member" table (just the id when absent). */
    static JSONObject member(String id) {
        JSONObject view = new JSONObject(true);
        view.put("id", id);
        JSONObject member = isEmpty(id) ? null : Store.table("member").get(id);
        if (member != null) {
            for (String field : MEMBER_FIELDS) {
                if (member.get(field) != null) {
                    view.put(field, member.get(field));
                }
            }
        }
        return view;
    }

    /** The name a member shows under: real name, else login name (nick name or phone when neither is set). */
    static String memberName(String id) {
        JSONObject member = member(id);
        for (String field : new String[] {"realName", "loginName", "nickName", "sjhm"}) {
            if (!isEmpty(member.getString(field))) {
                return member.getString(field);
            }
        }
        return null;
    }

    /** The name a business shows under: the full name of its "business" record, else its member's name. */
    static String businessName(String businessId) {
        JSONObject business = business(businessId);
        return business != null && !isEmpty(business.getString("gsjc")) ? business.getString("gsjc") : memberName(businessId);
    }

    /** The "business" record of a business member, or null. */
    static JSONObject business(String businessId) {
        for (JSONObject business : Store.table("business").all()) {
            if (businessId != null && businessId.equals(SearchQuery.path(business, "member.id"))) {
                return business;
            }
        }
        return null;
    }

    /** The name a business gives its employee (the relation's ygbzm), else the member's name. */
    static String employeeName(String personId, String businessId) {
        String ygbzm = relateAttr(relation(personId, businessId), "ygbzm");
        return isEmpty(ygbzm) ? memberName(personId) : ygbzm;
    }

    /**
     * The "memberRelate" record joining a person and a business (either way round), or null:
     * sourceMemberId/destMemberId, zt (15 in service, 25 left), attrs [{attrName, attrValue}].
     */
    static JSONObject relation(String personId, String businessId) {
        if (isEmpty(personId) || isEmpty(businessId)) {
            return null;
        }
        for (JSONObject relate : Store.table("memberRelate").all()) {
            String source = relate.getString("sourceMemberId");
            String dest = relate.getString("destMemberId");
            if ((personId.equals(source) && businessId.equals(dest)) || (personId.equals(dest) && businessId.equals(source))) {
                return relate;
            }
        }
        return null;
    }

    static String relateAttr(JSONObject relate, String name) {
        JSONArray attrs = relate == null ? null : relate.getJSONArray("attrs");
        for (int i = 0; attrs != null && i < attrs.size(); i++) {
            if (name.equals(attrs.getJSONObject(i).getString("attrName"))) {
                return attrs.getJSONObject(i).getString("attrValue");
            }
        }
        return null;
    }

    /** The employment state of a person in a business (the relation's zt); in service (15) when there is none. */
    static int employment(String personId, String businessId) {
        JSONObject relate = relation(personId, businessId);
        return relate == null || relate.getIntValue("zt") == 0 ? MEMBER_IN_SERVICE : relate.getIntValue("zt");
    }

    /** True when the person administers the business (the relation's ifAdmin, or the person's ifCustomerAdmin). */
    static boolean customerAdmin(String personId, String businessId) {
        if ("1".equals(relateAttr(relation(personId, businessId), "ifAdmin"))) {
            return true;
        }
        for (JSONObject person : Store.table("person").all()) {
            if (personId != null && personId.equals(SearchQuery.path(person, "member.id"))
                    && ("1".equals(person.getString("ifCustomerAdmin")) || "1".equals(person.getString("ifAdmin")))) {
                return true;
            }
        }
        return false;
    }

    /** False only when the business's record says it has no customer system. */
    static boolean hasCustomerSystem(String businessId) {
        JSONObject business = business(businessId);
        return business == null || business.get("hasCustomerSystem") == null || business.getBooleanValue("hasCustomerSystem");
    }

    // ------------------------------------------------------------------ helpers

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static List<JSONObject> copies(List<JSONObject> list) {
        List<JSONObject> copies = new ArrayList<JSONObject>();
        for (JSONObject one : list) {
            copies.add(one.clone());
        }
        return copies;
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
