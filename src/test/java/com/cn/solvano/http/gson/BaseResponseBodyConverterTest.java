/*
 * Checks how BaseResponseBodyConverter turns a JSON body into a BaseBean. Code 200 parses, other
 * codes and unparsable bodies throw BaseException with a message, and 204 passes only while
 * LoginHelper's flag is "wx".
 */
package com.cn.solvano.http.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseException;
import com.cn.solvano.ui.help.LoginHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;

public class BaseResponseBodyConverterTest {

    private final BaseResponseBodyConverter<BaseBean<String>> converter = new BaseResponseBodyConverter<>(
            new Gson().getAdapter(new TypeToken<BaseBean<String>>() { }));

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * Returns the BaseException message and fails the test when convert returns normally; the
     * final return is never reached, since fail throws.
     */
    private String failure(String json) throws Exception {
        try {
            converter.convert(body(json));
        } catch (BaseException e) {
            return e.getMessage();
        }
        fail("no BaseException for " + json);
        return null;
    }

    /**
     * LoginHelper is a shared instance, so the "wx" flag one test sets is cleared before the next
     * test runs.
     */
    @After
    public void clearFlag() {
        LoginHelper.getInstance().setFlag("");
    }

    @Test
    public void code200ParsesTheData() throws Exception {
        BaseBean<String> bean = converter.convert(body("{\"code\":200,\"data\":\"ok\"}"));
        assertEquals(200, bean.getCode());
        assertEquals("ok", bean.getData());
    }

    @Test
    public void refusedCodesBecomeTheirMessages() throws Exception {
        // 403 yields a fixed message whatever its data holds, 400 uses the data string as the
        // message, and a non-JSON body yields the parse-failure message.
        assertEquals("登录信息失效，请重新登录", failure("{\"code\":403,\"data\":{\"x\":1}}"));
        assertEquals("手机号已注册", failure("{\"code\":400,\"data\":\"手机号已注册\"}"));
        assertEquals("解析数据失败", failure("<html>bad gateway</html>"));
    }

    @Test
    public void code204PassesOnlyDuringWeChatLogin() throws Exception {
        String json = "{\"code\":204,\"data\":\"请绑定手机号\"}";
        assertEquals("请绑定手机号", failure(json));
        LoginHelper.getInstance().setFlag("wx");
        assertEquals(204, converter.convert(body(json)).getCode());
    }
}
