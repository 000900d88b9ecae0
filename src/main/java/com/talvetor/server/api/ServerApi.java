/*
 * Declares the client's operations against the server: account and session handling, contacts,
 * appointment and registration orders, payment, doctors and departments, symptom-based triage, lab
 * and exam reports, waiting queues, prescriptions and surveys. Most methods declare
 * OperationFailedException and JSONException, so callers handle a failed operation and a malformed
 * JSON reply as separate cases. getOrderDetail and getShiftTables also declare ParseException, and
 * getVersionInfo declares only JSONException. getUserInfo, isLoggedIn, clearAll and setHospitalId
 * declare no checked exception at all. WaitingListTask reads the waiting queue through
 * getWaitingInfoList and treats a null page as empty.
 */
package com.talvetor.server.api;

import com.talvetor.palmHospital.reports.JianChaReportListEntity;
import com.talvetor.palmHospital.reports.JianChaReportTextDetailItemEntity;
import com.talvetor.palmHospital.reports.JianYanReportListEntity;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.AppointmentOrderItem;
import com.talvetor.server.entity.ClinicRecord;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DepartmentDetailEntity;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DoctorListItem;
import com.talvetor.server.entity.DoctorSearchParamEntity;
import com.talvetor.server.entity.EntityFirstLevelDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PageEntity;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public interface ServerApi {

	/**
	 * 功能：重置密码
	 * 
	 * @param mobile
	 *            手机号码
	 * @param checkCode
	 *            验证码
	 * @param password
	 *            新密码
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public void resetPassword(String mobile, String checkCode, String password) throws OperationFailedException, JSONException;

	/**
	 * 功能：登录<br/>
	 * 
	 * @param phone
	 *            手机号码
	 * @param password
	 *            密码
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public void login(String phone, String password) throws OperationFailedException, JSONException;

	/**
	 * Loads the profile of the signed-in user from the server and stores it.
	 */
	public UserData getCurrentUser() throws OperationFailedException, JSONException;

	/**
	 * The stored user, without a server call.
	 */
	public UserData getUserInfo();

	/**
	 * 功能：检测用户是否已经登陆
	 * 
	 */
	public boolean isLoggedIn();

	/**
	 * 功能：更新密码
	 * 
	 * @param originPassword
	 *            原密码
	 * @param password
	 *            新密码
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 *             JSON解析异常
	 */
	public void changePassword(String originPassword, String password) throws OperationFailedException, JSONException;

	/**
	 * 功能：注册账号
	 * 
	 * @param mobile
	 *            手机号码
	 * @param password
	 *            密码
	 * @param checkCode
	 *            验证码
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public void register(String mobile, String password, String checkCode) throws OperationFailedException,
			JSONException;

	/**
	 * 功能：获取联系人的列表
	 * 
	 * @return 联系人的列表
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public List<ContactEntity> getContactList() throws OperationFailedException, JSONException;

	/**
	 * 功能：更新联系人的实体
	 * 
	 * @param contact
	 *            联系人实体
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public void updateContact(ContactEntity contact) throws OperationFailedException, JSONException;

	/**
	 * 功能：保存新的联系实体
	 * 
	 * @param contact
	 *            联系实体
	 * @return 联系人id
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 * 
	 */
	public Long saveContact(ContactEntity contact) throws OperationFailedException, JSONException;

	/**
	 * Takes a single lianxiName string, while deleteContact takes a contactId string.
	 */
	public ContactEntity getContact(String lianxiName) throws OperationFailedException, JSONException;

	/**
	 * 获取综合查询的显示信息
	 * */
	public AppointmentOrder getOrderDetail(String id) throws OperationFailedException, ParseException, JSONException;

	/**
	 * submitOrder and submitRegistration take the same OrderSubmitEntity and return the same
	 * SubmitOrderResult type, so the caller chooses between them by which method it calls, not by
	 * the argument.
	 */
	public SubmitOrderResult submitOrder(OrderSubmitEntity order) throws OperationFailedException, JSONException;

	public SubmitOrderResult submitRegistration(OrderSubmitEntity order) throws OperationFailedException, JSONException;

	/**
	 * Identifies the order by its order number string, the same key that
	 * ServerRequestBuilder.buildCancelOrderRequest takes.
	 */
	public void cancelOrder(String orderNo) throws OperationFailedException, JSONException;

	/**
	 * Takes no argument; the overload getHospitalArticleUrl(int) further down adds a type.
	 */
	public String getHospitalArticleUrl() throws OperationFailedException, JSONException;

	/**
	 * verifyCheckCode takes the same mobile and int type pair plus the code.
	 */
	public void sendCheckCode(String mobile, int type) throws OperationFailedException, JSONException;

	/**
	 * Takes a page, a page size and a state, while getDoctorPage takes a query, a page and a
	 * page size.
	 */
	public PageEntity<AppointmentOrderItem> getOrderPage(int pageNo, int pageSize, int state)
			throws OperationFailedException, JSONException;

	/**
	 * Takes the contact id as a String, while saveContact returns it as a Long.
	 */
	public void deleteContact(String contactId) throws OperationFailedException, JSONException;

	/**
	 * 获取微信支付的参数
	 * */
	public WeixinPayParamEntity getWeixinPayParam(String orderId, int type) throws OperationFailedException,
			JSONException;

	// 意见反馈
	public void submitFeedback(String content, String mobile, String email) throws OperationFailedException, JSONException;

	/**
	 * 查询科室详情
	 */
	public DepartmentDetailEntity getDepartmentDetail(String hospDeptId) throws OperationFailedException, JSONException;

	/**
	 * 查询候诊队列
	 */
	public int getQueueNumber(String orderId) throws OperationFailedException, JSONException;

	public List<OrganEntity> getOrganList() throws OperationFailedException, JSONException;

	/**
	 * Takes the OrganEntity type that getOrganList returns.
	 */
	public List<SymptomEntity> getSymptomsByOrgan(OrganEntity organEntity) throws OperationFailedException,
			JSONException;

	public List<EntityFirstLevelDepartment> getDepartments(String organId, int type) throws OperationFailedException,
			JSONException;

	public List<JiuZhenKaEntity> getJiuZhenKaList(String idCardNo, long subhospitalId) throws OperationFailedException,
			JSONException;

	/**
	 * getJiuZhenKaList takes the sub-hospital id as a long, but this method takes an int, so a
	 * caller holding a long must narrow it for this call.
	 */
	public String getQrCodeUrl(String idCardNo, int subhospitalId) throws OperationFailedException, JSONException;

	public void verifyCheckCode(String mobile, String checkCode, int type) throws OperationFailedException,
			JSONException;

	/**
	 * Returns a primitive int, so no null can stand for an absent count.
	 */
	public int getWaitingCount(int day) throws OperationFailedException, JSONException;

	public DiagnoseEntity submitDiagnose(DiagnoseEntity diagnose, String hospitalId) throws OperationFailedException,
			JSONException;

	/**
	 * Returns the SubHospitalEntity list. The sub-hospital id that other methods take is a String
	 * for the report lists, a long for getJiuZhenKaList and an int for getQrCodeUrl.
	 */
	public List<SubHospitalEntity> getSubHospitals() throws OperationFailedException, JSONException;

	public HospitalDetailEntity getHospitalDetail() throws OperationFailedException, JSONException;

	/**
	 * 获取专家列表
	 * 
	 * @return
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public PageEntity<DoctorListItem> getDoctorPage(String query, int pageNo, int pageSize)
			throws OperationFailedException, JSONException;

	/**
	 * Takes all criteria in one DoctorSearchParamEntity and pages DoctorBriefEntity items, unlike
	 * getDoctorPage, which takes a query string and pages DoctorListItem.
	 */
	public PageEntity<DoctorBriefEntity> searchDoctors(DoctorSearchParamEntity param) throws OperationFailedException,
			JSONException;

	public List<String> getPayChannels(String hospitalId, int type) throws OperationFailedException, JSONException;

	/**
	 * 获取就诊人就诊返回状态
	 * 
	 * @param cardID
	 * @return
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public int getPatientStatus(String cardID, long temporaryToken) throws OperationFailedException, JSONException;

	/**
	 * 检测报告，化验---列表
	 * 
	 * @return
	 */
	public JianYanReportListEntity getLabReportList(String idCardNo, String subHospitalId, String name,
			String startTime, Long currentPage) throws OperationFailedException, JSONException;

	/**
	 * Has the same parameters as getLabReportList plus a searchText before the page number.
	 */
	public JianChaReportListEntity getExamReportList(String idCardNo, String subHospitalId, String name,
			String startTime, String searchText, Long currentPage) throws OperationFailedException, JSONException;

	/**
	 * WaitingListTask passes its query key, null for the ID card, name and start time, and -1 as
	 * the page; it turns a null result into an empty list.
	 */
	public PageEntity<ClinicRecord> getWaitingInfoList(String idCardNo, String queryKey, String name,
			String startTime, Long currentPage) throws OperationFailedException, JSONException;

	/**
	 * 检测报告，化验---查看详情
	 * 
	 * @return
	 */
	public ReportDetailInfoEntity getReportDetail(String id, String type) throws OperationFailedException,
			JSONException;

	/**
	 * 检测报告，检查---查看详情
	 * 
	 * @return
	 */
	public JianChaReportTextDetailItemEntity getExamReportText(String id, String type) throws OperationFailedException,
			JSONException;

	/**
	 * payType is an int, like the type arguments of getWeixinPayParam and getPayChannels.
	 */
	public OrderInfo createOrder(String hospitalId, String doctorId, String diaryId, int payType)
			throws OperationFailedException, JSONException;

	/**
	 * submitDiagnose and diagnoseBySymptom both return a DiagnoseEntity for a hospital id; the
	 * first takes a DiagnoseEntity, the second a SymptomEntity.
	 */
	public DiagnoseEntity diagnoseBySymptom(SymptomEntity symptom, String hospitalId) throws OperationFailedException,
			JSONException;

	/**
	 * Clears the stored session (local only).
	 */
	public void clearAll();

	/**
	 * 调查问卷相关
	 */
	public SurveyEntity getSurvey(String hospitalId, int category) throws OperationFailedException, JSONException;

	/**
	 * 更新用户资料，返回新的令牌
	 * 
	 * @param user
	 * @param checkCode
	 * @return
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public String updateProfile(UserData user, String checkCode) throws OperationFailedException, JSONException;

	/**
	 * The article URL of the given type.
	 */
	public String getHospitalArticleUrl(int type) throws OperationFailedException, JSONException;

	/**
	 * 默认用药接口
	 */
	public PrescriptionInfoEntity getPrescriptionInfo(String patientID) throws OperationFailedException, JSONException;

	public DoctorDetailEntity getDoctorDetail(String doctorId) throws OperationFailedException, JSONException;

	/**
	 * Returns nothing and declares no exception, the same shape as UserSession.saveHospitalId.
	 */
	public void setHospitalId(String hospitalId);

	/**
	 * Returns a boxed Integer, while getWaitingCount and getQueueNumber return a primitive int.
	 */
	public Integer getRegisterCount(String cardNo) throws OperationFailedException, JSONException;

	/**
	 * Declares only JSONException, unlike the server calls around it, as
	 * ServerResponseParser.parseVersionInfo does.
	 */
	public VersionInfo getVersionInfo() throws JSONException;

	/**
	 * Here limit is an int and type a String, while most other type arguments in this interface
	 * are ints.
	 */
	public List<String> getSearchSuggestions(String query, int limit, String type) throws OperationFailedException, JSONException;

    /**
     * Also declares ParseException, like getOrderDetail, so callers must handle
     * java.text.ParseException as well.
     */
    List<ShiftTable> getShiftTables(String hospDeptId, String doctorId, int type)
            throws OperationFailedException, ParseException, JSONException;
	
	/**
	 * Keyed by an ID card number string, while getPrescriptionInfo takes a patientID.
	 */
	public List<PrescriptionRecordEntity> getPrescriptionRecords(String idCardNo) throws OperationFailedException,
	JSONException;

	
	
}
