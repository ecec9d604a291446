/*
 * Holds one account record as sixteen public String fields with no behaviour beyond toString,
 * which prints every field in quotes.
 */
package com.alsatia.cxtz.bean.account;

public class LoginBean {

    public String id;
    public String userid;
    public String loginname;
    public String threeloginname;
    public String nickname;
    public String serial;
    public String captcha;
    public String pwd;
    public String headicon;
    public String logintype;
    public String thirdstatus;
    public String phone;
    /**
     * createtimes is a String, unlike the long timestamps in the news beans, so any date logic
     * must parse it first.
     */
    public String isnickname;
    public String createtimes;
    public String sex;
    public String threeregister;

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, because string concatenation
        // turns a null reference into "null".
        return "LoginBean{" +
                "id='" + id + '\'' +
                ", userid='" + userid + '\'' +
                ", loginname='" + loginname + '\'' +
                ", threeloginname='" + threeloginname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", serial='" + serial + '\'' +
                ", captcha='" + captcha + '\'' +
                ", pwd='" + pwd + '\'' +
                ", headicon='" + headicon + '\'' +
                ", logintype='" + logintype + '\'' +
                ", thirdstatus='" + thirdstatus + '\'' +
                ", phone='" + phone + '\'' +
                ", isnickname='" + isnickname + '\'' +
                ", createtimes='" + createtimes + '\'' +
                ", sex='" + sex + '\'' +
                ", threeregister='" + threeregister + '\'' +
                '}';
    }
}
