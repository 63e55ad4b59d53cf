package com.taltalia.qinxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.taltalia.qinxin.interf.ClipboardInterface;

/**
 * The chat message box: a paste from the clipboard goes to the screen's listener, which inserts
 * the text itself (so emoji codes in it are drawn as faces).
 */
public class MyEditText extends EditText {
	private ClipboardInterface.OnClipboardListener onClipboardListener;

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnClipboardListener(ClipboardInterface.OnClipboardListener listener) {
		onClipboardListener = listener;
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste && onClipboardListener != null) {
			onClipboardListener.onPaste();
			return true;
		}
		return super.onTextContextMenuItem(id);
	}
}
