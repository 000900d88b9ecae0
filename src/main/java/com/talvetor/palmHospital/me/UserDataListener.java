/*
 * Callback pair through which a UserDataLoadTask reports either the fetched profile or the
 * exception that stopped it.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.server.entity.UserData;

public interface UserDataListener {
	public void onUserDataLoaded(UserData userData);

	public void onUserDataError(Exception exception);
}
