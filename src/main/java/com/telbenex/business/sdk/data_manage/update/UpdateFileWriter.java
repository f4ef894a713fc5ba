/*
 * Writes one item's fetched data to a file under the app data directory, records the new version
 * and file path, then tells the item's listener. Both the directory and the file are named from
 * UpdateItem.typeNames at the item's type, so the type must be a valid index into that array.
 * Types accepted by isLocalType keep this info in their own SharedPreferences; other types go into
 * the shared JSON record in UpdateVersionStore.
 */
package com.telbenex.business.sdk.data_manage.update;

import android.text.TextUtils;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.utils.SdkCommonUtils;
import com.telbenex.business.sdk.utils.SerializeFileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final class UpdateFileWriter implements Runnable {

	final String version;
	final String data;
	final BaseUpdateItem owner;

	UpdateFileWriter(BaseUpdateItem owner, String version, String data) {
		this.owner = owner;
		this.version = version;
		this.data = data;
	}

	@Override
	public void run() {
		UpdateVersionStore.getInstance();
		int type = owner.type;
		String version = this.version;
		String content = data;
		// Example: type 1 gives a directory ending in update/searchengine/ and, below, a file
		// named searchengine.dat inside it.
		String dataDir = SdkCommonUtils.getDataDir(BusinessSdkEnv.getInstance()
				.getApplicationContext())
				+ String.format("update%s%s%s", File.separator,
						UpdateItem.typeNames[type], File.separator);
		File targetDir = new File(dataDir);
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}

		String dataFilePath = dataDir + UpdateItem.typeNames[type] + ".dat";
		// Empty content skips the file write, but the version and path are still recorded and the
		// listener is still called.
		if (!TextUtils.isEmpty(content)) {
			ByteArrayInputStream input = null;
			try {
				input = new ByteArrayInputStream(content.getBytes("UTF-8"));
				SerializeFileUtils.copyStreamToFile(input, new File(dataFilePath));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		// commit writes synchronously on this task's thread, so the record is stored before the
		// listener runs.
		if (UpdateVersionStore.isLocalType(type)) {
			UpdateVersionStore.getPrefs(type).edit()
					.putString("ver", version)
					.putString("path", dataFilePath).commit();
		} else {
			Map<String, String> versionInfo = new HashMap<String, String>();
			versionInfo.put("ver", version);
			versionInfo.put("path", dataFilePath);

			UpdateVersionStore.saveVersionInfo(type, versionInfo);
		}
		owner.listener.onUpdateFinished(owner.type);
	}
}
