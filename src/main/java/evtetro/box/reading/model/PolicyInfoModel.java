/*
 * Holds a policy reply: status code, message and a PolicyInfoObjModel body.
 */
package evtetro.box.reading.model;

public final class PolicyInfoModel {
    private int code;
    private String msg = "";
    /**
     * Starts as an empty body, so getObj is non-null unless setObj(null) is called.
     */
    private PolicyInfoObjModel obj=new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // The obj part prints through PolicyInfoObjModel.toString, which shows only pageUrl.
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
