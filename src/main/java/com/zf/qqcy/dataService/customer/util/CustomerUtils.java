package com.zf.qqcy.dataService.customer.util;

import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Ranks of the customer statistics: the name of the level (KeyValueEnum customer_count_rank /
 * customer_volume_rank) that a count reaches. Every COUNT_STEP new customers raise the count rank
 * by one level (入门 to 五级), every VOLUME_STEP won customers the volume rank (一级 to 五级).
 * A count that is no number counts as 0.
 */
public class CustomerUtils {

	private static final int COUNT_STEP = 10;
	private static final int COUNT_TOP = 5;
	private static final int VOLUME_STEP = 5;
	private static final int VOLUME_TOP = 4;

	public static String getCustomerCountRank(String customerCount) {
		int level = Math.min(NumberUtils.toInt(customerCount) / COUNT_STEP, COUNT_TOP);
		return KeyValueEnum.getValueBykey(level, StringConstants.customer_count_rank.toString());
	}

	public static String getCustomerVolumeRank(String victoryCount) {
		int level = Math.min(NumberUtils.toInt(victoryCount) / VOLUME_STEP, VOLUME_TOP);
		return KeyValueEnum.getValueBykey(level, StringConstants.customer_volume_rank.toString());
	}
}
