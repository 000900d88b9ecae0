/*
 * Turns plain arguments and entity objects into the JSONObject bodies that are posted to the
 * server, with one builder method per kind of request. Each method starts from a fresh JSONObject,
 * so the builder keeps no state between calls. Password fields pass through PasswordCipher before
 * they are added. Optional fields are added only when their guard passes, while other getters are
 * dereferenced unconditionally, so those objects must be non-null. The order-submit and pay bodies
 * share one field set and turn the required-data list into an array of name/value objects.
 */
package com.talvetor.server.impl;

import com.talvetor.server.api.ServerRequestBuilder;
import com.talvetor.server.config.PasswordCipher;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every body is a flat JSONObject except the order and pay bodies, which nest a requiredDatas
 * array; callers attach these bodies to a request themselves.
 */
public class RequestBuilderImpl implements ServerRequestBuilder {

    @Override
    public JSONObject buildRegisterRequest(String mobile,String password,String verifyCode) throws JSONException {
        JSONObject param = new JSONObject();
        // The mobile number is sent under the key loginId, the same key the login body uses for
        // its username.
        param.put("loginId", mobile);
        // The password is encrypted here, so callers pass the plain password.
        param.put("password", PasswordCipher.encryptPassword(password));
        param.put("checkCode", verifyCode);
        return param;
    }


    @Override
    public JSONObject buildBaseRequest() {
        // Returns a new empty object on each call, just as buildDefaultRequest does.
        return new JSONObject();
    }

    @Override
    public JSONObject buildSendCodeRequest(String mobile, int type) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        // type goes in as a JSON number, not as a string.
        param.put("type", type);
        return param;
    }

    @Override
    public JSONObject buildResetPasswordRequest(String mobile, String verifyCode, String password) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("checkCode", verifyCode);
        param.put("password", PasswordCipher.encryptPassword(password));
        return param;
    }

    @Override
    public JSONObject buildLoginRequest(String username, String password) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("loginId", username);
        // Login calls PasswordCipher.encodePassword, while register, reset and change-password
        // call encryptPassword.
        param.put("password", PasswordCipher.encodePassword(password));
        return param;
    }

    @Override
    public JSONObject buildDepartmentListRequest(String id, int cardType) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("hospitalId", id);
        // The card type is sent under the key haoyuan as a number.
        param.put("haoyuan", cardType);
        return param;
    }

    @Override
    public JSONObject buildDefaultRequest() {
        return new JSONObject();
    }

    @Override
    public JSONObject buildIdRequest(String doctorId) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("doctorId", doctorId);
        return param;
    }

    @Override
    public JSONObject buildOrderSubmitRequest(OrderSubmitEntity orderSubmitEntity) throws JSONException {
        final JSONObject param = new JSONObject();
        // With JSONObject.put, a null value removes the key, so any getter here that returns null
        // leaves its key out of the body.
        param.put("hospDeptId", orderSubmitEntity.getDeptId());
        param.put("shiftCaseId", orderSubmitEntity.getShiftId());
        param.put("expertId", orderSubmitEntity.getDoctorId());
        param.put("timeSectionId", orderSubmitEntity.getTimeSectionValue());
        param.put("timeSection", orderSubmitEntity.getTimeSectionName());
        param.put("visitType", orderSubmitEntity.getVisitTypeId());
        param.put("backupMobile", orderSubmitEntity.getMobile());
        param.put("payType", orderSubmitEntity.getPayType());
        param.put("checkCode", orderSubmitEntity.getCheckCode());
        // getPatient() is dereferenced without a check, so a submit without a patient throws
        // NullPointerException.
        param.put("patientId",orderSubmitEntity.getPatient().getId());
        // The escort is optional: escortName, escortCert and escortMobile are added together when
        // an escort is set, and all three are left out when it is not.
        if (orderSubmitEntity.getEscort() != null) {
            param.put("escortName", orderSubmitEntity.getEscort().getName());
            param.put("escortCert", orderSubmitEntity.getEscort().getCardNo());
            param.put("escortMobile", orderSubmitEntity.getEscort().getMobile());
        }
        //requiredDatas
        JSONArray requireJsonArray=new JSONArray();
        // getRequiredDatas() must be non-null; an empty list still produces "requiredDatas": []
        // rather than a missing key.
        for(int i=0;i<orderSubmitEntity.getRequiredDatas().size();i++){
            JSONObject requiredDataJsonItem=new JSONObject();
            NameValues entity=orderSubmitEntity.getRequiredDatas().get(i);
            requiredDataJsonItem.put("name", entity.getName());
            requiredDataJsonItem.put("value", entity.getValue());
            // Items keep list order, e.g. a list [(height, 170)] becomes
            // [{"name":"height","value":170}].
            requireJsonArray.put(requiredDataJsonItem);
        }
        param.put("requiredDatas", requireJsonArray);

        return param;
    }

    @Override
    public JSONObject buildContactRequest(ContactEntity entity) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("name", entity.getName());
        param.put("cardNo", entity.getCardNo());
        param.put("mobile", entity.getMobile());
        param.put("provinceId", entity.getProvinceId());
        param.put("cityId", entity.getCityId());
        param.put("areaId", entity.getAreaId());
        param.put("address", entity.getAddress());
        // getRelation() and getGender() are dereferenced unconditionally here, unlike
        // buildUpdateContactRequest, which checks gender for null first.
        param.put("relation", entity.getRelation().getValue());
        param.put("birthday",entity.getBirthday());
        // The gender is sent as its code under the key sex.
        param.put("sex",entity.getGender().getCode());
        param.put("age", entity.getAge());
        param.put("healthCard", entity.getHealthCard());
        param.put("isDefault", entity.getDefaultStatus());

        return param;
    }

    @Override
    public JSONObject buildChangePwdRequest(String oldPwd, String newPwd) throws JSONException {
        final JSONObject param = new JSONObject();
        // The old and new passwords are each encrypted separately with the same cipher call.
        param.put("oldPwd", PasswordCipher.encryptPassword(oldPwd));
        param.put("newPwd", PasswordCipher.encryptPassword(newPwd));
        return param;
    }

    @Override
    public JSONObject buildFeedbackRequest(String content, String mobile, String email) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("content", content);
        // A null or empty mobile is left out of the body, and the email on the next check follows
        // the same rule.
        if(mobile!=null&&mobile.length()>0){
            param.put("mobile",mobile);
        }
        if( email!=null&&email.length()>0){
            param.put("email",email);
        }
        return param;
    }

    @Override
    public JSONObject buildProfileRequest(UserData userInfo, String verifyCode) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("mobile",userInfo.getMobile());
        param.put("identityNo",userInfo.getIdentityNo());
        param.put("name",userInfo.getName());
        int sex = userInfo.getSex();
        // Only sex values 1 and 2 are sent; for example, 0 or 3 leaves the sex key out entirely.
        if(sex>0&&sex<3){
            param.put("sex",sex);
        }
        // "".endsWith(x) is true only when x is empty, so this check adds checkCode only for a
        // non-null, non-empty code.
        if(verifyCode!=null&&!"".endsWith(verifyCode)){
            param.put("checkCode",verifyCode);
        }
        return param;
    }

    @Override
    public JSONObject buildUpdateContactRequest(ContactEntity con) throws JSONException {
        JSONObject param = new JSONObject();
        // The update body carries only id, mobile, isDefault, sex, name, cardNo and birthday;
        // address, relation and the other fields from buildContactRequest are not sent.
        param.put("id", con.getId());
        param.put("mobile", con.getMobile());
        param.put("isDefault",con.getDefaultStatus());
        Gender gender=con.getGender();
        // A null gender leaves sex out instead of throwing.
        if(gender!=null){
            param.put("sex",gender.getCode());
        }
        param.put("name", con.getName());
        param.put("cardNo",con.getCardNo());
        param.put("birthday",con.getBirthday());
        return param;
    }

    @Override
    public JSONObject buildDeleteContactRequest(String id) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("id", id);
        return param;
    }

    @Override
    public JSONObject buildCancelOrderRequest(String orderNo) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("orderNo", orderNo);
        return param;
    }

    @Override
    public JSONObject buildOrderDetailRequest(String orderNo) throws JSONException {
        final JSONObject param = new JSONObject();
        // This body has the same single orderNo key as the cancel-order body; only the URL it is
        // posted to can tell the two apart.
        param.put("orderNo", orderNo);
        return param;
    }

    @Override
    public JSONObject buildPatientRequest(String id) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("id", id);
        return param;
    }

    /**
     * Same body as buildOrderSubmitRequest plus hospitalId, with the same null rules for patient,
     * escort and requiredDatas.
     */
    @Override
    public JSONObject buildPayRequest(OrderSubmitEntity orderSubmitEntity) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("hospitalId", orderSubmitEntity.getHospitalId());
        param.put("hospDeptId", orderSubmitEntity.getDeptId());
        param.put("expertId", orderSubmitEntity.getDoctorId());
        param.put("shiftCaseId", orderSubmitEntity.getShiftId());
        param.put("timeSectionId", orderSubmitEntity.getTimeSectionValue());
        param.put("timeSection", orderSubmitEntity.getTimeSectionName());
        param.put("visitType", orderSubmitEntity.getVisitTypeId());
        param.put("backupMobile", orderSubmitEntity.getMobile());
        param.put("checkCode", orderSubmitEntity.getCheckCode());
        param.put("patientId",orderSubmitEntity.getPatient().getId());
        param.put("payType", orderSubmitEntity.getPayType());

        if (orderSubmitEntity.getEscort() != null) {
            param.put("escortName", orderSubmitEntity.getEscort().getName());
            param.put("escortCert", orderSubmitEntity.getEscort().getCardNo());
            param.put("escortMobile", orderSubmitEntity.getEscort().getMobile());
        }
        //requiredDatas
        JSONArray requireJsonArray=new JSONArray();
        // Each required-data entry becomes a name/value object, in list order, just as in the
        // submit body.
        for(int i=0;i<orderSubmitEntity.getRequiredDatas().size();i++){
            JSONObject requiredDataJsonItem=new JSONObject();
            NameValues entity=orderSubmitEntity.getRequiredDatas().get(i);
            requiredDataJsonItem.put("name", entity.getName());
            requiredDataJsonItem.put("value", entity.getValue());
            requireJsonArray.put(requiredDataJsonItem);
        }
        param.put("requiredDatas", requireJsonArray);
        return param;
    }

    @Override
    public JSONObject buildSymptomListRequest(String partId, int sex,int age) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("partId", partId);
        // The sex argument is sent under the key gender.
        param.put("gender",sex);
        return param;
    }


    @Override
    public JSONObject buildRecordRequest(String patientId) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("patientId", patientId);
        return param;
    }

    @Override
    public JSONObject buildInfoRequest(String recipeId) throws JSONException {
        final JSONObject param = new JSONObject();
        param.put("recipeId", recipeId);
        return param;
    }
}
