/*
 * Builds fixed code-to-name option lists as LocalChooiseBean pairs and resolves a code back to its
 * display name. Each getter creates a new ArrayList on every call. Its entries come either from
 * StringConstants constant names or from KeyValueEnum keys turned into strings, with their values
 * as names. getNameByCode joins all six lists in a fixed order and scans them, so it always
 * reflects whatever entries the getters hold.
 */
package com.taltalia.vehiclemanager;

import com.taltalia.common.model.LocalChooiseBean;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;

import java.util.ArrayList;
import java.util.List;

public class VmUtil {


    /**
     * Returns the name of the first entry whose code equals the given code, or an empty string
     * when none match. A null code throws NullPointerException because equals is called on it. The
     * 17 entries are rebuilt on each call and searched linearly.
     */
    public static String getNameByCode(String code) {
        String name = "";
        List<LocalChooiseBean> list = new ArrayList<LocalChooiseBean>();
        list.addAll(getSYCLX());
        list.addAll(getSYCztsZLX());
        list.addAll(getSYCztsCX());
        list.addAll(getSYCqysZLX());
        list.addAll(getSYCqysCXHead());
        list.addAll(getSYCqysCXGua());
        // Entries such as FREIGHT_TYPE_BOX appear in both getSYCztsCX and getSYCqysCXGua with the
        // same key and value, so whichever copy the scan reaches first yields the same name.
        for (int i = 0; i < list.size(); i++) {
            if (code.equals(list.get(i).getCode())) {
                name = list.get(i).getName();
                // break keeps the first match, so list order decides which name wins if two
                // entries ever share a code with different names.
                break;
            }
        }
        return name;
    }

    /**
     * Codes here are the constant names of StringConstants.zts and qys rather than KeyValueEnum
     * keys, yet they share one lookup space with the lists below in getNameByCode.
     */
    public static List<LocalChooiseBean> getSYCLX() {
        List<LocalChooiseBean> syclxlist = new ArrayList<LocalChooiseBean>();
        syclxlist.add(new LocalChooiseBean(StringConstants.zts.name(), "整体式"));
        syclxlist.add(new LocalChooiseBean(StringConstants.qys.name(), "牵引式"));
        return syclxlist;
    }

    public static List<LocalChooiseBean> getSYCztsZLX() {
        List<LocalChooiseBean> sycZlxlist = new ArrayList<LocalChooiseBean>();
        // The key goes through String.valueOf so getNameByCode can compare it as a string; the
        // enum value becomes the display name.
        sycZlxlist.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_INTEGRAL_LOGISTICS.getKey()), KeyValueEnum.FREIGHT_INTEGRAL_LOGISTICS.getValue()));
        sycZlxlist.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_INTEGRAL_SELF_DISCHARGING.getKey()), KeyValueEnum.FREIGHT_INTEGRAL_SELF_DISCHARGING.getValue()));
        return sycZlxlist;
    }

    public static List<LocalChooiseBean> getSYCztsCX() {
        List<LocalChooiseBean> sycZxZTSlist = new ArrayList<LocalChooiseBean>();
        sycZxZTSlist.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_BOX.getKey()), KeyValueEnum.FREIGHT_TYPE_BOX.getValue()));
        sycZxZTSlist.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_STAKE.getKey()), KeyValueEnum.FREIGHT_TYPE_STAKE.getValue()));
        sycZxZTSlist.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_FLAT.getKey()), KeyValueEnum.FREIGHT_TYPE_FLAT.getValue()));
        sycZxZTSlist.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_SPECIAL.getKey()), KeyValueEnum.FREIGHT_TYPE_SPECIAL.getValue()));
        return sycZxZTSlist;
    }

    public static List<LocalChooiseBean> getSYCqysZLX() {
        List<LocalChooiseBean> sycZlxqyslist = new ArrayList<LocalChooiseBean>();
        sycZlxqyslist.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TRACTOR_HEAD.getKey()), KeyValueEnum.FREIGHT_TRACTOR_HEAD.getValue()));
        sycZlxqyslist.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TRACTOR_HANG.getKey()), KeyValueEnum.FREIGHT_TRACTOR_HANG.getValue()));
        return sycZlxqyslist;
    }

    public static List<LocalChooiseBean> getSYCqysCXHead() {
        List<LocalChooiseBean> syccxqyslisttou = new ArrayList<LocalChooiseBean>();
        syccxqyslisttou.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_42.getKey()), KeyValueEnum.FREIGHT_TYPE_42.getValue()));
        syccxqyslisttou.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_62.getKey()), KeyValueEnum.FREIGHT_TYPE_62.getValue()));
        syccxqyslisttou.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_64.getKey()), KeyValueEnum.FREIGHT_TYPE_64.getValue()));
        return syccxqyslisttou;
    }

    /**
     * Holds the same four KeyValueEnum entries as getSYCztsCX, built as separate objects, so
     * changing one returned list leaves the other unchanged.
     */
    public static List<LocalChooiseBean> getSYCqysCXGua() {
        List<LocalChooiseBean> syccxqyslistgua = new ArrayList<LocalChooiseBean>();
        syccxqyslistgua.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_BOX.getKey()), KeyValueEnum.FREIGHT_TYPE_BOX.getValue()));
        syccxqyslistgua.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_STAKE.getKey()), KeyValueEnum.FREIGHT_TYPE_STAKE.getValue()));
        syccxqyslistgua.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_FLAT.getKey()), KeyValueEnum.FREIGHT_TYPE_FLAT.getValue()));
        syccxqyslistgua.add(new LocalChooiseBean(String.valueOf(KeyValueEnum.FREIGHT_TYPE_SPECIAL.getKey()), KeyValueEnum.FREIGHT_TYPE_SPECIAL.getValue()));
        return syccxqyslistgua;
    }

}
