/*
 * Holds the logged-in user: identifiers, names, member type and two boolean flags. It implements
 * Serializable so the whole object can be stored or passed with Java serialization, and it is the
 * data payload carried by OtherLoginResponce.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

/**
 * 登录得到的用户数据
 */
public class LoginResponce implements Serializable {

    private String userId;
    private String userName;
    private String nickName;
    private int memberType;
    /**
     * binding and autoLogin are primitives, so both read false until their setters run.
     */
    private boolean binding;
    private boolean autoLogin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 会员类型，取值见 MemberTypeEnum
     */
    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    /**
     * 第三方账号是否已绑定手机
     */
    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
