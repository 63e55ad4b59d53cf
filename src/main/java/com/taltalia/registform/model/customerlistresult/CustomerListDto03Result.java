package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 03.
 */
public class CustomerListDto03Result extends CustomerListDtoResult {
}
