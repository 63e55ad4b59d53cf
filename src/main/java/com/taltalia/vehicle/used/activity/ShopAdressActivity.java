/*
 * Shows the logged-in business's shop addresses in a list and lets the user add or edit them
 * through other screens. init builds an empty shoplist, binds it to ShopAddressAdapter and loads
 * it with getshopList, which replaces the list contents from the server response. Results come
 * back through onActivityResult. A successful add simply reloads the list. A successful edit
 * passes the returned area id, area name and address to EditShop, which changes the selected row's
 * DTO and sends it back to the server.
 */
package com.taltalia.vehicle.used.activity;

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
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzDto;

import java.util.ArrayList;

import org.apache.http.Header;

public class ShopAdressActivity extends Activity 
{
	/**
	 * Request code for AddShopActivity; an OK result with this code triggers a full reload rather
	 * than a local insert.
	 */
	private int request_add_shop = 1;
	/**
	 * Being public static, this code is reachable from outside the class; OK results carrying it
	 * are routed to EditShop.
	 */
	public static int request_edit_shop = 2;
	
	private TextView txt_add_shop;
	private ListView view_shopaddress;
	
	private ArrayList<BusinessMddzDto> shoplist;
	private ShopAddressAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopadress);
		this.init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		if(requestCode == request_add_shop && resultCode == RESULT_OK)
		{
			getshopList();
		}
		else if(requestCode == request_edit_shop && resultCode == RESULT_OK)
		{
			// Edit results with no extras are ignored, so nothing is changed or sent.
			if(data != null)
			{
				String select_area_id = data.getStringExtra(getString(R.string.intent_key_id));
				String select_area = data.getStringExtra(getString(R.string.intent_key_area));
				String address = data.getStringExtra(getString(R.string.intent_key_address));
				
				EditShop(select_area_id, address, select_area);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void init()
	{
		txt_add_shop = (TextView) this.findViewById(R.id.txt_add_shop);
		view_shopaddress = (ListView) this.findViewById(R.id.list_address);
		
		Button backBtn = (Button)this.findViewById(R.id.title_bar_back_button100);
		backBtn.setText(getString(R.string.shopadress_title));
		backBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				ShopAdressActivity.this.finish();
			}
		});
		
		// The adapter keeps this same list instance, so getshopList must clear and refill it in
		// place for notifyDataSetChanged to show new data.
		shoplist = new ArrayList<BusinessMddzDto>();
		adapter = new ShopAddressAdapter(ShopAdressActivity.this, shoplist);
		view_shopaddress.setAdapter(adapter);
		
		// The load starts only after the adapter is attached, so the response always has a list
		// and adapter to fill.
		getshopList();
		
		widgeLisener();
	}
	
	private void getshopList()
	{
		CYHttpHelper httpHelper = new CYHttpHelper();
		// Shops are requested for the business id of the stored login, and only page 1 is asked
		// for.
		String id = CYSharedUtil.getLoginIdInfo().getBusinessId();
		httpHelper.getBusinessShopAddress(this, 1, id, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) 
			{
				CYHttpUtil httpUtil = new CYHttpUtil();
				ArrayList<BusinessMddzDto> list = httpUtil.parseBusinessShopAddressList(new String(data));
				
				// The list is cleared before adding, so a reload after an add shows the server's
				// list once, with no duplicates.
				shoplist.clear();
				shoplist.addAll(list);
				
				adapter.notifyDataSetChanged();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) 
			{
				ToastUtil.showToast(ShopAdressActivity.this, "获取门店列表失败！");
			}
		});
	}
	
	private void widgeLisener()
	{
		txt_add_shop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.intent_key_code), "1");
				IntentUtil.gotoActivityForResult(ShopAdressActivity.this, AddShopActivity.class, bundle, request_add_shop);
			}
		});
		
		view_shopaddress.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});
	}
	
	private void EditShop(String select_area_id, String address, String select_area)
	{
		CYHttpHelper helper = new CYHttpHelper();
		// The row to edit is taken from the adapter's static current_position, so that index must
		// point at the edited entry in shoplist when the result arrives.
		BusinessMddzDto dto = shoplist.get(ShopAddressAdapter.current_position);
		String business_id = CYSharedUtil.getLoginIdInfo().getBusinessId();
		
		// The DTO is updated in place before the request, so the list object already holds the new
		// values when the server answers.
		dto.setQy(select_area_id);
		dto.setXxdz(address);
		dto.setQyfullname(select_area);
		// The owning business id is set again from the login before the DTO is sent through
		// addBusinessShopAddress.
		dto.getBusiness().setId(business_id);
		
		helper.addBusinessShopAddress(this, dto, new AsyncHttpResponseHandler() 
		{

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) 
			{
				CYHttpUtil util = new CYHttpUtil();
				// An HTTP success alone does not count as saved; the response body's result code
				// decides which toast is shown.
				boolean is_sucess = util.parseResponseCodeResult(new String(data));
				
				if(is_sucess)
				{
					String toast = "门店信息修改成功";
					ToastUtil.showToast(ShopAdressActivity.this, toast);
					
					// Refreshing the adapter is enough here because the edited DTO is already the
					// object held in shoplist.
					adapter.notifyDataSetChanged();
				}
				else
				{
					String toast = "修改门店信息失败，请重试";
					ToastUtil.showToast(ShopAdressActivity.this, toast);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) 
			{
				String toast = "修改门店信息失败，请检查网络连接状态";
				ToastUtil.showToast(ShopAdressActivity.this, toast);
			}
		});
	}
}
