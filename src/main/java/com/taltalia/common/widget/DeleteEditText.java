/*
 * EditText whose right drawable acts as a clear button: the icon shows only while there is text,
 * and a tap near the right edge empties the field and runs an optional callback.
 * setCompoundDrawables is overridden to remember the left and right drawables, so
 * setEditTextDrawable can hide the right one and bring it back as the text changes.
 */
package com.taltalia.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带图标的编辑框
 */
public class DeleteEditText extends EditText {
    private final String TAG = "MyEditText";
    /**
     * The last right drawable passed to setCompoundDrawables. It is kept even while hidden, so it
     * can reappear.
     */
    private Drawable dRight;
    private Rect rBounds;
    /**
     * Left drawable, recorded only when it is set together with a right one.
     */
    private Drawable dleft;


    public DeleteEditText(Context context) {
        super(context);
        initEditText();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditText();
    }

    /**
     * Applied once at construction and then on every text change, so the icon follows the content.
     */
    private void initEditText() {
        setEditTextDrawable();
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setEditTextDrawable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    // 设置左右图标
    public void setEditTextDrawable() {
        // 获取EditText文字内容长度
        if (getText().toString().length() == 0) {
            // 清除DrawableRight
            setCompoundDrawables(dleft, null, null, null);
        } else {
            // 重新设置DrawableRight
            setCompoundDrawables(dleft, null, dRight, null);
        }
    }

    /**
     * rBounds is refilled from dRight on each ACTION_UP, so clearing it here loses nothing.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The right icon is kept, so it can show again after reattaching.
        this.rBounds = null;
    }

    // 触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (dRight != null) {
                    rBounds = dRight.getBounds();
                    // The hit zone is the rightmost three icon widths of the view. For example,
                    // with a width of 600 px and a 40 px icon, taps with x above 480 clear the
                    // text.
                    final int x = (int) event.getX();
                    // 判断触摸点击位置是否是DrawableRight的位置
                    if (x > (this.getWidth() - rBounds.width() * 3)) {
                        // 设置EditText内容为空
                        this.setText("");
                        if (operationInterface != null) {
                            operationInterface.operationCallBack();
                        }
                        // 将本次抬起事件改为取消
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                break;
        }
        // When the clear zone was hit, the parent receives ACTION_CANCEL instead of ACTION_UP, so
        // the tap is not handled as an ordinary release.
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        // Only non-null drawables are recorded, so passing null for the right one hides it without
        // forgetting it. A left drawable passed alone is shown but not stored.
        if (right != null && left != null) {
            dRight = right;
            dleft = left;
        } else if (right != null) {
            dRight = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    private OperationInterface operationInterface;

    /**
     * Optional listener that runs after a tap clears the text; passing null turns it off.
     */
    public void setCallBack(OperationInterface callBack){
        this.operationInterface = callBack;
    }

    public interface OperationInterface{
        void operationCallBack();
    }
}
