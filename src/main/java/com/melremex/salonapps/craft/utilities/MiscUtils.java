/*
 * Provides static helpers: today's day of the year from the device calendar, and a check of a code
 * against the comma-separated "vcs" list in remote config.
 */
package com.melremex.salonapps.craft.utilities;

import java.util.Calendar;

public class MiscUtils {

	public static int getDayOfYear() {
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_YEAR);
		AppLog.logError("day of year ::: " + day);
		return day;
	}
	
	// returns 1 if the code is one of the configured vcs codes, otherwise 2
	public static int checkVcsCode(String vcsCode)
	{
		// vcsCode must not be null. Only the input is lowercased and trimmed, not the list
		// entries: with the list "abc, def" the code "def" returns 2, because the entry is " def".
		vcsCode = vcsCode.toLowerCase().trim();
		if(RemoteConfig.hasKey("vcs"))
		{
			String[] vcs = RemoteConfig.getString("vcs").split(",");
			for(int i = 0; i < vcs.length ; i++)
			{
				if(vcsCode.equals(vcs[i])) return 1;
			}
		}
		return 2;
	}
}
