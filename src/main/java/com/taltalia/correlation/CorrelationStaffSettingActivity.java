/*
 * Edits one staff member's settings on a form with a name field, a post picker, a time label, a
 * show checkbox and a submit button, for a PersonDto passed in the intent. The view clicks are
 * routed to this activity's onClick, which passes them to the base class. A successful reply
 * closes the screen with RESULT_OK so the caller can react. Either kind of error dismisses the
 * progress dialog and shows a toast, which keeps the form open for another try.
 */
package com.taltalia.correlation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

public class CorrelationStaffSettingActivity extends BaseActivity implements View.OnClickListener {

	private EditText etName;
	private TextView tvPost;
	private TextView tvTime;
	private CheckBox cbIsShow;
	private Button btnSubmit;
	private TitleView viewTitle;
	private ChoiceDictionaryDialog postDialog;
	private PersonDto businessPersonDto;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this has to stay ahead
		// of setContentView or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_correlation_staff_setting);
		// The PersonDto is read from the serialized extra "BusinessPersonDto". It is null when the
		// starter did not put that extra in the intent.
		businessPersonDto = (PersonDto) getIntent().getSerializableExtra("BusinessPersonDto");
		bindViews();
		initData();
	}

	private void bindViews() {
		viewTitle = (TitleView) findViewById(R.id.titleView);
		viewTitle.setTitle("员工设置");
		viewTitle.setLeftBtnImg(R.mipmap.icon_back);
		viewTitle.setBack();
		tvPost = (TextView) findViewById(R.id.tvPost);
		etName = (EditText) findViewById(R.id.etName);
		tvTime = (TextView) findViewById(R.id.tvTime);
		cbIsShow = (CheckBox) findViewById(R.id.cbIsShow);
		// The show option starts out checked.
		cbIsShow.setChecked(true);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		// The post label and the submit button share this activity as their click listener.
		tvPost.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		// The post choice dialog is built once here and reused for the life of the screen.
		postDialog = new ChoiceDictionaryDialog(this);
	}

	private void initData() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		DialogUtil.dismissProgress();
		// RESULT_OK reaches the activity that started this one for a result, so it can tell that
		// the request succeeded before this screen finishes.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Unlike onSuccess, the two error handlers do not call the base class. They only hide the
		// progress dialog and show the request_error text.
		DialogUtil.dismissProgress();
		Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int actionId, Object object) {
		DialogUtil.dismissProgress();
		Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
	}

}
