/*
 * Checks how WSResult.getValue returns its value as a requested DTO type. An untyped map, as
 * parsed JSON would leave it, is converted into a new CustomerKVDto, while a value already of that
 * type comes back as the same object.
 */
package com.zf.qqcy.dataService.common.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerKVDto;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class WSResultTest {

	@Test
	public void aResultReadAsAMapIsConvertedToTheRequestedDto() {
		// what a JSON reader leaves in an untyped result, with a key the DTO does not have
		Map<String, Object> parsed = new LinkedHashMap<String, Object>();
		parsed.put("id", "7");
		parsed.put("name", "SUV");
		parsed.put("sort", 3);
		WSResult<Object> result = new WSResult<Object>(parsed);

		CustomerKVDto value = (CustomerKVDto) result.getValue(CustomerKVDto.class);

		// A result built from a value alone carries the code "0".
		assertEquals("0", result.getCode());
		assertEquals("7", value.getId());
		assertEquals("SUV", value.getName());
	}

	@Test
	public void aResultOfTheRequestedTypeComesBackAsIs() {
		CustomerKVDto dto = new CustomerKVDto();
		WSResult<CustomerKVDto> result = new WSResult<CustomerKVDto>(dto);

		// assertSame compares identity, so returning a copy of the DTO would fail here.
		assertSame(dto, result.getValue(CustomerKVDto.class));
	}
}
