/*
 * Turns JSON responses from the hospital server into the app's entity objects, with one method for
 * each kind of response. Every parser except parseVersionInfo calls checkResultCode before it
 * reads any data. That check reads the integer "code" and, when code is 0, the optional "flag";
 * many methods also call checkFlag afterwards. A non-zero flag or any non-zero code ends parsing
 * with OperationFailedException, and codes -2, -4 and -6 also send an app-wide broadcast first.
 * After the checks, fields read with getX throw JSONException when the key is missing, while
 * fields read with optX fall back to a default, so each method's mix of the two decides how strict
 * it is.
 */
package com.talvetor.server.impl;

import android.app.Application;
import android.content.Intent;

import com.google.inject.Inject;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.reports.JianChaReportListEntity;
import com.talvetor.palmHospital.reports.JianChaReportListItemEntity;
import com.talvetor.palmHospital.reports.JianChaReportTextDetailItemEntity;
import com.talvetor.palmHospital.reports.JianYanReportListEntity;
import com.talvetor.palmHospital.reports.JianYanReportListItemEntity;
import com.talvetor.server.api.ServerResponseParser;
import com.talvetor.server.config.DateUtils;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.AppointmentOrderItem;
import com.talvetor.server.entity.ClinicRecord;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.DepartmentDetailEntity;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DoctorListItem;
import com.talvetor.server.entity.DrugEntity;
import com.talvetor.server.entity.EntityFirstLevelDepartment;
import com.talvetor.server.entity.EntitySecondLevelDepartment;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.HospDep;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PageEntity;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.RegisterType;
import com.talvetor.server.entity.ReportColumnEntity;
import com.talvetor.server.entity.ReportDetailEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.entity.SurveyListEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ServerResponseParser and keeps no state besides the injected Application; each call
 * reads only the JSONObject passed to it and builds fresh result objects.
 */
public class ResponseParser implements ServerResponseParser {
    /**
     * Set by Guice injection. It must be in place before any error branch of checkResultCode runs,
     * because those branches read string resources from it and sendLoginTimeout broadcasts through
     * it; a successful code 0 never touches it.
     */
    @Inject
    private Application application;

    /**
     * 如果服务器返回的不是 0，则抛出异常 {@link OperationFailedException}
     *
     * @param jObject
     * @throws OperationFailedException
     * @throws JSONException
     */
    @SuppressWarnings("ConstantConditions")
    private void checkResultCode(JSONObject jObject) throws OperationFailedException, JSONException {
        // getInt throws JSONException when "code" is absent or cannot be read as an int, so a
        // response with no code is never treated as success.
        int code = jObject.getInt("code");

        // Only 0 returns normally, and only when flag is 0 or absent; every other value throws.
        // The third OperationFailedException argument is -2 for the session cases (-2 and -6) and
        // 0 for every other code, which keeps those two apart from the rest.
        switch (code) {
            case 0:
                // A missing flag counts as 0. Example: {"code":0} passes, while
                // {"code":0,"flag":3,"message":"x"} reaches checkFlag and throws with the message
                // "x".
                int flag = jObject.optInt("flag", 0);
                if (flag != 0) {
                    checkFlag(jObject);
                }
                //服务端业务逻辑错误
                return;
            // A system error takes its message from the app's resources, not from the server, and
            // sends no broadcast.
            case -1:
                throw new OperationFailedException(application.getString(R.string.token_failed_system_error), code,
                        0);
            case -2:
                //登录超时
                String tokenOverTime = application.getString(R.string.token_failed_invalied);
                // The broadcast goes out before the throw, so it is sent even if the caller
                // catches the exception.
                sendLoginTimeout(code, tokenOverTime);
                throw new OperationFailedException(tokenOverTime, code, -2);
            case -4:
                //版本过低
                String currentVersionTooLow = getErrorInfo(jObject, application.getString(R.string.current_version_too_low));
                sendLoginTimeout(code, currentVersionTooLow);
                throw new OperationFailedException(currentVersionTooLow, code, 0);
            case -6:
                //冲突
                String tokenFailedConflict = application.getString(R.string.token_failed_conflict);
                // The exception reuses the session marker -2, as case -2 does, but the broadcast
                // carries code -6.
                sendLoginTimeout(code, tokenFailedConflict);
                throw new OperationFailedException(tokenFailedConflict, code, -2);
            default:
                // Any other code, positive or negative (for example 1 or -3), throws with the
                // server's "errorInfo", or with a fallback that names the code.
                throw new OperationFailedException(getErrorInfoWithCode(jObject, code), code, 0);
        }
    }

    /**
     * Sends the action "broadcast_login_timeout" with the raw code as the int extra "code" and the
     * text as "message". checkResultCode calls it for -2, -4 and -6, not only for timeouts.
     */
    private void sendLoginTimeout(int code, String message) {
        Intent intent = new Intent("broadcast_login_timeout").putExtra("code", code).putExtra("message", message);
        application.sendBroadcast(intent);
    }

    /**
     * Returns the server's "errorInfo" when present and otherwise the fallback passed in. A
     * missing key is only logged through printStackTrace and is not rethrown, so the caller always
     * gets a message.
     */
    private String getErrorInfo(JSONObject jObject, String errorInfo) {
        try {
            errorInfo = jObject.getString("errorInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorInfo;
    }

    private String getErrorInfoWithCode(JSONObject jObject, int code) {
        // The fallback names the code, so an unknown status still shows which value arrived; for
        // code 7 the text ends in "：7".
        String errorInfo = "服务器返回未知参数：" + code;
        try {
            errorInfo = jObject.getString("errorInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorInfo;
    }

    /**
     * flag 不为 0 时抛出 {@link OperationFailedException}，消息取自服务器返回的 message。
     *
     * @param jObject
     * @throws OperationFailedException
     */
    public void checkFlag(JSONObject jObject) throws OperationFailedException {
        // Looks only at "flag" and never at "code". When "message" is absent, the text names the
        // flag value; for example {"flag":2} throws with a message ending in "：2".
        int flag = jObject.optInt("flag", 0);
        if (flag != 0) {
            throw new OperationFailedException(jObject.optString("message", "服务返回失败：" + flag));
        }
    }

    @Override
    public void verifyResponse(JSONObject response) throws OperationFailedException, JSONException {

        // checkResultCode runs first, so a non-zero code produces its own message and broadcast
        // before flag is looked at. The response passes only when code is 0 and flag is 0 or
        // absent.
        checkResultCode(response);
        checkFlag(response);

    }

    /**
     * Same two checks as verifyResponse. Nothing is read from a successful response; success is
     * simply the absence of an exception.
     */
    @Override
    public void verifySendCodeResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    @Override
    public void verifyCheckCodeResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    @Override
    public void verifyResetPasswordResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    /**
     * Login success is judged only by code and flag; the token itself comes from parseTokenValue.
     */
    @Override
    public void verifyLoginResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    /**
     * Builds a two-level department tree. Each "depts" entry becomes a first-level department
     * named by "name", and each entry of its "childs" array becomes a second-level department with
     * "deptId" and "deptName". optJSONArray returns null for a missing key and both loops call
     * length() on the result, so both arrays must be present. Empty arrays give empty lists.
     */
    @Override
    public List<EntityFirstLevelDepartment> parseDepartments(JSONObject jResult)
            throws OperationFailedException, JSONException {
        checkResultCode(jResult);
        List<EntityFirstLevelDepartment> departments = new ArrayList<EntityFirstLevelDepartment>();

        JSONArray jArray = jResult.optJSONArray("depts");

        for (int i = 0; i < jArray.length(); i++) {
            // A first-level department gets only its name; no id is read for it, so selection
            // happens through the second-level ids.
            EntityFirstLevelDepartment department = new EntityFirstLevelDepartment();
            List<EntitySecondLevelDepartment> subs = new ArrayList<EntitySecondLevelDepartment>();
            JSONObject jObject = jArray.getJSONObject(i);
            department.setName(jObject.getString("name"));
            JSONArray ja = jObject.optJSONArray("childs");
            for (int j = 0; j < ja.length(); j++) {
                JSONObject jo = ja.getJSONObject(j);
                EntitySecondLevelDepartment epd = new EntitySecondLevelDepartment();
                epd.setId(jo.getString("deptId"));
                epd.setName(jo.getString("deptName"));
                subs.add(epd);
            }
            department.setSecondLevelDepartments(subs);
            departments.add(department);
        }

        return departments;
    }

    /**
     * Converts each entry of "items" into a ShiftTable, keeping the server's order. Every field is
     * read with getX, so one incomplete entry fails the whole list with JSONException. "items"
     * must be present, because length() is called on the optJSONArray result.
     */
    @Override
    public List<ShiftTable> parseShiftTables(JSONObject response) throws OperationFailedException, ParseException,
            JSONException {
        checkResultCode(response);

        List<ShiftTable> shiftTables = new ArrayList<ShiftTable>();

        JSONArray items = response.optJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject object = items.getJSONObject(i);
            ShiftTable shiftTable = new ShiftTable();

            shiftTable.setShiftCaseId(object.getString("shiftCaseId"));
            shiftTable.setApm(object.getString("apm"));
            // The declared ParseException can only come from this call, and it aborts the whole
            // list rather than skipping the entry. The accepted date format is whatever
            // DateUtils.parseShiftDate expects.
            shiftTable.setDate(DateUtils.parseShiftDate(object.getString("date")));
            shiftTable.setPrice(object.getInt("price"));
            shiftTable.setClinicType(object.getString("clinicType"));
            shiftTable.setHospDeptId(object.getString("hospDeptId"));
            shiftTable.setHospDeptName(object.getString("hospDeptName"));
            shiftTable.setOrderNum(object.getInt("orderNum"));
            // The raw int is mapped through toShiftStatus rather than stored as it is.
            shiftTable.setStatus(toShiftStatus(object.getInt("status")));

            shiftTables.add(shiftTable);
        }

        return shiftTables;
    }

    /**
     * Maps the server's status number onto ShiftTable.Status, with 0 to 5 each getting its own
     * constant. Any other value, such as 9 or -1, falls back to OVER, the same constant as 0, so
     * an unexpected status never fails the parse.
     */
    private ShiftTable.Status toShiftStatus(int status) {
        switch (status) {
            case 0:
                return ShiftTable.Status.OVER;
            case 1:
                return ShiftTable.Status.CANCELED;
            case 2:
                return ShiftTable.Status.STOPPED;
            case 3:
                return ShiftTable.Status.FULL;
            case 4:
                return ShiftTable.Status.AVAILABLE;
            case 5:
                return ShiftTable.Status.INAVAILABLE;
            default:
                return ShiftTable.Status.OVER;
        }

    }

    /**
     * Builds the booking form description in four nested layers: fixed order fields, the time
     * sections, the required configs, each config's entries, and each entry's name/value options.
     * Both status checks run first. Each of the four arrays must be present (it may be empty),
     * since length() is called on every optJSONArray result.
     */
    @Override
    public OrderInfo parseOrderInfo(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);

        OrderInfo orderInfo = new OrderInfo();

        orderInfo.setHospDeptId(response.getString("hospDeptId"));
        orderInfo.setDeptName(response.getString("deptName"));
        orderInfo.setClinicFee(response.getInt("clinicFee"));
        orderInfo.setClinicTypeId(response.getString("clinicTypeId"));
        orderInfo.setClinicType(response.getString("clinicType"));
        orderInfo.setHospitalName(response.getString("hospitalName"));
        orderInfo.setExpertId(response.getString("expertId"));
        orderInfo.setExpertName(response.getString("expertName"));
        // Missing age limits default to 0 and 150. A missing sexLimit defaults to 3, the same
        // default parseUserData uses for sex; every other top-level field here is required.
        orderInfo.setAgeLowerLimit(response.optInt("ageLowerLimit", 0));
        orderInfo.setAgeTopLimit(response.optInt("ageTopLimit", 150));
        orderInfo.setSexLimit(response.optInt("sexLimit", 3));
        orderInfo.setVisitDate(response.getString("visitDate"));
        orderInfo.setVisitTime(response.getString("visitTime"));
        // getBoolean requires "hasEscort" to be present; a missing key throws JSONException.
        orderInfo.setHasEscort(response.getBoolean("hasEscort"));

        JSONArray timeSectionArray = response.optJSONArray("timeSections");
        List<OrderInfo.TimeSection> timeSectionList = new ArrayList<OrderInfo.TimeSection>();
        for (int i = 0; i < timeSectionArray.length(); i++) {
            JSONObject object = timeSectionArray.getJSONObject(i);
            // TimeSection, RequiredConfig and RequiredEntry are inner classes of OrderInfo, so
            // each one is created through orderInfo and bound to that instance.
            OrderInfo.TimeSection timeSection = orderInfo.new TimeSection();

            timeSection.setTimeId(object.getString("timeId"));
            // The server key is spelled "avaliable" and must match exactly; its value must be an
            // int.
            timeSection.setAvailable(object.getInt("avaliable"));
            timeSection.setTimeSection(object.getString("timeSection"));

            timeSectionList.add(timeSection);
        }
        orderInfo.setTimeSections(timeSectionList);

        List<OrderInfo.RequiredConfig> requiredConfigList = new ArrayList<OrderInfo.RequiredConfig>();
        JSONArray requiredConfigsArray = response.optJSONArray("requiredConfigs");
        for (int i = 0; i < requiredConfigsArray.length(); i++) {
            JSONObject object = requiredConfigsArray.getJSONObject(i);
            OrderInfo.RequiredConfig requiredConfig = orderInfo.new RequiredConfig();

            requiredConfig.setVisitTypeId(object.getString("visitTypeId"));
            requiredConfig.setVisitTypeName(object.getString("visitTypeName"));
            // "selected" is read per config, so more than one config can arrive marked as
            // selected; nothing here enforces a single choice.
            requiredConfig.setSelected(object.getBoolean("selected"));

            JSONArray requireEntrysArray = object.optJSONArray("requireEntrys");
            List<OrderInfo.RequiredEntry> requiredEntrys = new ArrayList<OrderInfo.RequiredEntry>();
            for (int j = 0; j < requireEntrysArray.length(); j++) {
                JSONObject entry = requireEntrysArray.getJSONObject(j);
                OrderInfo.RequiredEntry requiredEntry = orderInfo.new RequiredEntry();

                requiredEntry.setName(entry.getString("name"));
                requiredEntry.setMemo(entry.getString("memo"));
                requiredEntry.setType(entry.getInt("type"));
                requiredEntry.setRequired(entry.getBoolean("require"));
                // validator is optional and becomes an empty string when absent; every other entry
                // field is required.
                requiredEntry.setValidator(entry.optString("validator", ""));

                List<NameValues> nameValuesList = new ArrayList<NameValues>();
                // "nameValues" must be present on every entry, even one with no options, where it
                // has to be an empty array.
                JSONArray nameValuesArray = entry.optJSONArray("nameValues");
                for (int k = 0; k < nameValuesArray.length(); k++) {
                    JSONObject nameValuesEntry = nameValuesArray.getJSONObject(k);
                    NameValues nameValues = new NameValues();

                    // All four option fields are required strings; "ref" and "refValue" are kept
                    // exactly as sent.
                    nameValues.setName(nameValuesEntry.getString("name"));
                    nameValues.setValue(nameValuesEntry.getString("value"));
                    nameValues.setRef(nameValuesEntry.getString("ref"));
                    nameValues.setRefValue(nameValuesEntry.getString("refValue"));

                    nameValuesList.add(nameValues);
                }

                requiredEntry.setNameValues(nameValuesList);

                requiredEntrys.add(requiredEntry);
            }
            requiredConfig.setRequiredEntries(requiredEntrys);

            requiredConfigList.add(requiredConfig);
        }

        orderInfo.setRequiredConfigs(requiredConfigList);

        return orderInfo;
    }

    /**
     * Every field is read with optX, so missing keys never throw: strings become "" and the
     * coordinates 0.0. headPhoto is filled from "hospitalPhoto", the same value as hospitalPhoto,
     * while the header background comes from "hospitalHeadBgPic".
     */
    @Override
    public HospitalDetailEntity parseHospitalDetail(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);

        HospitalDetailEntity hospitalDetailEntity = new HospitalDetailEntity();

        hospitalDetailEntity.setHospitalName(response.optString("hospitalName"));
        hospitalDetailEntity.setHospitalId(response.optString("hospitalId"));
        hospitalDetailEntity.setHospitalIntroduction(response.optString("hospitalIntroduction"));
        hospitalDetailEntity.setHospitalAddress(response.optString("hospitalAddress"));
        hospitalDetailEntity.setHospitalLongitude(response.optDouble("hospitalLongitude", 0));
        hospitalDetailEntity.setHospitalLatitude(response.optDouble("hospitalLatitude", 0));
        hospitalDetailEntity.setHospitalPhone(response.optString("hospitalPhone"));
        hospitalDetailEntity.setHospitalRule(response.optString("hospitalRule"));
        hospitalDetailEntity.setHospitalPhoto(response.optString("hospitalPhoto"));
        hospitalDetailEntity.setHospitalLevel(response.optString("hospitalLevel"));
        hospitalDetailEntity.setHeadPhoto(response.optString("hospitalPhoto"));
        hospitalDetailEntity.setHeadBgPic(response.optString("hospitalHeadBgPic"));
        hospitalDetailEntity.setReserveOpenTime(response.optString("reserveOpenTime"));
        hospitalDetailEntity.setHospitalTraffic(response.optString("hospitalTraffic"));

        return hospitalDetailEntity;
    }

    /**
     * Shared by parseDoctorBriefPage and parseDoctorSearchPage, so a change here affects both. The
     * array must not be null. "feature" is optional and becomes "" when absent,
     * "doctorHaoyuanStatus" is optional, and all the other fields are required strings.
     */
    private List<DoctorBriefEntity> parseDoctorBriefs(JSONArray array) throws JSONException {
        List<DoctorBriefEntity> doctorBriefEntityList = new ArrayList<DoctorBriefEntity>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);

            DoctorBriefEntity doctorBriefEntity = new DoctorBriefEntity();

            doctorBriefEntity.setDoctorId(object.getString("doctorId"));
            doctorBriefEntity.setDoctorName(object.getString("doctorName"));
            doctorBriefEntity.setDoctorTechnicalTitle(object.getString("doctorTechnicalTitle"));
            doctorBriefEntity.setDoctorAcademicTitle(object.getString("doctorAcademicTitle"));
            doctorBriefEntity.setFeature(object.optString("feature"));
            doctorBriefEntity.setDoctorPhoto(object.getString("doctorPhoto"));
            doctorBriefEntity.setDepartmentId(object.getString("departmentId"));
            doctorBriefEntity.setDepartmentName(object.getString("departmentName"));
            doctorBriefEntity.setHospitalId(object.getString("hospitalId"));
            doctorBriefEntity.setHospitalName(object.getString("hospitalName"));
            // isNull is true both for an absent key and for an explicit JSON null, so in either
            // case the setter is skipped and the entity keeps its own default status.
            if (!object.isNull("doctorHaoyuanStatus")) {
                doctorBriefEntity.setDoctorHaoyuanStatus(object.getInt("doctorHaoyuanStatus"));
            }

            doctorBriefEntityList.add(doctorBriefEntity);
        }

        return doctorBriefEntityList;
    }

    /**
     * The four paging numbers are required ints here, unlike parseDoctorPageResult, where they
     * fall back to 0.
     */
    @Override
    public PageEntity<DoctorBriefEntity> parseDoctorBriefPage(JSONObject response) throws OperationFailedException,
            JSONException {
        checkResultCode(response);
        PageEntity<DoctorBriefEntity> doctorBriefEntityPageEntity = new PageEntity<DoctorBriefEntity>();
        doctorBriefEntityPageEntity.setPageNo(response.getInt("pageNo"));
        doctorBriefEntityPageEntity.setPageSize(response.getInt("pageSize"));
        doctorBriefEntityPageEntity.setPageCount(response.getInt("pageCount"));
        doctorBriefEntityPageEntity.setRecordCount(response.getInt("recordCount"));
        doctorBriefEntityPageEntity.setItems(parseDoctorBriefs(response.optJSONArray("items")));

        return doctorBriefEntityPageEntity;
    }

    /**
     * A search response carries only recordCount; pageNo, pageSize and pageCount stay at whatever
     * PageEntity starts with.
     */
    @Override
    public PageEntity<DoctorBriefEntity> parseDoctorSearchPage(JSONObject response) throws OperationFailedException,
            JSONException {
        checkResultCode(response);
        PageEntity<DoctorBriefEntity> doctorBriefEntityPageEntity = new PageEntity<DoctorBriefEntity>();
        doctorBriefEntityPageEntity.setRecordCount(response.getInt("recordCount"));
        doctorBriefEntityPageEntity.setItems(parseDoctorBriefs(response.optJSONArray("items")));

        return doctorBriefEntityPageEntity;
    }

    /**
     * Every field is read with getString, so the detail view needs all eleven keys, including
     * "feature", which the brief and list parsers treat as optional.
     */
    @Override
    public DoctorDetailEntity parseDoctorDetail(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);

        DoctorDetailEntity doctorDetailEntity = new DoctorDetailEntity();

        doctorDetailEntity.setDoctorId(response.getString("doctorId"));
        doctorDetailEntity.setDoctorName(response.getString("doctorName"));
        doctorDetailEntity.setDoctorTechnicalTitle(response.getString("doctorTechnicalTitle"));
        doctorDetailEntity.setDoctorAcademicTitle(response.getString("doctorAcademicTitle"));
        doctorDetailEntity.setHospitalId(response.getString("hospitalId"));
        doctorDetailEntity.setHospitalName(response.getString("hospitalName"));
        doctorDetailEntity.setDoctorPhoto(response.getString("doctorPhoto"));
        doctorDetailEntity.setFeature(response.getString("feature"));
        doctorDetailEntity.setIntroduction(response.getString("introduction"));
        doctorDetailEntity.setDepartmentId(response.getString("departmentId"));
        doctorDetailEntity.setDepartmentName(response.getString("departmentName"));

        return doctorDetailEntity;
    }

    /**
     * The empty result object is created before checkFlag and is discarded if the flag check
     * throws. All eight fields are required; "needPay" is read as a boolean.
     */
    @Override
    public SubmitOrderResult parseSubmitResult(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        SubmitOrderResult submitOrderResult = new SubmitOrderResult();
        checkFlag(response);
        submitOrderResult.setOrderNo(response.getString("orderNo"));
        submitOrderResult.setClinicAddress(response.getString("clinicAddress"));
        submitOrderResult.setFetchAddress(response.getString("fetchAddress"));
        submitOrderResult.setNeedPay(response.getBoolean("needPay"));
        submitOrderResult.setOrderDate(response.getString("orderDate"));
        submitOrderResult.setOrderMsg(response.getString("orderMsg"));
        submitOrderResult.setClinicDate(response.getString("clinicDate"));
        submitOrderResult.setClinicTime(response.getString("clinicTime"));

        return submitOrderResult;
    }

    /**
     * Builds one ContactEntity per "items" entry. "verified" feeds the status, while parseContact
     * takes status from "status". "birthday", "sex", "isDefault" and "age" are optional; the other
     * fields are required.
     */
    @Override
    public List<ContactEntity> parseContactList(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);

        List<ContactEntity> contactEntityList = new ArrayList<ContactEntity>();
        JSONArray items = response.optJSONArray("items");

        for (int i = 0; i < items.length(); i++) {
            JSONObject object = items.getJSONObject(i);

            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setId(object.getString("id"));
            contactEntity.setName(object.getString("name"));
            contactEntity.setMobile(object.getString("mobile"));
            contactEntity.setCardNo(object.getString("cardNo"));
            contactEntity.setBirthday(object.optString("birthday"));
            // "relation" must be an int; how it maps to ContactRelation is decided inside
            // fromValue.
            contactEntity.setRelation(ContactRelation.fromValue(object.getInt("relation")));
            contactEntity.setStatus(object.getInt("verified"));
            // A missing sex uses the default gender's own code, so Gender.fromCode always receives
            // a value and yields the default gender in that case.
            contactEntity.setGender(Gender.fromCode(object.optInt("sex", Gender.defaultGender().getCode())));
            contactEntity.setDefaultStatus(object.optInt("isDefault"));
            // Age is stored as text; a missing age becomes "0", and 42 becomes "42".
            contactEntity.setAge(object.optInt("age") + "");

            contactEntityList.add(contactEntity);
        }

        return contactEntityList;
    }

    /**
     * Reads a single contact with its full address. More fields are required here than in the list
     * parser: age, birthday and all the province, city and area ids and names must be present.
     * Only "status" falls back to 0.
     */
    @Override
    public ContactEntity parseContact(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setId(response.getString("id"));
        contactEntity.setName(response.getString("name"));
        contactEntity.setMobile(response.getString("mobile"));
        contactEntity.setCardNo(response.getString("cardNo"));
        contactEntity.setProvinceId(response.getString("provinceId"));
        contactEntity.setProvinceName(response.getString("provinceName"));
        contactEntity.setCityId(response.getString("cityId"));
        contactEntity.setCityName(response.getString("cityName"));
        contactEntity.setAreaId(response.getString("areaId"));
        contactEntity.setAreaName(response.getString("areaName"));
        // Here age is required and is converted to text, so 35 becomes "35".
        contactEntity.setAge(response.getInt("age") + "");
        contactEntity.setAddress(response.getString("address"));
        contactEntity.setHealthCard(response.getString("healthCard"));
        contactEntity.setBirthday(response.getString("birthday"));
        // isNull covers both a missing "sex" key and an explicit null, and both give the default
        // gender; any other value must be an int code.
        if (response.isNull("sex")) {
            contactEntity.setGender(Gender.defaultGender());
        } else {
            contactEntity.setGender(Gender.fromCode(response.getInt("sex")));
        }
        contactEntity.setRelation(ContactRelation.fromValue(response.getInt("relation")));
        contactEntity.setStatus(response.optInt("status"));

        return contactEntity;
    }

    /**
     * Returns the id under "patientId" as a Long, boxed from getLong; the key is required.
     */
    @Override
    public Long parseContactId(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
        return response.getLong("patientId");
    }

    @Override
    public void verifyChangePasswordResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    @Override
    public void verifyFeedbackResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    /**
     * Lenient by design: after the status check nothing is required, and each field falls back to
     * a default. Strings default to "", sex to 3, age to 0, and regType to 1, which
     * RegisterType.fromValue converts. isModName and isModMobile default to 1 and isRealNameVerify
     * to 0.
     */
    @Override
    public UserData parseUserData(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        UserData userData = new UserData();
        userData.setEmail(response.optString("email", ""));
        userData.setMobile(response.optString("mobile", ""));
        userData.setUserName(response.optString("userName", ""));
        // name and userName are both filled from "userName", so the two always hold the same text
        // after parsing.
        userData.setName(response.optString("userName", ""));
        userData.setIdentityNo(response.optString("identityCard", ""));
        userData.setUserId(response.optString("userId", ""));
        userData.setLoginName(response.optString("loginName", ""));
        userData.setSex(response.optInt("sex", 3));
        userData.setAge(response.optInt("age"));
        userData.setHeadImage(response.optString("headImage", ""));
        userData.setHealthCard(response.optString("healthCard", ""));
        userData.setPatientId(response.optString("patientId", ""));
        userData.setNickName(response.optString("nickName", ""));
        userData.setRegType(RegisterType.fromValue(response.optInt("regType", 1)));
        userData.setIsModName(response.optInt("isModName", 1));
        userData.setIsModMobile(response.optInt("isModMobile", 1));
        userData.setModNameDesc(response.optString("modNameDesc", ""));
        userData.setModMobileDesc(response.optString("modMobileDesc", ""));
        userData.setBirthday(response.optString("birthday", ""));
        userData.setGmtCreated(response.optString("gmtCreated", ""));
        userData.setIsRealNameVerify(response.optInt("isRealNameVerify", 0));
        return userData;
    }

    /**
     * The token is read from "authentication" with optString, so a response without it returns ""
     * instead of throwing.
     */
    @Override
    public String parseTokenValue(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
        return response.optString("authentication");
    }

    @Override
    public void verifyUpdateContactResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    @Override
    public void verifyDeleteContactResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    /**
     * Every field is required, and the key spellings "expertTechicalTitle", "agentCardNO" and
     * "waitEserialNo" must match the server's exactly. "action", "orderType" and "clinicFee" must
     * be ints; the other fields are strings.
     */
    @Override
    public AppointmentOrder parseAppointmentOrder(JSONObject response) throws OperationFailedException, ParseException,
            JSONException {
        checkResultCode(response);

        AppointmentOrder appointmentOrder = new AppointmentOrder();

        appointmentOrder.setOrderNo(response.getString("orderNo"));
        appointmentOrder.setCreatedTime(response.getString("createdTime"));
        appointmentOrder.setHospitalId(response.getString("hospitalId"));
        appointmentOrder.setHospitalName(response.getString("hospitalName"));
        appointmentOrder.setHospitalAddress(response.getString("hospitalAddress"));
        appointmentOrder.setExpertId(response.getString("expertId"));
        appointmentOrder.setExpertName(response.getString("expertName"));
        appointmentOrder.setExpertPhoto(response.getString("expertPhoto"));
        appointmentOrder.setExpertTechnicalTitle(response.getString("expertTechicalTitle"));
        appointmentOrder.setExpertAcademicTitle(response.getString("expertAcademicTitle"));
        appointmentOrder.setHospDeptId(response.getString("hospDeptId"));
        appointmentOrder.setHospDeptName(response.getString("hospDeptName"));
        appointmentOrder.setOrderStatus(response.getString("orderStatus"));
        appointmentOrder.setAction(response.getInt("action"));
        appointmentOrder.setClinicType(response.getString("clinicType"));
        appointmentOrder.setClinicFee(response.getInt("clinicFee"));
        // clinicDate is the only field converted on the way in. ParseException from
        // DateUtils.parseClinicDate aborts the whole order.
        appointmentOrder.setClinicDate(DateUtils.parseClinicDate(response.getString("clinicDate")));
        appointmentOrder.setClinicTime(response.getString("clinicTime"));
        appointmentOrder.setClinicAddress(response.getString("clinicAddress"));
        appointmentOrder.setFetchAddress(response.getString("fetchAddress"));
        appointmentOrder.setCardNo(response.getString("cardNo"));
        appointmentOrder.setName(response.getString("name"));
        appointmentOrder.setMobile(response.getString("mobile"));
        appointmentOrder.setAgentName(response.getString("agentName"));
        appointmentOrder.setAgentCardNo(response.getString("agentCardNO"));
        appointmentOrder.setAgentMobile(response.getString("agentMobile"));

        // The visit, payment and queue fields are required too, so a response missing any one of
        // them throws JSONException.
        appointmentOrder.setVisitType(response.getString("visitType"));
        appointmentOrder.setOrderType(response.getInt("orderType"));
        appointmentOrder.setPayType(response.getString("payType"));
        appointmentOrder.setClinicNo(response.getString("clinicNo"));
        appointmentOrder.setWaitSerialNo(response.getString("waitEserialNo"));
        appointmentOrder.setServerTime(response.getString("serverTime"));

        return appointmentOrder;
    }

    @Override
    public void verifyCancelOrderResponse(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
    }

    /**
     * No status check runs here: the fields are read whatever the "code" says, and a missing
     * required key throws JSONException. lowestVersion goes through optDouble and string
     * concatenation, so 3 becomes "3.0" and a missing or non-numeric value becomes "NaN".
     */
    @Override
    public VersionInfo parseVersionInfo(JSONObject response) throws JSONException {
        VersionInfo versionInfo = new VersionInfo();

        versionInfo.setVersionName(response.getString("versionName"));
        versionInfo.setVersionCode(response.getInt("versionCode"));
        versionInfo.setDesc(response.getString("desc"));
        versionInfo.setDownUrl(response.getString("downUrl"));
        versionInfo.setLowestVersion(response.optDouble("lowestVersion") + "");

        return versionInfo;
    }

    /**
     * Lists the "items" entries as OrganEntity objects with the required "partId" and "partName".
     * "items" must be present.
     */
    @Override
    public List<OrganEntity> parseOrganList(JSONObject result) throws OperationFailedException, JSONException {

        checkResultCode(result);

        JSONArray jArray = result.optJSONArray("items");

        List<OrganEntity> organs = new ArrayList<OrganEntity>();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObject = jArray.getJSONObject(i);
            OrganEntity organ = new OrganEntity();
            organ.setPartId(jObject.getString("partId"));
            organ.setPartName(jObject.getString("partName"));
            organs.add(organ);
        }

        return organs;
    }

    /**
     * Despite the variable names, each entry becomes a SymptomEntity whose public fields are set
     * directly from three required keys.
     */
    @Override
    public List<SymptomEntity> parseOrganSymptoms(JSONObject result) throws OperationFailedException, JSONException {

        checkResultCode(result);

        JSONArray jArray = result.optJSONArray("items");

        List<SymptomEntity> organs = new ArrayList<SymptomEntity>();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObject = jArray.getJSONObject(i);
            SymptomEntity organ = new SymptomEntity();
            organ.uuid = jObject.getString("symptomUuid");
            organ.name = jObject.getString("symptomName");
            organ.symptomContent = jObject.getString("symptomContent");
            organs.add(organ);
        }

        return organs;
    }

    /**
     * Tolerant of a missing or null "items", which gives an empty list. Each entry is converted by
     * ClinicRecord.fromJson, and only items is set on the page.
     */
    @Override
    public PageEntity<ClinicRecord> parseWaitingInfoList(JSONObject result) throws OperationFailedException,
            JSONException {
        checkResultCode(result);

        PageEntity<ClinicRecord> clinicRecordPage = new PageEntity<ClinicRecord>();
        List<ClinicRecord> clinicRecordList = new ArrayList<ClinicRecord>();

        if (!result.isNull("items")) {
            JSONArray jsonArray = result.optJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                clinicRecordList.add(ClinicRecord.fromJson(jsonObject));
            }
        }

        clinicRecordPage.setItems(clinicRecordList);
        return clinicRecordPage;

    }

    /**
     * "diagnoseItem" is required, since getJSONObject throws JSONException when it is missing. Its
     * "isEnd" and "level" are kept as strings. "deptInfoItemList" must be present, and each entry
     * becomes a HospDep with the required "deptId" and "deptName".
     */
    @Override
    public DiagnoseEntity parseDiagnose(JSONObject result) throws OperationFailedException, JSONException {
        checkResultCode(result);
        DiagnoseEntity diagnose = new DiagnoseEntity();

        JSONObject diagnoseItem = new JSONObject();
        diagnoseItem = result.getJSONObject("diagnoseItem");

        diagnose.uuid = diagnoseItem.getString("diagnoseUuid");
        diagnose.diagnoseContent = diagnoseItem.getString("diagnoseContent");
        diagnose.level = diagnoseItem.getString("level");
        diagnose.isEnd = diagnoseItem.getString("isEnd");

        JSONArray deptInfoItemList = diagnoseItem.optJSONArray("deptInfoItemList");
        HospDep hospDep = null;
        List<HospDep> hospDeps = new ArrayList<HospDep>();
        for (int i = 0; i < deptInfoItemList.length(); i++) {
            JSONObject deptInfoItem = deptInfoItemList.getJSONObject(i);
            hospDep = new HospDep();
            hospDep.id = deptInfoItem.getString("deptId");
            hospDep.name = deptInfoItem.getString("deptName");
            hospDeps.add(hospDep);
        }
        diagnose.hospDeps = hospDeps;
        return diagnose;
    }

    /**
     * Returns the required "payParam" string as it arrives, after both status checks pass.
     */
    @Override
    public String parseResultText(JSONObject result) throws OperationFailedException, JSONException {
        checkResultCode(result);
        checkFlag(result);
        return result.getString("payParam");
    }

    /**
     * Both checks run, then each "items" entry gives one record with the required "recipeId",
     * "expertName" and "feeDate", in the server's order.
     */
    @Override
    public List<PrescriptionRecordEntity> parsePrescriptionRecords(JSONObject result) throws OperationFailedException,
            JSONException {

        checkResultCode(result);

        checkFlag(result);

        List<PrescriptionRecordEntity> prescriptionRecordList = new ArrayList<PrescriptionRecordEntity>();

        JSONArray items = result.optJSONArray("items");

        for (int i = 0; i < items.length(); i++) {
            JSONObject object = items.getJSONObject(i);
            PrescriptionRecordEntity entity = new PrescriptionRecordEntity();

            entity.setRecipeId(object.getString("recipeId"));
            entity.setExpertName(object.getString("expertName"));
            entity.setFeeDate(object.getString("feeDate"));
            prescriptionRecordList.add(entity);
        }

        return prescriptionRecordList;
    }

    /**
     * Only the drug list is filled. "drugNum" is kept as a string, and all three drug fields are
     * required.
     */
    @Override
    public PrescriptionInfoEntity parsePrescriptionInfo(JSONObject result) throws OperationFailedException,
            JSONException {

        checkResultCode(result);

        checkFlag(result);

        PrescriptionInfoEntity prescriptionInfo = new PrescriptionInfoEntity();

        List<DrugEntity> drugEntityList = new ArrayList<DrugEntity>();

        JSONArray items = result.optJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject object = items.getJSONObject(i);
            DrugEntity drugEntity = new DrugEntity();

            drugEntity.setDrugName(object.getString("drugName"));
            drugEntity.setDrugNum(object.getString("drugNum"));
            drugEntity.setDrugUnit(object.getString("drugUnit"));
            drugEntityList.add(drugEntity);
        }

        prescriptionInfo.setDrugs(drugEntityList);

        return prescriptionInfo;
    }

    /**
     * Not part of the interface; parseSubHospitals delegates to it. A missing or null "items"
     * gives an empty list, and each entry is built by SubHospitalEntity.fromJson.
     */
    @SuppressWarnings("ConstantConditions")
    public ArrayList<SubHospitalEntity> parseSubHospitalList(JSONObject object) throws OperationFailedException,
            JSONException {
        checkResultCode(object);
        ArrayList<SubHospitalEntity> subHospitals = new ArrayList<SubHospitalEntity>();
        if (!object.isNull("items")) {
            JSONArray array = object.optJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                SubHospitalEntity subHospital = SubHospitalEntity.fromJson(array.getJSONObject(i));
                subHospitals.add(subHospital);
            }
        }
        return subHospitals;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public List parseSubHospitals(JSONObject response) throws OperationFailedException,
            JSONException {
        // Returns the ArrayList from parseSubHospitalList through the raw List type declared by
        // the interface.
        return parseSubHospitalList(response);
    }

    /**
     * Collects the required "payChannel" of every "items" entry in order, keeping duplicates;
     * "items" must be present.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public ArrayList<String> parseNameList(JSONObject data) throws OperationFailedException, JSONException {
        checkResultCode(data);
        checkFlag(data);
        ArrayList<String> nameList = new ArrayList<String>();
        JSONArray array = data.optJSONArray("items");
        for (int i = 0; i < array.length(); i++) {
            nameList.add(array.getJSONObject(i).getString("payChannel"));
        }
        return nameList;
    }


    @Override
    public WeixinPayParamEntity parseWeixinPayParam(JSONObject data) throws OperationFailedException, JSONException {
        checkResultCode(data);
        checkFlag(data);
        WeixinPayParamEntity weixinPay = new WeixinPayParamEntity();
        // Every key is required, including "code", "flag" and "message"; getString gives text for
        // the numeric status values, so code 0 arrives here as "0". "flag" must be present here,
        // even though the status checks treat a missing flag as 0.
        weixinPay.setCode(data.getString("code"));
        weixinPay.setFlag(data.getString("flag"));
        weixinPay.setMessage(data.getString("message"));
        weixinPay.setPayParam(data.getString("payParam"));
        weixinPay.setAppId(data.getString("appId"));
        weixinPay.setAppKey(data.getString("appKey"));
        weixinPay.setPartnerId(data.getString("partnerId"));
        weixinPay.setPackageValue(data.getString("packageValue"));
        weixinPay.setPrepayId(data.getString("prepayId"));
        weixinPay.setNonceStr(data.getString("nonceStr"));
        weixinPay.setTimeStamp(data.getString("timeStamp"));

        return weixinPay;
    }

    /**
     * Lenient paging: the numbers default to 0 and the item fields to "". A missing
     * "doctorHaoyuanStatus" becomes 0, whereas parseDoctorBriefs leaves the entity's default in
     * place. "items" itself must still be present.
     */
    @Override
    public PageEntity<DoctorListItem> parseDoctorPageResult(JSONObject result) throws OperationFailedException,
            JSONException {

        checkResultCode(result);

        PageEntity<DoctorListItem> doctorListEntity = new PageEntity<DoctorListItem>();
        doctorListEntity.setPageNo(result.optInt("pageNo"));
        doctorListEntity.setPageSize(result.optInt("pageSize"));
        doctorListEntity.setPageCount(result.optInt("pageCount"));
        doctorListEntity.setRecordCount(result.optInt("recordCount"));

        JSONArray jsonArray = result.optJSONArray("items");
        List<DoctorListItem> doctorItemList = new ArrayList<DoctorListItem>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            DoctorListItem doctorListItem = new DoctorListItem();
            doctorListItem.setDoctorId(jsonObject.optString("doctorId"));
            doctorListItem.setDoctorName(jsonObject.optString("doctorName"));
            doctorListItem.setDoctorPhoto(jsonObject.optString("doctorPhoto"));
            doctorListItem.setDoctorTechnicalTitle(jsonObject.optString("doctorTechnicalTitle"));
            doctorListItem.setDoctorAcademicTitle(jsonObject.optString("doctorAcademicTitle"));
            doctorListItem.setFeature(jsonObject.optString("feature"));
            doctorListItem.setDepartmentId(jsonObject.optString("departmentId"));
            doctorListItem.setDepartmentName(jsonObject.optString("departmentName"));
            doctorListItem.setHospitalId(jsonObject.optString("hospitalId"));
            doctorListItem.setHospitalName(jsonObject.optString("hospitalName"));
            doctorListItem.setPatientCount(jsonObject.optString("patientCount"));
            doctorListItem.setDoctorHaoyuanStatus(jsonObject.optInt("doctorHaoyuanStatus"));
            doctorItemList.add(doctorListItem);
        }
        doctorListEntity.setItems(doctorItemList);

        return doctorListEntity;
    }

    /**
     * Same lenient pattern as parseDoctorPageResult. clinicFee is kept as a string here but read
     * as an int in parseAppointmentOrder, and the title key is spelled "expertTechicalTitle".
     */
    @Override
    public PageEntity<AppointmentOrderItem> parseOrderPage(JSONObject result) throws OperationFailedException,
            JSONException {
        checkResultCode(result);
        PageEntity<AppointmentOrderItem> appintmentOrderItemEntity = new PageEntity<AppointmentOrderItem>();
        appintmentOrderItemEntity.setPageNo(result.optInt("pageNo"));
        appintmentOrderItemEntity.setPageSize(result.optInt("pageSize"));
        appintmentOrderItemEntity.setPageCount(result.optInt("pageCount"));
        appintmentOrderItemEntity.setRecordCount(result.optInt("recordCount"));

        JSONArray jsonArray = result.optJSONArray("items");
        List<AppointmentOrderItem> appointmentOrderItemList = new ArrayList<AppointmentOrderItem>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            AppointmentOrderItem appointmentOrderItem = new AppointmentOrderItem();
            appointmentOrderItem.setName(jsonObject.optString("name"));
            appointmentOrderItem.setOrderNo(jsonObject.optString("orderNo"));
            appointmentOrderItem.setOrderStatus(jsonObject.optString("orderStatus"));
            appointmentOrderItem.setExpertAcademicTitle(jsonObject.optString("expertAcademicTitle"));
            appointmentOrderItem.setExpertId(jsonObject.optString("expertId"));
            appointmentOrderItem.setExpertName(jsonObject.optString("expertName"));
            appointmentOrderItem.setExpertPhoto(jsonObject.optString("expertPhoto"));
            appointmentOrderItem.setExpertTechnicalTitle(jsonObject.optString("expertTechicalTitle"));
            appointmentOrderItem.setHospitalId(jsonObject.optString("hospitalId"));
            appointmentOrderItem.setHospitalName(jsonObject.optString("hospitalName"));
            appointmentOrderItem.setHospDeptId(jsonObject.optString("hospDeptId"));
            appointmentOrderItem.setHospDeptName(jsonObject.optString("hospDeptName"));
            appointmentOrderItem.setCreatedTime(jsonObject.optString("createdTime"));
            appointmentOrderItem.setClinicTime(jsonObject.optString("clinicTime"));
            appointmentOrderItem.setClinicFee(jsonObject.optString("clinicFee"));
            appointmentOrderItem.setClinicDate(jsonObject.optString("clinicDate"));
            appointmentOrderItem.setAction(jsonObject.optInt("action"));
            appointmentOrderItemList.add(appointmentOrderItem);
        }
        appintmentOrderItemEntity.setItems(appointmentOrderItemList);

        return appintmentOrderItemEntity;
    }

    /**
     * The copy keeps only "code" and "errorInfo" and skips any that are absent; the original
     * response is left unchanged.
     */
    @Override
    public Integer parseCount(JSONObject result) throws OperationFailedException, JSONException {
        // Here "flag" carries the count, so the code is checked without it.
        checkResultCode(new JSONObject(result, new String[] {"code", "errorInfo"}));

        // Example: {"code":0,"flag":12} returns 12, while {"code":-2,"flag":12} throws after the
        // broadcast. A missing flag reads as a count of 0.
        return result.optInt("flag");
    }

    /**
     * Each "items" entry gives one card. "id" and "patientId" must read as longs and "cardType" as
     * an int, and all five fields are required.
     */
    @Override
    public List<JiuZhenKaEntity> parseJiuZhenKaList(JSONObject object) throws OperationFailedException, JSONException {

        checkResultCode(object);

        checkFlag(object);

        List<JiuZhenKaEntity> jiuZhenKaList = new ArrayList<JiuZhenKaEntity>();

        JSONArray jiuZhenKaArray = object.optJSONArray("items");

        for (int i = 0; i < jiuZhenKaArray.length(); i++) {
            JSONObject jiuZhenKaObject = jiuZhenKaArray.getJSONObject(i);
            JiuZhenKaEntity jiuZhenKa = new JiuZhenKaEntity();
            jiuZhenKa.setId(jiuZhenKaObject.getLong("id"));
            jiuZhenKa.setHospitalId(jiuZhenKaObject.getString("hospitalId"));
            jiuZhenKa.setPatientId(jiuZhenKaObject.getLong("patientId"));
            jiuZhenKa.setCardNo(jiuZhenKaObject.getString("cardNo"));
            jiuZhenKa.setCardType(jiuZhenKaObject.getInt("cardType"));
            jiuZhenKaList.add(jiuZhenKa);
        }

        return jiuZhenKaList;
    }

    @Override
    public String parseUrl(JSONObject object) throws OperationFailedException, JSONException {

        checkResultCode(object);

        checkFlag(object);

        String result = "";

        // A missing "url" gives "" rather than an exception.
        result = object.optString("url");

        return result;
    }

    /**
     * Tolerates a missing "items" array, which gives an empty list. Per item, "reportId" and
     * "reportName" are required; reportType and markRead default to 0 and patientName to "".
     * parseLabReport uses 1 for the same defaults.
     */
    @Override
    public JianChaReportListEntity parseExamReport(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);

        JianChaReportListEntity entity = new JianChaReportListEntity();

        entity.setRecordCount(json.optInt("recordCount"));
        entity.setUserName(json.optString("userName"));

        ArrayList<JianChaReportListItemEntity> listItems = new ArrayList<JianChaReportListItemEntity>();

        JSONArray array = json.optJSONArray("items");

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                JianChaReportListItemEntity listItem = new JianChaReportListItemEntity();
                listItem.setReportId(obj.getString("reportId"));
                listItem.setReportName(obj.getString("reportName"));
                listItem.setReportTime(obj.optString("reportTime"));
                listItem.setReportType(obj.optInt("reportType", 0));
                listItem.setMarkRead(obj.optInt("markRead", 0));
                listItem.setPatientName(obj.optString("patientName", ""));
                listItems.add(listItem);
            }
        }

        entity.setItems(listItems);

        return entity;
    }

    /**
     * Unlike parseCount, the flag is required here: getInt throws JSONException when it is
     * missing. {"code":0,"flag":3} returns 3.
     */
    @Override
    public int parseStatusCode(JSONObject json) throws OperationFailedException, JSONException {
        // Here "flag" carries the status, so the code is checked without it.
        checkResultCode(new JSONObject(json, new String[] {"code", "errorInfo"}));
        return json.getInt("flag");
    }

    /**
     * Tolerates a missing "items" array. An entry without "name" adds "" rather than being
     * skipped, so the list length always equals the array length.
     */
    @Override
    public List<String> parseDateList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);

        JSONArray jsonArray = json.optJSONArray("items");
        List<String> titleList = new ArrayList<String>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title = jsonObject.optString("name");
                titleList.add(title);
            }
        }

        return titleList;
    }

    @Override
    public SurveyEntity parseSurvey(JSONObject json) throws OperationFailedException, JSONException {
        // The result objects are created before the checks and are dropped if either check throws.
        SurveyEntity surveyEntity = new SurveyEntity();
        List<SurveyListEntity> surveyList = new ArrayList<SurveyListEntity>();
        checkResultCode(json);
        checkFlag(json);
        // code, flag and message are copied as text with optString; after the checks, code is 0
        // here.
        surveyEntity.setCode(json.optString("code"));
        surveyEntity.setFlag(json.optString("flag"));
        surveyEntity.setMessage(json.optString("message"));
        // "items" must be present. optJSONObject returns null for an entry that is not an object,
        // and optLong gives 0 for a missing "id".
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            SurveyListEntity entity = new SurveyListEntity();
            entity.setCategory(jsonObject.optInt("category"));
            entity.setHospitalId(jsonObject.optString("hospitalId"));
            entity.setId(jsonObject.optLong("id"));
            entity.setIsDelete(jsonObject.optInt("isDelete"));
            entity.setSortCode(jsonObject.optInt("sortCode"));
            entity.setTitle(jsonObject.optString("title"));
            entity.setUrl(jsonObject.optString("url"));
            surveyList.add(entity);
        }
        surveyEntity.setItems(surveyList);

        return surveyEntity;
    }

    /**
     * 解析科室详情
     *
     * @param response 服务器返回的 JSON
     * @return 科室详情实体类
     * @throws OperationFailedException
     * @throws JSONException
     */
    @Override
    public DepartmentDetailEntity parseOrderPayStatus(JSONObject response)
            throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);

        DepartmentDetailEntity departmentDetailEntity = new DepartmentDetailEntity();

        // Every field is read with optX, so missing keys give "" or 0. The count key is spelled
        // "expetrtCount" and must match the server exactly.
        departmentDetailEntity.setHospDeptId(response.optString("hospDeptId"));
        departmentDetailEntity.setHospDeptName(response.optString("hospDeptName"));
        departmentDetailEntity.setHospitalId(response.optString("hospitalId"));
        departmentDetailEntity.setHospDeptRule(response.optString("hospDeptRule"));
        departmentDetailEntity.setStdDeptId(response.optString("stdDeptId"));
        departmentDetailEntity.setStdDeptName(response.optString("stdDeptName"));
        departmentDetailEntity.setCategory(response.optString("category"));
        departmentDetailEntity.setSubCategory(response.optString("subCategory"));
        departmentDetailEntity.setFeatureFlag(response.optInt("featureFlag"));
        departmentDetailEntity.setRecommType(response.optInt("recommType"));
        departmentDetailEntity.setExpertCount(response.optInt("expetrtCount"));
        return departmentDetailEntity;
    }

    @Override
    public int parseQueueNumber(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
        // Returns the int stored under "payType" after both checks; the key is required.
        return response.getInt("payType");
    }

    /**
     * Differs from parseExamReport: reportType and markRead default to 1, the server "message" is
     * kept, and no patient name is read per item. A missing "items" gives an empty list.
     */
    @Override
    public JianYanReportListEntity parseLabReport(JSONObject response) throws OperationFailedException, JSONException {
        checkResultCode(response);
        checkFlag(response);
        JianYanReportListEntity entity = new JianYanReportListEntity();

        entity.setRecordCount(response.optInt("recordCount"));
        entity.setUserName(response.optString("userName"));
        entity.setMessage(response.optString("message"));

        ArrayList<JianYanReportListItemEntity> listItems = new ArrayList<JianYanReportListItemEntity>();
        JSONArray array = response.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                JianYanReportListItemEntity listItem = new JianYanReportListItemEntity();
                listItem.setReportId(obj.getString("reportId"));
                listItem.setReportName(obj.getString("reportName"));
                listItem.setReportTime(obj.optString("reportTime"));
                listItem.setReportType(obj.optInt("reportType", 1));
                listItem.setMarkRead(obj.optInt("markRead", 1));
                listItems.add(listItem);
            }
        }
        entity.setItems(listItems);
        return entity;
    }

    /**
     * Only the code check runs, so a non-zero flag still fails through checkResultCode. Every
     * header field except "reportName" is required, and "titles" with a "columns" array in each
     * entry must be present.
     */
    @Override
    public ReportDetailInfoEntity parseReportDetail(JSONObject response) throws OperationFailedException,
            JSONException {
        checkResultCode(response);

        ReportDetailInfoEntity info = new ReportDetailInfoEntity();
        info.userName = response.getString("userName");
        info.age = response.getString("age");
        info.sex = response.getString("sex");
        info.reportName = response.optString("reportName");
        info.diagnosis = response.getString("diagnosis");
        info.samplingTime = response.getString("samplingTime");
        info.doctorName = response.getString("doctorName");

        JSONArray array = response.optJSONArray("titles");
        List<ReportDetailEntity> list = new ArrayList<ReportDetailEntity>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ReportDetailEntity detailInfo = new ReportDetailEntity();
            detailInfo.title = object.getString("title");

            JSONArray arrayInfo = object.optJSONArray("columns");
            List<ReportColumnEntity> columnList = new ArrayList<ReportColumnEntity>();
            for (int j = 0; j < arrayInfo.length(); j++) {
                JSONObject objectInfo = arrayInfo.getJSONObject(j);
                ReportColumnEntity columnInfo = new ReportColumnEntity();
                columnInfo.name = objectInfo.getString("name");
                columnInfo.value = objectInfo.getString("value");
                // The column's "extStr" value is stored in the flag field.
                columnInfo.flag = objectInfo.getString("extStr");
                columnList.add(columnInfo);
            }
            detailInfo.items = columnList;

            list.add(detailInfo);
        }

        info.details = list;

        return info;
    }

    /**
     * Only the code check runs, and every field is optional: text defaults to "", while age and
     * sex default to 0.
     */
    @Override
    public JianChaReportTextDetailItemEntity parseExamReportText(JSONObject json) throws OperationFailedException, JSONException {

        checkResultCode(json);

        JianChaReportTextDetailItemEntity entity = new JianChaReportTextDetailItemEntity();
        entity.setPatientName(json.optString("patientName"));
        entity.setAge(json.optInt("age"));
        entity.setSex(json.optInt("sex"));
        entity.setOutpatientNo(json.optString("outpatientNo"));
        entity.setDepartment(json.optString("department"));
        entity.setPatientArea(json.optString("patientArea"));
        entity.setCheckUpTime(json.optString("checkUpTime"));
        entity.setBedNo(json.optString("bedNo"));
        entity.setReportName(json.optString("reportName"));
        entity.setDoctorName(json.optString("doctorName"));
        entity.setDescribe(json.optString("describe"));
        entity.setDiagnosis(json.optString("diagnosis"));
        return entity;
    }
}
