package com.talvetor.palm.sichuanzhongliu.application;

import android.content.Context;

import java.io.ObjectOutputStream;

/**
 * Writes the application's current personalInfo field at run time, not the value it had when the
 * thread was started.
 */
class PersonalInfoSaver implements Runnable {

	final PalmHospitalApplication application;
	PersonalInfoSaver(PalmHospitalApplication application){
		this.application = application;
	}
	public void run() {
		// One save of this file at a time, so two quick saves never write it at once.
		synchronized (PersonalInfoSaver.class) {
			try {
				// MODE_PRIVATE overwrites any previous file.
				ObjectOutputStream oos = new ObjectOutputStream(
						application.openFileOutput("personalInfo", Context.MODE_PRIVATE));
				oos.writeObject(application.personalInfo);
				oos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
