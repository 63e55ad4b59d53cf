package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's internal smsRest (dataService/internal): sendValidateSms makes a
 * 6-digit validation code for the phone number "to", keeps it as the message sent, and answers it
 * in "content", where the app reads it to check what the user types (the stand-in sends no SMS).
 *
 * <p>Table "sms": id, to, content (the code), optime.
 */
public class SmsRest extends RestResource {

    private static final SecureRandom RANDOM = new SecureRandom();

    public SmsRest() {
        super("smsRest");
        op("sendValidateSms", call -> sent(call.param("to"), Reply.CODE_OK));
    }

    /**
     * Makes and keeps a code for the phone number; the reply carries it in "content" under the
     * given code (the internal smsRest answers 0, memberRest's SmsResponseDto 1 for a sent SMS).
     */
    static Reply sent(String to, int code) {
        if (to == null || !to.trim().matches("1\\d{10}")) {
            return Reply.error("手机号码不正确");
        }
        JSONObject sms = new JSONObject(true);
        sms.put("to", to.trim());
        sms.put("content", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.put("optime", System.currentTimeMillis());
        sms = Store.table("sms").save(sms);
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("code", code);
        reply.put("message", "验证码已发送");
        reply.put("content", sms.getString("content"));
        return Reply.json(reply);
    }
}
