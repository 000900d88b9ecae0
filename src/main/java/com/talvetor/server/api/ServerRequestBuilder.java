package com.talvetor.server.api;

import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.UserData;

import org.json.JSONException;
import org.json.JSONObject;

public interface ServerRequestBuilder {
	/**
	 * Each builder returns a JSONObject for a request body; the ones that may throw declare
	 * JSONException.
	 */
	public JSONObject buildIdRequest(String id) throws JSONException;

	public JSONObject buildPageRequest(String s, int batch, int page) throws JSONException;

	public JSONObject buildUserRequest(String token, String telephone) throws JSONException;

	/**
	 * buildBaseRequest and buildDefaultRequest declare no JSONException.
	 */
	public JSONObject buildBaseRequest();

	public JSONObject buildCancelRequest(String s) throws JSONException;

	public JSONObject buildOrderSubmitRequest(OrderSubmitEntity order) throws JSONException;

	public JSONObject buildContactRequest(ContactEntity contact) throws JSONException;

	public JSONObject buildDeleteContactRequest(ContactEntity contact) throws JSONException;

	public JSONObject buildStatusRequest(String orderId, int state) throws JSONException;

	public JSONObject buildPayRequest(OrderSubmitEntity order) throws JSONException;

	public JSONObject buildQueryRequest(String idCardType, String idCardNo, String hospitalId) throws JSONException;

	public JSONObject buildDetailRequest(String idCardNo) throws JSONException;

	public JSONObject buildModifyRequest(String idCardNo, int noticeType) throws JSONException;

	public JSONObject buildDefaultRequest();


	/**
	 * 功能：生成绑定就诊卡的请求<br/>
	 * 
	 * @param idCardNo
	 *            身份证号码
	 * @param name
	 *            名字
	 * @param jiuZhenKa
	 *            就诊卡号
	 * @return
	 * @throws JSONException
	 */
	public JSONObject buildBindRequest(String idCardNo, String name, String jiuZhenKa) throws JSONException;

	/**
	 * 设置通知请求
	 * 
	 * @param cardNo
	 * @param noticeType
	 * @param isPush
	 * @return
	 * @throws JSONException
	 */
	public JSONObject buildSaveRequest(String cardNo, String noticeType, String isPush) throws JSONException;

	/**
	 * 构造修改密码的请求
	 */
	public JSONObject buildChangePwdRequest(String oldPwd, String newPwd) throws JSONException;

	public JSONObject buildRecordRequest(String cardNo) throws JSONException;

	public JSONObject buildInfoRequest(String prescriptionId) throws JSONException;

	/**
	 * The mobile argument is a UserData and not a String, matching updateProfile.
	 */
	public JSONObject buildLoginRequest(UserData mobile, String code) throws JSONException;

	public JSONObject buildCheckRequest(String id) throws JSONException;

	public JSONObject buildListRequest(String telephone) throws JSONException;

}
