/*
 * Shows a dialog anchored to the right edge that lists vehicle types from two VehicleType groups
 * under section headers, and hands the tapped entry to a listener. The constructor works out the
 * window size, and show(listener) stores the callback, shows the dialog and then applies that
 * size. onCreate, which runs inside the first show(), binds the views, builds the list with
 * initData and gives the same list to the adapter. A row tap reports the matching VehicleTypeZTS
 * and dismisses, but only when a listener is set. The adapter shows a header only where a row's
 * title differs from the row before it, so rows that share a title must sit next to each other, as
 * initData builds them.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型选择
 *
 */
public class VehicleTypeZtsDialog extends Dialog {

    private ImageView ivBack;
    private TextView tvTitle;
    private ListView listView;
    private TextView tvPinYin;
    private TextView tvCheckedName;
    private TextView tvConfirm;
    private Context context;
    private PinyinBar pinyinBar;
    private ProgressWheel progressWheel;
    private OnCheckVehicleTypeZTSListener onCheckListener;
    private List<VehicleTypeZTS> data;

    /**
     * Window size in pixels, computed once in the constructor and applied in
     * show(OnCheckVehicleTypeZTSListener) after the window is shown.
     */
    private int w, h;

    public VehicleTypeZtsDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
        final Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogAnimationRightStyle);
        //dialog的宽度和高度
        w = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        h = context.getResources().getDisplayMetrics().heightPixels; //手机分辨率的高度

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_vehcile_type);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        listView = (ListView) findViewById(R.id.listView);
        tvPinYin = (TextView) findViewById(R.id.tvPinYin);
        tvCheckedName = (TextView) findViewById(R.id.tvCheckedName);
        tvCheckedName.setVisibility(View.GONE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog and does not notify the listener.
                VehicleTypeZtsDialog.this.dismiss();

            }
        });

        pinyinBar = (PinyinBar) findViewById(R.id.pinyinBar);
        pinyinBar.setTextView(tvPinYin);
        pinyinBar.setVisibility(View.GONE);

        tvTitle.setText("车型");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With no listener a tap does nothing and the dialog stays open.
                if (onCheckListener != null) {
                    // position indexes data directly, because the adapter holds this same list and
                    // uses the position as the item id.
                    onCheckListener.onCheckedVehicleType(data.get(position));
                    VehicleTypeZtsDialog.this.dismiss();
                }

            }
        });
        // The dialog field and the adapter hold one shared list instance, so the click handler and
        // the rows always agree on indexes.
        data = initData();
        VehicleTypeAdapter adapter = new VehicleTypeAdapter(data);
        listView.setAdapter(adapter);
    }

    /**
     * The listener is set only here, so a plain show() keeps whatever listener was set before, or
     * none.
     */
    public void show(OnCheckVehicleTypeZTSListener onCheckListener) {
        this.onCheckListener = onCheckListener;
        show();
        // The size is applied after show(), once onCreate has set the content view, so it acts on
        // the window that is now on screen.
        getWindow().setLayout(w, h); //设置弹出框的长宽
    }

    class VehicleTypeAdapter extends BaseAdapter {

        private List<VehicleTypeZTS> data;

        public VehicleTypeAdapter(List<VehicleTypeZTS> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Header visibility is set on every call, so a recycled row never keeps the state it had
         * for an earlier position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This holder is used only for a new row; a recycled row replaces it with the one
            // stored in its tag.
            ViewHodler viewHodler = new ViewHodler();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_vehicle_type_item, null);

                viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHodler.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            VehicleTypeZTS vehicleType = data.get(position);
            viewHodler.tvTitle.setText(vehicleType.getTitle());
            // For titles [A, A, B] the header shows at 0 and 2 and is hidden at 1.
            if (position == 0) {
                viewHodler.tvTitle.setVisibility(View.VISIBLE);
            } else {
                VehicleTypeZTS vehicleTypeDtoPer = data.get(position - 1);
                if (!vehicleTypeDtoPer.getTitle().equals(vehicleType.getTitle())) {
                    viewHodler.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    viewHodler.tvTitle.setVisibility(View.GONE);
                }
            }
            viewHodler.tvName.setText(vehicleType.getVehicleType().getName());
            return convertView;
        }

        class ViewHodler {
            private RelativeLayout layoutItem;
            private TextView tvName;
            private TextView tvTitle;
        }

    }

    /**
     * 选中该item接口
     *
     */
    public interface OnCheckVehicleTypeZTSListener {
        public void onCheckedVehicleType(VehicleTypeZTS vehicleType);
    }

    /**
     * Pairs a VehicleType with the title of the section it is listed under; rows with equal titles
     * form one section.
     */
    public class VehicleTypeZTS {
        private String title;
        private VehicleType vehicleType;

        public VehicleTypeZTS(String title, VehicleType vehicleType) {
            this.title = title;
            this.vehicleType = vehicleType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public VehicleType getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(VehicleType vehicleType) {
            this.vehicleType = vehicleType;
        }
    }

    /**
     * Builds the rows in two passes. First, each grandchild of XC_SYC_ZTS_ZHL gets a row titled
     * with that group's name plus its parent child's name. Then each child of XC_SYC_ZTS_ZXL gets
     * a row titled with that group's name alone. For example, ZHL children with 3 and 1
     * grandchildren and a ZXL with 2 children give 6 rows in title runs of 3, 1 and 2.
     */
    private List<VehicleTypeZTS> initData() {
        List<VehicleTypeZTS> data = new ArrayList<VehicleTypeZTS>();
        for (int i = 0, zhl = VehicleType.XC_SYC_ZTS_ZHL.getChild().length; i < zhl; i++) {
            for (int j = 0, l = VehicleType.XC_SYC_ZTS_ZHL.getChild()[i].getChild().length; j < l; j++) {
                data.add(new VehicleTypeZTS(VehicleType.XC_SYC_ZTS_ZHL.getName() + VehicleType.XC_SYC_ZTS_ZHL.getChild()[i].getName(), VehicleType.XC_SYC_ZTS_ZHL.getChild()[i].getChild()[j]));
            }
        }
        for (int i = 0, l = VehicleType.XC_SYC_ZTS_ZXL.getChild().length; i < l; i++) {
            data.add(new VehicleTypeZTS(VehicleType.XC_SYC_ZTS_ZXL.getName(), VehicleType.XC_SYC_ZTS_ZXL.getChild()[i]));
        }

        return data;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }
}
