/*
 * Decides for each package whether a related account exists on the device. The constructor reads
 * device accounts once. It marks which whitelisted types are present, and when a
 * package-to-account hash map is given, it gathers CRC32 hashes of every account type.
 * checkPackage tries the fixed table first, where row i of typePackages pairs with
 * whitelistedTypes[i], then falls back to the hash map.
 */
package com.alterel.e.process;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.CRC32;

public final class AccountWhitelist {
	/**
	 * One flag per whitelisted type, index-aligned, so its length must match whitelistedTypes.
	 */
	private boolean[] accountPresent = new boolean[] { false, false, false, false, false, false, false, false, false};
	private final HashSet<Long> accountTypeHashes;
	// account types looked up among the device accounts
	private final String[] whitelistedTypes = new String[] { 
			"com.osp.app.signin",
			"com.sec.chaton",
			"com.facebook.auth.login",
			"com.dropbox.android.account",
			"com.twitter.android.auth.login",
			"com.viber.voip.account",
			"com.skype.contacts.sync",
			"com.renren.renren_account_manager",
			"com.xiaomi.channel",
	};
	// 哪些包名的应用默认符合用户账号列表中的该账号
	private final String[][] typePackages = new String[][] {
			            { "com.sec.chaton", "com.sec.android.app.samsungapps", "com.osp.app.signin" }, { "com.sec.chaton" },
						{ "com.facebook.katana", "com.facebook.orca" },
						{ "com.dropbox.android" }, { "com.twitter.android" },
						{ "com.viber.voip" },
						{ "com.skype.raider", "com.skype.rover", "com.skype.android.verizon", "com.skype.android.kddi", "com.skype.android.threeAU", "com.skype.android.vodafoneAU"},
						{ "com.renren.mobile.android"},
						{ "com.xiaomi.channel"},
	};
	/**
	 * Stays null when accounts cannot be read, which disables the hash fallback in checkPackage.
	 */
	private HashMap<Long, HashSet<Long>> accountHashesByPackage = null;

	/**
	 * 
	 * @param accountHashes
	 *            CRC32 hash of a package name mapped to CRC32 hashes of account types
	 */
	public AccountWhitelist(Context context, HashMap<Long, HashSet<Long>> accountHashes) {
		accountTypeHashes = new HashSet<Long>();
		
		Account[] accounts = null;
		try {
			accounts = AccountManager.get(context).getAccounts();
		} catch (Exception e) {
		}

		// In this case every fixed-table package reports 1, and every other package reports 2
		// because no map is kept.
		if (accounts == null) {
			// Getting accounts failed: treat every account type as present.
			for (int i = 0; i < accountPresent.length; ++i) {
				accountPresent[i] = true;
			}
			return;
		}

		accountHashesByPackage = accountHashes;
		// Account-type hashes are gathered only when there is a non-empty map to compare them
		// against.
		boolean collectAccountHashes = (accountHashesByPackage != null && accountHashesByPackage.size() > 0);
		for (int i = 0; i < accounts.length; ++i) {
			for (int j = 0; j < whitelistedTypes.length; ++j) {
				// The break means each account marks at most one type.
				if (accounts[i].type.equals(whitelistedTypes[j])) {
					accountPresent[j] = true;
					break;
				}
			}
			if (collectAccountHashes) {
				if (accounts[i] != null) {
					long hashInstalled = crc32Hash(accounts[i].type);
					// crc32Hash returns 0 for empty input, so 0 is never stored as a real hash.
					if (0 != hashInstalled) {
						accountTypeHashes.add(hashInstalled);
					}
				}
			}
		}
	}

	// Returns 1 if a matching account is present, 0 if not, 2 if the package could not be checked.
	public final int checkPackage(String packageName) {
		// packageName must be non-null, because it is dereferenced in the table scan before any
		// emptiness check.
		int result = 2;
		int matched = 2;
		// The labeled break stops at the first match. "com.sec.chaton" appears in rows 0 and 1, so
		// row 0 wins, and its result follows accountPresent[0].
		search:
		for (int i = 0; i < this.whitelistedTypes.length; ++i) {
			for (int j = 0; j < this.typePackages[i].length; ++j) {
				if (packageName.equals(this.typePackages[i][j])) {
					matched = accountPresent[i] ? 1 : 0;
					break search;
				}
			}
		}
		if (2 == matched) {
			if (!TextUtils.isEmpty(packageName) && accountHashesByPackage != null && accountHashesByPackage.size() > 0) {
				long hashPackage = crc32Hash(packageName);
				if (0 != hashPackage) {					
					HashSet<Long> packageAccountHashes = accountHashesByPackage.get(hashPackage);
					if (packageAccountHashes != null && packageAccountHashes.size() > 0) {
						// The result is 0 if the package maps to account types but none is
						// present. For example, a mapping of {h1, h2} where the device has h2
						// gives 1.
						result = 0;
						Iterator<Long> it = packageAccountHashes.iterator();
						while (it.hasNext()) {
							Long accountHash = it.next();
							if (accountHash != null) {
								if(accountTypeHashes.contains(accountHash.longValue())) {
									result = 1;
									break;
								}								
							}
						}
					} else {
						result = 2;//not in uids mapping or Collection[] is empty
					}
					
				}
			}
		} else {
			result = matched;
		}
		return result;
	}

	/**
	 * Encodes with the platform default charset; null or empty input gives 0.
	 */
	private static long crc32Hash(String str) {
		long ret = 0;
		if(!TextUtils.isEmpty(str)) {
			byte[] bytes = str.getBytes();
			if(bytes != null && bytes.length > 0) {
				CRC32 crc = new CRC32();
				crc.update(bytes);
				ret = crc.getValue();
			}
		}
		return ret;
	}
}
