/*
 * Holds report request parameters in short-named public fields, each set through a descriptively
 * named setter: i is the install id and e the error code.
 */
package ads.config;

/**
 * 上报请求参数
 */
public class TrackingParams {
    public String uid;
    //版本号
    public String v;
    public String i;
    /**
     * Stays 0 if setErrorCode is never called.
     */
    public int e;
    //当前时间
    public String t;
    //当前链接地址
    public String u;
    //版本号链接
    public String vu;
    //扩展字段
    public String ex;

    public void setErrorCode(int errorCode) {
        this.e = errorCode;
    }

    public void setInstallId(String installId) {
        this.i = installId;
    }

    /**
     * Time is kept as a String; its format is whatever the caller passes.
     */
    public void setTime(String time) {
        this.t = time;
    }

    public void setUrl(String url) {
        this.u = url;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.v = version;
    }

    public void setVersionUrl(String versionUrl) {
        this.vu = versionUrl;
    }

    public void setExtra(String extra) {
        this.ex = extra;
    }
}
