/*
 * Shows a bottom-anchored dialog that pages a list of BusinessDto entries six at a time, in
 * three-column grids, inside a ViewPager with a CircleIndicator. It reports the tapped entry to an
 * OnCheckDicListener. Callers use one of the show overloads, which store the list before calling
 * Dialog.show(). That first show runs onCreate, which splits the list into GridView pages held in
 * viewList and binds them through pagerAdapter. The title view is only looked up in onCreate, so
 * the title can be set only after show() returns.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DisplayUtil;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示检索出的业务服务信息
 *
 */
public class ChoiceBusinessDtoDialog extends Dialog {
	
	/**
	 * Read by onCreate to build the pages, so show must replace it before Dialog.show(); the empty
	 * default gives zero pages.
	 */
	private List<BusinessDto> data = new ArrayList<BusinessDto>();
	private Context context;
	/**
	 * Window size applied on each show: the full screen width in pixels, and DisplayUtil.dip2px of
	 * 300 for the height.
	 */
	private int w,h;
	private OnCheckDicListener onCheckDicListener;
	private TextView tvTitle;

	public ChoiceBusinessDtoDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		// Window features must be requested before a content view is set, and onCreate sets one,
		// so this request stays in the constructor.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogAnimationstyle);
		w =  context.getResources().getDisplayMetrics().widthPixels;
		h = DisplayUtil.dip2px(context, 300);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_check_business_layout);
		viewList = new ArrayList<View>();
		int size = 6;
		// Ceiling division: 14 entries give 14/6 = 2, plus 1 for the remainder of 2, so 3 pages;
		// 12 entries give exactly 2; an empty list gives 0.
		int pages = (data.size() / size) + (data.size() % size == 0 ? 0 : 1);
		
		for (int i = 0; i < pages; i++) {
			ArrayList<BusinessDto> tempData = new ArrayList<BusinessDto>();
			// The slice end is clamped to the list size, so for 14 entries the third page takes
			// indices 12 to 14 rather than 12 to 18, which subList would reject.
			tempData.addAll(data.subList(i * 6, (i + 1) * 6 > data.size() ? data.size() : (i + 1) * 6));
			final GridView gridView = new GridView(context);
			gridView.setNumColumns(3);
			gridView.setSelector(R.color.transparent);
			BusinessAdapter chooseAdapter = new BusinessAdapter(context, tempData);
			gridView.setAdapter(chooseAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The listener is read at tap time, so one assigned after show() is still
					// used. The item comes from this grid's own adapter, so the grid position is
					// relative to its page.
					if (onCheckDicListener != null)
						onCheckDicListener.onCheckedItem((BusinessDto)parent.getItemAtPosition(position));
				}
			});
			viewList.add(gridView);
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		
		// 标题
		tvTitle = (TextView)findViewById(R.id.tvTitle);
	}
	
	/**
	 * Each page object is the GridView itself, so isViewFromObject is an identity check and
	 * destroyItem can remove viewList's entry at the same position.
	 */
	PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewList.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "title";
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);
		}
	};
	
	/**
	 * Filled once in onCreate; pagerAdapter reads it for both its count and its pages.
	 */
	private List<View> viewList;

	class BusinessAdapter extends BaseAdapter{

		private Context context;
		private ArrayList<BusinessDto> data;
		
		public BusinessAdapter(Context context,ArrayList<BusinessDto> data){
			this.context  = context;
			this.data = data;
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public BusinessDto getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.v94_customer_business_item, null);
				holder.ivHead = (CircleImageView) convertView.findViewById(R.id.ivHead);
				holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
				holder.ivHasRemind = (ImageView) convertView.findViewById(R.id.ivHasRemind);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Both the name and the avatar come from the entry's member. The avatar URL is
			// FILEHTTPURL followed by the thumbnail path, with the logo shown while loading and on
			// error.
			holder.tvName.setText(data.get(position).getMember().getLoginName());
			// INVISIBLE rather than GONE, so the icon is hidden but still keeps its space in the
			// cell.
			holder.ivHasRemind.setVisibility(View.INVISIBLE);
			holder.ivHead.setDefaultImageResId(R.mipmap.logo);
			holder.ivHead.setErrorImageResId(R.mipmap.logo);
			holder.ivHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + data.get(position).getMember().getLogoThumbnail(), App.getImageLoader());
			return convertView;
		}
		
		class ViewHolder{
			public CircleImageView ivHead;
			public TextView tvName;
			public ImageView ivHasRemind;
		}
	}
	
	public void show(List<BusinessDto> data,OnCheckDicListener listener) {
		this.data = data;  
		// Dialog.show() runs onCreate on first display, so the data must be assigned before it.
		show();
		this.onCheckDicListener = listener;
		getWindow().setLayout(w, h);
	}
	/**
	 * 用于展示业务服务信息
	 * @param data
	 * @param title
	 * @param listener
	 */
	public void show(List<BusinessDto> data,String title,OnCheckDicListener listener){
		this.data = data;
		show();
		// tvTitle exists only once onCreate has run, which is why the title is set after show().
		tvTitle.setText(title);
		this.onCheckDicListener = listener;
		getWindow().setLayout(w, h);
	}
	
	public interface OnCheckDicListener{
		public void onCheckedItem(BusinessDto dictChild);
	}

}
