/*
 * Lets the logged-in user rate one employee on three evaluation items and leave a written comment.
 * onCreate reads the employee's ids and details from the launching intent and shows them. It then
 * starts two asynchronous requests, one for the portrait and one for the item list held in list.
 * The RatingBars report to onRatingChanged, which stores each score. On submit, checkvalue gates
 * saveAppraise, which builds the request with setData on a worker thread and hands the server's
 * reply to handler.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.OfficeEntity;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;
import com.zf.qqcy.dataService.member.remote.dto.evaluate.EmployeeEvaluateDto;
import com.zf.qqcy.dataService.member.remote.dto.evaluate.EvaluateDetailDto;
import com.zf.qqcy.dataService.member.remote.dto.evaluate.EvaluateScoreDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MemberAppraiseActivity extends Activity implements
		RatingBar.OnRatingBarChangeListener {
	private RatingBar power_rating;// 管理能力
	private RatingBar team_rating;// 团队精神
	private RatingBar law_rating;// 遵规守法
	private TextView txt_power_score, txt_team_score, txt_law_score;
	private Button btn_submit;// 提交
	private EditText edit_appraise;// 文字评价
	private ImageView img_portrait;// 人员头像
	private TextView txt_appraise1,txt_appraise2,txt_appraise3;
	private TextView txt_job;// 职位
	private TextView txt_level;// 等级
	private TextView txt_name, txt_tel;// 名字，电话

	private double power_score;// 管理能力
	private double team_score;// 团队精神
	private double law_score;// 遵规守法
	private String person_Id, business_Id;
	private String name, level, job, tel,member_Id;
	/**
	 * Runs on the main thread and receives the save result posted by saveAppraise as message 1,
	 * with the server's reply string in obj. Other message codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DialogUtil.dismissProgress();
				// Only the reply "0" counts as success. Any other string keeps the screen open so
				// the user can resubmit the same ratings.
				if (((String) msg.obj).equals("0")) {
					ToastUtil.showToast(MemberAppraiseActivity.this, "员工评价成功！");
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(MemberAppraiseActivity.this,
							"员工评价失败，请重新评价！");
				}
				break;

			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memberappraise);
		// Intent data must be read first, because init copies these fields into the views and uses
		// member_Id for the portrait request.
		getIntentdata();
		init();
	}

	/**
	 * 从intent获取信息
	 */
	private void getIntentdata() {
		Intent intent=getIntent();
		// Keys are matched exactly, including case, so callers must send "person_id" but
		// "business_Id" and "member_Id". A missing key leaves the field null.
		person_Id=intent.getStringExtra("person_id");
		business_Id=intent.getStringExtra("business_Id");
		name=intent.getStringExtra("name");
		level=intent.getStringExtra("level");
		job=intent.getStringExtra("job");
		tel=intent.getStringExtra("tel");
		member_Id=intent.getStringExtra("member_Id");
	}


	/**
	 * 初始化
	 */
	private void init() {
		Button btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_back.setText("员工评价");
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		power_rating = (RatingBar) findViewById(R.id.power_rating);// 管理能力
		team_rating = (RatingBar) findViewById(R.id.team_rating);// 团队精神
		law_rating = (RatingBar) findViewById(R.id.law_rating);// 遵规守法
		txt_power_score = (TextView) findViewById(R.id.txt_power_score);
		txt_team_score = (TextView) findViewById(R.id.txt_team_score);
		txt_law_score = (TextView) findViewById(R.id.txt_law_score);
		btn_submit = (Button) findViewById(R.id.btn_submit);// 提交
		edit_appraise = (EditText) findViewById(R.id.edit_appraise);// 文字评价
		img_portrait = (ImageView) findViewById(R.id.img_portrait);// 人员头像

		txt_appraise1 = (TextView) findViewById(R.id.txt_appraise1);// 评价项目
		txt_appraise2 = (TextView) findViewById(R.id.txt_appraise2);// 评价项目
		txt_appraise3 = (TextView) findViewById(R.id.txt_appraise3);// 评价项目

		txt_job = (TextView) findViewById(R.id.txt_job);// 职位
		txt_level = (TextView) findViewById(R.id.txt_level);// 等级
		// The employee name is shown in the view whose id is txt_remark.
		txt_name = (TextView) findViewById(R.id.txt_remark);// 名字
		txt_tel = (TextView) findViewById(R.id.txt_tel);// 电话
		
		//设置数值
		txt_job.setText(job);
		txt_level.setText(level);
		txt_name.setText(name);
		txt_tel.setText(tel);
		
		//获取相应的头像
		CYHttpHelper helper=new CYHttpHelper();
		// PhotoResponse fills img_portrait whenever the reply arrives. The rest of the screen does
		// not wait for it.
		helper.getCYLogo("member_person", member_Id, new PhotoResponse(img_portrait));

		power_rating.setOnRatingBarChangeListener(this);
		team_rating.setOnRatingBarChangeListener(this);
		law_rating.setOnRatingBarChangeListener(this);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkvalue())
					saveAppraise();
			}
		});
		// The list is created before the request starts, so the callback and checkvalue never see
		// it null. It stays empty until the reply arrives.
		list=new ArrayList<OfficeEntity>();
		getBmzd();
	}
	
	/**
	 * Evaluation items in score order: index 0 pairs with power_score, 1 with team_score and 2
	 * with law_score.
	 */
	ArrayList<OfficeEntity> list;
	private void getBmzd() {
		CYHttpHelper helper=new CYHttpHelper();
		helper.getBaseInfo("PJXM", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				CYHttpUtil util=new CYHttpUtil();
				// Items are appended rather than replaced. getBmzd is called only from init.
				list.addAll(util.parseOfficeList(new String(responseBody)));
				// The labels are filled only when exactly three items arrive. Otherwise they keep
				// their layout text.
				if(list.size()==3){
					txt_appraise1.setText(list.get(0).getName());
					txt_appraise2.setText(list.get(1).getName());
					txt_appraise3.setText(list.get(2).getName());
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				ToastUtil.showToast(MemberAppraiseActivity.this, "评价项目获取失败，请重新获取");
			}
		});
	}

	/**
	 * 检测函数
	 */
	private boolean checkvalue() {
		boolean result = true;
		// Fewer than three items means the item request failed or has not returned, so nothing is
		// sent. The checks run in order and only the first unrated bar is reported. For example,
		// with power rated and team still 0.0, the toast names item 1.
		if(list.size()<3){
			result = false;
			ToastUtil.showToast(MemberAppraiseActivity.this, "评价项目列表获取失败，请重新获取");
		} else if (power_score == 0) {
			result = false;
			ToastUtil.showToast(MemberAppraiseActivity.this, "请给员工"+list.get(0).getName()+"评分");
		} else if (team_score == 0) {
			result = false;
			ToastUtil.showToast(MemberAppraiseActivity.this, "请给员工"+list.get(1).getName()+"评分");
		} else if (law_score == 0) {
			result = false;
			ToastUtil.showToast(MemberAppraiseActivity.this, "请给员工"+list.get(2).getName()+"评分");
		}
		return result;
	}

	/**
	 * 将信息转换为类型
	 */
	private EvaluateDetailDto setData() {
		//公司
		BusinessDto businessDto=new BusinessDto();
		businessDto.setId(business_Id);
		//人员
		PersonDto personDto=new PersonDto();
		personDto.setId(person_Id);
		//员工评价
		EmployeeEvaluateDto dto=new EmployeeEvaluateDto();
		dto.setCompany(businessDto);
		dto.setPerson(personDto);
		//评价项目
		List<EvaluateScoreDto> list_score=new ArrayList<EvaluateScoreDto>();
		// Each score is paired with the id and name of the item at the same index, so the order of
		// list decides which server item each bar rates.
		EvaluateScoreDto power_scoreDto=new EvaluateScoreDto();
		power_scoreDto.setScore(power_score);
		power_scoreDto.setItemName(list.get(0).getName());
		power_scoreDto.setItem(list.get(0).getId());
		list_score.add(power_scoreDto);
		EvaluateScoreDto team_scoreDto=new EvaluateScoreDto();
		team_scoreDto.setScore(team_score);
		team_scoreDto.setItem(list.get(1).getId());
		team_scoreDto.setItemName(list.get(1).getName());
		list_score.add(team_scoreDto);
		EvaluateScoreDto law_scoreDto=new EvaluateScoreDto();
		law_scoreDto.setScore(law_score);
		law_scoreDto.setItem(list.get(2).getId());
		law_scoreDto.setItemName(list.get(2).getName());
		list_score.add(law_scoreDto);
		//评价人
		PersonDto pDto=new PersonDto();
		// The evaluator's person id is the login's business id, and its member id is the login's
		// id.
		pDto.setId(CYSharedUtil.getLoginIdInfo().getBusinessId());
		MemberDto member=new MemberDto();
		member.setId(CYSharedUtil.getLoginIdInfo().getId());
		pDto.setMember(member);
		
		EvaluateDetailDto detailDto=new EvaluateDetailDto();
		// The comment is trimmed. An empty comment is still sent, since checkvalue does not test
		// it.
		detailDto.setContent(edit_appraise.getText().toString().trim());
		detailDto.setEmployeeEvaluate(dto);
		detailDto.setInvoker(pDto);
		detailDto.setScoreList(list_score);
		return detailDto;
	}

	/**
	 * 保存评价
	 */
	private void saveAppraise() {
		// The request runs on this new thread while the progress dialog is shown. handler
		// dismisses the dialog when message 1 arrives.
		DialogUtil.showProgress(this, new Thread(new Runnable() {
			@Override
			public void run() {
				// setData runs here, inside the worker, so the values sent are those stored when
				// the thread reaches this call.
				HandlerUtil.sendMessage(handler, 1,
						new HttpRequest().saveAppraise(setData()));
			}
		}));
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Only user changes are stored. A bar left untouched stays 0.0, which checkvalue refuses.
		// For a rating of 3.5 the label reads "3.5分".
		if (fromUser) {
			switch (ratingBar.getId()) {
			case R.id.power_rating:
				power_score = rating;
				txt_power_score.setText(rating + "分");
				break;
			case R.id.team_rating:
				team_score = rating;
				txt_team_score.setText(rating + "分");
				break;
			case R.id.law_rating:
				law_score = rating;
				txt_law_score.setText(rating + "分");
				break;

			default:
				break;
			}

		}
	}
	
	/**
	 * 获取人员的头像
	 */
	class PhotoResponse extends AsyncHttpResponseHandler{
		ImageView img;
		public PhotoResponse(ImageView img) {
			this.img=img;
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			CYHttpUtil util=new CYHttpUtil();
			String strurl=new String(responseBody);
			// Replies of five characters or fewer leave the view unchanged. Longer ones become a
			// path through getCYLogoUtil, which is loaded relative to FILEHTTPURL.
			if(strurl.length()>5){
				String url=util.getCYLogoUtil(strurl);
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, img);
			}
		}
		/**
		 * A failed portrait request keeps the layout image and shows no message.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			
		}
		
	}
}
