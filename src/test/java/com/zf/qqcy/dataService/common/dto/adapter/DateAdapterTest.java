/*
 * Checks DateAdapter's day-only text form in both directions, and that blank text and a null date
 * each give null.
 */
package com.zf.qqcy.dataService.common.dto.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateAdapterTest {

	private final DateAdapter adapter = new DateAdapter();

	@Test
	public void roundTripKeepsTheDayAndDropsTheTime() throws Exception {
		Date afternoon = new GregorianCalendar(2024, Calendar.MARCH, 5, 15, 30).getTime();

		String text = adapter.marshal(afternoon);

		assertEquals("2024-03-05", text);
		// The 15:30 time is dropped, so reading "2024-03-05" back gives midnight of that day in
		// the default time zone, not the original instant.
		assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(), adapter.unmarshal(text));
	}

	@Test
	public void blankTextAndNoDateStayEmpty() throws Exception {
		assertNull(adapter.unmarshal("  "));
		assertNull(adapter.marshal(null));
	}
}
