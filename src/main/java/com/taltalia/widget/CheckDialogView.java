/*
 * Builds a titled list of string options that the user can mark singly or in groups, and reports
 * the marked positions when the title's right-hand confirm text is tapped. CheckAdapter keeps the
 * marked positions in checkedPositons, seeds them by matching checkedItems strings against items,
 * updates them on each row tap and redraws the check images. On confirm the listener gets one of
 * three calls. It gets onClear when nothing is marked, the first marked position in single mode,
 * or all marked positions as an array in multi mode. The two shorter overloads feed the full one
 * with no preset choices.
 */
package com.taltalia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CheckDialogView {

    /**
     * Preset choices are matched by string value, not by position; the adapter is final so the
     * confirm handler can read its live checkedPositons.
     */
    public View getDialogView(Context context,String title, final String[] items, final String[] checkedItems, final boolean isRadioButton, final DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_checkitem_layout, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        final CheckAdapter adapter = new CheckAdapter(context, items, checkedItems, isRadioButton);
        listView.setAdapter(adapter);
        TitleView titleView =(TitleView) view.findViewById(R.id.titleView);
        titleView.setTitle(title);
        titleView.setRightTxt("确定");
        titleView.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogListener!=null){
                    // Checked before the mode, so an empty selection calls onClear in both single
                    // and multi mode.
                    if(adapter.checkedPositons.size()==0){
                        dialogListener.onClear();
                    }else if(isRadioButton){
                        // A tap in single mode leaves at most one entry, but presets can add
                        // several, so before any tap this reports the lowest matched position.
                        dialogListener.onClickRightBtn(adapter.checkedPositons.get(0));
                    }else{
                        // The array follows checkedPositons order: presets in item order, then
                        // taps in the order they were made.
                        dialogListener.onClickRightBtn(adapter.checkedPositons.toArray(new Integer[adapter.checkedPositons.size()]));
                    }
                }
            }
        });
        return view;
    }

    public View getDialogView(Context context,String title, final String[] items, final boolean isRadioButton, final DialogListener dialogListener) {
        return getDialogView(context,title,items,null,isRadioButton,dialogListener);
    }

    public View getDialogView(Context context, String title, final List<String> items, boolean isRadioButton, final DialogListener dialogListener) {
        // Converts the list to an array once; later changes to the list do not reach the dialog.
        return getDialogView(context,title,items.toArray(new String[items.size()]),isRadioButton,dialogListener);
    }

    class CheckAdapter extends BaseAdapter {

        /**
         * Positions of the marked rows in insertion order; read directly by the confirm handler in
         * the enclosing class.
         */
        public List<Integer> checkedPositons = new ArrayList<Integer>();
        private String[] data;
        private String[] checkedData;
        private boolean isRadioButton;
        private Context context;

        public CheckAdapter(Context context, String[] data, String[] checkedData, boolean isRadioButton) {
            this.context = context;
            this.data = data;
            this.isRadioButton = isRadioButton;
            this.checkedData = checkedData;
            checkedData();
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_check_dialog,
                        null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(data[position]);
            //是否选中，0、1个选择框
            if (isCheckd(position)) {
                viewHolder.ivCheck.setImageResource(R.drawable.umeng_update_btn_check_on_holo_light);
            } else {
                viewHolder.ivCheck.setImageResource(R.drawable.umeng_update_btn_check_off_holo_light);
            }
            viewHolder.rootLayout.setTag(position);
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isRadioButton) {
                        checkedPositons.clear();
                        // Clearing first keeps at most one marked position, and tapping the marked
                        // row again leaves it marked.
                        checkedPositons.add((Integer) v.getTag());
                        notifyDataSetChanged();
                    } else {
                        int currentpostion = (Integer) v.getTag();
                        if (isCheckd(currentpostion)) {
                            // The Integer cast selects remove(Object), which deletes the value; an
                            // int argument would remove by index instead.
                            checkedPositons.remove((Integer) currentpostion);
                        } else {
                            checkedPositons.add(currentpostion);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        /**
         * Marks every index i whose item equals any preset. Example: items {a, b, c} with presets
         * {c, a} give [0, 2]. Duplicate items are each marked, preset entries must be non-null,
         * and a null or empty preset array marks nothing.
         */
        private void checkedData() {
            if (checkedData == null) return;
            if (checkedData.length == 0) return;
            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < checkedData.length; j++) {
                    if (checkedData[j].equals(data[i])) {
                        checkedPositons.add(i);
                        break;
                    }
                }

            }
        }

        private boolean isCheckd(int postion) {
            for (int i = 0; i < checkedPositons.size(); i++) {
                // The Integer is unboxed before ==, so values are compared, not references.
                if (checkedPositons.get(i) == postion) return true;
            }
            return false;
        }

        class ViewHolder {
            public TextView tvName;
            public ImageView ivCheck;
            public RelativeLayout rootLayout;

            public ViewHolder(View v) {
                tvName = (TextView) v.findViewById(R.id.tvName);
                ivCheck = (ImageView) v.findViewById(R.id.ivCheck);
                rootLayout = (RelativeLayout) v.findViewById(R.id.rootView);

            }
        }
    }

    public interface DialogListener {
        public void onClickRightBtn(Integer[] index);
        public void onClickRightBtn(int index);
        /**
         * The clear button was tapped; a screen without a clear action leaves it empty.
         */
        public default void onClear() {
        }
    }

}
