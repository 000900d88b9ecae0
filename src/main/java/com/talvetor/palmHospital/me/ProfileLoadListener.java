package com.talvetor.palmHospital.me;

import com.talvetor.server.entity.UserData;

/**
 * Stores and shows the loaded profile and clears the fragment's loading flag, on success or
 * error, so a later tap can start a new load.
 */
class ProfileLoadListener implements UserDataListener {

		final PersonalCenterFragment fragment;

		ProfileLoadListener(PersonalCenterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onUserDataLoaded(UserData profile) {
			fragment.userDataLoading = false;
			fragment.userData = profile;
			fragment.showUserInfo();
		}

		@Override
		public void onUserDataError(Exception error) {
			fragment.userDataLoading = false;
		}

	}
