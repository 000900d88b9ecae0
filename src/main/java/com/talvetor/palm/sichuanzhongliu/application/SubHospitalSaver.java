package com.talvetor.palm.sichuanzhongliu.application;

import android.content.Context;

import java.io.ObjectOutputStream;

/**
 * Writes the application's current subHospitals field at run time, not the value it had when the
 * thread was started.
 */
class SubHospitalSaver implements Runnable {

	final PalmHospitalApplication application;
	SubHospitalSaver(PalmHospitalApplication application){
		this.application = application;
	}
	public void run() {
		try {
			// MODE_PRIVATE overwrites any previous file. The stream is never closed or flushed
			// here.
			ObjectOutputStream oos = new ObjectOutputStream(
					application.openFileOutput("subHospitalList", Context.MODE_PRIVATE));
			oos.writeObject(application.subHospitals);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
