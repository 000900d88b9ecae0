/*
 * Declares builders that turn call arguments and entities into JSONObject request bodies, one per
 * kind of request. Most take plain strings or ints; a few take a ContactEntity, OrderSubmitEntity
 * or UserData. All but buildBaseRequest and buildDefaultRequest declare JSONException; those two
 * take no argument and declare no checked exception.
 */
package com.talvetor.server.api;

import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.UserData;

import org.json.JSONException;
import org.json.JSONObject;

public interface ServerRequestBuilder {
	public JSONObject buildIdRequest(String id) throws JSONException;

	public JSONObject buildSymptomListRequest(String partId, int sex, int age) throws JSONException;

	public JSONObject buildLoginRequest(String username, String password) throws JSONException;

	public JSONObject buildBaseRequest();

	public JSONObject buildDeleteContactRequest(String id) throws JSONException;

	public JSONObject buildOrderSubmitRequest(OrderSubmitEntity order) throws JSONException;

	public JSONObject buildContactRequest(ContactEntity contact) throws JSONException;

	public JSONObject buildUpdateContactRequest(ContactEntity contact) throws JSONException;

	public JSONObject buildSendCodeRequest(String mobile, int type) throws JSONException;

	/**
	 * Takes the same OrderSubmitEntity as buildOrderSubmitRequest.
	 */
	public JSONObject buildPayRequest(OrderSubmitEntity order) throws JSONException;

	/**
	 * The argument order is mobile, password, checkCode, as in ServerApi.register.
	 * buildResetPasswordRequest instead puts checkCode before password, as ServerApi.resetPassword
	 * does.
	 */
	public JSONObject buildRegisterRequest(String mobile, String password, String checkCode) throws JSONException;

	public JSONObject buildOrderDetailRequest(String orderNo) throws JSONException;

	/**
	 * Takes a hospital id and an int type, while ServerApi.getDepartments takes an organ id and an
	 * int type.
	 */
	public JSONObject buildDepartmentListRequest(String hospitalId, int type) throws JSONException;

	public JSONObject buildDefaultRequest();


	/**
	 * 功能：生成意见反馈的请求<br/>
	 * 
	 * @param content
	 *            反馈内容
	 * @param mobile
	 *            手机号码
	 * @param email
	 *            邮箱
	 * @return
	 * @throws JSONException
	 */
	public JSONObject buildFeedbackRequest(String content, String mobile, String email) throws JSONException;

	/**
	 * 重置密码请求
	 * 
	 * @param mobile
	 * @param checkCode
	 * @param password
	 * @return
	 * @throws JSONException
	 */
	public JSONObject buildResetPasswordRequest(String mobile, String checkCode, String password) throws JSONException;

	/**
	 * 构造修改密码的请求
	 */
	public JSONObject buildChangePwdRequest(String oldPwd, String newPwd) throws JSONException;

	public JSONObject buildRecordRequest(String patientId) throws JSONException;

	public JSONObject buildInfoRequest(String prescriptionId) throws JSONException;

	/**
	 * Takes the user whose profile is sent, matching updateProfile.
	 */
	public JSONObject buildProfileRequest(UserData user, String checkCode) throws JSONException;

	public JSONObject buildPatientRequest(String id) throws JSONException;

	/**
	 * Takes the same order number string as ServerApi.cancelOrder.
	 */
	public JSONObject buildCancelOrderRequest(String orderNo) throws JSONException;

}
