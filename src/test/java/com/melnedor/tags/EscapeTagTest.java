/*
 * Tests an HTML-escaping tag that writes an escaped value and skips its body, or otherwise writes
 * its trimmed, escaped buffered body once.
 */
package com.melnedor.tags;

import static javax.servlet.jsp.tagext.BodyTag.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.*;

public class EscapeTagTest {
	MockHttpServletResponse response = new MockHttpServletResponse();
	EscapeTag tag = new EscapeTag();
	{
		// Each test's output is read back from response.
		tag.setPageContext(new MockPageContext(null, null, response));
	}

	@Test
	public void writesEscapedValueAndSkipsBody() throws Exception {
		tag.setValue("<a title=\"x\">\u00e9&</a>");
		assertEquals(SKIP_BODY, tag.doStartTag());
		assertEquals("&lt;a title=&quot;x&quot;&gt;&eacute;&amp;&lt;/a&gt;", response.getContentAsString());
		// After release, the tag buffers its body again, so the value was cleared.
		tag.release();
		assertEquals(EVAL_BODY_BUFFERED, tag.doStartTag());
	}

	@Test
	public void writesTrimmedEscapedBodyOnce() throws Exception {
		assertEquals(EVAL_BODY_BUFFERED, tag.doStartTag());
		tag.setBodyContent(new MockBodyContent(" <b>\n", response));
		tag.doEndTag();
		// A repeated cycle without new body content adds no output.
		tag.doStartTag();
		tag.doEndTag();
		assertEquals("&lt;b&gt;", response.getContentAsString());
	}
}
