/*
 * Shows a bottom-anchored picker that pages either PersonDto or MemberDto entries six per page
 * through a ViewPager with a CircleIndicator. It closes itself before passing the tapped entry to
 * the matching listener. onCreate only sets the layout. show and showAssess each store their list,
 * call Dialog.show() so the layout exists, look up the title, cancel, pager and indicator views,
 * build viewList with the matching page builder, and attach the shared pagerAdapter. Both paths
 * share viewList and the view fields, while each keeps its own list and listener. Dismissing also
 * cancels Volley requests queued through addReqeust under this class's simple name.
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
import android.widget.TextView;

import com.android.volley.Request;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.DisplayUtil;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开企业/人档案信息
 * 
 * @ClassName: ChoiceCompanyDialog
 */
public class ChoiceCompanyDialog extends Dialog {
	/**
	 * Used to inflate both the page layouts and the grid rows.
	 */
	private Context context;
	// 窗口宽高
	private int w, h;
	private TextView tvTitle;
	private List<PersonDto> personDto;
	private List<MemberDto> personMemberDto;
	/**
	 * Set only by show; showAssess pages never call it.
	 */
	private OnCheckDicListener onCheckDicListener;
	/**
	 * Set only by showAssess; pages built by show never call it.
	 */
	private OnCheckDicListenerAsse onCheckDicListenerAsse;
	// 请求码
	private int GET_COMPANYINFO = 1003;
	private TextView cancel;
	private ViewPager chosevp;
	/**
	 * Rebuilt by each show call before the adapter is attached; pagerAdapter reads it for its
	 * count and its pages.
	 */
	private ArrayList<View> viewList;
	private CircleIndicator indicator;
	private boolean type = false;
	public ChoiceCompanyDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		// Window features have to be requested before onCreate sets the content view, so this is
		// done in the constructor.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogAnimationstyle);
		w = context.getResources().getDisplayMetrics().widthPixels;
		h = DisplayUtil.dip2px(context, 300);
	}
	
	public ChoiceCompanyDialog(Context context, boolean type) {
		super(context, R.style.CustomDialog);
		this.context = context;
		// Apart from storing type, the setup is the same as the single-argument constructor.
		this.type = type;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogAnimationstyle);
		w = context.getResources().getDisplayMetrics().widthPixels;
		h = DisplayUtil.dip2px(context, 300);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_choose_company);
	}

	/**
	 * 获取查询组织信息的ViewPager数据
	 */
	private ArrayList<View> getChooseItemView() {
		ArrayList<View> viewList = new ArrayList<View>();
		int size = 6;
		// Ceiling division: 7 entries give 7/6 = 1, plus 1 for the remainder, so 2 pages; an empty
		// list gives none.
		int pages = (personDto.size() / size)
				+ (personDto.size() % size == 0 ? 0 : 1);

		for (int i = 0; i < pages; i++) {
			// Declared final because the click listener below indexes into this page's slice,
			// where the grid position is the position within the slice.
			final ArrayList<PersonDto> tempData = new ArrayList<PersonDto>();
			tempData.clear();
			// The end is clamped to the list size: with 7 entries the second page covers indices 6
			// to 7.
			tempData.addAll(personDto.subList(i * 6, (i + 1) * 6 > personDto
					.size() ? personDto.size() : (i + 1) * 6));

			View itemView = LayoutInflater.from(context).inflate(
					R.layout.view_noscollgridview, null);
			NoScrollGridView gvInfo = (NoScrollGridView) itemView
					.findViewById(R.id.noSGPinfo);
			PersonInfoAdapter chooseAdapter = new PersonInfoAdapter(tempData);
			gvInfo.setAdapter(chooseAdapter);
			gvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Dismissing first cancels tagged requests before the listener runs. A tap on
					// grid position 0 of the second page delivers overall entry 6.
					dismiss();
					if (onCheckDicListener != null)
						onCheckDicListener.onCheckedItem(tempData.get(position));
				}
			});
			viewList.add(itemView);
		}
		return viewList;
	}

	/**
	 * 获取查询组织信息的ViewPager数据
	 */
	private ArrayList<View> getChooseItemViewAssess() {
		ArrayList<View> viewList = new ArrayList<View>();
		int size = 6;
		int pages = (personMemberDto.size() / size)
				+ (personMemberDto.size() % size == 0 ? 0 : 1);

		for (int i = 0; i < pages; i++) {
			final ArrayList<MemberDto> tempData = new ArrayList<MemberDto>();
			tempData.clear();
			// Uses the same six-per-page slicing as getChooseItemView, but over personMemberDto.
			tempData.addAll(personMemberDto.subList(i * 6, (i + 1) * 6 > personMemberDto
					.size() ? personMemberDto.size() : (i + 1) * 6));

			View itemView = LayoutInflater.from(context).inflate(
					R.layout.view_noscollgridview, null);
			NoScrollGridView gvInfo = (NoScrollGridView) itemView
					.findViewById(R.id.noSGPinfo);
			PersonInfoAdapterAssess chooseAdapter = new PersonInfoAdapterAssess(tempData);
			gvInfo.setAdapter(chooseAdapter);
			gvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					dismiss();
					// Like the person path, the dialog is dismissed before the MemberDto from this
					// page's slice is passed on.
					if (onCheckDicListenerAsse != null)
						onCheckDicListenerAsse.onCheckedItemAsse(tempData.get(position));
				}
			});
			viewList.add(itemView);
		}
		return viewList;
	}

	/**
	 * 
	 * @param personDto
	 * @param listener
	 */
	public void show(List<PersonDto> personDto, OnCheckDicListener listener) {
		this.personDto = personDto;
		// show() must come first: it runs onCreate, which inflates pop_choose_company, and the
		// findViewById calls below find views only after that.
		show();
		this.onCheckDicListener = listener;
		getWindow().setLayout(w, h);
		DialogUtil.dismissProgress();
		tvTitle = (TextView) findViewById(R.id.tvPopTitle);
		tvTitle.setText("请选择对应的企业");
		cancel = (TextView) findViewById(R.id.tvCancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		chosevp = (ViewPager) findViewById(R.id.company_viewPager);
		indicator = (CircleIndicator) findViewById(R.id.indicator_choose);
		// viewList has to be assigned before setAdapter, because the adapter reads it for its page
		// count.
		viewList = getChooseItemView();
		chosevp.setAdapter(pagerAdapter);
		indicator.setViewPager(chosevp);
	}

	/**
	 *
	 * @param memberDto
	 * @param title
	 * @param listener
	 */
	public void showAssess(List<MemberDto> memberDto, String title,OnCheckDicListenerAsse listener) {
		this.personMemberDto = memberDto;
		show();
		this.onCheckDicListenerAsse = listener;
		getWindow().setLayout(w, h);
		DialogUtil.dismissProgress();
		tvTitle = (TextView) findViewById(R.id.tvPopTitle);
		// The caller supplies the title here, unlike the fixed prompt set by show.
		tvTitle.setText(title);
		cancel = (TextView) findViewById(R.id.tvCancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		chosevp = (ViewPager) findViewById(R.id.company_viewPager);
		indicator = (CircleIndicator) findViewById(R.id.indicator_choose);
		// The pages are built from the MemberDto list, so taps reach onCheckDicListenerAsse.
		viewList = getChooseItemViewAssess();
		chosevp.setAdapter(pagerAdapter);
		indicator.setViewPager(chosevp);
	}

	/**
	 * The pages are the views of viewList themselves, so the key object and the view are the same
	 * instance.
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			// Reads the field on each call, so the count follows whichever list the last show call
			// paged.
			return viewList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The passed object is the page view, so removing it detaches that page.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);
		}
	};

	@Override
	public void dismiss() {
		// Cancelling before super.dismiss() drops pending requests under this class's tag, whether
		// the dialog closes from an item tap or in some other way.
		cancelReqeust();
		super.dismiss();
	}

	private class PersonInfoAdapter extends BaseAdapter {
		List<PersonDto> personDto;

		public PersonInfoAdapter(List<PersonDto> personDto) {
			this.personDto = personDto;
		}

		@Override
		public int getCount() {
			return personDto.size();
		}

		@Override
		public Object getItem(int position) {
			return personDto.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_vr_personinfo, null);
				holder.companyName = (TextView) convertView
						.findViewById(R.id.tvCompanyName);
				holder.potrit = (CircleImageView) convertView
						.findViewById(R.id.img_touxiang);
				holder.mtvRemind = (TextView) convertView
						.findViewById(R.id.tvRemind);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The name and avatar come from the person's member: its login name, and FILEHTTPURL
			// followed by its thumbnail path.
			holder.companyName.setText(personDto.get(position).getMember()
					.getLoginName());
			holder.potrit.setImageUrl(
					QqyUrlConstants.FILEHTTPURL
							+ personDto.get(position).getMember()
									.getLogoThumbnail(), App.getImageLoader());
			return convertView;
		}

		private class ViewHolder {
			private CircleImageView potrit;
			private TextView companyName;
			private TextView mtvRemind;
		}
	}

	private class PersonInfoAdapterAssess extends BaseAdapter {
		List<MemberDto> personDto;

		public PersonInfoAdapterAssess(List<MemberDto> personDto){
			this.personDto = personDto;
		}

		@Override
		public int getCount() {
			return personDto.size();
		}

		@Override
		public Object getItem(int position) {
			return personDto.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_vr_personinfo, null);
				holder.companyName = (TextView) convertView
						.findViewById(R.id.tvCompanyName);
				holder.potrit = (CircleImageView) convertView
						.findViewById(R.id.img_touxiang);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Unlike PersonInfoAdapter, this reads the name and thumbnail from the MemberDto
			// directly and sets the logo as the default image.
			holder.companyName.setText(personDto.get(position)
									   .getLoginName());
			holder.potrit.setDefaultImageResId(R.mipmap.logo);
			holder.potrit.setImageUrl(QqyUrlConstants.FILEHTTPURL
									  + personDto.get(position)
									  .getLogoThumbnail(), App.getImageLoader());
			return convertView;
		}

		private class ViewHolder {
			private CircleImageView potrit;
			private TextView companyName;
		}
	}

	protected void addReqeust(Request request) {
		// cancelReqeust finds requests by this tag. Instances of the same class share it, so
		// dismissing one cancels requests that any of them queued.
		request.setTag(getClass().getSimpleName());
		App.getRequestQueue().add(request);
	}

	protected void cancelReqeust() {
		App.getRequestQueue().cancelAll(getClass().getSimpleName());
	}

	/**
	 * Called by pages built in show with the PersonDto from the tapped cell.
	 */
	public interface OnCheckDicListener {
		public void onCheckedItem(PersonDto personDto);
	}

	/**
	 * Called by pages built in showAssess with the MemberDto from the tapped cell.
	 */
	public interface OnCheckDicListenerAsse {
		public void onCheckedItemAsse(MemberDto personDto);
	}
}
