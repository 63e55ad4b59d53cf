/*
 * Shows the installed version name and a release date taken from the application's manifest
 * meta-data. The title-bar back button closes the screen.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;

/**
 * 关于我们界面
 *
 */
public class AboutUsActivity extends Activity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		Button btn = (Button) findViewById(R.id.title_bar_back_button100);
		btn.setText("版本信息");
		btn.setOnClickListener(this);
		TextView version_name=(TextView) findViewById(R.id.version_name_textView1);
		TextView update_time=(TextView) findViewById(R.id.update_time_textView2);
		
		// Both lookups share one try block. If the meta-data read throws (for example, metaData is
		// null when the manifest declares none), the version name is never set and the error is
		// only printed.
		try {
		     
	        ApplicationInfo appInfo = getPackageManager()  
	                .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);  
	        String msg = appInfo.metaData.getString("qqcy_update_time");  
	        update_time.setText("发布日期："+msg);
			PackageInfo pkg = getPackageManager().getPackageInfo(
					getApplication().getPackageName(), 0);
			// This is the user-facing versionName string, not the integer versionCode.
			String versioncode = pkg.versionName;
			version_name.setText("亲亲车友"+versioncode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {//标题栏返回按钮
		// The only view registered with this listener is the back button, so every click simply
		// closes the screen.
		finish();
	}
}
