/*
 * Contract for deriving a field's string value from form data, an id and an object, separately for
 * edit, view and other uses.
 */
package com.pelnenia.extension.customform.htmlelement.value;

import com.pelnenia.extension.customform.form.FormData;

public interface ValInterface {

	public String getEditValue(FormData fd,String id,Object obj);

	public String getViewValue(FormData fd,String id,Object obj);
	
	public String getOtherValue(FormData fd,String id,Object obj);
}
