/*
 * Shows the logged-in business's shop addresses in a list and keeps that list in step with the
 * server. init binds a ShopAddressAdapter to the shoplist field, then getshopList fetches the
 * addresses and refills that same list in place. onActivityResult handles two request codes. A
 * successful add (code 1) triggers a reload. A successful edit (code 2) copies the returned area
 * id, area name and address into the entry at ShopAddressAdapter.current_position and posts it
 * with EditShop.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.ShopAddressAdapter;
import com.taltalia.R;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessMddzDto;

import java.util.ArrayList;

import org.apache.http.Header;

public class ShopAdressActivity extends Activity {
	/**
	 * Request code 2; onActivityResult handles it only with RESULT_OK and a non-null result
	 * intent, because it reads three extras from that intent.
	 */
	public  static int request_edit_shop=2;
	private ListView view_shopaddress;
	/**
	 * The adapter holds this exact list, so it is only ever cleared and refilled, never replaced.
	 */
	private ArrayList<BusinessMddzDto> shoplist;
	private ShopAddressAdapter adapter;
	private TextView txt_add_shop;
	private int request_add_shop=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopadress);
		init();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An add result carries nothing to read here; the whole list is fetched again.
		if(requestCode==request_add_shop&&resultCode==RESULT_OK){
			getshopList();
		}else if(requestCode==request_edit_shop&&resultCode==RESULT_OK&&data!=null){
			String select_area_id = data.getStringExtra(getString(R.string.intent_key_id));
			String select_area = data.getStringExtra(getString(R.string.intent_key_area));
			String address = data.getStringExtra(getString(R.string.intent_key_address));
			// EditShop takes its arguments as (id, address, area), which is not the order the
			// extras were read in.
			EditShop(select_area_id,address,select_area);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void init()
	{
		txt_add_shop=(TextView)findViewById(R.id.txt_add_shop);
		view_shopaddress = (ListView)findViewById(R.id.list_address);
		Button btn_back=(Button) findViewById(R.id.title_bar_back_button100);
		btn_back.setText(getString(R.string.shopadress_title));
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The list must exist before the adapter is built and before getshopList, whose callback
		// writes into it.
		shoplist=new ArrayList<BusinessMddzDto>();
		adapter=new ShopAddressAdapter(ShopAdressActivity.this,shoplist);
		view_shopaddress.setAdapter(adapter);
		getshopList();
		widgeLisener();
	}
	private void getshopList(){
		CYHttpHelper httpHelper = new CYHttpHelper();
		String id=CYSharedUtil.getLoginIdInfo().getBusinessId();
		// The request runs asynchronously, so the list stays as it was until onSuccess replaces
		// its contents.
		httpHelper.getBusinessShopAddress(ShopAdressActivity.this,1,id, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				ArrayList<BusinessMddzDto> list=httpUtil.parseBusinessShopAddressList(new String(responseBody));
				// Clearing before addAll means a reload after an add replaces the entries instead
				// of appending duplicates.
				shoplist.clear();
				shoplist.addAll(list);
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
						ToastUtil.showToast(ShopAdressActivity.this,"获取门店列表失败！");
			}
		});
	}
	private void widgeLisener(){
		txt_add_shop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The add screen receives "1" under the code key and is started for result with
				// request_add_shop, so when it returns RESULT_OK the list is reloaded.
				bundle.putString(getString(R.string.intent_key_code),"1");
				IntentUtil.gotoActivityForResult(ShopAdressActivity.this,AddShopActivity.class,bundle,request_add_shop);
			}
		});
		// Row clicks are accepted but do nothing here.
		view_shopaddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}
	/**
	 * 修改门店信息
	 */
	private void EditShop(String select_area_id,String address,String select_area)
	{
		CYHttpHelper helper = new CYHttpHelper();
		// The entry is chosen by the adapter's static current_position and is changed in place
		// before the request, so notifyDataSetChanged on success redraws an object that already
		// holds the new values.
		BusinessMddzDto dto=shoplist.get(ShopAddressAdapter.current_position);
		String business_id=CYSharedUtil.getLoginIdInfo().getBusinessId();
		dto.setQy(select_area_id);
		dto.setXxdz(address);
		dto.setQyfullname(select_area);
		dto.getBusiness().setId(business_id);
		// The edited dto is sent through addBusinessShopAddress with its existing fields plus the
		// business id set just above.
		helper.addBusinessShopAddress(ShopAdressActivity.this, dto, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    CYHttpUtil util = new CYHttpUtil();
					String toast=null;
                    // An HTTP success can still carry a rejected result; parseResponseCodeResult
                    // decides from the body which toast to show.
                    boolean is_sucess = util.parseResponseCodeResult(new String(responseBody));
                    if(is_sucess){
						toast="门店信息修改成功";
						ToastUtil.showToast(ShopAdressActivity.this,toast);
						adapter.notifyDataSetChanged();
                    }else{
						toast="修改门店信息失败，请重试";
						ToastUtil.showToast(ShopAdressActivity.this,toast);
                    }
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// This path covers failures at the HTTP level, so the message points to the
				// network.
				String toast="修改门店信息失败，请检查网络连接状态";
				ToastUtil.showToast(ShopAdressActivity.this,toast);
			}
			
		});
		
	}
	
}
