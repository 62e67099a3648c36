package app.model;

/**
 * Shared fields for every model. tradeId can be set publicly but can be read only from subclasses
 * or this package.
 */
public class ContentBase {
    protected String tradeId;
    protected String name;
    protected String errCode;
    protected String errMsg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
