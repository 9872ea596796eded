package com.renvenia.style.net.service;

import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.entity.AboutUs;
import com.renvenia.style.entity.BannerBean;
import com.renvenia.style.entity.BookCatalog;
import com.renvenia.style.entity.ChooseCity;
import com.renvenia.style.entity.HomeBook;
import com.renvenia.style.entity.IndexSchoolStyle;
import com.renvenia.style.entity.PhoneLogin;
import com.renvenia.style.entity.SchoolCatalog;
import com.renvenia.style.entity.SearchContent;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.entity.WZContent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * The app server's gateway: every request names its serviceId and goes to the same address as a
 * JSON body, or as a form field where only the serviceId is sent.
 */
public interface ApiService {

    String GATEWAY = "api/gateway";

    /** 10003: the cities, or the children of "parentId". */
    @POST(GATEWAY)
    Observable<BaseResponse<List<ChooseCity>>> chooseCity(@Body Map<String, String> params);

    /** 10001: stores the profile fields sent and returns the user. */
    @POST(GATEWAY)
    Observable<BaseResponse<UserInfo>> updateInfo(@Body Map<String, Object> params);

    /** 20008: the school-style titles of an org. */
    @POST(GATEWAY)
    Observable<BaseResponse<List<IndexSchoolStyle>>> inidexSchoolStyle(@Body Map<String, String> params);

    /** 20004: the catalog of one journal issue. */
    @POST(GATEWAY)
    Observable<BaseResponse<List<BookCatalog>>> catalogDetail(@Body Map<String, String> params);

    /** The journal issues (serviceId 20001). */
    @FormUrlEncoded
    @POST(GATEWAY)
    Observable<BaseResponse<List<HomeBook>>> getQkByOrgId(@Field("serviceId") String serviceId);

    /** The home banners (serviceId 20002). */
    @FormUrlEncoded
    @POST(GATEWAY)
    Observable<BaseResponse<List<BannerBean>>> getBanner(@Field("serviceId") String serviceId);

    /** 20006: the school-style catalog of an org. */
    @POST(GATEWAY)
    Observable<BaseResponse<List<SchoolCatalog>>> getSchoolStyleN(@Body Map<String, String> params);

    /** Uploads the avatar of the user whose "phone" is given. */
    @Multipart
    @POST("api/uploadHead")
    Observable<BaseResponse<UserInfo>> updateAvatar(@QueryMap Map<String, String> params, @Part MultipartBody.Part headFile);

    /** 10006: login with the SMS code and its ticket. */
    @POST(GATEWAY)
    Observable<BaseResponse<UserInfo>> phoneSmsLogin(@Body Map<String, Object> params);

    /** 10005: sends an SMS code; the reply carries its ticket. */
    @POST(GATEWAY)
    Observable<BaseResponse<Object>> sendSms(@Body Map<String, Object> params);

    /** 10000: login with phone and password. */
    @POST(GATEWAY)
    Observable<BaseResponse<PhoneLogin>> phoneLogin(@Body Map<String, Object> params);

    /** 10004: searches schools, issues, article titles and authors for "info". */
    @POST(GATEWAY)
    Observable<BaseResponse<SearchContent>> searchContent(@Body Map<String, Object> params);

    /** 20003: one banner article. */
    @POST(GATEWAY)
    Observable<BaseResponse<WZContent>> bannerDetail(@Body Map<String, String> params);

    /** 20005: one article. */
    @POST(GATEWAY)
    Observable<BaseResponse<WZContent>> wzDetail(@Body Map<String, String> params);

    /** The about-us (type 1) or contact (type 2) text. */
    @POST("api/aboutUs")
    Observable<BaseResponse<AboutUs>> aboutUs(@Body Map<String, Object> params);
}
