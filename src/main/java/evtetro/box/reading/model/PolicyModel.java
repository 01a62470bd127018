/*
 * A lighter form of the policy reply whose body keeps only privContent; obj stays null until
 * assigned, unlike in PolicyInfoModel.
 */
package evtetro.box.reading.model;

public class PolicyModel {
    /**
     * 调用接口成功返回码 200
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

    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
