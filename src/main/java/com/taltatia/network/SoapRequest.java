/*
 * Builds a SOAP 1.1 envelope by hand, posts it, and reduces the reply to a ResultMsg. Connectivity
 * is checked first. Parameters are then written as child elements of the method element in map
 * order. The reply is pull-parsed for the methodResult text or a faultstring, and the JSON inside
 * is checked for a true Result. Errors become ResultMsg codes; the catches below rethrow nothing.
 */
package com.taltatia.network;

import android.content.Context;
import android.util.Xml;

import com.taltatia.bean.ResultCode;
import com.taltatia.bean.ResultMsg;
import com.taltatia.download.Logger;
import com.taltatia.listener.RequestParams;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * SOAP 1.1 请求：把参数包装成 method 的 SOAP 调用，POST 到 url，读出 methodResult 中的 JSON。
 */
public final class SoapRequest {

	/**
	 * Used both as the method element's namespace and as the prefix of the SOAPAction header.
	 */
	private static final String NAMESPACE = "http://tempuri.org/";

	/**
	 * @param secret 为 true 时参数含明文密码（UserLogin、ChangePassword），不写入日志
	 * @return 从不为 null：成功时错误码 5、结果为整个 JSON；服务端 Result 为 false 时错误码 4、结果为 ErrorMsg
	 */
	public static ResultMsg send(String url, String method, boolean secret,
			RequestParams params, Context context) throws ServerException {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			// Without a network, the call returns before logging or opening a connection.
			return new ResultMsg(ResultCode.NET_NOT_CONNECTED, "网络未连接，请检查网络设置");
		}
		Logger.log("SoapRequest", method + (secret ? "" : " " + params.getValues()));
		StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><")
				.append(method).append(" xmlns=\"").append(NAMESPACE).append("\">");
		// Each value goes through String.valueOf and escape, so key UserId with value 5 becomes
		// <UserId>5</UserId>. Keys are written as they are.
		for (Map.Entry<String, Object> e : params.getValues().entrySet()) {
			body.append('<').append(e.getKey()).append('>')
					.append(escape(String.valueOf(e.getValue())))
					.append("</").append(e.getKey()).append('>');
		}
		body.append("</").append(method).append("></soap:Body></soap:Envelope>");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + NAMESPACE + method + "\"");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Status 400 and above reads the error stream, so a SOAP fault body sent with an error
			// status can still be parsed.
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String result = null;
			String fault = null;
			try {
				XmlPullParser parser = Xml.newPullParser();
				// With namespace processing on, getName returns the local name, so soap:Fault
				// children match "faultstring" without the prefix.
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
				parser.setInput(in, "UTF-8");
				for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type != XmlPullParser.START_TAG) {
						continue;
					}
					// If the result element occurs more than once, the last one wins. The method
					// name is trimmed before "Result" is appended.
					if ((method.trim() + "Result").equals(parser.getName())) {
						result = parser.nextText();
					} else if ("faultstring".equals(parser.getName())) {
						fault = parser.nextText();
					}
				}
			} finally {
				if (in != null) {
					in.close();
				}
				conn.disconnect();
			}
			// A fault takes priority over any result text.
			if (fault != null) {
				return new ResultMsg(ResultCode.SOAP_ERROE, fault);
			}
			// A result that is not a JSON object throws here and lands in the generic catch,
			// giving UNKNOWN_ERROE.
			JSONObject json = new JSONObject(result);
			// Result is compared as text ignoring case, so true and "True" both pass. On success
			// the whole JSON string goes to the caller.
			if ("true".equalsIgnoreCase(json.optString("Result"))) {
				return new ResultMsg(ResultCode.RESULT_SUCCESS, result);
			}
			return new ResultMsg(ResultCode.RESULT_FAIL, json.optString("ErrorMsg"));
		} catch (IOException e) {
			Logger.error("SoapRequest", method, e);
			return new ResultMsg(ResultCode.NET_ERROR, "网络异常，请稍后重试");
		} catch (Exception e) {
			Logger.error("SoapRequest", method, e);
			return new ResultMsg(ResultCode.UNKNOWN_ERROE, "数据异常，请稍后重试");
		}
	}

	private static String escape(String s) {
		// The & is replaced first so the entities added afterwards are not escaped again. For
		// example, "a<b&c" becomes "a&lt;b&amp;c".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
