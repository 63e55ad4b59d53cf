package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 12.
 */
public class CustomerListDto12Result extends CustomerListDtoResult {
}
