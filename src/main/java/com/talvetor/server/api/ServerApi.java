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

/**
 * Client-side contract for all hospital server calls. Most methods throw OperationFailedException
 * when an operation fails, and JSONException when a response cannot be read as expected.
 */
public interface ServerApi {

	/**
	 * 功能：提交/更新用户信息(存在则更新)
	 * 
	 * @param name
	 *            姓名
	 * @param phone
	 *            手机号码
	 * @param gender
	 *            性别
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public void saveUserInfo(String name, String phone, String gender) throws OperationFailedException, JSONException;

	/**
	 * 功能：绑定手机号码<br/>
	 * 
	 * @param phone
	 *            手机号码
	 * @param ycode
	 *            验证码
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public void bindAccount(String phone, String ycode) throws OperationFailedException, JSONException;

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
	 * 功能：保存提交的反馈信息
	 * 
	 * @param feedbackText
	 *            反馈的信息
	 * @param theme
	 *            反馈的主题
	 * @param appVersion
	 *            软件版本
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public void submitFeedback(String feedbackText, String theme, String appVersion) throws OperationFailedException,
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
	 * 功能：删除联系人的实体
	 * 
	 * @param contact
	 *            联系人实体
	 * @throws OperationFailedException
	 *             操作失败异常
	 * @throws JSONException
	 */
	public void deleteContact(ContactEntity contact) throws OperationFailedException, JSONException;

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
	 * Looks up a contact by its name and not by id.
	 */
	public ContactEntity getContact(String lianxiName) throws OperationFailedException, JSONException;

	/**
	 * 获取综合查询的显示信息
	 * */
	public AppointmentOrder getOrderDetail(String id) throws OperationFailedException, ParseException, JSONException;

	/**
	 * submitOrder and submitRegistration take the same entity and return the same result type; the
	 * caller chooses the flow by which one it calls.
	 */
	public SubmitOrderResult submitOrder(OrderSubmitEntity order) throws OperationFailedException, JSONException;

	public SubmitOrderResult submitRegistration(OrderSubmitEntity order) throws OperationFailedException, JSONException;

	public void cancelOrder(String deviceToken) throws OperationFailedException, JSONException;

	public String getServerTime() throws OperationFailedException, JSONException;

	/**
	 * The state is passed as a raw int; the codes it accepts are defined by the server.
	 */
	public void updateAppointmentState(String orderId, int state) throws OperationFailedException, JSONException;

	/**
	 * Takes separate batch, page and pageNum arguments, while getDoctorPage takes a page and a
	 * maximum size.
	 */
	public PageEntity<AppointmentOrderItem> getOrderPage(int batch, int page, int pageNum)
			throws OperationFailedException, JSONException;

	public void cancelAppointment(String orderId) throws OperationFailedException, JSONException;

	/**
	 * 获取微信支付的参数
	 * */
	public WeixinPayParamEntity getWeixinPayParam(String orderId, int type) throws OperationFailedException,
			JSONException;

	// 就诊卡绑定
	public void bindPatientCard(String idNum, String name, String jzkh) throws OperationFailedException, JSONException;

	/**
	 * 查询门诊额外缴费信息
	 */
	public DepartmentDetailEntity getOrderPayStatus(String orderId) throws OperationFailedException, JSONException;

	/**
	 * 查询候诊队列
	 */
	public int getQueueNumber(String orderId) throws OperationFailedException, JSONException;

	public List<OrganEntity> getOrganList() throws OperationFailedException, JSONException;

	public List<SymptomEntity> getSymptomsByOrgan(OrganEntity organEntity) throws OperationFailedException,
			JSONException;

	public List<EntityFirstLevelDepartment> getDepartments(String organId, int type) throws OperationFailedException,
			JSONException;

	/**
	 * The sub-hospital id is a long here, but an int in getQrCodeUrl and a String in the report
	 * list methods.
	 */
	public List<JiuZhenKaEntity> getJiuZhenKaList(String idCardNo, long subhospitalId) throws OperationFailedException,
			JSONException;

	public String getQrCodeUrl(String idCardNo, int subhospitalId) throws OperationFailedException, JSONException;

	public void setReminder(String orderId, String contact, int noticeType) throws OperationFailedException,
			JSONException;

	/**
	 * The day argument is a raw int; how the server reads it is up to the server.
	 */
	public int getWaitingCount(int day) throws OperationFailedException, JSONException;

	public DiagnoseEntity submitDiagnose(DiagnoseEntity d, String reportID) throws OperationFailedException,
			JSONException;

	public List<SubHospitalEntity> getSubHospitals() throws OperationFailedException, JSONException;

	public HospitalDetailEntity getHospitalDetail() throws OperationFailedException, JSONException;

	/**
	 * 获取专家列表
	 * 
	 * @return
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public PageEntity<DoctorListItem> getDoctorPage(String departmentId, int page, int maxSize)
			throws OperationFailedException, JSONException;

	public PageEntity<DoctorBriefEntity> searchDoctors(DoctorSearchParamEntity param) throws OperationFailedException,
			JSONException;

	public List<String> getTimeSlots(String doctorId, int shiftId) throws OperationFailedException, JSONException;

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

	public JianChaReportListEntity getExamReportList(String idCardNo, String subHospitalId, String name,
			String startTime, String searchText, Long currentPage) throws OperationFailedException, JSONException;

	/**
	 * The only caller here passes null for everything except queryKey and uses -1 as the page.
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

	public OrderInfo createOrder(String hospitalId, String doctorId, String diaryId, int payType)
			throws OperationFailedException, JSONException;

	public DiagnoseEntity diagnoseBySymptom(SymptomEntity s, String sessionId) throws OperationFailedException,
			JSONException;

	/**
	 * Clears the stored session (local only).
	 */
	public void clearAll();

	/**
	 * 调查问卷相关
	 */
	public SurveyEntity getSurvey(String sId, int id) throws OperationFailedException, JSONException;

	/**
	 * 快速登录相关接口
	 * 
	 * @param mobile
	 * @param code
	 * @return
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public String getLoginToken(UserData mobile, String code) throws OperationFailedException, JSONException;

	/**
	 * Maps a numeric status code to display text.
	 */
	public String getStatusText(int status) throws OperationFailedException, JSONException;

	/**
	 * 默认用药接口
	 */
	public PrescriptionInfoEntity getPrescriptionInfo(String patientID) throws OperationFailedException, JSONException;

	public DoctorDetailEntity getDoctorDetail(String doctorId) throws OperationFailedException, JSONException;

	/**
	 * No checked exceptions are declared, so a failure cannot be reported to the caller through
	 * them.
	 */
	public void trackEvent(String eventType);

	public Integer getRegisterCount(String cardNo) throws OperationFailedException, JSONException;

	/**
	 * Throws only JSONException and never OperationFailedException.
	 */
	public VersionInfo getVersionInfo() throws JSONException;

	public List<String> getAvailableDates(String doctorId, int shiftId, String date) throws OperationFailedException, JSONException;

    /**
     * Like getOrderDetail, this also declares ParseException.
     */
    List<ShiftTable> getShiftTables(String role, String date, int state)
            throws OperationFailedException, ParseException, JSONException;
	
	public List<PrescriptionRecordEntity> getPrescriptionRecords(String idCardNo) throws OperationFailedException,
	JSONException;

	
	
}
