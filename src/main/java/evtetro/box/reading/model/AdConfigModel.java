/*
 * Holds one server reply as a status code, a message, a string-to-string map and two integer
 * settings, with plain getters and setters that store values as given and check nothing.
 */
package evtetro.box.reading.model;

import java.util.Map;

public class AdConfigModel {

    /**
     * 调用接口成功返回码
     */
    public static final int SUCCESSCODE = 200;
    /**
     * 该账号已存在
     */
    public static final int USEREXISTCODE = 1;
    /**
     * 失败返回码
     */
    public static final int ERRORCODE = 0;

    /**
     * Starts at 0, which equals ERRORCODE, so an instance whose code was never set reads as a
     * failure rather than as SUCCESSCODE.
     */
    private int code;
    private String msg;
    private Map<String,String> obj;
    private int closeAd;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
