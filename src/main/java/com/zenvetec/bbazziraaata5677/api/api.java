/*
 * Declares the app's Retrofit endpoints, each returning a Call that the caller must enqueue or
 * execute. All but one post their request model as the JSON body to a path equal to the method
 * name, so renaming a method or its annotation changes the server path it hits. The reply is
 * parsed into the named response model, and callers read status and message from it. Several calls
 * share models: the game-result calls share one request and response pair, and the payment calls
 * share PaymentResponse.
 */
package com.zenvetec.bbazziraaata5677.api;

import com.zenvetec.bbazziraaata5677.model.Basic_SendData;
import com.zenvetec.bbazziraaata5677.model.DashboardResponse;
import com.zenvetec.bbazziraaata5677.model.Forget_Response;
import com.zenvetec.bbazziraaata5677.model.Forget_SendData;
import com.zenvetec.bbazziraaata5677.model.GameResultResponse;
import com.zenvetec.bbazziraaata5677.model.GameResultSendData;
import com.zenvetec.bbazziraaata5677.model.LoginResponse;
import com.zenvetec.bbazziraaata5677.model.Login_SendData;
import com.zenvetec.bbazziraaata5677.model.MembershipSendData;
import com.zenvetec.bbazziraaata5677.model.PaymentResponse;
import com.zenvetec.bbazziraaata5677.model.PaymentSendData;
import com.zenvetec.bbazziraaata5677.model.PaymentSettings;
import com.zenvetec.bbazziraaata5677.model.RegistrationResponse;
import com.zenvetec.bbazziraaata5677.model.Registration_SendData;
import com.zenvetec.bbazziraaata5677.model.TransferSendData;
import com.zenvetec.bbazziraaata5677.model.UpdateResponse;

import network.UpdateRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's calls. Each posts its request model as JSON to the path of its name.
 */
public interface api {

    @POST("LOGIN_RESPONSE_CALL")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(@Body Login_SendData body);

    /** Whether a mobile number is registered (LoginResultCallback mode 0). */
    @POST("checkLoginExist")
    Call<LoginResponse> checkLoginExist(@Body Login_SendData body);

    @POST("REGISTRATION_RESPONSE_CALL")
    Call<RegistrationResponse> REGISTRATION_RESPONSE_CALL(@Body Registration_SendData body);

    @POST("FORGET_RESPONSE_CALL")
    Call<Forget_Response> FORGET_RESPONSE_CALL(@Body Forget_SendData body);

    @POST("WHATSAPP")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData body);

    @POST("UPDATE")
    Call<UpdateResponse> UPDATE(@Body UpdateRequest body);

    @POST("Dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData body);

    @GET("getPaymentSettings")
    Call<PaymentSettings> getPaymentSettings();

    /**
     * GAMES, GAMESS, GAMESJODI and GAMES_GALI take the same request and reply types and differ
     * only in their server path.
     */
    @POST("GAMES")
    Call<GameResultResponse> GAMES(@Body GameResultSendData body);

    @POST("GAMESS")
    Call<GameResultResponse> GAMESS(@Body GameResultSendData body);

    @POST("GAMESJODI")
    Call<GameResultResponse> GAMESJODI(@Body GameResultSendData body);

    @POST("GAMES_GALI")
    Call<GameResultResponse> GAMES_GALI(@Body GameResultSendData body);

    @POST("PAYMENTT_RESPONSE_CALL")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(@Body PaymentSendData body);

    @POST("Filter_RESPONSE_CALL")
    Call<PaymentResponse> Filter_RESPONSE_CALL(@Body PaymentSendData body);

    @POST("PAYMENT_RESPONSE_CALL")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body MembershipSendData body);

    /** A withdraw or deposit request, as its type says; the reply as to sign-in (status, message). */
    @POST("SubscribeMembership")
    Call<LoginResponse> SubscribeMembership(@Body MembershipSendData body);
}
