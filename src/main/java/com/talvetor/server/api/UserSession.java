package com.talvetor.server.api;

import com.talvetor.server.entity.UserData;

import org.json.JSONObject;

/**
 * 说明： 用户操作的一些相关方法<br/>
 * 功能：获取json的数据和简单的用户信息文件的管理<br/>
 * 
 */

public interface UserSession {
	/**
	 * 功能：添加一些用户的请求json数据<br/>
	 * 
	 * @param path
	 *            请求路径
	 * @param params
	 *            请求的JSON数据
	 * @param log
	 *            是否需要log
	 * @return 请求后的返回的JSONObject
	 */
	public JSONObject requestJson(String path, JSONObject params, boolean log);

    /**
     * The session stores the user and token that loadUser and the request methods use.
     */
    public void saveUser(UserData user);

	public void saveHospitalId(String hospitalId);

	/**
	 * 功能：检测是否session过期<br/>
	 */
	public boolean isSessionValid();

	/**
	 * 功能：获取用户信息文件<br/>
	 */
	public UserData loadUser();

	/**
	 * 功能：清除用户的session<br/>
	 */
	public void clearSession();

}
