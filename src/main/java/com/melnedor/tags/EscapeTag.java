/*
 * JSP body tag that writes HTML-escaped text to the page: the value attribute when it is set,
 * otherwise the trimmed tag body. doStartTag picks the path and records it in needBody, which
 * doEndTag reads before writing the buffered body.
 */
package com.melnedor.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringEscapeUtils;

public class EscapeTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;
	private boolean needBody;
	protected Object value;
	
	public void setValue(Object value) {
		this.value = value;
	}
	
    @Override
	public int doStartTag() throws JspException {
        needBody = false;
    	// The container skips setBodyContent for an empty body, so clearing here stops a reused
    	// instance from writing old text.
    	bodyContent = null;
		if(value != null) {
			out(pageContext, value);
			return SKIP_BODY;
		}
		needBody = true;
		return EVAL_BODY_BUFFERED;
	}
    @Override
    public int doEndTag() throws JspException {
    	if (!needBody) {
    		return EVAL_PAGE;
    	}
    	// Null when the body was empty.
    	if (null != bodyContent) {
    		String body = bodyContent.getString();
    		if(null != body) {
    			out(pageContext, body.trim());
    		}
    	}
    	return EVAL_PAGE;
    }
	protected void out(PageContext pageContext, Object src) throws JspException {
		try {
			// Escapes with HTML 4 entities, so "<" is written as "&lt;".
			pageContext.getOut().write(StringEscapeUtils.escapeHtml4(src.toString()));
		} catch (IOException e) {
			throw new JspException(e);
		}
	}
    @Override
    public void release() {
        super.release();
        value = null;
    }
}
