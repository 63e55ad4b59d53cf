/*
 * Shows one inspection record passed in the "factual" serializable extra: two dates shortened by
 * DateUtils.cutTimeString, the mileage and amount from its common info, a remark and its attached
 * images. Tapping an image opens ImageBrowseActivity with the tapped position and the full image
 * URLs.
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
import com.taltalia.model.Factual;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FactualDetailActivity extends Activity implements View.OnClickListener
{
  Context mContext;
  Factual factual;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_factual_detail);

    initView();
  }

  private void initView()
  {
    mContext = this;

    Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
    backBtn.setText("审验记录");
    backBtn.setOnClickListener(this);

    // initView reads this extra without a null check, so callers must always pass it.
    factual = (Factual) getIntent().getSerializableExtra("factual");

    TextView text1 = (TextView) findViewById(R.id.factual_detail_textView1);
    TextView text2 = (TextView) findViewById(R.id.factual_detail_textView2);
    TextView text3 = (TextView) findViewById(R.id.factual_detail_textView3);
    TextView text4 = (TextView) findViewById(R.id.factual_detail_textView4);
    TextView text5 = (TextView) findViewById(R.id.money_detail_textView4);

    text1.setText(DateUtils.cutTimeString(factual.getBcsyrq()));
    text2.setText(DateUtils.cutTimeString(factual.getXcsyrq()));
    text3.setText(String.valueOf(factual.getCommonInfo().getMileage()));
    text4.setText(factual.getBz());
    text5.setText(String.valueOf(factual.getCommonInfo().getAmount()));

    GridView girdView = (GridView) findViewById(R.id.factual_detail_gridView1);
    // The adapter receives the stored image paths without the host prefix.
    girdView.setAdapter(new ImgGridViewAdapter(factual.getSyfjUrl(), 1));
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
      // The position lines up with list_data because both come from the same getSyfjUrl list, in
      // the same order.
      bundle.putInt("position", position);
      // 添加头部Url
      bundle.putStringArrayList("list_data", addHostUrl(factual.getSyfjUrl()));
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
        // Each full URL is the FILEHTTPURL prefix joined to the stored path, for example prefix +
        // "a.jpg".
        arrayList.add(CYHttpConstant.FILEHTTPURL + str);
      }
      return arrayList;
    }
  }

}
