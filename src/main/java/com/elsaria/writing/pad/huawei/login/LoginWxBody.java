/*
 * Holds a user profile as public, mutable string fields that callers set and read directly, and
 * renders them through toString for logs.
 */
package com.elsaria.writing.pad.huawei.login;

public class LoginWxBody {

    public String openid;
    public String nickname;
    public String gender;
    public String userIcon;
    public String phone;
    public String email;
    public String introduction;
    public String address;
    public String city;
    public String remark;

    /**
     * Each field is wrapped in single quotes. A null field appends the text null, so an unset
     * value prints as 'null' rather than throwing.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("LoginWxBody{");


        sb.append("openid='").append(openid).append('\'');
        sb.append(", nickname='").append(nickname).append('\'');
        sb.append(", gender='").append(gender).append('\'');
        sb.append(", userIcon='").append(userIcon).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", introduction='").append(introduction).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
