/*
 * Declares the Retrofit service the app uses to reach the server's endpoints. Each method names a
 * path, which is resolved against the base URL of the Retrofit instance that builds the
 * implementation, and says how its arguments are sent and what type the JSON reply is parsed into.
 * Most calls post form fields from a map the caller builds and receive a BaseRetroResponse
 * wrapping a list or an object, while a few upload files as multipart parts. Each returned Call
 * runs once through execute or enqueue, so a request that must be repeated needs a clone. Several
 * paths are reached by more than one method, differing only in name or in reply type.
 */
package com.elnemex.utils;

import com.elnemex.model.Bank;
import com.elnemex.model.BankAccountDetails;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Category;
import com.elnemex.model.CollectionList;
import com.elnemex.model.CollectionWiseTargetAchievement;
import com.elnemex.model.DealerName;
import com.elnemex.model.DealerwiseOutstanding;
import com.elnemex.model.DispatchList;
import com.elnemex.model.Enquiry;
import com.elnemex.model.Expenses;
import com.elnemex.model.FarmerDetails;
import com.elnemex.model.Gallery;
import com.elnemex.model.GlobalRetroResponse;
import com.elnemex.model.Leave;
import com.elnemex.model.ModelCollectionDate;
import com.elnemex.model.ModelDailyTrans;
import com.elnemex.model.ModelPurchaseQty;
import com.elnemex.model.ModelSpinnerRemark;
import com.elnemex.model.OrderList;
import com.elnemex.model.OutletDetails;
import com.elnemex.model.PlaceOfWorking;
import com.elnemex.model.Product;
import com.elnemex.model.ProductCategory;
import com.elnemex.model.ProductMaster;
import com.elnemex.model.ProductSpeciality;
import com.elnemex.model.RefreshAllowData;
import com.elnemex.model.Schemes;
import com.elnemex.model.TargetAchievement;
import com.elnemex.model.Testimonial;
import com.elnemex.model.UserDataModel;
import com.elnemex.model.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface RetrofitAPI {

    @FormUrlEncoded
    @POST("addGpsInfo")
    Call<BaseRetroResponse>addGpsInfo(@FieldMap Map<String, String> params);

    /**
     * This method takes no parameters, so it is not marked form-encoded, because Retrofit would
     * reject a form-encoded method without fields. It posts the same path as getBankDetailsUpdate
     * with an empty body.
     */
    @POST("getBankDetails")
    Call<BaseRetroResponse<ArrayList<Bank>>> getBankDetails();

    /**
     * Posts the same path as getBankDetails but sends the map as form fields, and the reply is
     * parsed into the same list type.
     */
    @FormUrlEncoded
    @POST("getBankDetails")
    Call<BaseRetroResponse<ArrayList<Bank>>>getBankDetailsUpdate(@FieldMap Map<String, String> params);

    @POST("getRemarkList")
    Call<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> getRemarkList();

    @FormUrlEncoded
    @POST("addLocation")
    Call<BaseRetroResponse> addLocation(@FieldMap Map<String, String> params);

    /**
     * The method name and the path differ: the reply from getSoftwareParameterField is read as a
     * list of RefreshAllowData.
     */
    @FormUrlEncoded
    @POST("getSoftwareParameterField")
    Call<BaseRetroResponse<List<RefreshAllowData>>> getRefreshmentData(@FieldMap Map<String, String> params);

    @POST("getFarmerTestimonial")
    Call<BaseRetroResponse<ArrayList<Testimonial>>> getFarmerTestimonial();

    @FormUrlEncoded
    @POST("getAccountDetails")
    Call<BaseRetroResponse<ArrayList<BankAccountDetails>>>getAccountDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("saveExpeption")
    Call<BaseRetroResponse>saveExpeption(@FieldMap Map<String, String> params);

    /**
     * The login reply is parsed straight into UserDataModel, without the BaseRetroResponse wrapper
     * the other calls use.
     */
    @FormUrlEncoded
    @POST("user_login")
    Call<UserDataModel> userinfo(@FieldMap Map<String, String> params);

    /**
     * Sends one named field, employeeId, instead of a map.
     */
    @FormUrlEncoded
    @POST("getAssignedPlaceOfWorking")
    Call<BaseRetroResponse<ArrayList<PlaceOfWorking>>> getAssignedPlaceOfWorking(
            @Field("employeeId") String employeeId);

    /**
     * The path is getLastTransactionInOutStatus, and the reply wraps a single ModelDailyTrans
     * object rather than a list.
     */
    @FormUrlEncoded
    @POST("getLastTransactionInOutStatus")
    Call<BaseRetroResponse<ModelDailyTrans>> getLastTransactionForStatus(@FieldMap Map<String, String> params);

    /**
     * One of three methods that post getTalukaWiseOutletForOrder with a form map and the same
     * result type. getTalukaWiseOutletForOrder and searchDealers below send identical requests.
     */
    @FormUrlEncoded
    @POST("getTalukaWiseOutletForOrder")
    Call<BaseRetroResponse<ArrayList<DealerName>>> get_dealer_details_new(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("getOrderList")
    Call<BaseRetroResponse<ArrayList<OrderList>>> getOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDispatchDetails")
    Call<BaseRetroResponse<ArrayList<DispatchList>>> getDispatchDetails(@FieldMap Map<String, String> params);


    /**
     * Each map entry becomes a part named by its key. The file part carries its own name and
     * headers, because a MultipartBody.Part parameter must not be named in the annotation.
     * Retrofit leaves out a null part, so the request can go without a file.
     */
    @Multipart
    @POST("add_in_out_details")
    Call<BaseRetroResponse<String>> addInoutDetails(@PartMap() Map<String, RequestBody> partMap, @Part
            MultipartBody.Part file);

    @FormUrlEncoded
    @POST("addDealerPinTroubleShootDetails")
    Call<BaseRetroResponse<String>>addDealerPinTroubleShootDetails(@FieldMap Map<String, String> params);

    /**
     * The path is getProducts, and the reply is parsed as ProductCategory groups.
     */
    @FormUrlEncoded
    @POST("getProducts")
    Call<BaseRetroResponse<ArrayList<ProductCategory>>> getProductsForOrder(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("getProductsForStock")
    Call<BaseRetroResponse<ArrayList<Category>>> getProductsForStock(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getProductStock")
    Call<BaseRetroResponse<ArrayList<Product>>> getProductStock(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("addStock")
    Call<BaseRetroResponse<String>> addStock(@FieldMap Map<String, String> params);

    /**
     * The path is getVehicleType_inout.
     */
    @FormUrlEncoded
    @POST("getVehicleType_inout")
    Call<BaseRetroResponse<ArrayList<Vehicle>>> getVehicleType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getProductSpecialityImages")
    Call<BaseRetroResponse<ArrayList<ProductSpeciality>>> getProductSpecialityImages(
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getNearByOutlets")
    Call<BaseRetroResponse<List<OutletDetails>>> getNearByOutlets(
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("addExistingDealerLocation")
    Call<BaseRetroResponse>addExistingDealerLocation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getFarmerDetails")
    Call<BaseRetroResponse<List<FarmerDetails>>> getFarmerDetails(
            @FieldMap Map<String, String> params);

    /**
     * Takes an array of file parts, so one request can carry any number of files. An empty array
     * adds no file part.
     */
    @Multipart
    @POST("submitPaymentDetails")
    Call<BaseRetroResponse>submitPaymentDetails(@PartMap() Map<String, RequestBody> map,
                                                @Part MultipartBody.Part[] file);


    /**
     * Uses the same multipart layout as submitPaymentDetails, but the wrapper carries a String
     * result.
     */
    @Multipart
    @POST("add_expense_details")
    Call<BaseRetroResponse<String>> add_expense_details(@PartMap() Map<String, RequestBody> partMap, @Part
            MultipartBody.Part[] myimage);

    @FormUrlEncoded
    @POST("getTalukaWiseOutletForOrder")
    Call<BaseRetroResponse<ArrayList<DealerName>>> getTalukaWiseOutletForOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("placeOrder")
    Call<BaseRetroResponse<String>> placeOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getProductDetailRates")
    Call<BaseRetroResponse<ArrayList<ProductMaster>>>getProductDetailRates(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("updateOrderStatus")
    Call<BaseRetroResponse<String>> updateOrderStatus(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("getSchemes")
    Call<BaseRetroResponse<ArrayList<Schemes>>> getSchemes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("addShopInOut")
    Call<BaseRetroResponse> addShopInOut(@FieldMap Map<String, String> params);


    /**
     * Read through GlobalRetroResponse instead of BaseRetroResponse, so the reply wrapper differs
     * from the list endpoints.
     */
    @FormUrlEncoded
    @POST("getExpenses")
    Call<GlobalRetroResponse<Expenses>> getExpenses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getLeaveDetails")
    Call<BaseRetroResponse<ArrayList<Leave>>> getLeaveDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("addLeaveDetails")
    Call<BaseRetroResponse> addLeaveDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getCollectionList")
    Call<BaseRetroResponse<ArrayList<CollectionList>>>getCollectionList(@FieldMap Map<String, String> params);

    /**
     * Posts the same path as getFarmerDetails but reads the reply through GlobalRetroResponse, not
     * BaseRetroResponse.
     */
    @FormUrlEncoded
    @POST("getFarmerDetails")
    Call<GlobalRetroResponse<FarmerDetails>>getFarmerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getEmployeeAchievement")
    Call<BaseRetroResponse<TargetAchievement>> getEmployeeAchievement(
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getEmployeeAchievementProductWise")
    Call<BaseRetroResponse<TargetAchievement>> getEmployeeAchievementProductWise(
            @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("getCollectionWiseTarget")
    Call<BaseRetroResponse<CollectionWiseTargetAchievement>> getCollectionWiseTarget(
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDispatchPurchaseQty")
    Call<BaseRetroResponse<ArrayList<ModelPurchaseQty>>>getDispatchPurchaseQty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTargetDatesCollection")
    Call<BaseRetroResponse<ArrayList<ModelCollectionDate>>> getTargetDatesCollection(
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDealerwiseOutstanding")
    Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>>getDealerwiseOutstanding(
            @FieldMap Map<String, String> params);

    /**
     * The third method for the getTalukaWiseOutletForOrder path. What gets searched depends only
     * on the fields put in the map.
     */
    @FormUrlEncoded
    @POST("getTalukaWiseOutletForOrder")
    Call<BaseRetroResponse<ArrayList<DealerName>>>searchDealers(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters, so like getBankDetails it is not form-encoded.
     */
    @POST("getGallery")
    Call<BaseRetroResponse<ArrayList<Gallery>>> getGallery();

    /**
     * Stores the enquiry when enquiryName is filled, and answers the user's enquiries in either case.
     */
    @FormUrlEncoded
    @POST("addEnquiry")
    Call<BaseRetroResponse<ArrayList<Enquiry>>> addEnquiry(@FieldMap Map<String, String> params);

}
