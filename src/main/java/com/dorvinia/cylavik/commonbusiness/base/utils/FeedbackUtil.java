/*
 * Loads feedback categories and problems from the cached JSON file at FeedbackFilePath.filePath.
 * When the file is missing or empty, it falls back to the built-in Feedback.category and
 * Feedback.problems strings. getFeedbackCategory parses both with Gson and picks the entries for
 * one category id, while getFeedbackData returns the whole object. readFileContent supplies the
 * file text to both.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.Feedback;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackUtil {

    /**
     * Both sources must hold, as JSON text, a category list and a problem map keyed by category
     * id. A JSONException is logged, and whatever was put so far is returned.
     */
    public static JSONObject getFeedbackCategory(int cid){
        MethodTracer.i(51326);
        JSONObject json = new JSONObject();
        String data = readFileContent(FeedbackFilePath.filePath);
        String problemJson;
        String categoryJson;
        Gson gson = new Gson();
        try {
            if(!TextUtils.isEmpty(data)){
                JSONObject jsonObject =new JSONObject(data);
                categoryJson = jsonObject.optString("category");
                problemJson = jsonObject.optString("problem");
                PPLogUtil.logFormatted("feedback data: from file");
            }else {
                categoryJson = Feedback.category;
                problemJson = Feedback.problems;
                PPLogUtil.logFormatted("feedback data: from Feedback.class");
            }

            List<FeedbackCategory> list = gson.fromJson(categoryJson, new TypeToken< List<FeedbackCategory>>(){}.getType());
            FeedbackCategory feedbackCategory = null;
            // The first category whose cid matches wins. With no match, feedbackCategory stays
            // null and put drops the categoryItem key.
            for(FeedbackCategory item : list){
                if(item.cid == cid){
                    feedbackCategory = item;
                    break;
                }
            }

            json.put("categoryItem",feedbackCategory);
            // Gson turns the JSON object's string keys into Integer keys. For example, {"3":[...]}
            // is found by get(3) when cid is 3.
            Map<Integer,List<FeedbackProblem>>  problemMap = gson.fromJson(problemJson, new TypeToken<Map<Integer,List<FeedbackProblem>>>(){}.getType());
            List<FeedbackProblem> problems = problemMap.get(cid);
            json.put("problemList", (ArrayList<FeedbackProblem>)problems);

        } catch (JSONException e) {
            Logz.d(e.getMessage());
        }
        MethodTracer.o(51326);
        return json;
    }

    public static JSONObject getFeedbackData(Context context){
        MethodTracer.i(51325);
        JSONObject obj = null;
        String categoryStr = FeedbackUtil.readFileContent(FeedbackFilePath.filePath);
        try {
            // If the file text is not valid JSON, the JSONException leaves obj null and null is
            // returned. The fallback object stores category and problem as plain strings.
            if(!TextUtils.isEmpty(categoryStr)){
                obj = new JSONObject(categoryStr);
                PPLogUtil.logFormatted("feedback data: from file");
            }else {
                String  category = Feedback.category;
                String problem = Feedback.problems;
                obj = new JSONObject();
                obj.put("category",category);
                obj.put("problem",problem);
                PPLogUtil.logFormatted("feedback data: from Feedback.class");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(51325);
        return obj;
    }

    /**
     * 读取文件内容
     */
    public static String readFileContent(String filePath) {
        MethodTracer.i(51324);
        File file = new File(filePath);
        if (!file.exists()) {
            MethodTracer.o(51324);
            return "";
        }

        // Lines are appended without their line breaks.
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        MethodTracer.o(51324);
        // Only leading and trailing whitespace is stripped, so spaces inside JSON string values
        // are kept.
        return sb.toString().trim();

    }
}
