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
		try {
			// MODE_PRIVATE overwrites any previous file. The stream is never closed or flushed
			// here.
			ObjectOutputStream oos = new ObjectOutputStream(
					application.openFileOutput("hospitalInfo", Context.MODE_PRIVATE));
			oos.writeObject(application.hospitalDetail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
