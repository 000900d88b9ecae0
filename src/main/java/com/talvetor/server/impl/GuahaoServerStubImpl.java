/*
 * Implements ServerApi as a Guice singleton that turns each API call into one JSON request and one
 * checked or parsed result. Most methods follow the same path: make sure ServerConfig holds hosts,
 * build a JSONObject body (through ServerRequestBuilder or inline), send it with
 * UserSession.requestJson to a URL read from ServerConfig, and hand the reply to
 * ServerResponseParser. Host settings come from the bundled /assets/url.xml, loaded at
 * construction and reloaded by refreshServerUrlIfNeeded when ServerConfig reports an empty base
 * URL. Login, updateProfile and getCurrentUser also write user data into the UserSession, which
 * isLoggedIn, getUserInfo and clearAll then read or clear.
 */
package com.talvetor.server.impl;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.palmHospital.reports.JianChaReportListEntity;
import com.talvetor.palmHospital.reports.JianChaReportTextDetailItemEntity;
import com.talvetor.palmHospital.reports.JianYanReportListEntity;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.api.ServerRequestBuilder;
import com.talvetor.server.api.ServerResponseParser;
import com.talvetor.server.api.UserSession;
import com.talvetor.server.config.ServerConfig;
import com.talvetor.server.config.UrlXmlParser;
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
import com.talvetor.server.entity.UrlData;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.io.InputStream;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class GuahaoServerStubImpl implements ServerApi {
  @Inject
  private Application application;
  /**
   * Sends every request through requestJson and holds the user, token and hospital id. Its third
   * argument is true for the order, contact, profile, payment, prescription and report calls, and
   * false for login, registration, check codes and the hospital, department and doctor lookups.
   */
  @Inject
  private UserSession client;
  /**
   * Builds the request bodies for the calls that do not assemble their JSONObject inline.
   */
  @Inject
  private ServerRequestBuilder generator;
  /**
   * verify* calls return nothing and only check a reply; parse* calls turn it into the value the
   * API method returns.
   */
  @Inject
  private ServerResponseParser resultHandler;

  /**
   * Guice injects fields after the constructor returns, so this constructor must not touch client,
   * generator or resultHandler; initServerUrl reads only the bundled resource and the static
   * ServerConfig.
   */
  protected GuahaoServerStubImpl() {
    initServerUrl();
  }

  /**
   * Parses /assets/url.xml into UrlData and passes its debug URL, its release URL and a test-mode
   * flag to ServerConfig.
   */
  private void initServerUrl() {
    UrlData urlData = null;
    // The leading slash makes the path absolute from the classpath root rather than relative to
    // this class's package.
    InputStream urlStream = getClass().getResourceAsStream("/assets/url.xml");
    try {
      urlData = UrlXmlParser.parse(urlStream);
      urlStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    String mode = urlData.getMode();
    // Test mode is the default: only a mode of exactly "release" turns it off, so "Release", an
    // empty value or a missing mode all leave testMode true.
    boolean testMode = true;
    if (!TextUtils.isEmpty(mode) && "release".equals(mode)) {
      testMode = false;
    }
    // setHosts is a static call, so the hosts set here are not tied to this instance.
    ServerConfig.setHosts(urlData.getDebugUrl(), urlData.getReleaseUrl(), testMode);
    // The values are joined with no separators, so the debug URL runs straight into "Release: ".
    Log.e("GuahaoServerStubImpl", "setServerUrl(): Debug: " + urlData.getDebugUrl() + "Release: " + urlData.getReleaseUrl() + "Mode: " + testMode);
  }

  /**
   * Each caller pays one isBaseUrlEmpty check; url.xml is parsed again only when that check is
   * true.
   */
  private void refreshServerUrlIfNeeded() {
    if (ServerConfig.isBaseUrlEmpty()) {
      initServerUrl();
    }
  }

  /**
   * The builder packs mobile, password and check code, and verifyResponse checks the reply;
   * nothing is saved to the session here.
   */
  @Override
  public void register(String mobile, String password, String checkCode) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getRegisterUrl(), generator.buildRegisterRequest(mobile, password, checkCode), false);
    resultHandler.verifyResponse(json);
  }

  /**
   * type goes unchanged into buildSendCodeRequest, and the reply is checked by
   * verifySendCodeResponse rather than the generic verifyResponse.
   */
  @Override
  public void sendCheckCode(String mobile, int type) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getCheckCodeUrl(), generator.buildSendCodeRequest(mobile, type), false);
    resultHandler.verifySendCodeResponse(json);
  }

  /**
   * Works from mobile and check code rather than the old password, and is sent with the flag
   * false, unlike changePassword.
   */
  @Override
  public void resetPassword(String mobile, String checkCode, String password) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getFindPasswordUrl(), generator.buildResetPasswordRequest(mobile, checkCode, password), false);
    resultHandler.verifyResetPasswordResponse(json);
  }

  /**
   * Sent with the flag true; the body from buildChangePwdRequest holds only the old and new
   * passwords.
   */
  @Override
  public void changePassword(String oldPassword, String newPassword) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getModifyPasswordUrl(), generator.buildChangePwdRequest(oldPassword, newPassword), true);
    resultHandler.verifyChangePasswordResponse(json);
  }

  /**
   * After the reply passes the check, builds a new UserData from the reply's "authentication"
   * token, the phone as user name and "userId", and saves it in the session.
   */
  @Override
  public void login(String phone, String password) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getLoginUrl(), generator.buildLoginRequest(phone, password), false);
    // verifyLoginResponse runs before the response fields are read, so it sees the response first.
    resultHandler.verifyLoginResponse(json);
    UserData userData = new UserData();
    // getString throws JSONException when "authentication" is missing, so such a reply fails
    // before saveUser is reached.
    userData.setToken(json.getString("authentication"));
    userData.setUserName(phone);
    // optString yields an empty string when "userId" is absent, so login still completes with an
    // empty id.
    userData.setUserId(json.optString("userId"));
    client.saveUser(userData);
  }

  @Override
  public List<EntityFirstLevelDepartment> getDepartments(String hospitalId, int type) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getDepartmentListUrl(), generator.buildDepartmentListRequest(hospitalId, type), false);
    return resultHandler.parseDepartments(json);
  }

  /**
   * Sends an empty body, and declares only JSONException, unlike the methods around it.
   */
  @Override
  public VersionInfo getVersionInfo() throws JSONException {
    refreshServerUrlIfNeeded();
    JSONObject result = client.requestJson(ServerConfig.getVersionUrl(), new JSONObject(), false);
    return resultHandler.parseVersionInfo(result);
  }

  /**
   * Asks the profile endpoint with showModifyDesc and showRealNameVerify both set to 1, then saves
   * the parsed user in the session and returns that same object.
   */
  @Override
  public UserData getCurrentUser() throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = new JSONObject();
    json.put("showModifyDesc", 1);
    json.put("showRealNameVerify", 1);
    JSONObject result = client.requestJson(ServerConfig.getProfileUrl(), json, true);
    UserData userData = resultHandler.parseUserData(result);
    client.saveUser(userData);
    return userData;
  }

  /**
   * When a token comes back, only the token of the stored user changes: loadUser gives the saved
   * record, setToken replaces its token and saveUser writes it back, so the other stored fields
   * come from the session, not from the userData argument.
   */
  @Override
  public String updateProfile(UserData userData, String checkCode) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getUpdateProfileUrl(), generator.buildProfileRequest(userData, checkCode), true);
    // The caller gets the new token, or an empty one if the response had none.
    String token = resultHandler.parseTokenValue(json);
    if(!TextUtils.isEmpty(token)) {
      UserData newUserData = client.loadUser();
      newUserData.setToken(token);
      client.saveUser(newUserData);
    }
    return token;
  }

  @Override
  public void cancelOrder(String orderNo) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getCancelOrderUrl(), generator.buildCancelOrderRequest(orderNo), true);
    resultHandler.verifyCancelOrderResponse(json);
  }

  /**
   * A ParseException from requestJson or parseAppointmentOrder reaches the caller unchanged.
   */
  @Override
  public AppointmentOrder getOrderDetail(String id) throws OperationFailedException, ParseException , JSONException{
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getOrderDetailUrl(), generator.buildOrderDetailRequest(id), true);
    return resultHandler.parseAppointmentOrder(json);
  }

  /**
   * Builds the body inline; the ScheduleId argument is sent as "shiftCaseId".
   */
  @Override
  public OrderInfo createOrder(String hospitalID, String ScheduleId,
                               String patientId,int method) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = new JSONObject();
    json.put("hospitalId", hospitalID);
    json.put("shiftCaseId", ScheduleId);
    json.put("patientId", patientId);
    // method picks the endpoint: 1 switches to getOrderConfigUrl, and every other value, including
    // 2 and 0, keeps the guahao config URL set here.
    String url = ServerConfig.getOrderConfigForGuahaoUrl();
    if(method == 2){
      url = ServerConfig.getOrderConfigForGuahaoUrl();
    }else if(method == 1){
      url = ServerConfig.getOrderConfigUrl();
    }
    JSONObject result = client.requestJson(url, json, true);
    return resultHandler.parseOrderInfo(result);
  }

    /**
     * Shares parseSubmitResult with submitRegistration; the two differ only in endpoint and in the
     * builder used.
     */
    @Override
    public SubmitOrderResult submitOrder(OrderSubmitEntity orderSubmitEntity) throws OperationFailedException,
            JSONException {
        refreshServerUrlIfNeeded();
        JSONObject json = client.requestJson(ServerConfig.getSubmitOrderUrl(),generator.buildOrderSubmitRequest(orderSubmitEntity), true);
        return resultHandler.parseSubmitResult(json);
    }

  /**
   * Local only: clears the session with no request and no URL check.
   */
  @Override
  public void clearAll() {
    client.clearSession();
  }

  /**
   * Takes no argument; the body is whatever buildBaseRequest produces, sent with the flag false.
   */
  @Override
  public HospitalDetailEntity getHospitalDetail() throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getHospitalDetailUrl(), generator.buildBaseRequest(), false);
    return resultHandler.parseHospitalDetail(json);
  }

  /**
   * mobile and email travel with the content in the body from buildFeedbackRequest, and
   * verifyFeedbackResponse checks the reply.
   */
  @Override
  public void submitFeedback(String content, String mobile, String email) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getFeedbackUrl(), generator.buildFeedbackRequest(content, mobile, email), false);
    resultHandler.verifyFeedbackResponse(json);
  }

  /**
   * Uses the generic buildIdRequest for the doctor id.
   */
  @Override
  public DoctorDetailEntity getDoctorDetail(String id) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getDoctorDetailUrl(), generator.buildIdRequest(id), false);
    return resultHandler.parseDoctorDetail(json);
  }

  /**
   * Sends an empty body with the flag true and parses the reply into the contact list.
   */
  @Override
  public List<ContactEntity> getContactList() throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getPatientListUrl(), new JSONObject(), true);
    return resultHandler.parseContactList(json);
  }

  @Override
  public ContactEntity getContact(String id) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getPatientByIdUrl(), generator.buildPatientRequest(id), true);
    return resultHandler.parseContact(json);
  }

  /**
   * Returns the id parsed from the reply as a Long; updateContact and deleteContact below only
   * verify their replies.
   */
  @Override
  public Long saveContact(ContactEntity contactEntity) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getAddPatientUrl(), generator.buildContactRequest(contactEntity), true);
    return resultHandler.parseContactId(json);
  }

  @Override
  public void updateContact(ContactEntity contactEntity) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getUpdatePatientUrl(), generator.buildUpdateContactRequest(contactEntity), true);
    resultHandler.verifyUpdateContactResponse(json);
  }

  @Override
  public void deleteContact(String id) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getDeletePatientUrl(), generator.buildDeleteContactRequest(id), true);
    resultHandler.verifyDeleteContactResponse(json);
  }

  /**
   * Answers from the session alone, with no request.
   */
  @Override
  public boolean isLoggedIn() {
    return client.isSessionValid();
  }

  /**
   * Sends an empty body with the flag false.
   */
  @Override
  public List<OrganEntity> getOrganList() throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getBodyListUrl(), new JSONObject(), false);
    return resultHandler.parseOrganList(json);
  }

  /**
   * organ must not be null, since its id and type are read while building the body; the builder's
   * third argument is fixed at 0.
   */
  @Override
  public List<SymptomEntity> getSymptomsByOrgan(OrganEntity organ) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = client.requestJson(ServerConfig.getSymptomListUrl(), generator.buildSymptomListRequest(organ.getOrganId(), organ.getType(), 0), false);
    return resultHandler.parseOrganSymptoms(json);
  }

  /**
   * Reads the symptom's public uuid field; the reply is parsed by the same parseDiagnose that
   * submitDiagnose uses.
   */
  @Override
  public DiagnoseEntity diagnoseBySymptom(SymptomEntity entity, String hospitalId) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = new JSONObject();
    json.put("symptomUuid", entity.uuid);
    json.put("hospitalId", hospitalId);
    JSONObject result = client.requestJson(ServerConfig.getDiagnoseUrl(), json, false);
    return resultHandler.parseDiagnose(result);
  }

  /**
   * Sends the diagnosis uuid, its selected flag and the hospital id to the choose-diagnose URL,
   * and parses the reply like diagnoseBySymptom.
   */
  @Override
  public DiagnoseEntity submitDiagnose(DiagnoseEntity entity, String hospitalId) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject json = new JSONObject();
    json.put("diagnoseUuid", entity.uuid);
    json.put("isSelect", entity.selected);
    json.put("hospiatlId", hospitalId);
    JSONObject result = client.requestJson(ServerConfig.getChooseDiagnoseUrl(), json, false);
    return resultHandler.parseDiagnose(result);
  }

    /**
     * The hospitalId argument is sent as "orderNo" and orderType as "type" to the Alipay parameter
     * URL; the string comes from parseResultText.
     */
    @Override
    public String getQrCodeUrl(String hospitalId, int orderType) throws OperationFailedException, JSONException {
      refreshServerUrlIfNeeded();
      JSONObject json = new JSONObject();
      json.put("orderNo", hospitalId);
      json.put("type",orderType);
      JSONObject result = client.requestJson(ServerConfig.getAlipayParamUrl(),json,true);
      return resultHandler.parseResultText(result);
    }

    /**
     * Same reply handling as submitOrder, but to the guahao submit URL with a body from
     * buildPayRequest.
     */
    @Override
    public SubmitOrderResult submitRegistration(OrderSubmitEntity orderSubmitEntity) throws OperationFailedException,
            JSONException {
      refreshServerUrlIfNeeded();
      JSONObject json = client.requestJson(ServerConfig.getGuahaoSubmitUrl(),generator.buildPayRequest(orderSubmitEntity), true);
      return resultHandler.parseSubmitResult(json);
    }

    /**
     * The query string goes to buildRecordRequest, and the reply becomes a list of prescription
     * records.
     */
    @Override
    public List<PrescriptionRecordEntity> getPrescriptionRecords(String query)
            throws OperationFailedException, JSONException {
      refreshServerUrlIfNeeded();
      JSONObject json = client.requestJson(ServerConfig.getRecipeQueryUrl(), generator.buildRecordRequest(query), true);
      return resultHandler.parsePrescriptionRecords(json);
    }

    /**
     * Looks up one prescription by recipeCode through buildInfoRequest.
     */
    @Override
    public PrescriptionInfoEntity getPrescriptionInfo(String recipeCode)
            throws OperationFailedException, JSONException {
      refreshServerUrlIfNeeded();
      JSONObject json = client.requestJson(ServerConfig.getRecipeDetailUrl(), generator.buildInfoRequest(recipeCode), true);
      return resultHandler.parsePrescriptionInfo(json);
    }

    /**
     * Body from buildDefaultRequest, sent with the flag false.
     */
    @Override
    public List<SubHospitalEntity> getSubHospitals() throws OperationFailedException, JSONException {
      refreshServerUrlIfNeeded();
      JSONObject json = client.requestJson(ServerConfig.getSubHospitalListUrl(),generator.buildDefaultRequest(), false);
      return resultHandler.parseSubHospitals(json);
    }

    @Override
    public void setHospitalId(String hospitalId) {
      // Stores the id in the session for the request header. No request is sent.
      client.saveHospitalId(hospitalId);
    }

    /**
     * JSONObject.put returns the same object, so the chain builds one body with hospitalId and
     * type; the reply becomes a list of names.
     */
    @Override
    public List<String> getPayChannels(String hospitalId, int type) throws OperationFailedException, JSONException {
      refreshServerUrlIfNeeded();
      JSONObject request = new JSONObject().put("hospitalId",hospitalId).put("type",type);
      JSONObject json = client.requestJson(ServerConfig.getPayChannelListUrl(),request, true);
      return resultHandler.parseNameList(json);
    }

  /**
   * Same body shape as getQrCodeUrl, with hopitalId sent as "orderNo" and orderType as "type", but
   * to the wxpay parameter URL and its own parser.
   */
  @Override
    public WeixinPayParamEntity getWeixinPayParam(String hopitalId, int orderType) throws OperationFailedException, JSONException {
    // This method and those through getHospitalArticleUrl(int) do not call refreshServerUrlIfNeeded, so they
    // use whatever hosts ServerConfig already holds.
    JSONObject json = new JSONObject();
    json.put("orderNo", hopitalId);
    json.put("type",orderType);
    JSONObject jobject  = client.requestJson(ServerConfig.getWxpayParamUrl(), json, true);
    return resultHandler.parseWeixinPayParam(jobject);
  }

  /**
   * pageNo and pageSize are sent unchanged, so the page numbering is whatever the server uses;
   * this shares the doctor-search URL with searchDoctors but parses with parseDoctorPageResult.
   */
  @Override
  public PageEntity<DoctorListItem> getDoctorPage(String query, int pageNo, int pageSize) throws OperationFailedException, JSONException {
    JSONObject request = new JSONObject();
    request.put("pageNo", pageNo).put("pageSize", pageSize).put("q", query);
    JSONObject response = client.requestJson(ServerConfig.getDoctorSearchUrl(), request, false);
    return resultHandler.parseDoctorPageResult(response);
  }

  @Override
  public PageEntity<AppointmentOrderItem> getOrderPage(int pageNo, int pageSize, int state) throws OperationFailedException, JSONException {
    JSONObject request = new JSONObject();
    request.put("pageNo", pageNo).put("pageSize", pageSize);
    // A negative state leaves the filter out: state -1 sends only pageNo and pageSize, while 0
    // sends "state": 0.
    if(state >= 0) {
      request.put("state", state);
    }
    JSONObject response = client.requestJson(ServerConfig.getOrderListUrl(), request, true);
    return resultHandler.parseOrderPage(response);
  }

    /**
     * Sends orderNo to the resend-message URL and returns parseCount; getQueueNumber sends the
     * same body to the same URL and differs only in returning int rather than Integer.
     */
    @Override
    public Integer getRegisterCount(String orderId) throws OperationFailedException, JSONException {
     JSONObject request = new JSONObject().put("orderNo", orderId);
      JSONObject response = client.requestJson(ServerConfig.getResendMsgUrl(),request,true);
      return resultHandler.parseCount(response);
    }

  /**
   * Returns the user stored in the session, with no request.
   */
  @Override
  public UserData getUserInfo() {
    return client.loadUser();
  }

    /**
     * hospitalId is sent under "extend" and patientId as a long to the order check-code URL; the
     * status code parsed from the reply is returned.
     */
    @Override
    public int getPatientStatus(String hospitalId, long patientId) throws OperationFailedException, JSONException {
      JSONObject request = new JSONObject();
      request.put("extend", hospitalId);
      request.put("patientId",patientId);
      JSONObject response = client.requestJson(ServerConfig.getOrderCheckCodeUrl(),request,true);
      return resultHandler.parseStatusCode(response);
    }

    @Override
    public int getQueueNumber(String orderId) throws OperationFailedException, JSONException {
      JSONObject request = new JSONObject();
      request.put("orderNo", orderId);
      JSONObject response = client.requestJson(ServerConfig.getResendMsgUrl(), request, true);
      return resultHandler.parseCount(response);
    }

    /**
     * mode is sent as "type" along with the department and doctor ids, with the flag false.
     */
    @Override
    public List<ShiftTable> getShiftTables(String hospDeptId, String doctorId, int mode)
            throws OperationFailedException, ParseException, JSONException {
      JSONObject request = new JSONObject();
      request.put("hospDeptId", hospDeptId);
      request.put("doctorId", doctorId);
      request.put("type", mode);
      JSONObject response = client.requestJson(ServerConfig.getDoctorShiftCaseUrl(), request, false);
      return resultHandler.parseShiftTables(response);
    }

    /**
     * The body carries patientId alone and is sent with the flag true.
     */
    @Override
    public List<JiuZhenKaEntity> getJiuZhenKaList(String wantId, long patientId) throws OperationFailedException, JSONException {

        JSONObject request = new JSONObject();
        request.put("patientId", patientId);
        JSONObject response = client.requestJson(ServerConfig.getCardListUrl(), request, true);
        return resultHandler.parseJiuZhenKaList(response);
    }

    /**
     * Sends mobile, checkCode and type with the flag false; verifyCheckCodeResponse checks the
     * reply and nothing is stored.
     */
    @Override
    public void verifyCheckCode(String mobile, String checkCode, int type) throws OperationFailedException, JSONException {
      JSONObject requestBuilder = new JSONObject();
      requestBuilder.put("mobile", mobile);
      requestBuilder.put("checkCode", checkCode);
      requestBuilder.put("type", type);
      JSONObject response = client.requestJson(ServerConfig.getVerifyCodeUrl(), requestBuilder, false);
      resultHandler.verifyCheckCodeResponse(response);
    }

    /**
     * Returns the string that parseUrl reads from the reply.
     */
    @Override
    public String getHospitalArticleUrl() throws OperationFailedException, JSONException {
      JSONObject requestBuilder = new JSONObject();
      // Sends an empty body to the hospital-article URL. The overload with a type hits the same URL and adds
      // only "type".
      JSONObject response = client.requestJson(ServerConfig.getHospitalArticleUrl(), requestBuilder, false);
      return resultHandler.parseUrl(response);
    }

    @Override
    public String getHospitalArticleUrl(int type) throws OperationFailedException, JSONException {
      JSONObject requestBuilder = new JSONObject();
      requestBuilder.put("type", type);
      JSONObject response = client.requestJson(ServerConfig.getHospitalArticleUrl(), requestBuilder, false);
      return resultHandler.parseUrl(response);
    }

    /**
     * searchType 2 asks the registered-doctor list for one department; any other type sends the
     * full paged filter set to the doctor-search URL. The two branches use different parsers,
     * parseDoctorSearchPage and parseDoctorBriefPage.
     */
    @Override
    public PageEntity<DoctorBriefEntity> searchDoctors(DoctorSearchParamEntity param) throws OperationFailedException, JSONException {
        refreshServerUrlIfNeeded();
      if(param.getSearchType()==2 ){
          JSONObject request = new JSONObject();
          // Only the department goes out, as "hospDeptId"; paging, query and the other filters are
          // not sent in this branch.
          request.put("hospDeptId", param.getDepartment());
          JSONObject response = client.requestJson(ServerConfig.getRegisteredDoctorListUrl(), request, false);
          return  resultHandler.parseDoctorSearchPage(response);
      }else {
          JSONObject request = new JSONObject();
          request.put("pageNo", param.getPageNo());
          request.put("pageSize", param.getPageSize());
          // Per org.json, putting a null value removes the key, so a null query, doctor, hospital
          // or department is simply absent from the body.
          request.put("q", param.getQuery());
          request.put("doctor", param.getDoctor());
          request.put("hospital", param.getHospital());
          request.put("department", param.getDepartment());
          // area, contract and haoyuan use negative values to mean no filter: area -1 is left out,
          // while area 0 is sent as "area": 0.
          if(param.getArea() >= 0) {
              request.put("area", param.getArea());
          }
          if(param.getContract() >= 0) {
              request.put("contract", param.getContract());
          }
          if(param.getHaoyuan() >= 0) {
              request.put("haoyuan", param.getHaoyuan());
          }
          request.put("committee", param.getCommittee());
          JSONObject response = client.requestJson(ServerConfig.getDoctorSearchUrl(), request, false);
          return resultHandler.parseDoctorBriefPage(response);
      }
    }

    /**
     * Each string argument is added only when TextUtils.isEmpty is false, which covers both null
     * and ""; name is sent as "reportSubType" and identityId as "name".
     */
    @Override
    public JianChaReportListEntity getExamReportList(String hospitalId, String name, String phone, String identityId,String cardNumber,Long patientId) throws OperationFailedException, JSONException {
        JSONObject request = new JSONObject();
        if (!TextUtils.isEmpty(hospitalId)) {
            request.put("hospitalId", hospitalId);
        }
        if (!TextUtils.isEmpty(name)) {
            request.put("reportSubType", name);
        }
        if (!TextUtils.isEmpty(phone)) {
            request.put("mobile", phone);
        }
        if (!TextUtils.isEmpty(cardNumber)) {
            request.put("cardNo", cardNumber);
        }
        if (!TextUtils.isEmpty(identityId)) {
            request.put("name", identityId);
        }
        // patientId is unboxed for the comparison; only positive ids are sent, so 0 or -1 leave
        // the key out.
        if(patientId > 0){
            request.put("patientId", patientId);
        }

        JSONObject response = client.requestJson(ServerConfig.getCheckupReportListUrl(), request, true);
        return resultHandler.parseExamReport(response);
    }

    /**
     * q, limit and type are sent as given, and parseDateList turns the reply into the list of
     * strings returned.
     */
    @Override
    public List<String> getSearchSuggestions(String query, int limit, String type) throws OperationFailedException, JSONException {
        JSONObject request = new JSONObject();
        request.put("q",query);
        request.put("limit",limit);
        request.put("type",type);
        JSONObject response = client.requestJson(ServerConfig.getSearchSuggestUrl(),request,false);
        return resultHandler.parseDateList(response);
    }

  /**
   * offset 1 and size 2 are fixed, so only hospitalId and category change between calls.
   */
  @Override
  public SurveyEntity getSurvey(String hospitalId, int category) throws OperationFailedException, JSONException {
    JSONObject request = new JSONObject();
    request.put("hospitalId",hospitalId);
    request.put("category",category);
    request.put("offset",1);
    request.put("size",2);
    JSONObject response = client.requestJson(ServerConfig.getHospitalExtendUrls(),request,false);
    return resultHandler.parseSurvey(response);
  }

    /**
     * hospDeptId is the only field; the reply goes through parseOrderPayStatus, which yields the
     * DepartmentDetailEntity returned.
     */
    @Override
    public DepartmentDetailEntity getDepartmentDetail(String hospDeptId) throws OperationFailedException, JSONException {
      refreshServerUrlIfNeeded();
      JSONObject request = new JSONObject();
      request.put("hospDeptId", hospDeptId);
      JSONObject response = client.requestJson(ServerConfig.getDepartmentByHospDeptIdUrl(), request, false);
      return resultHandler.parseOrderPayStatus(response);
    }

  @Override
  public int getWaitingCount(int productType) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject request = new JSONObject();
    // A negative productType leaves "visitType" out, so -1 sends an empty body to the pay-type
    // URL; the number returned comes from parseQueueNumber.
    if(productType>= 0){
        request.put("visitType",productType);
    }
    JSONObject response = client.requestJson(ServerConfig.getPayTypeUrl(), request, false);
    return resultHandler.parseQueueNumber(response);
  }

  /**
   * Same optional-field rule as getExamReportList: cardNum is sent as "reportBarCode" and
   * identityId as "name", each only when non-empty, and patientId only when positive.
   */
  @Override
  public JianYanReportListEntity getLabReportList(String hospitalId, String phone, String cardNum,String identityId,Long patientId) throws OperationFailedException, JSONException {
    JSONObject request = new JSONObject();
    if (!TextUtils.isEmpty(hospitalId)) {
      request.put("hospitalId", hospitalId);
    }
    if (!TextUtils.isEmpty(phone)) {
      request.put("mobile", phone);
    }
    if (!TextUtils.isEmpty(cardNum)) {
      request.put("reportBarCode", cardNum);
    }
    if (!TextUtils.isEmpty(identityId)) {
      request.put("name", identityId);
    }
    if(patientId > 0){
      request.put("patientId", patientId);
    }
    JSONObject response = client.requestJson(ServerConfig.getReportListUrl(), request, true);
    return resultHandler.parseLabReport(response);
  }

  /**
   * The reportSubType argument is sent as "hospitalId" and reportId as "reportId", with the flag
   * true.
   */
  @Override
  public ReportDetailInfoEntity getReportDetail(String reportSubType, String reportId) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject request = new JSONObject();
    request.put("reportId",reportId);
    request.put("hospitalId",reportSubType);
    JSONObject response = client.requestJson(ServerConfig.getReportTextDetailUrl(),request,true);
    return resultHandler.parseReportDetail(response);
  }

  /**
   * Same body shape as getReportDetail, with name as "reportId" and reportSubType as "hospitalId",
   * but to the checkup report text URL.
   */
  @Override
  public JianChaReportTextDetailItemEntity getExamReportText(String reportSubType, String name) throws OperationFailedException, JSONException {
    refreshServerUrlIfNeeded();
    JSONObject request = new JSONObject();
    request.put("reportId",name);
    request.put("hospitalId",reportSubType);
    JSONObject response = client.requestJson(ServerConfig.getCheckupReportTextDetailUrl(),request,true);
    return resultHandler.parseExamReportText(response);
  }

  /**
   * Refreshes hosts first; name is sent as "mobile" and phone as "certNo", each only when
   * non-empty, and patientId only when positive, e.g. a null cardNo and patientId 0 leave both
   * out.
   */
  @Override
  public PageEntity<ClinicRecord> getWaitingInfoList(String hospitalId, String cardNo, String name, String phone,Long patientId) throws OperationFailedException, JSONException {
   refreshServerUrlIfNeeded();
   JSONObject request = new JSONObject();
   if(!TextUtils.isEmpty(hospitalId)){
       request.put("hospitalId",hospitalId);
   }
   if(!TextUtils.isEmpty(cardNo)){
      request.put("cardNo",cardNo);
   }
   if(!TextUtils.isEmpty(name)){
      request.put("mobile",name);
   }
   if(!TextUtils.isEmpty(phone)){
      request.put("certNo",phone);
   }
   if(patientId > 0){
     request.put("patientId", patientId);
   }
   JSONObject response = client.requestJson(ServerConfig.getWaitListUrl(),request,true);
   return resultHandler.parseWaitingInfoList(response);
  }
}
