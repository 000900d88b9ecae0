package com.talvetor.palm.sichuanzhongliu.application;

import android.content.Context;

import java.io.ObjectOutputStream;

/**
 * Writes the application's current hospitalDetail field at run time, not the value it had when the
 * thread was started.
 */
class HospitalDetailSaver implements Runnable {
	
	final PalmHospitalApplication application;
	HospitalDetailSaver(PalmHospitalApplication application){
		this.application = application;
	}
	public void run() {
		// One save of this file at a time, so two quick saves never write it at once.
		synchronized (HospitalDetailSaver.class) {
			try {
				// MODE_PRIVATE overwrites any previous file.
				ObjectOutputStream oos = new ObjectOutputStream(
						application.openFileOutput("hospitalInfo", Context.MODE_PRIVATE));
				oos.writeObject(application.hospitalDetail);
				oos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
