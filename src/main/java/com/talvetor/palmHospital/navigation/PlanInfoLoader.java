/*
 * Loads the hospital plan JSON from the plan_info_utf8.txt asset, or from a built-in plan string
 * when reading fails. The text is parsed once into a PlanEntity that later getPlan calls share.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanInfoLoader {
  private static PlanEntity cachedPlan;

  public static PlanEntity getPlan(Context context) {
    // If parsing throws, the cache stays null, null is returned, and the next call tries again.
    if (cachedPlan == null) {
      try {
        cachedPlan = PlanEntity.fromJson(new JSONObject(readPlanText(context)));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return cachedPlan;
  }

  public static String readPlanText(Context context) {
    InputStream in = null;

    try {
      in = context.getAssets().open("plan_info_utf8.txt");
      // The buffer is sized from available() and filled by a single read, and the string is built
      // only from the bytes that read returned.
      byte[] buffer = new byte[in.available()];

      int length = in.read(buffer);
      return new String(buffer, 0, length, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        // Close failures, including a null stream when open failed, are swallowed so they cannot
        // replace the returned text.
        in.close();
      } catch (Exception e) {

      }
    }
    
    // built-in plan used when the asset cannot be read
    return "{\"height\":1850,\"width\":3110,\"buildings\":[{\"position\":[1825,437,2183,437,2183,530,1825,530],\"centerY\":484,\"centerX\":1985,\"description\":\"耳鼻咽喉-头颈外科、妇产科病区、ICU\",\"name\":\"2号楼\",\"floors\":[{\"name\":\"1F\",\"description\":\"商务中心\",\"depts\":[ ]},{\"name\":\"2F\",\"description\":\"第二临床学院\",\"depts\":[ {\"name\":\"第二临床学院\"}]},\t{\"name\":\"3F\",\"description\":\"重症监护病房\",\"depts\":[ {\"name\":\"重症监护病房\"}]},\t{\"name\":\"4F\",\"description\":\"口腔颌面外科Ⅰ病区\",\"depts\":[ {\"name\":\"口腔颌面外科Ⅰ病区\"}]},{\"name\":\"5F\",\"description\":\"口腔颌面外科Ⅱ病区\",\"depts\":[ {\"name\":\"口腔颌面外科Ⅱ病区\"}]}]}]}";
  }
}
