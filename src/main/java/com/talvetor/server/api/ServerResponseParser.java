/*
 * Declares the parsers that read server replies. Each takes a JSONObject response and returns the
 * entity, list or page it carries; the verify methods return nothing. Every method except
 * parseVersionInfo declares OperationFailedException as well as JSONException, so a parser can
 * reject a reply as a failed operation and not only as malformed JSON. Many return types match
 * ServerApi methods, such as PageEntity<ClinicRecord> for both parseWaitingInfoList and
 * getWaitingInfoList.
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
import com.talvetor.server.entity.EntityFirstLevelDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.OrderInfo;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface ServerResponseParser {

    void verifyResponse(JSONObject response) throws OperationFailedException, JSONException;

    /**
     * Returns the OrderInfo type that ServerApi.createOrder returns.
     */
    OrderInfo parseOrderInfo(JSONObject response) throws OperationFailedException, JSONException;

    /**
     * The verify methods return nothing; they only throw when the response reports a
     * failure.
     */
    void verifyDeleteContactResponse(JSONObject response) throws OperationFailedException, JSONException;

    /**
     * Returns nothing, like the ServerApi calls sendCheckCode and verifyCheckCode.
     */
    void verifySendCodeResponse(JSONObject response) throws OperationFailedException, JSONException;

    void verifyCheckCodeResponse(JSONObject response) throws OperationFailedException, JSONException;

    /**
     * verifyResetPasswordResponse and verifyChangePasswordResponse check the password replies.
     */
    void verifyResetPasswordResponse(JSONObject response) throws OperationFailedException, JSONException;

    void verifyChangePasswordResponse(JSONObject response) throws OperationFailedException, JSONException;

    void verifyLoginResponse(JSONObject response) throws OperationFailedException, JSONException;

    void verifyFeedbackResponse(JSONObject response) throws OperationFailedException, JSONException;

    /**
     * Returns UserData, the type ServerApi.getCurrentUser returns.
     */
    UserData parseUserData(JSONObject response) throws OperationFailedException, JSONException;

    /**
     * Declares ParseException besides the usual two, as ServerApi.getOrderDetail does for the
     * AppointmentOrder it returns.
     */
    AppointmentOrder parseAppointmentOrder(JSONObject response) throws OperationFailedException,
            ParseException, JSONException;

    List<ContactEntity> parseContactList(JSONObject response) throws OperationFailedException,
            JSONException;

    ContactEntity parseContact(JSONObject response) throws OperationFailedException, JSONException;

    /**
     * Returns a String, the type ServerApi.updateProfile returns.
     */
    String parseTokenValue(JSONObject response) throws OperationFailedException, JSONException;

    void verifyUpdateContactResponse(JSONObject response) throws OperationFailedException, JSONException;

	/**
	 * parseDoctorPageResult yields pages of DoctorListItem, the type getDoctorPage returns.
	 * parseDoctorSearchPage and parseDoctorBriefPage both yield pages of DoctorBriefEntity, the
	 * type searchDoctors returns.
	 */
	public PageEntity<DoctorListItem> parseDoctorPageResult(JSONObject response)
			throws OperationFailedException, JSONException;

	public PageEntity<DoctorBriefEntity> parseDoctorSearchPage(JSONObject response)
			throws OperationFailedException, JSONException;

	public PageEntity<DoctorBriefEntity> parseDoctorBriefPage(JSONObject response)
			throws OperationFailedException, JSONException;

	public SubmitOrderResult parseSubmitResult(JSONObject response) throws OperationFailedException,
			JSONException;

	public List<JiuZhenKaEntity> parseJiuZhenKaList(JSONObject response) throws OperationFailedException, JSONException;

	public void verifyCancelOrderResponse(JSONObject response) throws OperationFailedException, JSONException;

	/**
	 * Returns a String, the type of getHospitalArticleUrl and getQrCodeUrl.
	 */
	public String parseUrl(JSONObject response) throws OperationFailedException, JSONException;

	public PageEntity<AppointmentOrderItem> parseOrderPage(JSONObject response) throws OperationFailedException,
			JSONException;

	/**
	 * Returns a primitive int read from the JSONObject named s; getPatientStatus also returns an
	 * int.
	 */
	public int parseStatusCode(JSONObject s) throws OperationFailedException, JSONException;

	public JianChaReportListEntity parseExamReport(JSONObject response) throws OperationFailedException, JSONException;

    public List<EntityFirstLevelDepartment> parseDepartments(JSONObject response) throws OperationFailedException,
            JSONException;
	

	public DoctorDetailEntity parseDoctorDetail(JSONObject response) throws OperationFailedException,
			JSONException;

	public List<SubHospitalEntity> parseSubHospitals(JSONObject response) throws OperationFailedException,
			JSONException;

	/**
	 * Declares ParseException, as ServerApi.getShiftTables does.
	 */
	public List<ShiftTable> parseShiftTables(JSONObject response) throws OperationFailedException, ParseException,
			JSONException;

	/**
	 * Returns a Long, the type ServerApi.saveContact returns for the new contact id.
	 */
	public Long parseContactId(JSONObject response) throws OperationFailedException, JSONException;

	public List<OrganEntity> parseOrganList(JSONObject response) throws OperationFailedException, JSONException;

	/**
	 * Returns a boxed Integer, like getRegisterCount, whereas parseStatusCode and parseQueueNumber
	 * return a primitive int.
	 */
	public Integer parseCount(JSONObject s) throws OperationFailedException, JSONException;

	public WeixinPayParamEntity parseWeixinPayParam(JSONObject response) throws OperationFailedException, JSONException;

	public HospitalDetailEntity parseHospitalDetail(JSONObject response) throws OperationFailedException, JSONException;

	public int parseQueueNumber(JSONObject response) throws OperationFailedException, JSONException;

	public DepartmentDetailEntity parseOrderPayStatus(JSONObject response) throws OperationFailedException,
			JSONException;

    /**
     * Returns an ArrayList, while every other list parser here is typed as List.
     */
    public ArrayList<String> parseNameList(JSONObject response) throws OperationFailedException,
            JSONException;

	/**
	 * 获取智能导诊信息
	 */
	public DiagnoseEntity parseDiagnose(JSONObject response) throws OperationFailedException, JSONException;

	/**
	 * Pairs by signature with ServerApi.getVersionInfo, which likewise declares only
	 * JSONException.
	 */
	public VersionInfo parseVersionInfo(JSONObject response) throws JSONException;

	/**
	 * parseLabReport returns JianYanReportListEntity and parseExamReport returns
	 * JianChaReportListEntity, the types of getLabReportList and getExamReportList.
	 */
	public JianYanReportListEntity parseLabReport(JSONObject response) throws OperationFailedException, JSONException;

	public ReportDetailInfoEntity parseReportDetail(JSONObject response) throws OperationFailedException, JSONException;

	public JianChaReportTextDetailItemEntity parseExamReportText(JSONObject response) throws OperationFailedException,
			JSONException;


    public List<SymptomEntity> parseOrganSymptoms(JSONObject response) throws OperationFailedException,
            JSONException;

    /**
     * Returns the same PageEntity<ClinicRecord> type as getWaitingInfoList, whose total page
     * number and list WaitingListTask reads.
     */
    public PageEntity<ClinicRecord> parseWaitingInfoList(JSONObject response) throws OperationFailedException,
            JSONException;


	/**
	 * 调查问卷相关
	 */
	public SurveyEntity parseSurvey(JSONObject json) throws OperationFailedException, JSONException;

	public String parseResultText(JSONObject response) throws OperationFailedException, JSONException;

	/**
	 * 默认用药接口
	 */
	public PrescriptionInfoEntity parsePrescriptionInfo(JSONObject response) throws OperationFailedException,
			JSONException;

	/**
	 * Returns the same list type as ServerApi.getPrescriptionRecords.
	 */
	public List<PrescriptionRecordEntity> parsePrescriptionRecords(JSONObject response)
			throws OperationFailedException, JSONException;

	/**
	 * Returns a List of Strings, the same content type parseNameList returns as an ArrayList.
	 */
	public List<String> parseDateList(JSONObject response) throws OperationFailedException, JSONException;
    
}
