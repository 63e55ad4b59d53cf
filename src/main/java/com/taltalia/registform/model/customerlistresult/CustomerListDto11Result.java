package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 11.
 */
public class CustomerListDto11Result extends CustomerListDtoResult {
}
