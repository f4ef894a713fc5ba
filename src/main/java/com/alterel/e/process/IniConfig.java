/*
 * A process-wide singleton whose first getInstance loads a masked INI asset into an IniParser. It
 * then answers integer lookups by process name in the onlykb, flexible and process sections.
 * setIniAssetName must be called before that first getInstance; later changes have no effect, and
 * an unset name leaves the parser unloaded. Lookups lock on parser, and any missing or non-numeric
 * value reads as 0.
 */
package com.alterel.e.process;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.utilext.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IniConfig {
	private IniParser parser = new IniParser();
	private static volatile IniConfig instance;
	private static String iniAssetName = null;
	private IniConfig(Context context) {
		loadIniFile(context);
	}
	
	public static void setIniAssetName(String iniName) {
		iniAssetName = iniName;
	}
	
	public static IniConfig getInstance(Context context) {
		if(instance == null) {
			synchronized(IniConfig.class) {
				if(instance == null) {
					instance = new IniConfig(context);
				}
			}
		}
		return instance;
	}

	public final int getOnlyKbValue(String procName) {
		synchronized (parser) {
			return getIntFromStrSafe(parser.lookup("onlykb", procName));
		}
	}
	
	public final int getFlexibleValue(String procName) {
		synchronized (parser) {
			return getIntFromStrSafe(parser.lookup("flexible", procName));
		}
	}
	
	public final int getProcessValue(String procName) {
		int ret = 0;
		// These two process names get 2 without consulting the file.
		if (!TextUtils.isEmpty(procName) && ("com.cmcm.rtstub".equals(procName)||"com.cmcm.skey".equals(procName))) {// 无条件允许
			ret = 2;
		} else {
			synchronized (parser) {
				ret = getIntFromStrSafe(parser.lookup("process", procName));
			}
		}
		return ret;
	}
	
	/**
	 * A null, blank or non-numeric string parses to 0, so 0 is also the "not configured" value.
	 */
	private static int getIntFromStrSafe(String str) {
		int ret = 0;
		try {
			ret = Integer.parseInt(str);
		} catch(Exception e) {
		}
		return ret;
	}
	private void loadIniFile(Context context) {
		String ini_name = iniAssetName;
		if(!TextUtils.isEmpty(ini_name)) {
			AssetManager am = context.getAssets();
			InputStream ins = null;
			ByteArrayInputStream byteIns = null;
			try {
				ins = am.open(ini_name);
				// skip the 4-byte header and unmask the XOR-encoded payload
				int available = ins.available() - 4;
				if(available > 0) {
					byte[] buf = new byte[available];
					ins.skip(4);
					// A single read must fill the whole buffer; a short read leaves the parser
					// unloaded and logs nothing.
					if(ins.read(buf) == available) {
						for(int i = 0; i < available; ++i) {
							buf[i] ^= 0x8c;
						}
						byteIns = new ByteArrayInputStream(buf);
						parser.load(new InputStreamReader(byteIns, "utf-8"));
					}
				}
			} catch(IOException e) {
				e.printStackTrace();
			} finally {
				IoUtils.closeQuietly(byteIns);
				IoUtils.closeQuietly(ins);
			}
		} else {
			Log.d("IniManager","Warning!!! proc libname is null");
		}
	}
}
