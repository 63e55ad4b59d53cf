package com.taltalia.qinxin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the emoji codes of a message ("[emoji_012]") as their pictures, the drawables named after
 * the code (emoji_012).
 */
public class ExpressionUtil {
	/**
	 * Picture size in dp for a line of message text.
	 */
	public static final int DEFAULT_SIZE = 20;

	/**
	 * text with each match of regex that names a drawable drawn as that drawable, size dp high;
	 * other text stays as it is.
	 */
	public static SpannableString getExpressionString(Context context, int size, String text, String regex) {
		SpannableString spannable = new SpannableString(text);
		int px = (int) (size * context.getResources().getDisplayMetrics().density + 0.5f);
		Matcher matcher = Pattern.compile(regex).matcher(text);
		while (matcher.find()) {
			String code = matcher.group();
			String name = code.substring(1, code.length() - 1);
			int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (resId == 0) {
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, px, px);
			spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
