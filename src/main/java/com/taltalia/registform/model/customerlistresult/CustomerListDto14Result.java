package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 14.
 */
public class CustomerListDto14Result extends CustomerListDtoResult {
}
