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
		// One save of this file at a time, so two quick saves never write it at once.
		synchronized (SubHospitalSaver.class) {
			try {
				// MODE_PRIVATE overwrites any previous file.
				ObjectOutputStream oos = new ObjectOutputStream(
						application.openFileOutput("subHospitalList", Context.MODE_PRIVATE));
				oos.writeObject(application.subHospitals);
				oos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
