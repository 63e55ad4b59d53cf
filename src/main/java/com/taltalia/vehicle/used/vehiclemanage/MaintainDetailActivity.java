/*
 * Shows one maintenance record passed in the "maintain" serializable extra. Its two date values
 * are shortened by DateUtils.cutTimeString, and the mileage comes from its common info alongside
 * two text fields and the attached images. Tapping an image opens ImageBrowseActivity at that
 * position, with each stored path prefixed by CYHttpConstant.FILEHTTPURL.
 */
package com.taltalia.vehicle.used.vehiclemanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.taltalia.Adapter.ImgGridViewAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.MaintainEntity;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MaintainDetailActivity extends Activity implements View.OnClickListener
{
  Context mContext;
  MaintainEntity maintain;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_maintain);

    initView();
  }

  private void initView()
  {
    mContext = this;

    Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
    backBtn.setText("保养记录");
    backBtn.setOnClickListener(this);

    // initView reads this extra without a null check, so callers must always pass it.
    maintain = (MaintainEntity) getIntent().getSerializableExtra("maintain");

    TextView text1 = (TextView) findViewById(R.id.maintain_detail_textView1);
    TextView text2 = (TextView) findViewById(R.id.maintain_detail_textView2);
    TextView text3 = (TextView) findViewById(R.id.maintain_detail_textView3);
    TextView text4 = (TextView) findViewById(R.id.maintain_detail_textView4);
    TextView text5 = (TextView) findViewById(R.id.maintain_detail_textView5);

    text1.setText(DateUtils.cutTimeString(maintain.getWxrq()));
    text2.setText(String.valueOf(maintain.getCommonInfo().getMileage()));
    text3.setText(maintain.getWxdd());
    // The getTx value goes through the same date trimming as the first date.
    text4.setText(DateUtils.cutTimeString(maintain.getTx()));
    text5.setText(maintain.getBynr());

    GridView girdView = (GridView) findViewById(R.id.maintain_detail_gridView1);
    // The adapter receives the stored image paths without the host prefix.
    girdView.setAdapter(new ImgGridViewAdapter(maintain.getByfjUrl(), 1));
    girdView.setOnItemClickListener(new GridListener1());
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.title_bar_back_button100:
        finish();
        break;

      default:
        break;
    }
  }

  class GridListener1 implements AdapterView.OnItemClickListener
  {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id)
    {
      Bundle bundle = new Bundle();
      // The position lines up with list_data because both come from the same getByfjUrl list, in
      // the same order.
      bundle.putInt("position", position);
      // 添加头部Url
      bundle
          .putStringArrayList("list_data", addHostUrl(maintain.getByfjUrl()));
      IntentUtil.gotoActivity(mContext, ImageBrowseActivity.class, bundle);
    }

    /**
     * 添加头部Url
     */
    private ArrayList<String> addHostUrl(List<String> list)
    {
      ArrayList<String> arrayList = new ArrayList<String>();
      for (String str : list)
      {
        // Each full URL is the FILEHTTPURL prefix joined to the stored path, keeping the list
        // order.
        arrayList.add(CYHttpConstant.FILEHTTPURL + str);
      }
      return arrayList;
    }
  }
}
