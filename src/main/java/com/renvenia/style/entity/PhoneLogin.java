package com.renvenia.style.entity;

/**
 * The reply of the password login: the logged-in user.
 */
public class PhoneLogin extends UserInfo {

    private static final long serialVersionUID = 1L;
}
