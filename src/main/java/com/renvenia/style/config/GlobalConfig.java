/*
 * Keeps app-wide user settings behind one lazily created instance obtained from getInstance. Each
 * value lives in its own private SharedPreferences file under the application context: the
 * serialized user info, a first-launch flag, the auth token and an org id. Only the city list is
 * held in memory, so it is lost with the process. Most setters write with apply, which changes the
 * in-memory preferences at once but writes to disk later, and getters return a default when
 * nothing is stored.
 */
package com.renvenia.style.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.renvenia.style.base.MApp;
import com.renvenia.style.entity.ChooseCity;
import com.renvenia.style.entity.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 整个应用的配置
 */
public final class GlobalConfig {

    /**
     * In-memory only and null until setChooseCities is called; getChooseCity iterates it directly,
     * so a lookup before that throws NullPointerException.
     */
    private List<ChooseCity> mChooseCities;

    private GlobalConfig() {

    }

    /**
     * A null argument is ignored and leaves any stored user untouched; clearUserModel is what
     * removes it.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        SharedPreferences sharedPreferences = MApp.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {

            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(userInfo);
            // Java serialization yields raw bytes, so they are Base64-encoded into a string that
            // getUserModel decodes with the same DEFAULT flags.
            String content = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            edit.putString("content", content);
            edit.apply();
        } catch (IOException e) {
            // If serialization fails, nothing is written and the previous content remains.
            e.printStackTrace();
        }
    }

    /**
     * Wipes every key in the USER_INFO file, using commit rather than apply so the caller learns
     * whether the write reached disk.
     */
    public boolean clearUserModel() {
        SharedPreferences sharedPreferences = MApp.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        return edit.commit();
    }

    /**
     * Reverses setUserInfo by decoding the stored Base64 string and deserializing it back into a
     * UserInfo.
     */
    public UserInfo getUserModel() {

        SharedPreferences sharedPreferences = MApp.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        String content_encode = sharedPreferences.getString("content", "");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(content_encode.getBytes(), Base64.DEFAULT));
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return (UserInfo) objectInputStream.readObject();
        } catch (IOException ignored) {

        } catch (ClassNotFoundException ignored) {

        }
        // Reached when nothing readable is stored or the stored class cannot be resolved; both
        // exceptions are swallowed, so callers must treat null as no user.
        return null;
    }

    /**
     * The JVM initializes Holder once, on the first call, so every caller shares one instance.
     */
    public static GlobalConfig getInstance() {
        return Holder.INSTANCE;
    }

    public void setFirstEnter(boolean first) {
        SharedPreferences sp = MApp.getApplication().getSharedPreferences("user_first_enter",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("first", first);
        editor.apply();
    }

    public boolean isFirstEnter() {
        SharedPreferences sp = MApp.getApplication().getSharedPreferences("user_first_enter", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads as a first entry until setFirstEnter(false)
        // has been stored.
        return sp.getBoolean("first", true);
    }

    public void setToken(String token) {
        // Null or empty counts as a logout: the whole token file is cleared instead of storing an
        // empty value.
        if (TextUtils.isEmpty(token)) {
            clearToken();
            return;
        }
        SharedPreferences sp = MApp.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("token", token);
        edit.apply();
    }

    public String getToken() {
        SharedPreferences sp = MApp.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no token is stored.
        return sp.getString("token", "");
    }

    public void setOrgId(String orgId) {
        // Null or empty removes the stored org id, so getOrgId falls back to the default.
        if (TextUtils.isEmpty(orgId)) {
            MApp.getApplication().getSharedPreferences("orgId", Context.MODE_PRIVATE).edit().clear().apply();
            return;
        }
        SharedPreferences sp = MApp.getApplication().getSharedPreferences("orgId", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("orgId", orgId);
        edit.apply();
    }

    public String getOrgId() {
        SharedPreferences sp = MApp.getApplication().getSharedPreferences("orgId", Context.MODE_PRIVATE);
        // Without a stored value, the fixed default id given here is returned.
        return sp.getString("orgId", "100101");
    }

    public void clearToken() {
        SharedPreferences sp = MApp.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * Linear, case-sensitive search by exact name over the in-memory list; returns the first
     * match, or null when none matches.
     */
    public ChooseCity getChooseCity(String name) {
        List<ChooseCity> chooseCities = getChooseCities();
        for (ChooseCity chooseCity : chooseCities) {
            if (TextUtils.equals(chooseCity.getName(), name)) {
                return chooseCity;
            }
        }
        return null;
    }


    /**
     * Keeps the caller's list reference, so later changes to that list show up in lookups.
     */
    public void setChooseCities(List<ChooseCity> chooseCities) {
        mChooseCities = chooseCities;
    }

    private List<ChooseCity> getChooseCities() {
        return mChooseCities;
    }

    private static class Holder {
        private static final GlobalConfig INSTANCE = new GlobalConfig();
    }

}
