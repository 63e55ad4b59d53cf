/*
 * Holds one nested callback interface whose single method, onPaste, takes no arguments.
 */
package com.taltalia.qinxin.interf;

public class ClipboardInterface {
	public interface OnClipboardListener {
		void onPaste();
	}
}
