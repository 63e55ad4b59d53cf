package com.taltalia.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * View helpers of the screens: repeat-tap guard, soft keyboard, price input, pinyin initials.
 */
public class ViewUtils {

    /** Taps closer together than this count as one. */
    private static final long DOUBLE_CLICK_MS = 1000;
    private static long lastClickTime;

    /**
     * True when the previous tap was less than a second ago, so the caller drops this one;
     * otherwise the tap is recorded and false returned.
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < DOUBLE_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the activity's focused view, also when the window opens.
     */
    public static void showSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Keeps a price field to at most two decimals: digits typed after the second decimal are
     * dropped, and a leading point becomes "0.".
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int point = text.indexOf('.');
                if (point == 0) {
                    s.insert(0, "0");
                } else if (point > 0 && text.length() - point - 1 > 2) {
                    s.delete(point + 3, text.length());
                }
            }
        });
    }

    /**
     * The upper-case pinyin initials of text: "重庆" gives "ZQ" (a character with several readings
     * takes its first). Characters that are not Chinese are kept, upper-cased.
     */
    public static String getSpells(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            } catch (RuntimeException e) {
                // no reading known
            }
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                sb.append(Character.toUpperCase(pinyins[0].charAt(0)));
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
