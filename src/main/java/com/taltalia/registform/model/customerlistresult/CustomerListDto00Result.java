package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 00.
 */
public class CustomerListDto00Result extends CustomerListDtoResult {
}
