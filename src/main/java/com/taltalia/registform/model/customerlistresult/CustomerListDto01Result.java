package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 01.
 */
public class CustomerListDto01Result extends CustomerListDtoResult {
}
