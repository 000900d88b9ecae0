/*
 * Application singleton that starts the map SDK, security and Smack, and caches the current
 * hospital's state. Hospital mark, name and the sub-hospital flag are stored in the
 * "sub_hospital_infos" SharedPreferences and loaded lazily into fields. Hospital detail, personal
 * info and the sub-hospital list are deserialized lazily from private files. Each is written back
 * on a new thread by a Saver runnable that reads these package-private fields directly.
 * getInstance returns the object stored during onCreate.
 */
package com.talvetor.palm.sichuanzhongliu.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.talvetor.guahao.Security.Security;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.config.ServerConfig;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.SubHospitalEntity;

import java.io.ObjectInputStream;
import java.util.ArrayList;

import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smackx.ping.PingManager;

public class PalmHospitalApplication extends Application {

	/**
	 * Null until onCreate runs.
	 */
	private static PalmHospitalApplication instance = null;
	public static int defaultTimeout = 60;

	private final String mapKey = "BaiduMapKey";
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	// 初始化相关变量
	private boolean ready = false;
	/**
	 * 0 and 1 mirror the int stored under KEY_HAS_SUB_HOSPITAL.
	 */
	private int hasSubHospitalState = -1; // 是否有子医院的缓存，-1为尚未读取
	private String hospitalName;
	private String hospitalMark;
	/**
	 * Package-private so the Saver runnables in this package can serialize it when they run.
	 */
	ArrayList<SubHospitalEntity> subHospitals;

	HospitalDetailEntity hospitalDetail;
	PersonalInfo personalInfo;

	/**
	 * Starts at 1, and goHomeAndOrders in WXPayEntryActivity passes it to the order screen.
	 */
	private int selectedIndex = 1;
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int entry) {
		selectedIndex = entry;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
		instance = this;
		// Both calls share one try block, so if initPrefs throws, initSecurity is skipped and
		// prefs may stay null for the getters below.
		try {
			initPrefs();
			initSecurity();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 初始化SMACK
		initSmack();
	}

	private void initSmack() {
		SmackAndroid.init(this);
		ClassLoader classLoader = getClassLoader();

		try {
			// Passing true to Class.forName forces PingManager to initialize now instead of on
			// first use.
			Class.forName(PingManager.class.getName(), true,
					classLoader);
			SmackConfiguration.setDefaultPingInterval(45);// 默认心跳间隔45秒
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static PalmHospitalApplication getInstance() {
		return instance;
	}

	private void initPrefs() {
		prefs = getSharedPreferences("sub_hospital_infos", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	private void initSecurity() {
		Security.init(this, ServerConfig.getSecurityParam(this));
	}

	public HospitalDetailEntity getHospitalDetail() {
		try {
			// Only the first call reads the file; after that the cached object is returned.
			if (hospitalDetail == null) {
				ObjectInputStream ois = new ObjectInputStream(openFileInput("hospitalInfo"));
				hospitalDetail = (HospitalDetailEntity) ois.readObject();
				ois.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing or unreadable file, is replaced by an empty entity
			// that is then saved, so a later cold start finds a file.
			hospitalDetail = new HospitalDetailEntity();
			saveHospitalDetail();
		}
		return hospitalDetail;
	}

	public void setHospitalDetail(HospitalDetailEntity hospitalDetail) {
		this.hospitalDetail = hospitalDetail;
		saveHospitalDetail();
	}

	public PersonalInfo getPersonalInfo() {
		try {
			if (personalInfo == null) {
				ObjectInputStream ois = new ObjectInputStream(openFileInput("personalInfo"));
				personalInfo = (PersonalInfo) ois.readObject();
				ois.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This fallback is the only place personal info is saved, because the class has no
			// setter for it.
			personalInfo = new PersonalInfo();
			savePersonalInfo();
		}
		return personalInfo;
	}

	public boolean hasSubHospital() {
		if (hasSubHospitalState == -1){
			// The key is read only once; if it is absent the value is 0, which means false.
			hasSubHospitalState = prefs.getInt("KEY_HAS_SUB_HOSPITAL", 0);
		}
		return hasSubHospitalState == 1;
	}

	public void setHasSubHospital(boolean hasSubHospital) {
		if(hasSubHospital)
			hasSubHospitalState = 1;
		else
			hasSubHospitalState = 0;
		prefsEditor.putInt("KEY_HAS_SUB_HOSPITAL", hasSubHospitalState);
		// commit writes synchronously on the calling thread.
		prefsEditor.commit();
	}

	// 当前医院的唯一标识
	public String getHospitalMark() {
		if (this.hospitalMark == null) {
			// A missing key yields the string resource default, which is returned but not written
			// to prefs.
			this.hospitalMark = prefs.getString("KEY_HOSPITAL_MARK", getString(R.string.hospital_header_id));
		}
		return hospitalMark;
	}

	public void setHospitalMark(String hospitalMark) {
		this.hospitalMark = hospitalMark;
		prefsEditor.putString("KEY_HOSPITAL_MARK", hospitalMark);
		prefsEditor.commit();
	}

	// 当前医院的名称
	public String getHospitalName() {
		if (this.hospitalName == null) {
			this.hospitalName = prefs.getString("KEY_HOSPITAL_NAME",getString(R.string.pls_select_hospital));
		}
		return this.hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
		prefsEditor.putString("KEY_HOSPITAL_NAME", hospitalName);
		prefsEditor.commit();
	}

	public ArrayList<SubHospitalEntity> getSubHospitals() {
		try {
			if (subHospitals == null) {
				ObjectInputStream ois = new ObjectInputStream(openFileInput("subHospitalList"));
				// The cast is unchecked and assumes the file holds a list written by
				// SubHospitalSaver.
				subHospitals = (ArrayList<SubHospitalEntity>) ois.readObject();
				ois.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			subHospitals = new ArrayList<SubHospitalEntity>();
			saveSubHospitals();
		}
		return subHospitals;
	}

	public void setSubHospitals(ArrayList<SubHospitalEntity> subHospitalList) {
		this.subHospitals = subHospitalList;
		saveSubHospitals();
	}

	private void saveSubHospitals() {
		// Every save starts a fresh thread, and the Saver serializes whatever the field holds when
		// it runs, not its value at this call.
		new Thread(new SubHospitalSaver(this)).start();
	}

	private void savePersonalInfo() {
		new Thread(new PersonalInfoSaver(this)).start();
	}

	private void saveHospitalDetail() {
		new Thread(new HospitalDetailSaver(this)).start();
	}
}
