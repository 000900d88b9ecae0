/*
 * Keeps the app's server endpoint settings in static fields and builds each request URL by adding
 * a fixed path to one shared baseUrl. setHosts records the primary and backup hosts and picks
 * which one becomes baseUrl, or puts testUrl in its place when testMode is on. The getters read
 * baseUrl on every call, so they always follow the latest setHosts call. Until setHosts runs,
 * baseUrl is empty, so each getter returns only its path; isBaseUrlEmpty lets callers detect this.
 * getSecurityParam reads a signing key from the app's string resources.
 */
package com.talvetor.server.config;

import android.app.Application;
import android.content.Context;

import com.google.inject.Inject;
import com.talvetor.palm.sichuanzhongliu.R;

public class ServerConfig {

	/**
	 * Picks the host that setHosts copies into baseUrl: true selects primaryHost and false selects
	 * backupHost. setHosts overwrites it on each call, and assigning it directly leaves baseUrl
	 * unchanged.
	 */
	public static boolean usePrimaryHost = true;
	public static String host = "192.168.1.24";
	public static int port = 5522;

	/**
	 * Both hosts start empty and are only stored here. The getters read baseUrl, not these, so
	 * changing a host directly has no effect until setHosts runs again.
	 */
	public static String primaryHost = "";
	public static String backupHost = "";

	@Inject
	private static Application application;
	/**
	 * Prefix that every URL getter adds its path to. It starts empty and changes only inside
	 * setHosts.
	 */
	static String baseUrl = "";
	/**
	 * When true, setHosts uses testUrl in place of the chosen host. It is a Boolean that setHosts
	 * unboxes, so setting it to null makes setHosts throw NullPointerException.
	 */
	static Boolean testMode = false;
	/**
	 * Base URL used in place of both hosts while testMode is true.
	 */
	static String testUrl = "http://192.168.1.202:9090/Json";

	/**
	 * Stores both hosts and the choice, then derives baseUrl. For example, setHosts("p", "b",
	 * false) sets baseUrl to "b", so getLoginUrl returns "b/user/account/login.json". Every path
	 * starts with a slash, so a host passed with a trailing slash produces a double slash in each
	 * URL.
	 */
	public static void setHosts(final String primary, final String backup,
			final boolean isPrimary) {
		primaryHost = primary;
		backupHost = backup;
		usePrimaryHost = isPrimary;
		baseUrl = usePrimaryHost ? primaryHost : backupHost;
		// Runs after the host choice so that test mode overrides it. primaryHost, backupHost and
		// usePrimaryHost still keep the values that were passed in.
		if (testMode)
			baseUrl = testUrl;
	}

	/**
	 * Looks up the security_sign_key string resource through the given Context on every call,
	 * without caching. The Context's resources must contain that string.
	 */
	public static String getSecurityParam(Context context) {
		return context.getString(R.string.security_sign_key);
	}

	/**
	 * Returns true before any setHosts call, and also after setHosts selects an empty host while
	 * testMode is off.
	 */
	public static boolean isBaseUrlEmpty() {
		return baseUrl.equals("");
	}

	/**
	 * Each getter below returns baseUrl plus a fixed path. While baseUrl is empty, the result is
	 * the bare path, such as "/user/account/register.json".
	 */
	public static String getRegisterUrl() {
		return baseUrl + "/user/account/register.json";
	}

	public static String getCheckCodeUrl() {
		return baseUrl + "/common/checkcode/getcode.json";
	}

	public static String getFindPasswordUrl() {
		return baseUrl + "/user/account/findpassword.json";
	}

	public static String getLoginUrl() {
		return baseUrl + "/user/account/login.json";
	}

	public static String getDepartmentListUrl() {
		return baseUrl + "/hospital/department/listbyhospitalid.json";
	}

	public static String getSubHospitalListUrl() {
		return baseUrl + "/hospital/subhospital/list.json";
	}

	public static String getDoctorShiftCaseUrl() {
		return baseUrl + "/doctor/doctorshiftcase/list.json";
	}

	/**
	 * Shares the /order/submitorder folder with getGuahaoSubmitUrl, which uses
	 * submitorderforguahao.json instead.
	 */
	public static String getSubmitOrderUrl() {
		return baseUrl + "/order/submitorder/submit.json";
	}

	public static String getHospitalDetailUrl() {
		return baseUrl + "/hospital/hospitaldetail/getinfobyid.json";
	}

	public static String getDoctorDetailUrl() {
		return baseUrl + "/doctor/doctordetail/getinfobyid.json";
	}

	public static String getPatientListUrl() {
		return baseUrl + "/patient/list.json";
	}

	public static String getPatientByIdUrl() {
		return baseUrl + "/patient/getpatientbyid.json";
	}

	public static String getAddPatientUrl() {
		return baseUrl + "/patient/add.json";
	}

	public static String getDeletePatientUrl() {
		return baseUrl + "/patient/delete.json";
	}

	public static String getUpdatePatientUrl() {
		return baseUrl + "/patient/update.json";
	}

	public static String getModifyPasswordUrl() {
		return baseUrl + "/user/account/modifypassword.json";
	}

	public static String getOrderDetailUrl() {
		return baseUrl + "/order/orderinfo/detail.json";
	}

	public static String getCancelOrderUrl() {
		return baseUrl + "/order/cancelorder/cancel.json";
	}

	public static String getFeedbackUrl() {
		return baseUrl + "/common/feedback/submit.json";
	}

	public static String getProfileUrl() {
		return baseUrl + "/user/profile/getinfo.json";
	}

	public static String getUpdateProfileUrl() {
		return baseUrl + "/user/profile/updateinfo.json";
	}

	public static String getVersionUrl() {
		return baseUrl + "/common/version/getinfo.json";
	}

	public static String getBodyListUrl() {
		return baseUrl + "/triage/bodylist.json";
	}

	public static String getSymptomListUrl() {
		return baseUrl + "/triage/symptomlist.json";
	}

	public static String getDiagnoseUrl() {
		return baseUrl + "/triage/diagnose.json";
	}

	public static String getChooseDiagnoseUrl() {
		return baseUrl + "/triage/choosediagnose.json";
	}

	public static String getAlipayParamUrl() {
		return baseUrl + "/pay/alipay/getpayparam.json";
	}

	public static String getWaitListUrl() {
		return baseUrl + "/wait/list.json";
	}

	public static String getGuahaoSubmitUrl() {
		return baseUrl + "/order/submitorder/submitorderforguahao.json";
	}

	public static String getRecipeQueryUrl() {
		return baseUrl + "/manager/recipe/query.json";
	}

	public static String getRecipeDetailUrl() {
		return baseUrl + "/manager/recipe/detail.json";
	}

	public static String getPayChannelListUrl() {
		return baseUrl + "/pay/paychannellist.json";
	}

	public static String getWxpayParamUrl() {
		return baseUrl + "/pay/wxpay/getpayparam.json";
	}

	public static String getDoctorSearchUrl() {
		return baseUrl + "/doctor/doctorsearch/list.json";
	}

	public static String getRegisteredDoctorListUrl() {
		return baseUrl + "/doctor/registereddoctor/list.json";
	}

	public static String getOrderListUrl() {
		return baseUrl + "/order/orderinfo/list.json";
	}

	public static String getOrderCheckCodeUrl() {
		return baseUrl + "/order/ordermsg/getcheckcode.json";
	}

	public static String getResendMsgUrl() {
		return baseUrl + "/order/ordermsg/resendmsg.json";
	}

	public static String getCardListUrl() {
		return baseUrl + "/card/list.json";
	}

	public static String getVerifyCodeUrl() {
		return baseUrl + "/common/checkcode/verify.json";
	}

	public static String getHospitalArticleUrl() {
		return baseUrl + "/common/hospitalarticle/geturl.json";
	}

	public static String getOrderConfigUrl() {
		return baseUrl + "/order/orderconfig/getconfig.json";
	}

	public static String getOrderConfigForGuahaoUrl() {
		return baseUrl + "/order/orderconfig/getconfigforguahao.json";
	}

	public static String getSearchSuggestUrl() {
		return baseUrl + "/common/searchsuggest/list.json";
	}

	/**
	 * Returns a URL like the other getters even though its name lacks the Url suffix.
	 */
	public static String getHospitalExtendUrls() {
		return baseUrl + "/questionnaire/hospitalextendurls.json";
	}

	public static String getDepartmentByHospDeptIdUrl() {
		return baseUrl + "/hospital/department/getdepartmentbyhospdeptid.json";
	}

	public static String getPayTypeUrl() {
		return baseUrl + "/pay/getpaytype.json";
	}

	public static String getReportListUrl() {
		return baseUrl + "/report/list.json";
	}

	public static String getReportTextDetailUrl() {
		return baseUrl + "/report/textdetail.json";
	}

	/**
	 * The checkup-report paths mirror the report paths, with /checkupreport in place of /report.
	 */
	public static String getCheckupReportListUrl() {
		return baseUrl + "/checkupreport/list.json";
	}

	public static String getCheckupReportTextDetailUrl() {
		return baseUrl + "/checkupreport/textdetail.json";
	}
}
