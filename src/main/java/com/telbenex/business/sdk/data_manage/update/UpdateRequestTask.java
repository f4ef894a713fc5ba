/*
 * Builds and sends one signed multipart POST that asks the config server for newer data for an
 * item, then parses the JSON reply and reports it to an UpdateResultCallback. run assembles the
 * form fields (protocol version, a random number and its signature, the static flag, and a JSON
 * body describing the device and the item's module version), and executes the request through a
 * dispatcher whose listener is this task. The dispatcher routes the outcome to onResponse or
 * onFailure, and each of these ends in callback.onResult, with success false and no result on most
 * failures. A failure while building the request returns early and never calls the callback.
 */
package com.telbenex.business.sdk.data_manage.update;

import android.content.Context;
import android.text.TextUtils;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.AndroidIdProvider;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.SdkCommonUtils;
import com.telbenex.business.sdk.utils.SignUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UpdateRequestTask implements HttpResponseListener, Runnable {

	/**
	 * Sent with every request as the "flag" form field; it is public and static, so one value is
	 * shared by all tasks.
	 */
	public static int flag = 0;
	private UpdateItem item;
	private UpdateResultCallback callback;
	public UpdateRequestTask(UpdateItem item, UpdateResultCallback callback) {
		this.callback = callback;
		this.item = item;
	}

	@Override
	public void run() {
        item.reset();
		HttpCallbackDispatcher currentDispatcher;
		MultipartFormBuilder multipartBuilder;
		String requestUrl;
		try {
			currentDispatcher = new HttpCallbackDispatcher(
					HttpClientProvider.getInstance().getClient(), this);
			// Asks for gzip; onResponse unpacks the body when the server answers with a gzip
			// Content-Encoding.
			currentDispatcher.acceptGzip = true;

			multipartBuilder = new MultipartFormBuilder();

			multipartBuilder.addStringPart("protocver", "1");
			Random ran = new Random();
			// nextInt(999999) gives 0 to 998998's upper neighbour 999998; the same number is sent
			// as "ran", and sig is SignUtils.sign of its decimal text followed by the fixed
			// security string, e.g. 42 signs "42" plus that string.
			int random = ran.nextInt(999999);
			multipartBuilder.addStringPart("ran", String.valueOf(random));
			String security = "<sig-salt>";
			String sig = SignUtils.sign(String.format("%d%s", random, security));
			multipartBuilder.addStringPart("sig", sig);
			multipartBuilder.addStringPart("flag", String.valueOf(flag));
			String requestBody = buildRequestBody();
			// On a JSONException, buildRequestBody still returns the fields put so far, so the
			// "data" part is always added; other exceptions reach the catch below.
			multipartBuilder.addStringPart("data", requestBody);

			// the url has no placeholder, so the type argument is ignored
			requestUrl = String
					.format("http://config.example/post", item.getType());
			// With async false, the posting branches are skipped and the outcome is delivered on
			// this thread right after execute returns.
			currentDispatcher.async = false;

			if (currentDispatcher.async) {
				DelayedTaskPoster.post(0,
						new NoopCallbackTask(currentDispatcher));
			}
		} catch (Exception e) {
			// Any failure while building the request ends run here: nothing is sent and the
			// callback is not called, so no result reaches the scheduler.
			e.printStackTrace();
			return;
		}
		try {
			HttpPost req = new HttpPost(requestUrl);
			if (currentDispatcher.acceptGzip) {
				req.addHeader("Accept-Encoding", "gzip");
			}
			MultipartEntity reqEntity = new MultipartEntity();
			for (FormBodyPart part : multipartBuilder.toParts()) {
				reqEntity.addPart(part);
			}

			req.setEntity(reqEntity);
			// execute blocks until the response arrives; the body is read afterwards in
			// onResponse, on this same thread.
			HttpResponse response = currentDispatcher.client.execute(req);

			if (currentDispatcher.async) {
				DelayedTaskPoster.post(0,
						new ResponseDeliverTask(currentDispatcher, response));
			} else {
				currentDispatcher.dispatchResponse(response);
			}
		} catch (Exception e) {
			try {
				if (currentDispatcher.async) {
					DelayedTaskPoster.post(0,
							new FailureDeliverTask(currentDispatcher, e));
				} else {
					// Errors from execute, and anything thrown out of onResponse itself, are
					// reported here as a failure.
					currentDispatcher.dispatchFailure();
				}
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

	}

	/**
	 * Reads the reply as a JSON object, copying status, ver, flag and data only when each is
	 * present and not null, so absent fields keep UpdateResult's defaults. A reply that is not a
	 * JSON object fails with no result; a field of the wrong type fails after the result was
	 * created, so a partly filled result is passed with success false and its type not yet set.
	 */
	private void parseResponse(String data) {
		boolean success = false;
		UpdateResult resultObject = null;
		try {
			JSONTokener tokener = new JSONTokener(data);
			JSONObject bodyJson = (JSONObject) tokener.nextValue();
			if (bodyJson != null) {
				UpdateResult result = new UpdateResult();
				resultObject = result;
				if (!bodyJson.isNull("status")) {
					result.status = bodyJson.getInt("status");
				}

				if (!bodyJson.isNull("ver")) {
					result.version = bodyJson.getString("ver");
				}

				if (!bodyJson.isNull("flag")) {
					result.flag = bodyJson.getInt("flag");
				}

				if (!bodyJson.isNull("data")) {
					result.data = bodyJson.getString("data");
				}
				// The type comes from the item, not the reply, and is set only after every field
				// has parsed.
				result.type = item.getType();
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.callback.onResult(success, resultObject);
	}

	/**
	 * Collects device and module details into one JSON object whose text is sent as the "data"
	 * form field.
	 */
	private String buildRequestBody() {
		JSONObject reObject = new JSONObject();
		try {
			String androidId = AndroidIdProvider.getInstance().getAndroidId();

			Context applicationContext = BusinessSdkEnv.getInstance()
					.getApplicationContext();

			String tempMcc = SdkCommonUtils.getInstance()
					.getSimMcc(applicationContext);
			// A missing SIM country code is sent as "-1".
			if (TextUtils.isEmpty(tempMcc)) {
				tempMcc = "-1";
			}
			String mcc = tempMcc;

			AndroidIdProvider.getInstance();

			String language = Locale.getDefault().getLanguage();
			String country = Locale.getDefault().getCountry();
			// Example: language "en" with country "GB" gives "en_GB", "en" with no country gives
			// "en", and an empty language falls back to "en-US".
			String languageStr = "en-US";
			if (!TextUtils.isEmpty(language)) {
				if (TextUtils.isEmpty(country)) {
					languageStr = language;
				} else {
					languageStr = String.format("%s_%s", language, country);
				}
			}

			reObject.put("mcc", mcc);
			// The module name is the type's entry in typeNames, e.g. type 2 sends
			// "sdk_preferences".
			reObject.put("module", UpdateItem.typeNames[item.getType()]);

			String appName = DeviceInfoSingleton.getInstance().getDeviceId();
			reObject.put("appname", appName);
			reObject.put("sdkver", BusinessSdkEnv.getSdkVer());
			reObject.put("modulever", item.getVersion());
			reObject.put("language", languageStr);

			String channel = DeviceInfoSingleton.getInstance().getAppId();
			reObject.put("channel", channel);
			// A null Android ID is sent as an empty string.
			reObject.put("did", androidId != null ? androidId : "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reObject.toString();
	}

	/**
	 * Reads the whole stream into memory in 1 KB chunks and decodes it with the given encoding; on
	 * an IOException it returns null, and both streams are closed either way.
	 */
	private static String readStream(InputStream in, String encoding) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String result = null;
		byte[] databuf = new byte[1024];// 持续读取
		int hasRead = 0;
		try {
			while ((hasRead = in.read(databuf, 0, 1024)) != -1) {
				bos.write(databuf, 0, hasRead);
			}

			databuf = bos.toByteArray();
			result = new String(databuf, encoding);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return result;
	}

	@Override
	public void onResponse(HttpResponse response) {
		HttpEntity entity = response.getEntity();

		int statusCode = response.getStatusLine().getStatusCode();

		// Only status 200 is parsed; any other code reports failure without reading the body.
		if (statusCode == 200) {
			Header header = response.getFirstHeader("Content-Encoding");

			// The header value must equal "gzip" exactly; any other value, or no header, reads the
			// body as plain text.
			if (header != null && header.getValue().equals("gzip")) {
				try {
					GZIPInputStream gZIPInputStream = new GZIPInputStream(
							entity.getContent());
					String responseText = readStream(gZIPInputStream, "UTF-8");
					parseResponse(responseText);

				} catch (Exception e) {
					// parseResponse handles its own parse errors, so this catch covers errors
					// opening or unzipping the stream, or thrown by the callback.
					this.callback.onResult(false, null);
					e.printStackTrace();

				}

			} else {
				try {

					String responseText = readStream(entity.getContent(), "UTF-8");
					parseResponse(responseText);
				} catch (Exception e) {
					this.callback.onResult(false, null);

					e.printStackTrace();

				}
			}
		} else {
			this.callback.onResult(false, null);
		}
	}

	@Override
	public void onFailure() {
		// Reports failure with no result, so UpdateScheduler.onResult does not reschedule from
		// this path.
		this.callback.onResult(false, null);
	}
}
