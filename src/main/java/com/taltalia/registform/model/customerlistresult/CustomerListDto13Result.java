package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 13.
 */
public class CustomerListDto13Result extends CustomerListDtoResult {
}
