/*
 * Base for renderers that turn one AbstractHtmlElement into text held in a StringBuffer.
 */
package com.pelnenia.extension.customform.htmlelement.render;

import com.pelnenia.extension.customform.htmlelement.AbstractHtmlElement;

public abstract class AbstractRender {

	public AbstractRender(){
		
	}

	public abstract StringBuffer render(AbstractHtmlElement element);

}
