package com.zf.qqcy.dataService.customer.service;

/**
 * Ranks of the customer statistics; the ones in customer.util.
 */
public class CustomerUtils extends com.zf.qqcy.dataService.customer.util.CustomerUtils {

}
