/*
 * Builds a search bar in code as a horizontal row: an EditText that takes the spare width and a
 * cancel label that shows only while the field holds text. The keyboard's search action, or an
 * Enter key press, hides the keyboard and passes the trimmed text to the search listener. Tapping
 * cancel clears the field, which hides the label again through the text watcher, then hides the
 * keyboard and calls the cancel listener. Both listeners may be null and are read at event time,
 * so they can be set before or after the view is shown.
 */
package com.taltalia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The search bar over a list: a field and a "取消" button. The keyboard's search key hands the
 * text to OnSearchClickLisener; "取消" (shown while there is text) empties the field and tells
 * OnSearchCancelLisener, so the list goes back to unfiltered.
 */
public class SearchView extends LinearLayout {

    public interface OnSearchClickLisener {
        void onSearchClick(String note);
    }

    public interface OnSearchCancelLisener {
        void onSearchCancel();
    }

    private final EditText etSearch;
    private final TextView tvCancel;
    private OnSearchClickLisener onSearchClickLisener;
    private OnSearchCancelLisener onSearchCancelLisener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and turned into pixels with the screen density. At density 2.0,
        // pad is 16 px, so the row gets 16 px at the sides and 8 px above and below.
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * dp);
        setPadding(pad, pad / 2, pad, pad / 2);

        etSearch = new EditText(context);
        etSearch.setHint("搜索");
        etSearch.setTextSize(14);
        etSearch.setSingleLine(true);
        // Makes the soft keyboard show a search key, whose action the editor listener below
        // handles.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        bg.setCornerRadius(4 * dp);
        etSearch.setBackgroundDrawable(bg);
        // Width 0 with weight 1 lets the field fill whatever width the cancel label leaves.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setTextSize(14);
        tvCancel.setTextColor(Color.parseColor("#25AAE8"));
        tvCancel.setPadding(pad, pad / 2, 0, pad / 2);
        // Starts hidden because the field starts empty; the text watcher toggles it from then on.
        tvCancel.setVisibility(GONE);
        addView(tvCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action, or a hardware Enter key only on its key-down
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideKeyboard();
                    if (onSearchClickLisener != null) {
                        // The text is trimmed, so a field holding only spaces reports an empty
                        // string.
                        onSearchClickLisener.onSearchClick(etSearch.getText().toString().trim());
                    }
                    // Returning true consumes the action; any other action returns false and keeps
                    // the default handling.
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCancel.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this label. The cancel
                // listener runs afterwards, so it sees an empty field.
                etSearch.setText("");
                hideKeyboard();
                if (onSearchCancelLisener != null) {
                    onSearchCancelLisener.onSearchCancel();
                }
            }
        });
    }

    public void setHint(String hint) {
        etSearch.setHint(hint);
    }

    public void setOnsearchLisener(OnSearchClickLisener listener) {
        this.onSearchClickLisener = listener;
    }

    public void setOnSearchCancelLisener(OnSearchCancelLisener listener) {
        this.onSearchCancelLisener = listener;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token; when there is no input method service nothing is
            // done.
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }
}
