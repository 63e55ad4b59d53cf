package com.taltalia.registform.model.customerlistresult;

import com.taltalia.registform.model.CustomerListDtoResult;

/**
 * The customer list page asked for by list tab 04.
 */
public class CustomerListDto04Result extends CustomerListDtoResult {
}
