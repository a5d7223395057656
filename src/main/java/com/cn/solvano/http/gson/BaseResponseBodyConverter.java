/*
 * Converts a Retrofit response body to T, passing success codes to the Gson adapter and turning
 * other codes into BaseException. The body is read once as text, and its code field then picks the
 * branch.
 */
package com.cn.solvano.http.gson;

import com.cn.solvano.ui.base.BaseException;
import com.cn.solvano.ui.help.LoginHelper;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class BaseResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private static final int LOG_OUT_TIME=403;
    BaseResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        String msg;
        int code;
        try {
            JSONObject mJson=new JSONObject(response);
            code=mJson.getInt("code");
            switch (code){
                case 200:
                    return adapter.fromJson(response);
                case LOG_OUT_TIME:
                    msg="登录信息失效，请重新登录";
                    break;
                default:
                    msg=mJson.getString("data");
                    // A 204 parses as success only when LoginHelper's flag is "wx"; other codes
                    // use data as the message, so {"code":500,"data":"x"} throws
                    // BaseException(500, "x").
                    if (code==204&& "wx".equals(LoginHelper.getInstance().getFlag())){
                        return adapter.fromJson(response);
                    }
            }
            throw new BaseException(code, msg);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new BaseException("解析数据失败");
        } finally {
            value.close();
        }
    }
}
