package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 02.
 */
public class CustomerListDto02Result extends CustomerListDtoResult {
}
