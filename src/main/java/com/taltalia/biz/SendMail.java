/*
 * Sends an activation email to one address. It builds a MailExtraDto with a subject, a single
 * recipient and a body holding an activation link, serializes it with Gson and posts it through
 * Responsesss.SaveC. The link carries the BusinessId from the "myloginid" preferences plus the
 * address. A toast appears only when the reply's code is "0"; other codes, empty replies and
 * exceptions end without feedback.
 */
package com.taltalia.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYLog;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.mail.MailExtraDto;

import org.json.JSONObject;

/**
 * 发送邮件
 */
public class SendMail {
	/**
	 * Any Date fields in the DTO are written in this pattern, with milliseconds and a zone offset.
	 */
	Gson gson = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	public void sendMail(Context context, String qq) {
		try {

			MailExtraDto msDto = new MailExtraDto();
			// 获取BusinessId
			SharedPreferences sp = MainApplication.context.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
			String BusinessId =sp.getString("BusinessId", "");
			
			// The address is placed unencoded in both the link and the subject.
			String activeUrl="http://www.autotrade.example/qqcyw/member/active?memberId="+BusinessId+"&email="+qq;
			msDto.setSubject(qq+ "感谢您注册畅行汽车！");
			String[] to={qq};
			msDto.setTo(to);
			msDto.setContent(qq + " 用户你好,感谢你注册畅行汽车！请点击  "+activeUrl+"\n" + "进行邮箱变更激活！");
			CYLog.i("ADD", "send email:"+"http://www.autotrade.example/qqcym/sysRest/sendEmail"+ gson.toJson(msDto));
			String sendActiveMails = Responsesss.SaveC(
					"http://www.autotrade.example/qqcym/sysRest/sendEmail",
					gson.toJson(msDto));
				
			if (!TextUtils.isEmpty(sendActiveMails)) {
				JSONObject jsonenObject = new JSONObject(sendActiveMails);
				String code = jsonenObject.optString("code");
				if (code.equals("0")) {
					Toast.makeText(context, "邮件发送成功", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
